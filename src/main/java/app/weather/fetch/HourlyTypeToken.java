/*
 * Gson type token capturing _JsonHourly so that JsonParser can read the hourly forecast JSON.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

public class HourlyTypeToken extends TypeToken<_JsonHourly> {
    public HourlyTypeToken(WeatherDataLoader source) {
    }
}
