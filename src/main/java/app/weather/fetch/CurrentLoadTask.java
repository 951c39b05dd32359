/*
 * A Callable submitted by loadCache that reads current.json through loadCurrent with no network
 * step.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCurrentWeatherBean;

import app.weather.model.CityInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CurrentLoadTask implements Callable<ArrayList<_JsonCurrentWeatherBean>> {
    public final AccuWeatherLoader loader;
    public final CityInfo city;

    public CurrentLoadTask(AccuWeatherLoader loader, CityInfo city) {
        this.loader = loader;
        this.city = city;
    }

    @Override
    public ArrayList<_JsonCurrentWeatherBean> call() throws Exception {
        // Any exception thrown here reaches loadCache wrapped in ExecutionException and is
        // rethrown there as IllegalStateException.
        return loader.loadCurrent(city);
    }
}
