/*
 * Keeps a per-city cache of life-index data. fetchData tries up to three downloads unless the city
 * lacks a key, and then always returns what loadCache reads. Each download lands in a .new file,
 * is validated, and is rotated into place so that the previous current file survives as .old.
 * loadCache parses both the current file and the .old file, maps each with its own file time, and
 * merges the two lists. Writers and readers take the lock on the same life_index.json path, so a
 * rotation and a read never overlap.
 */
package app.weather.fetch;

import android.text.TextUtils;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.CityInfo;
import app.weather.model.LifeIndex;
import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.mapper.AccuWeatherMapper;
import app.weather.network.WeatherNetwork;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class AccuLifeIndexProvider extends BaseWeatherLoader<ArrayList<LifeIndex>> {
    /**
     * A null or empty list is never valid.
     */
    @Override
    public boolean isCacheValid(CityInfo cityData, ArrayList<LifeIndex> lifeIndexItems) {
        // Freshness is judged only on the fetch time of the last item.
        return lifeIndexItems != null && !lifeIndexItems.isEmpty() && this.isCacheFresh(lifeIndexItems.get(lifeIndexItems.size() - 1).updateTime);
    }

    @Override
    public ArrayList<LifeIndex> fetchData(CityInfo cityInfo) {
        // When lacksCityKey returns true, nothing is downloaded and only the cache is read.
        if(!this.lacksCityKey(cityInfo)) {
            // Retry with the alternate endpoint, then once more with the default one
            boolean flag = this.fetchLifeIndex(false, cityInfo);
            if(!flag) {
                flag = this.fetchLifeIndex(true, cityInfo);
            }

            if(!(flag ? flag : this.fetchLifeIndex(false, cityInfo))) {
                WeatherDataApi.reportProxyUpdate(cityInfo.name, "Accu.LifeIndex", false);
            }
        }

        // Reached whether or not a download succeeded, so a failed refresh still returns the older
        // cached data.
        return this.loadCache(cityInfo);
    }

    /**
     * Returns true when the current file is still fresh, or when a new download passed validation
     * and all three rotation steps succeeded. Returns false on a failed download, and on failed
     * validation or rotation when strict mode is off.
     */
    public final boolean fetchLifeIndex(boolean isCN, CityInfo cityInfo) {
        File dataFile = new File(this.cacheDir(cityInfo) + "/life_index.json");
        fileLock.lock(dataFile);

        try {
            // A fresh file skips the network entirely, so the three calls in fetchData stop after
            // the first.
            if(dataFile.exists() && this.isCacheFresh(dataFile.lastModified())) {
                return true;
            }

            File oldDataFile = new File(this.cacheDir(cityInfo) + "/life_index.old.json");
            File newDataFile = new File(this.cacheDir(cityInfo) + "/life_index.new.json");
            // Request start time, passed to reportProxyUpdateWait after a successful download.
            long currentTimeMillis = System.currentTimeMillis();
            // accuKey is sent as is, and isCN is passed through unchanged.
            InputStream is = WeatherNetwork.lifeIndex(isCN, cityInfo.accuKey, this.keyProvider.getValue());
            if(fileCopier.download(is, newDataFile)) {
                WeatherDataApi.reportProxyUpdateWait("Accu.LifeIndex", currentTimeMillis);
                JsonParser parser = new JsonParser(new TypeToken<ArrayList<_JsonIndicesBean>>() {
                });
                ArrayList list = (ArrayList)parser.parse(newDataFile);
                // Valid means a non-empty list with no null entries whose first entry has a
                // non-empty LocalDateTime. Anything else leaves the .new file in place and the
                // current file untouched.
                if(list != null && !list.isEmpty() && !list.contains(null) && !TextUtils.isEmpty(((_JsonIndicesBean)list.get(0)).LocalDateTime)) {
                    // Rotate: current file becomes .old, downloaded file becomes current
                    boolean oldDeleted = true;
                    // Each rotation step records its own failure instead of stopping, so all three
                    // are tried; success is reported only if all three worked.
                    if(oldDataFile.exists() && !oldDataFile.delete()) {
                        oldDeleted = false;
                    }

                    boolean dataMoved = true;
                    if(dataFile.exists() && !dataFile.renameTo(oldDataFile)) {
                        dataMoved = false;
                    }

                    boolean newRenamed = newDataFile.renameTo(dataFile);
                    if(oldDeleted && dataMoved && newRenamed) {
                        WeatherDataApi.reportProxyUpdate(cityInfo.name, "Accu.LifeIndex", true);
                        return true;
                    }
                }

                // Strict mode turns a validation or rotation failure into an exception; a failed
                // download never reaches here.
                if(WeatherDataApi.strictInit) {
                    throw new IllegalStateException("数据校验出现问题：" + cityInfo.name + ", " + dataFile.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlock(dataFile);
        }

        return false;
    }

    /**
     * 172800000 ms is 48 hours. The window is open at both ends: a time 47 hours ago is fresh, 49
     * hours ago is stale, and a future time is never fresh, so a file with a future timestamp is
     * always refetched.
     */
    public final boolean isCacheFresh(long updateTime) {
        long time = System.currentTimeMillis();
        return time > updateTime && time < updateTime + 172800000L;
    }

    @Override
    public ArrayList<LifeIndex> loadCache(CityInfo cityInfo) {
        File newDataFile = new File(this.cacheDir(cityInfo) + "/life_index.json");
        File oldDataFile = new File(this.cacheDir(cityInfo) + "/life_index.old.json");
        fileLock.lock(newDataFile);

        ArrayList merged;
        try {
            JsonParser parser = new JsonParser(new TypeToken<ArrayList<_JsonIndicesBean>>() {
            });
            ArrayList newData = (ArrayList)parser.parse(newDataFile);
            ArrayList oldData = (ArrayList)parser.parse(oldDataFile);
            // Each list is stamped with its own file's modification time, so items from the .old
            // file carry the older fetch time.
            ArrayList newList = AccuWeatherMapper.mapLifeIndex(newData, cityInfo.cityId, newDataFile.lastModified());
            ArrayList oldList = AccuWeatherMapper.mapLifeIndex(oldData, cityInfo.cityId, oldDataFile.lastModified());
            merged = ViewGroupUtilsApi14.mergeByTime(newList, oldList);
        } finally {
            fileLock.unlock(newDataFile);
        }

        return merged;
    }
}
