/*
 * Tries three forecast sources in a fixed order (WorldWeatherOnlineCache, WeatherDataLoader, then
 * WeatherBitProvider) and returns the first result that its own loader accepts, or null if none
 * does.
 */
package app.weather.fetch;

import androidx.core.util.Pair;

import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.util.ArrayList;

public class ProviderChain extends WeatherCacheSet.CacheLoader<Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>> {
    public final ArrayList<WeatherCacheSet.CacheLoader<Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>>> loaders = new ArrayList();

    public ProviderChain() {
        super();
        WorldWeatherOnlineCache obj = new WorldWeatherOnlineCache();
        obj.fallbackEnabled = false;
        loaders.add(obj);

        WeatherDataLoader obj1 = new WeatherDataLoader();
        obj1.useHttpFallback = false;
        loaders.add(obj1);

        // Each source's fallback flag is cleared. For WeatherBitProvider this keeps its fetchData
        // from building another ProviderChain, which would otherwise recurse.
        WeatherBitProvider obj2 = new WeatherBitProvider();
        obj2.fallbackEnabled = false;
        loaders.add(obj2);
    }

    /**
     * The chain holds no cache of its own, so it never reports valid data and loadCache yields
     * null.
     */
    @Override
    public boolean isCacheValid(CityInfo arg1, Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> arg2) {
        return false;
    }

    @Override
    public Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> loadCache(CityInfo arg1) {
        return null;
    }

    // Returns the first source's result that passes that source's own validity check
    @Override
    public Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> fetchData(CityInfo cityInfo){
        // Sources are fetched one after another, so every earlier source has already run its fetch
        // before a later one is tried.
        for (WeatherCacheSet.CacheLoader<Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>> loader : this.loaders) {
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> result = loader.fetchData(cityInfo);
            if(loader.isCacheValid(cityInfo, result)) {
                return result;
            }
        }

        return null;
    }
}
