/*
 * Runnable that reports one value for one WeatherData in two stages. First it calls onCityChanged
 * on each CityManager listener present when the run starts. Then, under the updateCallbacks lock
 * and with removed held true, it calls onFlagCleared on each UpdateCallback.
 */
package app.weather.city;

import java.util.HashSet;

public class NotifyListenersTask implements Runnable {
    /**
     * WeatherData
     */
    public final WeatherData weatherData;
    public final int value;

    public NotifyListenersTask(WeatherData weatherData, int value) {
        this.weatherData = weatherData;
        this.value = value;
    }

    @Override
    public void run() {
        // 先复制监听集合，再在锁外逐个回调
        HashSet<CityManager.CityChangeListener> snapshot;
        synchronized (CityManager.listeners) {
            // Listeners added during the callbacks are not called in this run, and one removed
            // meanwhile can still be called once.
            snapshot = new HashSet<>(CityManager.listeners);
        }
        for (CityManager.CityChangeListener listener : snapshot) {
            listener.onCityChanged(this.weatherData, this.value);
        }
        synchronized (this.weatherData.updateCallbacks) {
            this.weatherData.removed = true;
            for (WeatherData.UpdateCallback callback : this.weatherData.updateCallbacks) {
                callback.onFlagCleared(this.value);
            }
            this.weatherData.removed = false;
        }
    }
}
