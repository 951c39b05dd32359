package app.weather.fetch;

import app.weather.model.CityInfo;

import java.util.concurrent.Callable;

/**
 * Wraps WeatherBitProvider.loadDailyFromCache as a Callable so it can be submitted to an executor.
 */
public class CacheRefreshTask implements Callable {
    public final WeatherBitProvider source;
    public final CityInfo cityInfo;
    public CacheRefreshTask(WeatherBitProvider source, CityInfo cityInfo) {
        this.source = source;
        this.cityInfo = cityInfo;
    }

    @Override
    public Object call() throws Exception {
        return WeatherBitProvider.loadDailyFromCache(source, cityInfo);
    }
}
