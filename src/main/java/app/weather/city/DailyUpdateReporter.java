/*
 * Runnable that, when run, passes its stored success flag to WeatherData.UpdateHelper.runUpdate
 * together with the WeatherData's cloudMapUpdater.
 */
package app.weather.city;

public class DailyUpdateReporter implements Runnable {
    public final WeatherData weatherData;
    public final boolean succeeded;

    public DailyUpdateReporter(WeatherData weatherData, boolean succeeded) {
        this.weatherData = weatherData;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        WeatherData.UpdateHelper.runUpdate(weatherData.cloudMapUpdater, this.succeeded);
    }
}
