/*
 * Gson type token that fixes the generic type to _JsonHourly so JsonParser can deserialize hourly
 * JSON.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

public class HourlyTypeToken2 extends TypeToken<_JsonHourly> {
    public HourlyTypeToken2(WeatherDataLoader _this) {

    }
}
