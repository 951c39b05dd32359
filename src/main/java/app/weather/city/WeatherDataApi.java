/*
 * Static state for the weather layer: bit flags naming data kinds, one shared ExecutorHolder, an
 * OkHttp client, preferences, settings and the Application, plus reporting helpers. Every reporter
 * turns an outcome or elapsed time into a short label and passes it through report, which sends
 * nothing while callback is null. getPrefs lets a background thread block on the
 * WeatherDataApi.class monitor until preferences is set.
 */
package app.weather.city;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.city.executor.ExecutorHolder;
import okhttp3.OkHttpClient;
import store.Settings;

public class WeatherDataApi {
    /**
     * The kinds of data a WeatherData holds, one bit each.
     */
    public static final int DATA_HOURLY_DAILY_WEATHER = 0x8;
    /**
     * Distinct bits combine with | and are tested with &: DATA_LIFE_INDEX | DATA_AIR_QUALITY is
     * 0x50, 0x50 & DATA_AIR_QUALITY is nonzero and 0x50 & DATA_CLOUD_MAP is 0.
     */
    public static final int DATA_LIFE_INDEX = 0x10;
    public static final int DATA_WEATHER_ALERT = 0x20;
    public static final int DATA_AIR_QUALITY = 0x40;
    public static final int DATA_CLOUD_MAP = 0x80;
    public static final int DATA_EARTHQUAKE = 0x100;

    /**
     * Instance built from 0 and "WeatherDataApi". executor and executorHolder are the same pool.
     */
    public static final ExecutorHolder logTag = new ExecutorHolder(0, "WeatherDataApi");
    public static final ExecutorHolder executor = logTag;
    public static final ExecutorHolder executorHolder = logTag;

    public static OkHttpClient httpClient;

    /**
     * true表示使用WeatherData的时候，WeatherDataApi必须已经初始化好
     */
    public static boolean strictInit;

    /**
     * The application's debug switch (WeatherAppBase sets it); the checks above follow strictInit.
     */
    public static boolean debug;


    // region //////////////////////////////// Log相关 ////////////////////////////////////////////////////////////
    public static AirQualityConfig.Callback callback;

    /**
     * Does nothing while callback is null; callback itself is only tested, never passed to the call.
     */
    public static void report(String name, String result, String other) {
        if (callback != null)
            ViewGroupUtilsApi14.logEvent(name, result, other);
    }

    /**
     * A success is labelled "succeed". A failure becomes "failed" only when the device reports a
     * network with internet capability (API 23+) or a connected active network (older releases),
     * and "offline" otherwise, including when no ConnectivityManager is returned. app must already
     * be set, since the failure path calls getSystemService on it.
     */
    public static void reportProxyUpdate(Object place, String state, boolean succeed) {
        String result;
        if (succeed)
            result = "succeed";
        else {
            ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connected = false;
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = connectivityManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                        connected = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    } else
                        connected = false;
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    connected = (networkInfo != null && networkInfo.isConnected());
                }

            }
            result = connected ? "failed" : "offline";
        }
        report("ProxyWeatherUpdate", result, state);
    }

    public static void reportDatasourceUpdate(Object place, String state, boolean succeed) {
        String result = succeed ? "succeed" : "failed";
        report("DatasourceWeatherUpdate", result, state);
    }

    /**
     * Sends the same event name and labels as reportProxyUpdate; reportUpdate below likewise
     * mirrors reportDatasourceUpdate.
     */
    public static void reportEvent(Object place, String state, boolean succeed) {
        reportProxyUpdate(place, state, succeed);
    }

    public static void reportUpdate(Object place, String state, boolean succeed) {
        reportDatasourceUpdate(place, state, succeed);
    }

    /**
     * cost is a start time in epoch milliseconds, so time is the elapsed wait; each bucket
     * includes its lower bound and excludes its upper one. A start 6200 ms ago gives "C_5-10s",
     * exactly 2500 ms gives "B_2.5-5s", and a start in the future gives a negative time and
     * "A_<2.5s".
     */
    public static void reportProxyUpdateWait(String source, long cost) {
        String other;
        long time = System.currentTimeMillis() - cost;
        if (time < 2500)
            other = "A_<2.5s";
        else if (time < 5000)
            other = "B_2.5-5s";
        else if (time < 10000)
            other = "C_5-10s";
        else if (time < 15000)
            other = "D_10-15s";
        else if (time < 20000)
            other = "E_15-20s";
        else if (time < 30000)
            other = "F_20-30s";
        else
            other = "G_>30s";

        report("ProxyWeatherUpdateWait", other, source);
    }

    // endregion

    public static SharedPreferences getPrefs() {
        // The main thread never waits and may get null. Other threads skip the lock once
        // preferences is set, and a thread with no Looper (myLooper() null) counts as off the main
        // thread.
        if (preferences == null && Looper.getMainLooper() != Looper.myLooper()) {
            synchronized (WeatherDataApi.class) {
                // Tested again under the lock, since another thread may have set preferences after
                // the unlocked test.
                if (preferences == null) {
                    try {
                        // With strictInit the wait is capped at 5000 ms; without it, wait(0) has
                        // no timeout. An interrupt sets the thread's interrupt flag again and
                        // falls through to the null check.
                        WeatherDataApi.class.wait(strictInit ? 5000 : 0);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                    }
                    // The wait can end by timeout, notify, interrupt or spurious wakeup. In every
                    // case only strictInit turns a still-null preferences into this exception;
                    // otherwise null is returned.
                    if (strictInit && preferences == null)
                        throw new IllegalStateException("使用 WeatherDataApi 必须先在Application中调用:WeatherDataApi.init()!!!!!");
                }
            }
        }
        return preferences;
    }

    /**
     * Assigning this does not by itself wake getPrefs waiters; the assigner must also call notify
     * or notifyAll while holding the WeatherDataApi.class monitor.
     */
    public static SharedPreferences preferences;
    public static Settings settings;
    /**
     * Context for the connectivity check in reportProxyUpdate and for the Toast tasks; it must be
     * non-null before either runs.
     */
    public static Application app;
}
