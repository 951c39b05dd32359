package app.weather.city;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

/**
 * type search result
 */
public class LocationSearchResultType extends TypeToken<_ApiResult_LocationSearch> {
}
