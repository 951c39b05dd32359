/*
 * Gson type token capturing _JsonDaily so that JsonParser can read the daily forecast JSON.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

public class DailyTypeToken extends TypeToken<_JsonDaily> {
    public DailyTypeToken(WeatherDataLoader source) {
    }
}
