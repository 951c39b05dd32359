/*
 * Runnable that, when run, passes its stored success flag to WeatherData.UpdateHelper.runUpdate
 * together with the WeatherData's weatherAlertUpdater.
 */
package app.weather.city;

public class IndexUpdateReporter implements Runnable {
    public final WeatherData weatherData;
    public final boolean succeeded;

    public IndexUpdateReporter(WeatherData weatherData, boolean succeeded) {
        this.weatherData = weatherData;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        WeatherData.UpdateHelper.runUpdate(this.weatherData.weatherAlertUpdater, this.succeeded);
    }
}
