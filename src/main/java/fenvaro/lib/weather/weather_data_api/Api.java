package fenvaro.lib.weather.weather_data_api;

import android.content.Context;
import android.net.Uri;

import app.weather.city.WeatherDataApi;
import app.weather.network.HttpFetcher;

import java.io.InputStream;
import java.util.Locale;

/**
 * The app's client of the weather-data services it calls directly (World Weather Online,
 * OpenWeather, WeatherBit). Each method opens one GET and returns the response stream, or null
 * when the request fails. The caller closes the stream.
 */
public class Api {
    public static final String WORLD_WEATHER_ONLINE_KEY = "YOUR_WWO_KEY";
    public static final String OPEN_WEATHER_KEY = "YOUR_OPENWEATHER_KEY";
    public static final String WEATHER_BIT_KEY = "YOUR_WEATHERBIT_KEY";
    public static final String KT_ID = "YOUR_PROXY_SECRET";

    /**
     * Secret that signs proxy queries (ktid).
     */
    public static String getKtId(Context context) {
        return KT_ID;
    }

    /**
     * A fixed https host can be pointed elsewhere (such as a local stand-in) by the preference
     * "host:&lt;host name&gt;" holding a base URL, e.g. host:api.waqi.info = http://127.0.0.1:8080.
     */
    public static String route(String url) {
        String host = Uri.parse(url).getHost();
        String base = host == null ? null : WeatherDataApi.getPrefs().getString("host:" + host, null);
        return base == null ? url : base + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static String latLon(double latitude, double longitude) {
        return String.format(Locale.US, "%.4f,%.4f", latitude, longitude);
    }

    // region ==== World Weather Online ====
    public static InputStream getWorldWeatherOnlineKeywordCity(String keyword) {
        return HttpFetcher.fetch("https://api.worldweatheronline.com/premium/v1/search.ashx?format=json&timezone=yes&num_of_results=10&q="
                + Uri.encode(keyword) + "&key=" + WORLD_WEATHER_ONLINE_KEY);
    }

    public static InputStream getWorldWeatherOnlineWeatherData(double latitude, double longitude, String lang) {
        return HttpFetcher.fetch("https://api.worldweatheronline.com/premium/v1/weather.ashx?format=json&num_of_days=14&tp=1&alerts=yes&showlocaltime=yes&q="
                + latLon(latitude, longitude) + "&lang=" + Uri.encode(lang) + "&key=" + WORLD_WEATHER_ONLINE_KEY);
    }
    // endregion

    // region ==== OpenWeather ====
    public static InputStream getOpenWeatherOneCall(double latitude, double longitude, String apiKey) {
        return HttpFetcher.fetch(String.format(Locale.US, "https://api.openweathermap.org/data/2.5/onecall?lat=%.4f&lon=%.4f&exclude=minutely,alerts&units=metric&appid=%s",
                latitude, longitude, Uri.encode(apiKey)));
    }

    public static InputStream getOpenWeather96Hourly(double latitude, double longitude, String lang) {
        return HttpFetcher.fetch(String.format(Locale.US, "https://pro.openweathermap.org/data/2.5/forecast/hourly?lat=%.4f&lon=%.4f&units=metric&lang=%s&appid=%s",
                latitude, longitude, Uri.encode(lang), OPEN_WEATHER_KEY));
    }

    public static InputStream getOpenWeather16Daily(double latitude, double longitude, String lang) {
        return HttpFetcher.fetch(String.format(Locale.US, "https://api.openweathermap.org/data/2.5/forecast/daily?lat=%.4f&lon=%.4f&cnt=16&units=metric&lang=%s&appid=%s",
                latitude, longitude, Uri.encode(lang), OPEN_WEATHER_KEY));
    }
    // endregion

    // region ==== WeatherBit ====
    public static InputStream getWeatherBitHourly(double latitude, double longitude, String lang) {
        return HttpFetcher.fetch(String.format(Locale.US, "https://api.weatherbit.io/v2.0/forecast/hourly?lat=%.4f&lon=%.4f&hours=120&lang=%s&key=%s",
                latitude, longitude, Uri.encode(lang), WEATHER_BIT_KEY));
    }

    public static InputStream getWeatherBitDaily(double latitude, double longitude, String lang) {
        return HttpFetcher.fetch(String.format(Locale.US, "https://api.weatherbit.io/v2.0/forecast/daily?lat=%.4f&lon=%.4f&days=16&lang=%s&key=%s",
                latitude, longitude, Uri.encode(lang), WEATHER_BIT_KEY));
    }
    // endregion
}
