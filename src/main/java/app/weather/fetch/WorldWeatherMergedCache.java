/*
 * Forecast loader that reads the current and backup World Weather Online files, converts both, and
 * merges the hourly and daily lists by time. fetchData runs the inherited fetch. When
 * fallbackEnabled is set and the result fails hasValidData, it tries a ProviderChain and keeps
 * that answer unless it is null.
 */
package app.weather.fetch;

import androidx.core.util.Pair;
import androidx.transition.ViewGroupUtilsApi14;

import app.weather.city.storage.JsonParser;
import app.weather.mapper.CityConverter;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * 天气源数据更新。
 */
public class WorldWeatherMergedCache extends WorldWeatherOnlineBase {

    /**
     * Public switch. When false, fetchData returns the inherited result even if hasValidData
     * rejects it.
     */
    public boolean fallbackEnabled = true;

    @Override
    public boolean isCacheValid(CityInfo cityInfo, Object data) {
        return hasValidData(cityInfo, (Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>) data);
    }

    @Override
    public Object loadCache(CityInfo cityInfo) {
        File dataFileNew = new File(cacheDir(cityInfo) + "/AllInOne.json");
        File dataFileOld = new File(cacheDir(cityInfo) + "/AllInOne.old.json");

        fileLock.lock(dataFileNew);
        try {
            // 获取逐时天气对象（新）
            JsonParser<_ApiResult_WeatherUpdate> parser = new JsonParser<>(new WorldWeatherOnlineTypeToken(this));
            _ApiResult_WeatherUpdate dataNew = parser.parse(dataFileNew);
            // Each file is converted with its own modification time passed to
            // CityConverter.convert, along with the city's language and time zone.
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pairNew = CityConverter.convert(dataNew, cityInfo.language, dataFileNew.lastModified(), cityInfo.timeZone);

            // 获取逐时天气对象（旧）
            _ApiResult_WeatherUpdate dataOld = parser.parse(dataFileOld);
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pairOld = CityConverter.convert(dataOld, cityInfo.language, dataFileOld.lastModified(), cityInfo.timeZone);

            // 合并返回
            ArrayList<HourlyWeather> hourlyWeathers = ViewGroupUtilsApi14.mergeByTime(pairNew.first, pairOld.first);
            ArrayList<DailyWeather> dailyWeathers = ViewGroupUtilsApi14.mergeByTime(pairNew.second, pairOld.second);
            return new Pair<>(hourlyWeathers, dailyWeathers);
        } finally {
            fileLock.unlock(dataFileNew);
        }
    }

    @Override
    public Object fetchData(CityInfo cityInfo) {
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair = (Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>) super.fetchData(cityInfo);
        // A null chain result leaves the inherited pair in place, even though that pair has just
        // failed hasValidData.
        if (fallbackEnabled && !hasValidData(cityInfo, pair)) {
            ProviderChain chain = new ProviderChain();
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> chainPair = chain.fetchData(cityInfo);
            if (chainPair != null) {
                pair = chainPair;
            }
        }
        return pair;
    }

    /**
     * Requires both lists to be present and non-empty, then checks only the last hourly and last
     * daily entries with isCacheFresh. For example, 48 hourly entries with 0 daily entries gives
     * false without any time check.
     */
    public boolean hasValidData(CityInfo cityInfo, Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair) {
        boolean success = false;
        if (pair != null && pair.first != null && pair.second != null
                && !pair.first.isEmpty() && !pair.second.isEmpty()) {
            HourlyWeather lastHourly = pair.first.get(pair.first.size() - 1);
            DailyWeather lastDaily = pair.second.get(pair.second.size() - 1);
            TimeZone timeZone = cityInfo.timeZone;
            success = isCacheFresh(lastHourly.updateTime) && isCacheFresh(lastDaily.updateTime);
        }
        return success;
    }

}
