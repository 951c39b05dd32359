/*
 * Gson TypeToken subclass naming _ApiResult_LocationSearch as the type Gson parses into.
 */
package app.weather.city;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

public class LocationSearchType extends TypeToken<_ApiResult_LocationSearch> {
}
