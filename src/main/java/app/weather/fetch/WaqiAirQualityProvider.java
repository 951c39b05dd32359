/*
 * Caches air-quality data per city from a geo-coordinate feed, with a one-HOUR freshness window.
 * fetchData holds the lock on waqi.json for the whole refresh. A fresh file is read straight back;
 * otherwise the feed is downloaded to waqi.new.json, checked, and rotated so the previous file
 * becomes waqi.old.json. Every path through fetchData ends in loadCache, which reads only the
 * current file.
 */
package app.weather.fetch;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.AirQuality;
import app.weather.model.CityInfo;
import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.mapper.WaqiMapper;
import app.weather.network.HttpFetcher;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public class WaqiAirQualityProvider extends WeatherCacheSet.CacheLoader<AirQuality> {
    @Override
    public boolean isCacheValid(CityInfo cityData, AirQuality airQualityInfo) {
        // Null is never valid; otherwise updateTime must fall inside the same window that
        // isCacheFresh applies to the file.
        return airQualityInfo != null && this.isCacheFresh(airQualityInfo.updateTime);
    }

    @Override
    public AirQuality fetchData(CityInfo cityInfo){
        File dataFile = new File(this.cacheDir(cityInfo) + "/waqi.json");
        fileLock.lock(dataFile);

        AirQuality result;
        try {
            if(dataFile.exists() && this.isCacheFresh(dataFile.lastModified())) {
                result = this.loadCache(cityInfo);
                return result;
            }

            File oldDataFile = new File(this.cacheDir(cityInfo) + "/waqi.old.json");
            File newDataFile = new File(this.cacheDir(cityInfo) + "/waqi.new.json");
            int cacheIndex = HttpFetcher.CACHE_INDEX;
            // Locale.US keeps a dot as the decimal separator. %.7f writes latitude, then
            // longitude, with seven decimals, so 31.23 becomes 31.2300000.
            InputStream is = HttpFetcher.fetch(String.format(Locale.US, "https://api.waqi.info/feed/geo:%.7f;%.7f/?token=YOUR_WAQI_TOKEN", new Object[]{Double.valueOf(cityInfo.latitude), Double.valueOf(cityInfo.longitude)}));

            // A failed download falls back to whatever the current file holds, which may be stale.
            if (!fileCopier.download(is, newDataFile)) {
                result = this.loadCache(cityInfo);
                return result;
            }

            JsonParser parser = new JsonParser(new WaqiTypeToken(this));
            _JsonAirQualityBean_waqi newData = (_JsonAirQualityBean_waqi)parser.parse(newDataFile);

            boolean a;
            boolean b;
            // The payload counts as good only when it parsed, has data, and its status equals ok
            // ignoring case. The success report is sent before rotation is attempted.
            if(newData != null && newData.data != null && "ok".equalsIgnoreCase(newData.status)) {
                WeatherDataApi.reportDatasourceUpdate(cityInfo.cityId, "Waqi.AirQuality", true);
                a = true;
                // All three rotation steps are attempted. In strict mode any failed step throws
                // with the three outcomes; otherwise the failure is ignored and loadCache reads
                // whichever file ended up as waqi.json.
                if(oldDataFile.exists() && !oldDataFile.delete()) {
                    a = false;
                }

                b = true;
                if(dataFile.exists() && !dataFile.renameTo(oldDataFile)) {
                    b = false;
                }

                boolean c = newDataFile.renameTo(dataFile);
                if(WeatherDataApi.strictInit && (!a || !b || !c)) {
                    throw new IllegalArgumentException("\u4e0b\u8f7d\u5929\u6c14JSON\u6587\u4ef6\u65f6\u3001\u91cd\u547d\u540d\u5931\u8d25\uff01\uff01\uff01\uff01cityData=" + cityInfo + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + a + ", b=" + b + " ,c=" + c);
                }
            } else {
                // On a bad payload the .new file is left as it is and the current file is not
                // touched.
                WeatherDataApi.reportDatasourceUpdate(cityInfo.cityId, "Waqi.AirQuality", false);
                if(WeatherDataApi.strictInit) {
                    throw new IllegalStateException("\u4e0b\u8f7d\u5929\u6c14JSON\u6587\u4ef6\u65f6\u3001\u6821\u9a8c\u9519\u8bef\uff01cityData=" + cityInfo);
                }
            }

            result = this.loadCache(cityInfo);
        } finally {
            fileLock.unlock(dataFile);
        }

        return result;
    }

    public final String cacheDir(CityInfo cityInfo) {
        return ViewGroupUtilsApi14.providerCacheDir(cityInfo.cacheKey, "WorldAqiProject");
    }

    public final boolean isCacheFresh(long updateTime) {
        long now = System.currentTimeMillis();
        // The window is open: a future time, or one exactly one HOUR old, is not fresh.
        return now > updateTime && now < updateTime + ViewGroupUtilsApi14.HOUR;
    }

    @Override
    public AirQuality loadCache(CityInfo cityInfo){
        File dataFile = new File(this.cacheDir(cityInfo) + "/waqi.json");
        fileLock.lock(dataFile);

        AirQuality result;
        try {
            JsonParser parser = new JsonParser(new TypeToken<_JsonAirQualityBean_waqi>() {
            });
            _JsonAirQualityBean_waqi data = (_JsonAirQualityBean_waqi)parser.parse(dataFile);
            // The file's modification time and the city's time zone are handed to the mapper along
            // with the parsed data.
            result = WaqiMapper.toAirQuality(data, cityInfo.cityId, dataFile.lastModified(), cityInfo.timeZone);
            return result;
        } finally {
            fileLock.unlock(dataFile);
        }
    }
}
