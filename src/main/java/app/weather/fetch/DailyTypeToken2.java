/*
 * A Gson TypeToken subclass that captures _JsonDaily from the open_weather beans for use by
 * JsonParser.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

public class DailyTypeToken2 extends TypeToken<_JsonDaily> {
    public DailyTypeToken2(WeatherDataLoader openWeatherSource) {

    }
}
