/*
 * Supplies the generic type _JsonEarthquakeList to the JSON parser that validates a downloaded
 * USGS feed.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

/**
 * USGS地震结构类型。
 */
public class UsgsEarthquakeTypeToken extends TypeToken<_JsonEarthquakeList> {
    public UsgsEarthquakeTypeToken(UsgsEarthquakeCache cache) {
    }
}
