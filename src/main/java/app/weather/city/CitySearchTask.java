/*
 * Searches cities by keyword, trying broader sources in turn and caching results in a shared map
 * under that map's lock. A cached entry under "search:" plus the keyword is returned at once.
 * Otherwise the search runs in the device language, first with flag false, then true. If nothing
 * is found and the keyword is only Latin letters, it repeats in English and then queries World
 * Weather Online, converting the JSON reply. Non-null results are cached. A null or empty result
 * makes the calling thread sleep five seconds before returning.
 */
package app.weather.city;

import app.weather.model.CityInfo;
import app.weather.mapper.CityConverter;
import app.weather.city.storage.JsonParser;
import app.weather.core.city.util.locale.LocaleProvider;

import app.weather.city.CityManager.CityApi;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CitySearchTask implements Callable {
    public final String keyword;

    public CitySearchTask(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Object call() throws Exception {

        // 带 search: 的 key 是搜索结果
        String key = "search:" + keyword;
        ArrayList<CityInfo> value;
        // The lock covers only the lookup, so two concurrent searches for one keyword can both
        // miss, both search, and both store a result.
        synchronized (CityApi.topCityCache) {
            value = CityApi.topCityCache.get(key);
            if (value != null)
                return value;
        }

        // The cache key keeps the original keyword, so "New York" and "NewYork" are cached
        // separately even though both search for "NewYork".
        String key2 = keyword.replaceAll("\\s", "");

        // 当地语言搜索
        value = CityApi.searchCities(false, key2, new LocaleProvider().getLanguage());
        // Only null triggers the retry with the flag set; an empty list is kept as the answer.
        if (value == null) {
            value = CityApi.searchCities(true, key2, new LocaleProvider().getLanguage());
        }
        // 英文
        boolean isFormatKeyword = key2.matches("[a-zA-Z]+");
        // Spaces are already removed, so "New York" qualifies as "NewYork", while "東京" or
        // "New-York" never reach the English fallback.
        if ((value == null || value.isEmpty()) && isFormatKeyword) {
            value = CityApi.searchCities(false, key2, "en");
            if (value == null) {
                value = CityApi.searchCities(true, key2, "en");
            }
            // World Weather Online is queried only when both English searches return null.
            if (value == null) {
                // World Weather Online 英文搜索接口
                InputStream in_ = Api.getWorldWeatherOnlineKeywordCity(key2);
                if (in_ != null) {
                    _ApiResult_LocationSearch locationSearch =
                            new JsonParser<>(new LocationSearchType()).parse(in_);
                    // Reports whether the response parsed into a result.
                    WeatherDataApi.reportDatasourceUpdate("SEARCH_CITY", "wwOnline.Search",
                            locationSearch != null);
                    value = CityConverter.convert(locationSearch);
                }
            }
        }

        // cache
        if (value != null) {
            // Empty lists are cached too, so a repeat search for the same keyword returns the
            // cached empty list straight from the cache, without sleeping.
            synchronized (CityApi.topCityCache) {
                CityApi.topCityCache.put(key, value);
            }
        }

        // 结果为空时休眠5秒
        if (value == null || value.isEmpty()) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {
                // Restores the interrupt flag that the sleep consumed; the sleep ends early and
                // the result is still returned.
                Thread.currentThread().interrupt();
            }
        }

        return value;
    }
}
