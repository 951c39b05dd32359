/*
 * Downloads the USGS earthquake summary feed into one shared cache file, refreshing it at most
 * hourly, and parses it into Earthquake lists kept in static memory. fetchData checks the file's
 * age, downloads to a side file, validates it and rotates the files. It then reads the result back
 * through loadEarthquakes, which reuses the in-memory list while the file's modification time is
 * unchanged. Both paths hold the static lock, so every instance shares one file and one in-memory
 * list.
 */
package app.weather.fetch;

import androidx.transition.ViewGroupUtilsApi14;

import com.google.gson.reflect.TypeToken;

import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.model.CityInfo;
import app.weather.model.Earthquake;
import app.weather.network.HttpFetcher;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * USGS的地震数据缓存仓库。
 */
public class UsgsEarthquakeCache extends WeatherCacheSet.CacheLoader {

    /**
     * Modification time of the file behind cachedQuakes. It stays 0 until the first parse, and 0
     * is also the value a missing file yields.
     */
    public static long lastModifiedCache; //缓存更新时间
    public static ArrayList<Earthquake> cachedQuakes; //地震列表缓存。
    /**
     * Guards both static fields and the file work in fetchData and loadEarthquakes across all
     * instances.
     */
    public static final Object lock = new Object();

    @Override
    public boolean isCacheValid(CityInfo cityInfo, Object data) {
        ArrayList<Earthquake> list = (ArrayList<Earthquake>) data;
        if (list != null && !list.isEmpty()) {
            long timeStamp = lastModifiedCache;
            long dataTimeStamp = list.get(0).time;
            if (dataTimeStamp == timeStamp) { //如果是同一个数据
                return isWithinOneHour(timeStamp);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public Object loadCache(CityInfo cityInfo) {
        return loadEarthquakes();
    }

    @Override
    public Object fetchData(CityInfo cityInfo) {
        synchronized (lock) {
            File dataFile = new File(getCacheDir() + "Earthquake7Day25.json");
            fileLock.lock(dataFile);
            try {
                // A file modified within the last hour is reused without downloading. A missing
                // file goes straight to the download.
                if (dataFile.exists() && isWithinOneHour(dataFile.lastModified())) {
                    return loadEarthquakes();
                }

                // 备份
                File dataFileOld = new File(getCacheDir() + "Earthquake7Day25.old.json");
                File dataFileNew = new File(getCacheDir() + "Earthquake7Day25.new.json");
                // 开始下载
                InputStream stream = HttpFetcher.fetch("https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/2.5_week.geojson");
                // The download goes to the .new file first, so a failed copy leaves the current
                // file untouched and the read below returns the previous data.
                boolean success = fileCopier.copy(stream, dataFileNew);
                if (success) {
                    JsonParser<_JsonEarthquakeList> parser = new JsonParser<>(new UsgsEarthquakeTypeToken(this));
                    _JsonEarthquakeList json = parser.parse(dataFileNew);
                    // 务必做严格的校验！
                    boolean flag1 = false;
                    if (json != null && json.features != null) {
                        WeatherDataApi.reportDatasourceUpdate(cityInfo.cityId, "USGS.Earthquake", true);
                        // Rotation order is: drop the old backup, move the current file to the
                        // backup name, then promote the new file. A step counts as success when
                        // there is nothing to move.
                        boolean a = !dataFileOld.exists() || dataFileOld.delete();
                        boolean b = !dataFile.exists() || dataFile.renameTo(dataFileOld);
                        boolean c = dataFileNew.renameTo(dataFile);
                        flag1 = a && b && c;
                        // Outside strict mode a rename failure is ignored, and the read below uses
                        // whatever file now sits at the main path.
                        if (WeatherDataApi.strictInit && !flag1) {
                            throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityInfo
                                    + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + a + ", b=" + b + " ,c=" + c);
                        }
                    } else {
                        WeatherDataApi.reportDatasourceUpdate(cityInfo.cityId, "USGS.Earthquake", false);
                        if (WeatherDataApi.strictInit) {
                            throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityInfo);
                        }
                    }
                }
                // Every path ends by reading the main file, so a failed or rejected download still
                // returns the last good data when a file is present.
                return loadEarthquakes();
            } finally {
                fileLock.unlock(dataFile);
            }
        }
    }

    public final String getCacheDir() {
        return WeatherDataApi.app.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/USGS/";
    }

    /**
     * Accepts times in [t, t + 3600000] ms. A value of 0 marks a missing file, and a time ahead of
     * the clock fails. For example, a file modified 30 minutes ago gives true and one modified 61
     * minutes ago gives false.
     */
    public final boolean isWithinOneHour(long timeMillis) {
        if (timeMillis == 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= timeMillis && now <= timeMillis + 3600 * 1000;
    }

    public ArrayList<Earthquake> loadEarthquakes() {
        synchronized (lock) {
            File dataFile = new File(getCacheDir() + "Earthquake7Day25.json");
            long lastModified = dataFile.exists() ? dataFile.lastModified() : 0;
            // Results are memoized by modification time: an unchanged file returns the shared list
            // without parsing. If the file is missing before any load, 0 matches the initial
            // lastModifiedCache and the still-null cachedQuakes is returned.
            if (lastModified == lastModifiedCache) {
                return cachedQuakes;
            }

            fileLock.lock(dataFile);
            try {
                JsonParser<_JsonEarthquakeList> parser = new JsonParser<>(new TypeToken<_JsonEarthquakeList>() {
                });
                _JsonEarthquakeList jsonEarthquakeList = parser.parse(dataFile);

                // The file time is passed to the conversion and stored next to the list, so
                // isCacheValid and later calls compare against it.
                ArrayList<Earthquake> earthquakes = ViewGroupUtilsApi14.usgsEarthquakes(jsonEarthquakeList, lastModified);
                cachedQuakes = earthquakes;
                lastModifiedCache = lastModified;
                return earthquakes;
            } finally {
                fileLock.unlock(dataFile);
            }
        }
    }
}
