package app.weather.fetch;

import app.weather.model.CityInfo;
import app.weather.city.WeatherDataApi;

import java.util.concurrent.Callable;

/**
 * Refreshes the 72-hour hourly data for one city on an executor thread, then returns what
 * loadHourly72 reads even if every attempt failed.
 */
public class AccuHourlyTask implements Callable {
    public final AccuWeatherLoader loader;
    public final CityInfo cityInfo;

    public AccuHourlyTask(AccuWeatherLoader loader, CityInfo cityInfo) {
        this.loader = loader;
        this.cityInfo = cityInfo;
    }

    @Override
    public Object call() throws Exception {
        // When lacksCityKey returns true, nothing is downloaded and only the cache is read.
        if (!loader.lacksCityKey(cityInfo)) {
            // Retry with the alternate endpoint, then once more with the default one
            boolean flag = loader.refreshHourly72(false, cityInfo);
            if (!flag) {
                flag = loader.refreshHourly72(true, cityInfo);
            }
            // The failure is reported once, only after the third attempt also fails.
            if (!(flag ? flag : loader.refreshHourly72(false, cityInfo))) {
                WeatherDataApi.reportProxyUpdate(cityInfo.name, "Accu.Hourly", false);
            }
        }
        return loader.loadHourly72(cityInfo);
    }
}
