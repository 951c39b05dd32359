/*
 * Finds a city's location key from its latitude and longitude and puts it in the query map under
 * "_Accu_CityKey" before a cache loader builds its requests. addQueryParams runs the lookup,
 * calling fetchCityKey up to three times with different routing, and reports the outcome.
 * fetchCityKey builds a URL from the current locale and a fixed-precision coordinate pair, parses
 * the JSON reply and maps it to a key.
 */
package app.weather.fetch;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import app.weather.lib.data.AccuCity;
import app.weather.city.WeatherDataApi;
import app.weather.core.city.util.locale.LocaleProvider;
import app.weather.mapper.AccuWeatherMapper;
import app.weather.network.WeatherNetwork;
import app.weather.city.storage.JsonParser;
import app.weather.model.CityInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

public abstract class BaseCityKeyLoader<T> extends WeatherCacheSet.CacheLoader<T> {
    @Override
    public void addQueryParams(CityInfo city, HashMap<String, String> map) {
        if (city == null) return;
        // A lookup runs only when lacksCityKey holds. A key already in the map is never
        // fetched again.
        if (!lacksCityKey(city)) return;
        if (!map.containsKey("_Accu_CityKey")) {
            // Direct request first, then through the proxy, then direct once more
            String cityKey = fetchCityKey(false, city);
            if (TextUtils.isEmpty(cityKey)) {
                cityKey = fetchCityKey(true, city);
            }
            if (TextUtils.isEmpty(cityKey)) {
                cityKey = fetchCityKey(false, city);
            }
            if (!TextUtils.isEmpty(cityKey))
                map.put("_Accu_CityKey", cityKey);
            // fetchCityKey returns either a non-empty key or null, so cityKey != null here means a
            // key was found and stored in the map.
            WeatherDataApi.reportProxyUpdate(city.id, "Accu.CityKey", cityKey != null);
        }
    }

    public final String fetchCityKey(boolean useProxy, CityInfo city) {
        long start = System.currentTimeMillis();
        double lat = city.latitude;
        double lon = city.longitude;
        String lang = new LocaleProvider().getValue();
        String defaultUrl = WeatherNetwork.defaultUrl;
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and seven
        // decimals fix the text form; for example 48.8566, 2.3522 becomes "48.8566000,2.3522000".
        String latLon = String.format(Locale.US, "%.7f,%.7f", lat, lon);
        String baseUrl = WeatherNetwork.baseUrl(useProxy);

        WeatherNetwork.QueryBuilder query = new WeatherNetwork.QueryBuilder();
        query.addParam("lang", lang);
        query.addParam("latlon", latLon);
        String url = baseUrl + "/accuweather/latlon?" + query.build();

        // A null stream skips parsing and the method returns null, and the wait time is reported
        // only when a stream was opened.
        InputStream inputStream = WeatherNetwork.openStream(url);
        if (inputStream != null) {
            WeatherDataApi.reportProxyUpdateWait("Accu.CityKey", start);
            try {
                JsonParser<_JsonCityBean> parser = new JsonParser<>(
                        new TypeToken<_JsonCityBean>() {
                        });
                _JsonCityBean bean = parser.parse(inputStream);
                AccuCity info = AccuWeatherMapper.mapCity(bean);
                if (info != null && !TextUtils.isEmpty(info.key)) {
                    return info.key;
                }
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
