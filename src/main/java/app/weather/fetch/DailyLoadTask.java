/*
 * A Callable submitted by loadCache. It reads the daily forecasts through loadDaily10, which
 * merges daily10.json with its .old backup, and makes no network request.
 */
package app.weather.fetch;

import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DailyLoadTask implements Callable<ArrayList<DailyWeather>> {
    public final AccuWeatherLoader loader;
    public final CityInfo city;

    public DailyLoadTask(AccuWeatherLoader loader, CityInfo city) {
        this.loader = loader;
        this.city = city;
    }

    @Override
    public ArrayList<DailyWeather> call() throws Exception {
        return loader.loadDaily10(city);
    }
}
