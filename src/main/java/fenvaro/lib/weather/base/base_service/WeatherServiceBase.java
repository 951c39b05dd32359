package fenvaro.lib.weather.base.base_service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.NotificationCompat;
import androidx.transition.ViewGroupUtilsApi14;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.AlertData;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.weather.state.CityPageState;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_settings.NotificationWeatherSettingsItem;
import fenvaro.lib.weather.base.base_settings.TempRemindSettingsItem;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;
import weather.sdk.core.remote.widget.info.WidgetRegistry;

/**
 * Base of the app's weather service. Each start brings the cities' weather up to date in the
 * background (with the "updating" notification in the foreground), then keeps the ongoing weather
 * notification, posts the temperature reminder and the alert notifications, shows the alert and
 * daily push dialogs over other apps as the push settings ask, redraws the widgets and schedules
 * the next run. The concrete service builds the dialog views and the notification intents.
 */
public abstract class WeatherServiceBase extends Service {
    public static final String TAG = "WeatherService";
    /**
     * The app's concrete service, set by WeatherAppBase.onCreate.
     */
    public static Class<? extends WeatherServiceBase> mainServiceClass;

    public static final String CHANNEL_UPDATE = "weather.update";
    public static final String CHANNEL_WEATHER = "weather.ongoing";
    public static final String CHANNEL_PUSH = "weather.push";
    public static final int ID_LOADING = -960271637;
    public static final int ID_WEATHER = 1355278794;
    public static final int ID_TEMP_REMIND = 1355278795;

    /** Alerts already pushed ("cityId/alertId"), so each is pushed once. */
    public static final String KEY_PUSHED_ALERTS = "push.alert.pushed";
    /** Day (yyyyDDD) of the last daily push. */
    public static final String KEY_DAILY_PUSH_DAY = "push.daily.day";
    /** Day (yyyyDDD) of the last temperature reminder. */
    public static final String KEY_TEMP_REMIND_DAY = "notification.tempRemind.day";
    /** A change of the daily high from today to tomorrow of at least this much (°C) is reminded. */
    public static final double TEMP_REMIND_DELTA = 5;
    /** Time between two background updates. */
    public static final long UPDATE_INTERVAL = 3600000L;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the app's service for a weather update.
     */
    public static void startUpdate() {
        WeatherAppBase app = WeatherAppBase.instance;
        Intent intent = new Intent(app, mainServiceClass);
        if (Build.VERSION.SDK_INT >= 26) {
            app.startForegroundService(intent);
        } else {
            app.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        createChannels();
        startForeground(ID_LOADING, new NotificationCompat.Builder(this, CHANNEL_UPDATE)
                .setSmallIcon(R.drawable.ic_launcher_shell)
                .setContentTitle(getString(R.string.w_common_updating_weather))
                .setContentIntent(activityIntent(createLoadingIntent(), ID_LOADING))
                .setOngoing(true)
                .build());
        WeatherAppBase.executor.execute(new Runnable() {
            @Override
            public void run() {
                refreshCities();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUpdated();
                        stopForeground(true);
                        stopSelf(startId);
                    }
                });
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Fetches the forecast and the alerts of every city whose cached data is no longer valid, and
     * tells the city's listeners (pages) of what changed. Runs off the main thread.
     */
    public void refreshCities() {
        CityManager.waitWhileLoading();
        for (WeatherData city : CityManager.getCities()) {
            int changed = 0;
            for (WeatherData.UpdateHelper helper : new WeatherData.UpdateHelper[]{city.hourlyDailyUpdater, city.weatherAlertUpdater}) {
                if (!city.isDataValid(helper.flag)) {
                    try {
                        helper.fetchData(true);
                        changed |= helper.flag;
                    } catch (RuntimeException e) {
                        // no connection or a bad answer: this city keeps its old data until the next run
                        Log.w(TAG, "update of " + city.cityData.cityName + " failed", e);
                    }
                }
            }
            if (changed != 0) {
                WeatherData.scheduleUpdate(city, changed);
            }
        }
    }

    /**
     * After an update, on the main thread: notifications, push dialogs, widgets, next run.
     */
    public void onUpdated() {
        SharedPreferences preferences = DateFormatUtil.getPreferences();
        WeatherData notificationCity = CityManager.findCityById(CityPageState.getNotificationCityId());
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationCity != null && preferences.getBoolean(NotificationWeatherSettingsItem.KEY, true)) {
            postWeatherNotification(manager, notificationCity);
        } else {
            manager.cancel(ID_WEATHER);
        }
        if (notificationCity != null && preferences.getBoolean(TempRemindSettingsItem.KEY, true)) {
            remindTemperature(manager, notificationCity);
        }
        if (DateFormatUtil.Push.isPushAlert()) {
            pushAlerts(manager);
        }
        if (notificationCity != null) {
            pushDaily(notificationCity);
        }
        WidgetRegistry.updateAllWidgets();
        scheduleNextUpdate();
    }

    /**
     * The ongoing notification: the city's current temperature and sky, today's high and low.
     */
    public void postWeatherNotification(NotificationManager manager, WeatherData city) {
        HourlyWeather hourly = city.dataQuery.getCurrentHourly();
        DailyWeather daily = city.dataQuery.getTodayDaily();
        if (hourly == null || daily == null) {
            return;
        }
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.putExtra("startBy", "NotificationWeather");
        intent.putExtra("cityId", city.cityData.cityId);
        intent.putExtra("launchTo", "main");
        manager.notify(ID_WEATHER, new NotificationCompat.Builder(this, CHANNEL_WEATHER)
                .setSmallIcon(daily.iconResId != 0 ? daily.iconResId : R.drawable.ic_launcher_shell)
                .setContentTitle(city.cityData.cityName + " " + ViewGroupUtilsApi14.formatTemperature(hourly.temperature, true))
                .setContentText(hourly.description + "  " + ViewGroupUtilsApi14.formatTemperatureRange(daily.maxTemp, daily.minTemp, true))
                .setContentIntent(activityIntent(intent, ID_WEATHER))
                // The notification style (ui.theme): 0 light, 1 dark
                .setColor(DateFormatUtil.Style.getTheme() == 1 ? Color.BLACK : Color.WHITE)
                .setColorized(true)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build());
    }

    /**
     * Once a day: tells when tomorrow's high differs from today's by TEMP_REMIND_DELTA or more.
     */
    public void remindTemperature(NotificationManager manager, WeatherData city) {
        ArrayList<DailyWeather> days = city.dataQuery.getValidDaily(2);
        int today = dayOf(System.currentTimeMillis());
        SharedPreferences preferences = DateFormatUtil.getPreferences();
        if (days.size() < 2 || preferences.getInt(KEY_TEMP_REMIND_DAY, 0) == today) {
            return;
        }
        double change = days.get(1).maxTemp - days.get(0).maxTemp;
        if (Math.abs(change) < TEMP_REMIND_DELTA) {
            return;
        }
        preferences.edit().putInt(KEY_TEMP_REMIND_DAY, today).apply();
        String text = getString(change > 0 ? R.string.service_temp_remind_warmer : R.string.service_temp_remind_colder,
                city.cityData.cityName, ViewGroupUtilsApi14.formatTemperature(days.get(1).maxTemp, true));
        manager.notify(ID_TEMP_REMIND, new NotificationCompat.Builder(this, CHANNEL_PUSH)
                .setSmallIcon(R.drawable.ic_launcher_shell)
                .setContentTitle(getString(R.string.w_Settings_temp_remind))
                .setContentText(text)
                .setContentIntent(activityIntent(createTempRemindIntent(city.cityData.cityId), ID_TEMP_REMIND))
                .setAutoCancel(true)
                .build());
    }

    /**
     * Each alert of each city that has not ended is pushed once: a notification, and the alert
     * dialog when the app may draw over other apps.
     */
    public void pushAlerts(NotificationManager manager) {
        SharedPreferences preferences = DateFormatUtil.getPreferences();
        Set<String> pushed = new HashSet<>(preferences.getStringSet(KEY_PUSHED_ALERTS, new HashSet<String>()));
        long now = System.currentTimeMillis();
        for (WeatherData city : CityManager.getCities()) {
            for (AlertData alert : city.getWeatherAlerts()) {
                String key = city.cityData.cityId + "/" + alert.alertId;
                if ((alert.endTime != 0 && alert.endTime < now) || !pushed.add(key)) {
                    continue;
                }
                manager.notify(key.hashCode(), new NotificationCompat.Builder(this, CHANNEL_PUSH)
                        .setSmallIcon(R.drawable.ic_launcher_shell)
                        .setContentTitle(alert.title)
                        .setContentText(city.cityData.cityName + ": " + alert.summary)
                        .setContentIntent(activityIntent(createAlertIntent(city.cityData.cityId, alert), key.hashCode()))
                        .setAutoCancel(true)
                        .build());
                AppCompatDialog[] handles = new AppCompatDialog[1];
                if (canDrawOverlays()) {
                    showPushDialog(createAlertPushView(city, alert, handles), handles);
                }
            }
        }
        preferences.edit().putStringSet(KEY_PUSHED_ALERTS, pushed).apply();
    }

    /**
     * Once a day, from the push time on: the daily push dialog of the notification city.
     */
    public void pushDaily(WeatherData city) {
        long pushTime = nextPushTime(false);
        int today = dayOf(System.currentTimeMillis());
        SharedPreferences preferences = DateFormatUtil.getPreferences();
        if (pushTime == 0 || pushTime > System.currentTimeMillis() || preferences.getInt(KEY_DAILY_PUSH_DAY, 0) == today
                || !canDrawOverlays()) {
            return;
        }
        AppCompatDialog[] handles = new AppCompatDialog[1];
        View view = createDailyPushView(city, handles);
        if (view != null) {
            preferences.edit().putInt(KEY_DAILY_PUSH_DAY, today).apply();
            showPushDialog(view, handles);
        }
    }

    /**
     * Shows a push view in a dialog over other apps; the dialog goes to handles[0] before it
     * shows, so the view's buttons can dismiss it.
     */
    public void showPushDialog(View view, AppCompatDialog[] handles) {
        AppCompatDialog dialog = new AppCompatDialog(this, R.style.AppTheme);
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE);
        handles[0] = dialog;
        dialog.show();
    }

    public boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this);
    }

    /**
     * The daily push time ("HH:mm") today, or tomorrow when asked for the next one that is still
     * to come; 0 when the daily push is off.
     */
    public static long nextPushTime(boolean upcoming) {
        String time = DateFormatUtil.Push.getPushTime();
        if (time == null) {
            return 0;
        }
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (upcoming && calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * The next run: after UPDATE_INTERVAL, or at the daily push time when that comes first.
     */
    public void scheduleNextUpdate() {
        long next = System.currentTimeMillis() + UPDATE_INTERVAL;
        long push = nextPushTime(true);
        if (push != 0 && push < next) {
            next = push;
        }
        Intent intent = new Intent(this, mainServiceClass);
        PendingIntent operation = Build.VERSION.SDK_INT >= 26
                ? PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, next, operation);
    }

    public PendingIntent activityIntent(Intent intent, int requestCode) {
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void createChannels() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_UPDATE, getString(R.string.w_common_updating_weather), NotificationManager.IMPORTANCE_MIN));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_WEATHER, getString(R.string.w_Settings_notification_weather), NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_PUSH, getString(R.string.w_Alert_SevereWeatherAlerts), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static int dayOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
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
