/*
 * A Callable submitted by AccuWeatherLoader.fetchData. It tries to refresh current.json up to
 * three times, alternating the useProxy flag, and then reads the file from disk whatever the
 * outcome.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCurrentWeatherBean;

import app.weather.city.WeatherDataApi;
import app.weather.model.CityInfo;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CurrentFetchTask implements Callable<ArrayList<_JsonCurrentWeatherBean>> {
    public final AccuWeatherLoader loader;
    public final CityInfo city;

    public CurrentFetchTask(AccuWeatherLoader loader, CityInfo city) {
        this.loader = loader;
        this.city = city;
    }

    @Override
    public ArrayList<_JsonCurrentWeatherBean> call() throws Exception {
        AccuWeatherLoader loader = this.loader;
        CityInfo cityData = this.city;
        // Downloads are attempted only when lacksCityKey returns false. Otherwise the file
        // on disk is read as is.
        if (!loader.lacksCityKey(cityData)) {
            // 失败时改用另一种请求方式，仍失败则按原方式再试一次
            boolean okCurrent = loader.refreshCurrent(false, cityData);
            if (!okCurrent) {
                okCurrent = loader.refreshCurrent(true, cityData);
            }
            if (!okCurrent) {
                okCurrent = loader.refreshCurrent(false, cityData);
            }
            // A failure is reported once, only after all three attempts have failed. loadCurrent
            // still runs, so the caller gets whatever current.json already holds.
            if (!okCurrent) {
                WeatherDataApi.reportProxyUpdate(cityData.name, "Accu.Current", false);
            }
        }
        return loader.loadCurrent(cityData);
    }
}
