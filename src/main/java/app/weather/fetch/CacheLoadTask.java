package app.weather.fetch;

import app.weather.model.CityInfo;

import java.util.concurrent.Callable;

/**
 * Wraps WeatherBitProvider.loadHourlyFromCache as a Callable so it can be submitted to an
 * executor.
 */
public class CacheLoadTask implements Callable {
    public final WeatherBitProvider source;
    public final CityInfo cityInfo;
    public CacheLoadTask(WeatherBitProvider source, CityInfo cityInfo) {
        this.source = source;
        this.cityInfo = cityInfo;
    }

    @Override
    public Object call() throws Exception {
        return WeatherBitProvider.loadHourlyFromCache(source, cityInfo);
    }
}
