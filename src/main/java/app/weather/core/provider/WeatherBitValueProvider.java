/*
 * Gives the WeatherBit language code of the default locale.
 */
package app.weather.core.provider;

import app.weather.city.AirQualityConfig;

import java.util.Locale;

/**
 * WeatherBit language code of the device locale, e.g. "en", "ja", "zh-tw".
 */
public class WeatherBitValueProvider extends AirQualityConfig.ValueProvider {
    @Override
    public String getValue() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        // Chinese in Taiwan, Hong Kong or Macau gives "zh-tw"; other Chinese regions give plain
        // "zh".
        if ("zh".equals(lang) && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country))) return "zh-tw";
        // An empty language falls back to English.
        return lang.isEmpty() ? "en" : lang;
    }
}
