/*
 * A Callable that returns WeatherBit daily forecasts by calling repository.loadDailyForecasts. It
 * makes no download and no freshness check, so it returns whatever is on disk.
 */
package app.weather.fetch;

import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WeatherBitDailyCacheTask implements Callable<ArrayList<DailyWeather>> {
    public final WeatherBitProvider repository;
    public final CityInfo city;

    public WeatherBitDailyCacheTask(WeatherBitProvider repository, CityInfo city) {
        this.repository = repository;
        this.city = city;
    }

    @Override
    public ArrayList<DailyWeather> call() throws Exception {
        return repository.loadDailyForecasts(city);
    }
}
