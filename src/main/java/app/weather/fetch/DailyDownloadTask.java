/*
 * Refreshes a city's 16-day forecast file when it is missing or a day or more old, then returns
 * what loadDailyFromCache reads. The loader's fileLock on Daily16.json is held across the age
 * check and the file rotation and released before the read. The new data is downloaded to
 * Daily16.new.json and parsed, and only a non-empty list rotates it into place, with the previous
 * file kept as Daily16.old.json. The result is reported under "Open.Daily", and strict mode turns
 * check and rename failures into exceptions.
 */
package app.weather.fetch;

import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.model.CityInfo;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

public class DailyDownloadTask implements Callable {
    public final WeatherDataLoader loader;
    public final CityInfo city;

    public DailyDownloadTask(WeatherDataLoader loader, CityInfo city) {
        this.loader = loader;
        this.city = city;
    }

    @Override
    public Object call() throws Exception {
        File dataFile = new File(loader.getProviderCacheDir(city) + "/Daily16.json");
        loader.fileLock.lock(dataFile);
        try {
            // A missing file stays outdated, so the first run always downloads.
            boolean outdated = true;
            if (dataFile.exists()) {
                long lastModified = dataFile.lastModified();
                TimeZone timeZone = city.timeZone;
                long now = System.currentTimeMillis();
                // A modification time in the future also counts as outdated
                outdated = lastModified > now
                        || ViewGroupUtilsApi14.daysBetween(lastModified, now, timeZone) >= 1L;
            }
            if (outdated) {
                File historyFile = new File(loader.getProviderCacheDir(city) + "/Daily16.old.json");
                File tmpFile = new File(loader.getProviderCacheDir(city) + "/Daily16.new.json");
                InputStream inputStream = Api.getOpenWeather16Daily(city.latitude, city.longitude,
                        loader.dataConverter.getValue());
                // When the download fails, nothing is reported, the existing file stays in place
                // and cached data is still returned.
                if (loader.fileCopier.download(inputStream, tmpFile)) {
                    JsonParser<_JsonDaily> parser = new JsonParser<>(new DailyTypeToken2(loader));
                    _JsonDaily daily = parser.parse(tmpFile);
                    List<_JsonDaily._daily> list;
                    if (daily != null && (list = daily.list) != null && !list.isEmpty()) {
                        // Success is reported before the renames, so outside strict mode a failed
                        // rename is still reported as a successful update.
                        WeatherDataApi.reportUpdate(city.id, "Open.Daily", true);
                        // Rotation order: delete the old history, move the current file to
                        // history, promote the new file; an absent file makes its step true.
                        boolean a = !historyFile.exists() || historyFile.delete();
                        boolean b = !dataFile.exists() || dataFile.renameTo(historyFile);
                        boolean c = tmpFile.renameTo(dataFile);
                        if (WeatherDataApi.strictInit && (!a || !b || !c)) {
                            throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData="
                                    + city + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + a + ", b=" + b
                                    + " ,c=" + c);
                        }
                    } else {
                        WeatherDataApi.reportUpdate(city.id, "Open.Daily", false);
                        if (WeatherDataApi.strictInit) {
                            throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + city);
                        }
                    }
                }
            }
        } finally {
            loader.fileLock.unlock(dataFile);
        }
        // The read runs after the lock is released and returns whichever file is now in place,
        // newly downloaded or previous.
        return WeatherDataLoader.loadDailyFromCache(loader, city);
    }
}
