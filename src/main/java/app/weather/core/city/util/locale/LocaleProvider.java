package app.weather.core.city.util.locale;

import app.weather.city.AirQualityConfig;

import java.util.Locale;

/**
 * AccuWeather language code of the device locale, e.g. "en-us", "ja", "zh-tw".
 */
public class LocaleProvider extends AirQualityConfig.ValueProvider {
    @Override
    public String getValue() {
        return getLanguage();
    }

    public String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : (locale.getLanguage() + "-" + country).toLowerCase(Locale.US);
    }
}
