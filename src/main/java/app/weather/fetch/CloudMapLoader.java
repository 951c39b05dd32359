/*
 * Keeps a satellite cloud-map JSON for a city on disk and hands it out only after every image it
 * lists is in Glide's cache. fetchData refreshes the file through refreshCloudMap, with up to
 * three attempts and the proxy in the middle, then always reads it back through loadCache, so a
 * stale file is still served when every refresh fails. refreshCloudMap downloads to a temporary
 * file, checks it, and rotates the current file to history and the temporary file to current. Both
 * methods hold fileLock on cloud_map.json, and isFresh sets the three-hour window used for
 * skipping a refresh and for cache validity.
 */
package app.weather.fetch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import app.weather.city.WeatherDataApi;
import app.weather.mapper.AccuWeatherMapper;
import app.weather.network.WeatherNetwork;
import app.weather.city.storage.JsonParser;
import app.weather.model.CityInfo;
import app.weather.model.CloudMapResult;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CloudMapLoader extends BaseWeatherLoader<CloudMapResult> {

    @Override
    public boolean isCacheValid(CityInfo city, CloudMapResult cache) {
        // A null cache is never valid; otherwise it holds until its expiry time, or for three
        // hours after it was fetched, whichever lasts longer.
        return cache != null && (System.currentTimeMillis() <= cache.expiresAt || isFresh(cache.fetchedAt));
    }

    @Override
    public CloudMapResult fetchData(CityInfo city) {
        // Without an accuKey no refresh is tried, and whatever cache file already exists is
        // loaded.
        if (!lacksCityKey(city)) {
            boolean status = refreshCloudMap(false, city);
            if (!status)
                status = refreshCloudMap(true, city);
            if (!status) {
                status = refreshCloudMap(false, city);
            }
            // Only failure is reported here, because refreshCloudMap reports success itself after
            // the file swap.
            if (!status)
                WeatherDataApi.reportProxyUpdate(city.id, "Accu.Cloud", false);
        }
        return loadCache(city);
    }

    @Override
    public CloudMapResult loadCache(CityInfo city) {
        File file = new File(cacheDir(city) + "/cloud_map.json");
        fileLock.lock(file);
        try {
            CloudMapResult res = AccuWeatherMapper.mapCloudMap(
                    new JsonParser<>(new TypeToken<_JsonCloudMapBean>() {
                    }).parse(file),
                    city.cityName,
                    file.lastModified());
            if (res != null) {
                // Every image has to be in Glide's disk cache before the result is handed out
                ArrayList<FutureTarget<File>> futures = new ArrayList<>();
                for (int i = 0; i < res.images.size(); i++) {
                    FutureTarget<File> future = Glide.with(WeatherDataApi.app)
                            .downloadOnly()
                            .load(res.images.get(i).url)
                            .submit();
                    futures.add(future);
                }
                // All images share one 10-second budget, but each wait gets at least 1000 ms; if
                // the first image takes 9.5 s, the second still waits 1000 ms rather than 500.
                long end = System.currentTimeMillis() + 1000 * 10;
                boolean status = true;
                for (int i = 0; i < futures.size(); i++) {
                    FutureTarget<File> future = futures.get(i);
                    long timeout = Math.max(end - System.currentTimeMillis(), 1000);
                    try {
                        future.get(timeout, TimeUnit.MILLISECONDS);
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        status = false;
                        break;
                    }
                }
                // Every request is cancelled afterwards, including ones left pending after a
                // break; cancel(false) does not interrupt a load that is already running.
                for (int i = 0; i < futures.size(); i++) {
                    FutureTarget<File> future = futures.get(i);
                    future.cancel(false);
                }
                if (!status) {
                    return null;
                }
            }
            return res;
        } finally {
            fileLock.unlock(file);
        }
    }

    public final boolean refreshCloudMap(boolean useProxy, CityInfo city) {
        File dataFile = new File(cacheDir(city) + "/cloud_map.json");
        fileLock.lock(dataFile);
        try {
            // A data file written less than three hours ago counts as success with no network
            // call.
            if (dataFile.exists() && isFresh(dataFile.lastModified())) {
                return true;
            }
            File historyFile = new File(cacheDir(city) + "/cloud_map.old.json");
            File tmpFile = new File(cacheDir(city) + "/cloud_map.new.json");
            long start = System.currentTimeMillis();
            InputStream inputStream = WeatherNetwork.satelliteImage(useProxy, city.accuKey, keyProvider.getValue());
            if (fileCopier.download(inputStream, tmpFile)) {
                WeatherDataApi.reportProxyUpdateWait("Accu.Cloud", start);
                JsonParser<_JsonCloudMapBean> parser = new JsonParser<>(
                        new TypeToken<_JsonCloudMapBean>() {
                        });
                _JsonCloudMapBean bean = parser.parse(tmpFile);
                // Only a reply with at least one satellite image replaces the stored file.
                if (bean != null && bean.Satellite != null &&
                        bean.Satellite.Images != null &&
                        !bean.Satellite.Images.isEmpty()
                ) {
                    // Rotation order is: drop the old history file, move the current file to
                    // history, then promote the temporary file; each of the first two steps counts
                    // as true when its file is absent.
                    boolean a = !historyFile.exists() || historyFile.delete();
                    boolean b = !dataFile.exists() || dataFile.renameTo(historyFile);
                    boolean c = tmpFile.renameTo(dataFile);

                    if (a && b && c) {
                        WeatherDataApi.reportProxyUpdate(city.id, "Accu.Cloud", true);
                        return true;
                    }
                }
                // Reached when the check or any rename fails; strict mode throws here, while a
                // failed download skips this block and returns false.
                if (WeatherDataApi.strictInit)
                    throw new IllegalStateException("数据校验出现问题：" +
                            city.id + ", " + dataFile.getAbsolutePath());
            }
        } finally {
            fileLock.unlock(dataFile);
        }
        return false;
    }

    public final boolean isFresh(long timestamp) {
        long now = System.currentTimeMillis();
        // The timestamp must lie strictly in the past and less than three hours (10,800,000 ms)
        // ago, so a future modification time is never fresh.
        return now > timestamp &&
                now < timestamp + 1000 * 60 * 60 * 3;
    }
}
