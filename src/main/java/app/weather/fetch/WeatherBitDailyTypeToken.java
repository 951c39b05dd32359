/*
 * Gson type token for the daily forecast payload; the constructor argument is unused.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;

public class WeatherBitDailyTypeToken extends TypeToken<_JsonDaily> {
    public WeatherBitDailyTypeToken(WeatherBitProvider provider) {
    }
}
