/*
 * Supplies _ApiResult_WeatherUpdate to the parser that WorldWeatherCityCache uses to read the
 * cached AllInOne.json file.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

/**
 * 地球天气的逐时、天预报的缓存文件类型。
 *
 */
public class WeatherUpdateCacheTypeToken extends TypeToken<_ApiResult_WeatherUpdate> {
    public WeatherUpdateCacheTypeToken(WorldWeatherCityCache cache) {
    }
}
