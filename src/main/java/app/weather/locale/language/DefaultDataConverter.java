package app.weather.locale.language;

import app.weather.city.AirQualityConfig;

import java.util.Locale;

/**
 * World Weather Online / OpenWeather language code of the device locale, e.g. "en", "ja",
 * "zh_tw" (those services take Chinese as zh or zh_tw, and Portuguese as pt or pt_br).
 */
public class DefaultDataConverter extends AirQualityConfig.ValueProvider {
    @Override
    public String getValue() {
        return getLanguageCode();
    }

    public String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if ("zh".equals(lang) && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country))) return "zh_tw";
        if ("pt".equals(lang) && "BR".equals(country)) return "pt_br";
        return lang.isEmpty() ? "en" : lang;
    }
}
