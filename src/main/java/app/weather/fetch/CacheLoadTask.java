package app.weather.fetch;

import app.weather.model.CityInfo;

import java.util.concurrent.Callable;

/**
 * Wraps WeatherDataLoader.loadHourlyFromCache as a Callable so it can be submitted to an
 * executor.
 */
public class CacheLoadTask implements Callable {
    public final WeatherDataLoader source;
    public final CityInfo cityInfo;
    public CacheLoadTask(WeatherDataLoader source, CityInfo cityInfo) {
        this.source = source;
        this.cityInfo = cityInfo;
    }

    @Override
    public Object call() throws Exception {
        return WeatherDataLoader.loadHourlyFromCache(source, cityInfo);
    }
}
