/*
 * Gson type token for the AllInOne payload; the constructor's cache argument is never used.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

public class WorldWeatherOnlineTypeToken extends TypeToken<_ApiResult_WeatherUpdate> {
    public WorldWeatherOnlineTypeToken(WorldWeatherMergedCache cache) {
    }
}
