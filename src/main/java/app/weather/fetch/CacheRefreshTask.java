package app.weather.fetch;

import app.weather.model.CityInfo;

import java.util.concurrent.Callable;

/**
 * Wraps WeatherDataLoader.loadDailyFromCache as a Callable so it can be submitted to an executor.
 */
public class CacheRefreshTask implements Callable {
    public final WeatherDataLoader source;
    public final CityInfo cityInfo;
    public CacheRefreshTask(WeatherDataLoader source, CityInfo cityInfo) {
        this.source = source;
        this.cityInfo = cityInfo;
    }

    @Override
    public Object call() throws Exception {
        return WeatherDataLoader.loadDailyFromCache(source, cityInfo);
    }
}
