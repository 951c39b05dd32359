package app.weather.city;

import android.widget.Toast;

public class SwitchingSourceToast implements Runnable {

    public SwitchingSourceToast() {
    }

    @Override
    public void run() {
        // Needs a Looper thread and WeatherDataApi.app already assigned.
        Toast toast = Toast.makeText(WeatherDataApi.app, "正在切换数据源", Toast.LENGTH_LONG);
        toast.show();
    }
}
