/*
 * Base for forecast loaders backed by one combined AllInOne download per city. fetchData makes up
 * to three attempts through fetchAllInOne and then returns loadCache, whatever the attempts
 * produced. fetchAllInOne holds the lock on AllInOne.json while it checks freshness, downloads to
 * AllInOne.new.json, validates, and rotates the previous file to AllInOne.old.json. Subclasses fix
 * the result type T.
 */
package app.weather.fetch;

import android.text.TextUtils;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.CityInfo;
import app.weather.city.WeatherDataApi;
import app.weather.city.AirQualityConfig.ValueProvider;
import app.weather.locale.language.DefaultDataConverter;
import app.weather.city.storage.JsonParser;
import app.weather.network.WeatherNetwork;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.TimeZone;

public abstract class WorldWeatherOnlineBase<T> extends BaseCityKeyLoader<T> {
    /**
     * Its value is sent with each request.
     */
    public final ValueProvider valueProvider = new DefaultDataConverter();

    public WorldWeatherOnlineBase() {
        super();
    }

    /**
     * No city-key check is made here, so a download is always attempted unless the current file is
     * fresh.
     */
    @Override
    public T fetchData(CityInfo cityInfo) {
        // Retry with the alternate endpoint, then once more with the default one
        boolean flag = fetchAllInOne(false, cityInfo);
        if (!flag) {
            flag = fetchAllInOne(true, cityInfo);
        }
        if (!(flag ? flag : fetchAllInOne(false, cityInfo))) {
            WeatherDataApi.reportProxyUpdate(cityInfo.name, "wwOnline.AllInOne", false);
        }
        return loadCache(cityInfo);
    }

    /**
     * Returns true when the current file is under four hours old, or when a new download validated
     * and rotated fully. Otherwise it returns false, or throws in strict mode when validation or
     * rotation fails.
     */
    public boolean fetchAllInOne(boolean ogp, CityInfo cityInfo) {
        File file = new File(this.cacheDir(cityInfo) + "/AllInOne.json");
        fileLock.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                TimeZone timeZone = cityInfo.timeZone;
                if (isCacheFresh(lastModified)) {
                    return true;
                }
            }
            File file2 = new File(this.cacheDir(cityInfo) + "/AllInOne.old.json");
            File file3 = new File(this.cacheDir(cityInfo) + "/AllInOne.new.json");
            long time = System.currentTimeMillis();
            // An empty customKey selects nowcast with coordinates only; otherwise aioForecast is
            // called with the key and the same coordinates.
            InputStream stream = TextUtils.isEmpty(cityInfo.customKey) ? WeatherNetwork.nowcast(ogp, cityInfo.latitude, cityInfo.longitude, this.valueProvider.getValue())
                    : WeatherNetwork.aioForecast(ogp, cityInfo.customKey, cityInfo.latitude, cityInfo.longitude, this.valueProvider.getValue());
            if (fileCopier.download(stream, file3)) {
                WeatherDataApi.reportProxyUpdateWait("wwOnline.AllInOne", time);
                JsonParser jsonParser = new JsonParser(new TypeToken<_ApiResult_WeatherUpdate>() {
                });
                _ApiResult_WeatherUpdate newData = (_ApiResult_WeatherUpdate) jsonParser.parse(file3);
                // Valid means data is present, the weather list is non-empty with no null entries,
                // and its first day has a non-empty date.
                if (newData != null && newData.data != null) {
                    List daily = newData.data.weather;
                    if (daily != null && !daily.isEmpty() && !daily.contains(null) && !TextUtils.isEmpty(newData.data.weather.get(0).date)) {
                        // Rotate: current file becomes .old, downloaded file becomes current
                        boolean z1 = true;
                        // All three rotation steps are attempted regardless of earlier failures;
                        // success is reported only if every step worked.
                        if (file2.exists() && !file2.delete()) {
                            z1 = false;
                        }
                        boolean z2 = true;
                        if (file.exists() && !file.renameTo(file2)) {
                            z2 = false;
                        }
                        boolean b = file3.renameTo(file);
                        if (z1 && z2 && b) {
                            WeatherDataApi.reportProxyUpdate(cityInfo.name, "wwOnline.AllInOne", true);
                            return true;
                        }
                    }
                }
                if (WeatherDataApi.strictInit) {
                    throw new IllegalStateException("数据校验出现问题：" + cityInfo.name + ", " + file.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlock(file);
        }
        return false;
    }

    public String cacheDir(CityInfo cityInfo) {
        return ViewGroupUtilsApi14.providerCacheDir(cityInfo.cacheKey, "WorldWeatherOnline");
    }

    public boolean isCacheFresh(long updateTime) {
        long now = System.currentTimeMillis();
        // 14400000 ms is four hours. A timestamp 3 hours old is fresh; one 5 hours old or in the
        // future is not.
        return now > updateTime && now < updateTime + 14400000L;
    }
}
