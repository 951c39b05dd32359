package app.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.city.SaveCityTask;
import app.weather.city.WeatherDataApi;
import app.weather.model.CityInfo;
import app.weather.standin.WeatherStandInServer;
import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.app.weather.weather_14.service.WeatherService;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.ui.component.UiGlobals;
import weather.ui.component.setting.SettingsStore;

import okhttp3.OkHttpClient;

/** Starts the weather stand-in server on a free loopback port and points the data layer at it; helpers the tests share. */
public class StandIn {
    public static WeatherStandInServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherDataApi.app = app;
        WeatherDataApi.preferences = app.getSharedPreferences("_WeatherDataApiSettings2021", 0);
        WeatherDataApi.httpClient = new OkHttpClient();
        WeatherStandInServer server = new WeatherStandInServer(0).start();
        server.pointAt(WeatherDataApi.preferences);
        return server;
    }

    /** A fresh process: this test's settings file and city database (statics outlive a test), then the server and the cities. */
    public static WeatherStandInServer startWithFreshSettings() throws Exception {
        UiGlobals.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("_WeatherUiComponentSettings2021", 0);
        WeatherStandInServer server = start();
        CityManager.init();
        return server;
    }

    public static void agreeToPrivacyAndSkipWizard() {
        DateFormatUtil.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        SettingsStore.getPreferences().edit().putBoolean("s.wizard?", false).apply();
    }

    /** Idles the main looper in 100 ms steps, sleeping between them, until the condition holds or the steps run out. */
    public static void idleMainLooperInStepsUntil(Callable<Boolean> condition, int steps, long sleepMillis) throws Exception {
        for (int i = 0; i < steps && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(sleepMillis);
        }
    }

    /** As {@link #idleMainLooperInStepsUntil}, then runs what is left due on the main looper. */
    public static void idleMainLooperUntil(Callable<Boolean> condition, int steps, long sleepMillis) throws Exception {
        idleMainLooperInStepsUntil(condition, steps, sleepMillis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleMainLooperUntil(Callable<Boolean> condition) throws Exception {
        idleMainLooperUntil(condition, 300, 20);
    }

    /** Runs the next service start the app asked for, which must be the weather service, until it stops itself. */
    public static void runStartedWeatherService() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WeatherService.class.getName(), started.getComponent().getClassName());
        WeatherService service = Robolectric.buildService(WeatherService.class, started).create().startCommand(0, 1).get();
        idleMainLooperUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    public static void saveCity(int id, String name, double latitude, double longitude) {
        CityInfo city = new CityInfo(id, id, name, null, name, false, 0, "UTC", "", "", "", "", latitude, longitude,
                null, null, null, null, null, null, null);
        new SaveCityTask(city, false, 0, new CityManager.CityLoader(city, null, null)).run();
    }

    /** Agrees to privacy, skips the wizard, saves Alpha and Beta and starts MainActivity until its pager shows both. */
    public static ActivityController<MainActivity> startHomePagerWithTwoCities() throws Exception {
        agreeToPrivacyAndSkipWizard();
        DateFormatUtil.DateFormats.setTemperatureUnit(true);
        idleMainLooperUntil(() -> !CityManager.loading);
        saveCity(1, "Alpha", 10, 10);
        saveCity(2, "Beta", 20, 10);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idleMainLooperUntil(() -> activity.mainFragment instanceof WeatherPagerFragment
                && ((WeatherPagerFragment) activity.mainFragment).pagerAdapter != null
                && ((WeatherPagerFragment) activity.mainFragment).pagerAdapter.getCount() == 2);
        return controller;
    }
}
