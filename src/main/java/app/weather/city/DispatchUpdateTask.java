/*
 * Runnable that announces up to two flag codes for one WeatherData while holding its
 * updateCallbacks lock: firstCode as set (true), then secondCode as cleared (false). Each code
 * goes first to CityManager.notifyListeners and then to every registered UpdateCallback, and
 * removed reads true while this happens.
 */
package app.weather.city;

public class DispatchUpdateTask implements Runnable {
    /**
     * WeatherData of Dispatcher
     */
    public final WeatherData weatherData;
    public final int firstCode;
    public final int secondCode;

    public DispatchUpdateTask(WeatherData weatherData, int firstCode, int secondCode) {
        this.weatherData = weatherData;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }


    @Override
    public void run() {
        synchronized (this.weatherData.updateCallbacks) {
            this.weatherData.removed = true;
            // Zero means no code to report, so a task built with (data, 0, 5) only sends the
            // cleared notification for 5.
            if (this.firstCode != 0) {
                CityManager.notifyListeners(this.weatherData, this.firstCode, true);
                for (WeatherData.UpdateCallback callback : this.weatherData.updateCallbacks) {
                    callback.onFlagChanged(this.firstCode, true);
                }
            }
            if (this.secondCode != 0) {
                CityManager.notifyListeners(this.weatherData, this.secondCode, false);
                for (WeatherData.UpdateCallback callback : this.weatherData.updateCallbacks) {
                    callback.onFlagChanged(this.secondCode, false);
                }
            }
            this.weatherData.removed = false;
        }
    }
}
