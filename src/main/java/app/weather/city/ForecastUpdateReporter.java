/*
 * Runnable that, when run, passes its stored success flag to WeatherData.UpdateHelper.runUpdate
 * together with the WeatherData's hourlyDailyUpdater.
 */
package app.weather.city;

public class ForecastUpdateReporter implements Runnable {
    public final WeatherData weatherData;
    public final boolean succeeded;

    public ForecastUpdateReporter(WeatherData weatherData, boolean succeeded) {
        this.weatherData = weatherData;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        WeatherData.UpdateHelper.runUpdate(this.weatherData.hourlyDailyUpdater, this.succeeded);
    }
}
