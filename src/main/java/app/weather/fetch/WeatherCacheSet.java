/*
 * Groups one loader for each kind of cached data a city needs: forecasts, air quality, the city
 * weather list, life indices, cloud map and earthquakes. The forecast loader is chosen by data
 * source. Every loader follows the CacheLoader contract of reading the local cache, testing it, or
 * fetching from the network.
 */
package app.weather.fetch;

import androidx.core.util.Pair;

import app.weather.city.storage.FileCopier;
import app.weather.city.storage.FileLockManager;
import app.weather.city.data.CachedWeatherList;
import app.weather.model.AirQuality;
import app.weather.model.CityInfo;
import app.weather.model.CloudMapResult;
import app.weather.model.DailyWeather;
import app.weather.model.Earthquake;
import app.weather.model.HourlyWeather;
import app.weather.model.LifeIndex;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 天气缓存套装：所有该缓存的都放在一起。
 *
 */
public class WeatherCacheSet {

    public final CacheLoader<Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>> weatherUpdateCache;

    public final CacheLoader<AirQuality> airQualityCache;

    public final CacheLoader<CachedWeatherList> cityCache;

    public final CacheLoader<ArrayList<LifeIndex>> indexCache;

    public final CacheLoader<CloudMapResult> miscCache;

    /**
     * USGS地震数据缓存。
     */
    public final CacheLoader<ArrayList<Earthquake>> earthquakeCache;

    public WeatherCacheSet(int dataSource) {
        // Source 1 picks AccuWeatherLoader, 3 picks WeatherDataLoader and 4 picks
        // WeatherBitProvider. Any other value, including 0 and 2, falls back to
        // WorldWeatherMergedCache.
        weatherUpdateCache = dataSource == 1 ? new AccuWeatherLoader()
                : dataSource == 3 ? new WeatherDataLoader()
                : dataSource == 4 ? new WeatherBitProvider()
                : new WorldWeatherMergedCache();
        airQualityCache = new WaqiAirQualityProvider();
        cityCache = new WorldWeatherCityCache();
        indexCache = new AccuLifeIndexProvider();
        miscCache = new CloudMapLoader();
        earthquakeCache = new UsgsEarthquakeCache();
    }

    /**
     * Base contract: loadCache reads stored data, isCacheValid decides whether that data can be
     * used, and fetchData downloads fresh data. Each instance creates its own fileLock and
     * fileCopier for its file work.
     */
    public static abstract class CacheLoader<T> {

        public final FileLockManager fileLock = new FileLockManager();
        public final FileCopier fileCopier = new FileCopier();

        /**
         * 尝试从缓存里提取数据；
         */
        abstract public T loadCache(CityInfo cityInfo);

        /**
         * 判断该数据是否有效；
         */
        abstract public boolean isCacheValid(CityInfo cityInfo, T data);

        /**
         * 尝试从云端下载数据；
         */
        abstract public T fetchData(CityInfo cityInfo);

        /**
         * Overridable hook that adds nothing to the request query map by default.
         */
        public void addQueryParams(CityInfo cityInfo, HashMap<String, String> urlQuery) {
        }

        /**
         * By default a city never lacks a key.
         */
        public boolean lacksCityKey(CityInfo cityInfo) {
            return false;
        }
    }
}
