package fenvaro.lib.weather.base.base_service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.weather.city.WeatherData;
import app.weather.model.AlertData;
import fenvaro.lib.weather.base.WeatherAppBase;

/**
 * Base of the app's weather service, which updates the cities' weather in the background and
 * builds the push views and notification intents.
 */
public abstract class WeatherServiceBase extends Service {
    /**
     * The app's concrete service, set by WeatherAppBase.onCreate.
     */
    public static Class<? extends WeatherServiceBase> mainServiceClass;

    /**
     * Starts the app's service for a weather update.
     */
    public static void startUpdate() {
        WeatherAppBase app = WeatherAppBase.instance;
        app.startService(new Intent(app, mainServiceClass));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The alert push view for a city; the dialog that shows it is put in dialogHandles[0].
     */
    public abstract View createAlertPushView(WeatherData weatherData, AlertData alertData, AppCompatDialog[] dialogHandles);

    /**
     * The daily push view for a city; the dialog that shows it is put in dialogHandles[0].
     */
    public abstract View createDailyPushView(WeatherData weatherData, AppCompatDialog[] dialogHandles);

    public abstract Intent createLoadingIntent();

    public abstract Intent createTempRemindIntent(int cityId);

    public abstract Intent createAlertIntent(int cityId, AlertData alertData);
}
