package app.weather;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.weather.city.WeatherDataApi;
import app.weather.standin.WeatherStandInServer;

import okhttp3.OkHttpClient;

/** Starts the weather stand-in server on a free loopback port and points the data layer at it. */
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
}
