package app.weather.fetch;

import app.weather.model.CityInfo;
import app.weather.city.WeatherDataApi;

import java.util.concurrent.Callable;

/**
 * Refreshes the 10-day daily data for one city on an executor thread, then returns what
 * loadDaily10 reads even if every attempt failed.
 */
public class AccuDailyTask implements Callable {
    public final AccuWeatherLoader loader;
    public final CityInfo cityInfo;

    public AccuDailyTask(AccuWeatherLoader loader, CityInfo cityInfo) {
        this.loader = loader;
        this.cityInfo = cityInfo;
    }

    @Override
    public Object call() throws Exception {
        // When lacksCityKey returns true, nothing is downloaded and only the cache is read.
        if (!loader.lacksCityKey(cityInfo)) {
            // Retry with the alternate endpoint, then once more with the default one
            boolean flag = loader.refreshDaily10(false, cityInfo);
            if (!flag) {
                flag = loader.refreshDaily10(true, cityInfo);
            }
            // The failure is reported once, only after the third attempt also fails.
            if (!(flag ? flag : loader.refreshDaily10(false, cityInfo))) {
                WeatherDataApi.reportProxyUpdate(cityInfo.name, "Accu.Daily", false);
            }
        }
        return loader.loadDaily10(cityInfo);
    }
}
