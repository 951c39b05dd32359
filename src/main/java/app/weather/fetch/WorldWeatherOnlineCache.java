/*
 * Keeps a city's World Weather Online forecast file up to date and serves it as merged hourly and
 * daily lists. Under the file's lock, fetchData downloads only when the file is missing or stale,
 * writes to a side file, validates it and rotates the current file into the backup. It then
 * releases the lock and reads both files through loadCache. If the merged result fails
 * hasValidData and fallbackEnabled is set, a non-null ProviderChain result replaces it.
 */
package app.weather.fetch;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.transition.ViewGroupUtilsApi14;

import com.google.gson.reflect.TypeToken;

import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.mapper.CityConverter;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;

public class WorldWeatherOnlineCache extends WorldWeatherBaseCache {

    /**
     * Public switch. When false, fetchData returns the merged cache even if hasValidData rejects
     * it.
     */
    public boolean fallbackEnabled = true;

    @Override
    public Object fetchData(CityInfo cityInfo) {
        File dataFile = new File(getProviderCacheDir(cityInfo) + "/AllInOne.json");
        fileLock.lock(dataFile);
        try {
            // Short-circuit evaluation means a missing file skips the age check. An existing file
            // is kept while its modification time is not in the future and stays under the
            // six-hour limit.
            if (!dataFile.exists() || !isRecentEnough(dataFile.lastModified(), cityInfo.timeZone)) {
                // 备份
                File dataFileOld = new File(getProviderCacheDir(cityInfo) + "/AllInOne.old.json");
                File dataFileNew = new File(getProviderCacheDir(cityInfo) + "/AllInOne.new.json");
                // 开始下载
                InputStream stream = Api.getWorldWeatherOnlineWeatherData(cityInfo.latitude, cityInfo.longitude, dataConverter.getValue());
                // A failed copy leaves the current and backup files untouched, so the read below
                // returns the previous data.
                boolean success = fileCopier.copy(stream, dataFileNew);
                if (success) {
                    JsonParser<_ApiResult_WeatherUpdate> parser = new JsonParser<>(new WeatherUpdateFileTypeToken(this));
                    _ApiResult_WeatherUpdate json = parser.parse(dataFileNew);
                    // 务必做严格的校验！
                    boolean flag1 = false;
                    // Accepts only a body with a non-empty weather list, no null days and a
                    // non-empty date on the first day. Anything else is reported as a failed
                    // update and is not installed.
                    if (json != null && json.data != null && json.data.weather != null &&
                            !json.data.weather.isEmpty() && !json.data.weather.contains(null) && !TextUtils.isEmpty(json.data.weather.get(0).date)) {
                        WeatherDataApi.reportDatasourceUpdate(cityInfo.cityId, "wwOnline.AllInOne", true);
                        // Rotation: delete the old backup, move the current file to
                        // AllInOne.old.json, then promote the new file. An absent file counts as
                        // success. Afterwards the previous download sits in the backup for
                        // loadCache to merge.
                        boolean a = !dataFileOld.exists() || dataFileOld.delete();
                        boolean b = !dataFile.exists() || dataFile.renameTo(dataFileOld);
                        boolean c = dataFileNew.renameTo(dataFile);
                        flag1 = a && b && c;
                        // A rename failure throws only in strict mode. Otherwise the read below
                        // uses whatever file now sits at the main path.
                        if (WeatherDataApi.strictInit && !flag1) {
                            throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityInfo
                                    + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + a + ", b=" + b + " ,c=" + c);
                        }
                    } else {
                        WeatherDataApi.reportDatasourceUpdate(cityInfo.cityId, "wwOnline.AllInOne", false);
                        if (WeatherDataApi.strictInit) {
                            throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityInfo);
                        }
                    }
                }
            }
        } finally {
            fileLock.unlock(dataFile);
        }

        // This read happens after the lock is released, and loadCache takes the same file lock
        // itself.
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair = loadCache(cityInfo);
        if (fallbackEnabled && !hasValidData(cityInfo, pair)) {
            ProviderChain chain = new ProviderChain();
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> chainPair = chain.fetchData(cityInfo);
            if (chainPair != null) {
                pair = chainPair;
            }
        }
        return pair;
    }

    @Override
    public boolean isCacheValid(CityInfo cityInfo, Object data) {
        return hasValidData(cityInfo, (Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>) data);
    }

    /**
     * Both lists must be non-empty, and only their last entries are tested with isRecentEnough in
     * the city's time zone. A future updateTime on either entry rejects the whole pair.
     */
    public boolean hasValidData(CityInfo cityInfo, Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair) {
        boolean success = false;
        if (pair != null && pair.first != null && pair.second != null
                && !pair.first.isEmpty() && !pair.second.isEmpty()) {
            HourlyWeather lastHourly = pair.first.get(pair.first.size() - 1);
            DailyWeather lastDaily = pair.second.get(pair.second.size() - 1);
            TimeZone timeZone = cityInfo.timeZone;
            success = isRecentEnough(lastHourly.updateTime, timeZone) && isRecentEnough(lastDaily.updateTime, timeZone);
        }
        return success;
    }

    /**
     * Converts the current and previous downloads separately, each with its own file modification
     * time, then combines them with mergeByTime.
     */
    @Override
    public Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> loadCache(CityInfo cityInfo) {
        // Both paths come from getProviderCacheDir, the same files that fetchData writes and
        // rotates.
        File dataFileNew = new File(getProviderCacheDir(cityInfo) + "/AllInOne.json");
        File dataFileOld = new File(getProviderCacheDir(cityInfo) + "/AllInOne.old.json");
        fileLock.lock(dataFileNew);
        try {
            // 获取逐时天气对象（新）
            JsonParser<_ApiResult_WeatherUpdate> parser = new JsonParser<>(new TypeToken<_ApiResult_WeatherUpdate>() {
            });
            _ApiResult_WeatherUpdate dataNew = parser.parse(dataFileNew);
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pairNew = CityConverter.convert(dataNew, cityInfo.language, dataFileNew.lastModified(), cityInfo.timeZone);

            // 获取逐时天气对象（旧）
            _ApiResult_WeatherUpdate dataOld = parser.parse(dataFileOld);
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pairOld = CityConverter.convert(dataOld, cityInfo.language, dataFileOld.lastModified(), cityInfo.timeZone);

            // 合并返回
            ArrayList<HourlyWeather> hourlyWeathers = ViewGroupUtilsApi14.mergeByTime(pairNew.first, pairOld.first);
            ArrayList<DailyWeather> dailyWeathers = ViewGroupUtilsApi14.mergeByTime(pairNew.second, pairOld.second);
            return new Pair<>(hourlyWeathers, dailyWeathers);
        } finally {
            fileLock.unlock(dataFileNew);
        }
    }

}
