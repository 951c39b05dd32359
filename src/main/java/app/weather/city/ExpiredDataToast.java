/*
 * Runnable that shows a long Toast on the application context WeatherDataApi.app, with a fixed
 * message followed by the WeatherData's city name.
 */
package app.weather.city;

import android.widget.Toast;

/**
 * toast class
 */
public class ExpiredDataToast implements Runnable {
    /**
     * WeatherData
     */
    public final WeatherData weatherData;

    public ExpiredDataToast(WeatherData weatherData) {
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(WeatherDataApi.app, "正在更新失效WeatherData的数据：" + this.weatherData.cityData.name, Toast.LENGTH_LONG);
        toast.show();
    }
}
