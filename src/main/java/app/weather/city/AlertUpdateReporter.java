package app.weather.city;

public class AlertUpdateReporter implements Runnable {
    /**
     * WeatherData
     */
    public final WeatherData weatherData;
    public final boolean succeeded;

    public AlertUpdateReporter(WeatherData weatherData, boolean succeeded) {
        this.weatherData = weatherData;
        this.succeeded = succeeded;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public void run() {
        // Passes the outcome to weatherData's airQualityUpdater via
        // WeatherData.UpdateHelper.runUpdate, on whichever thread executes this task.
        WeatherData.UpdateHelper.runUpdate(this.weatherData.airQualityUpdater, this.succeeded);
    }
}
