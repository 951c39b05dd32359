/*
 * Runnable that, when run, passes its stored success flag to WeatherData.UpdateHelper.runUpdate
 * together with the WeatherData's lifeIndexUpdater instead of an hourly one.
 */
package app.weather.city;

public class HourlyUpdateReporter implements Runnable {
    /**
     * WeatherData
     */
    public final WeatherData weatherData;
    public final boolean succeeded;

    public HourlyUpdateReporter(WeatherData weatherData, boolean succeeded) {
        this.weatherData = weatherData;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        WeatherData.UpdateHelper.runUpdate(this.weatherData.lifeIndexUpdater, this.succeeded);
    }
}
