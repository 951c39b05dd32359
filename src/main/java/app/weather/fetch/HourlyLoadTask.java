/*
 * A Callable submitted by loadCache. It reads the hourly forecasts through loadHourly72, which
 * merges hourly72.json with its .old backup, and makes no network request.
 */
package app.weather.fetch;

import app.weather.model.CityInfo;
import app.weather.model.HourlyWeather;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class HourlyLoadTask implements Callable<ArrayList<HourlyWeather>> {
    public final AccuWeatherLoader loader;
    public final CityInfo city;

    public HourlyLoadTask(AccuWeatherLoader loader, CityInfo city) {
        this.loader = loader;
        this.city = city;
    }

    @Override
    public ArrayList<HourlyWeather> call() throws Exception {
        return loader.loadHourly72(city);
    }
}
