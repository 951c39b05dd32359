/*
 * A Callable that returns WeatherBit hourly forecasts by calling repository.loadHourlyForecasts.
 * It makes no download and no freshness check, so it returns whatever is on disk.
 */
package app.weather.fetch;

import app.weather.model.CityInfo;
import app.weather.model.HourlyWeather;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WeatherBitHourlyCacheTask implements Callable<ArrayList<HourlyWeather>> {
    public final WeatherBitProvider repository;
    public final CityInfo city;

    public WeatherBitHourlyCacheTask(WeatherBitProvider repository, CityInfo city) {
        this.repository = repository;
        this.city = city;
    }

    @Override
    public ArrayList<HourlyWeather> call() throws Exception {
        return repository.loadHourlyForecasts(city);
    }
}
