package app.weather.core.provider;

import fenvaro.lib.weather.weather_data_api.Api;

/**
 * The OpenWeather API key for One Call requests.
 */
public class OpenWeatherKeyProvider {
    public String getKey() {
        return Api.OPEN_WEATHER_KEY;
    }
}
