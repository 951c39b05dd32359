/*
 * Gson type token for the hourly forecast payload; the constructor argument is unused.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

public class WeatherBitHourlyTypeToken extends TypeToken<_JsonHourly> {
    public WeatherBitHourlyTypeToken(WeatherBitProvider provider) {
    }
}
