/*
 * Loads and refreshes per-city OpenWeather hourly and daily forecasts kept as JSON files in the
 * provider cache directory. Each data set has a current file and an .old copy. Both files are
 * parsed and combined with ViewGroupUtilsApi14.mergeByTime, with the current data passed first.
 * loadCache and fetchData run the hourly and daily tasks on the shared executor while the calling
 * thread handles the one_call files. They then wait for both futures and merge the one-call lists
 * in front of the task results. fetchData may first download one_call and rotate its files under a
 * file lock, and it may replace a stale result with one from ProviderChain.
 */
package app.weather.fetch;

import androidx.core.util.Pair;
import androidx.transition.ViewGroupUtilsApi14;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

import app.weather.city.WeatherDataApi;
import app.weather.core.provider.OpenWeatherKeyProvider;
import app.weather.city.executor.ExecutorHolder;
import app.weather.city.storage.JsonParser;

import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class WeatherDataLoader extends OpenWeatherBaseCache {
    /**
     * When true, fetchData asks ProviderChain for data whenever the merged result fails
     * isCacheFresh.
     */
    public boolean useHttpFallback = true;

    /**
     * Supplies the key passed to Api.getOpenWeatherOneCall on each one-call download.
     */
    public final OpenWeatherKeyProvider apiKeyProvider = new OpenWeatherKeyProvider();

    // region ==== Hourly ====
    public static ArrayList<HourlyWeather> loadHourlyFromCache(WeatherDataLoader _this, CityInfo cityData) {
        // Only the current file's path is passed to fileLock, so the .old file is read under that
        // same lock rather than a lock of its own.
        File hourlyFile = new File(_this.getProviderCacheDir(cityData) + "/Hourly96.json");
        File oldHourlyFile = new File(_this.getProviderCacheDir(cityData) + "/Hourly96.old.json");
        _this.fileLock.lock(hourlyFile);
        try {
            // One parser handles both files; each parsed result is converted with that file's own
            // lastModified time plus the city's key and time zone.
            JsonParser<_JsonHourly> parser = new JsonParser<>(new HourlyTypeToken2(_this));
            final _JsonHourly jsonHourlyNew = parser.parseFile(hourlyFile);
            final _JsonHourly jsonHourlyOld = parser.parseFile(oldHourlyFile);

            final ArrayList<HourlyWeather> newHourlyWeatherList = ViewGroupUtilsApi14.openWeatherHourly(jsonHourlyNew, cityData.cityKey, hourlyFile.lastModified(), cityData.timeZone);
            final ArrayList<HourlyWeather> oldHourlyWeatherList = ViewGroupUtilsApi14.openWeatherHourly(jsonHourlyOld, cityData.cityKey, oldHourlyFile.lastModified(), cityData.timeZone);
            // The current file's list goes first in mergeByTime, the same order used for the daily
            // and one-call merges.
            return ViewGroupUtilsApi14.mergeByTime(newHourlyWeatherList, oldHourlyWeatherList);
        } finally {
            // Unlock sits in finally so a parse or conversion exception cannot leave the file
            // locked.
            _this.fileLock.unlock(hourlyFile);
        }
    }
    // endregion

    // region ==== Daily ====
    public static ArrayList<DailyWeather> loadDailyFromCache(WeatherDataLoader _this, CityInfo cityData) {
        // Same scheme as the hourly path, on Daily16.json and Daily16.old.json, under the current
        // file's lock.
        File dailyFile = new File(_this.getProviderCacheDir(cityData) + "/Daily16.json");
        File oldDailyFile = new File(_this.getProviderCacheDir(cityData) + "/Daily16.old.json");
        _this.fileLock.lock(dailyFile);
        try {
            JsonParser<_JsonDaily> parser = new JsonParser<>(new DailyTypeToken(_this));
            final _JsonDaily jsonDailyNew = parser.parseFile(dailyFile);
            final _JsonDaily jsonDailyOld = parser.parseFile(oldDailyFile);
            final ArrayList<DailyWeather> newDailyWeatherList = ViewGroupUtilsApi14.openWeatherDaily(jsonDailyNew, cityData.cityKey, dailyFile.lastModified(), cityData.timeZone);
            final ArrayList<DailyWeather> oldDailyWeatherList = ViewGroupUtilsApi14.openWeatherDaily(jsonDailyOld, cityData.cityKey, oldDailyFile.lastModified(), cityData.timeZone);
            return ViewGroupUtilsApi14.mergeByTime(newDailyWeatherList, oldDailyWeatherList);
        } finally {
            _this.fileLock.unlock(dailyFile);
        }
    }
    // endregion

    // region ==== OpenWeather OneCall ====
    @Override
    public boolean isCacheValid(CityInfo cityData, Object data) {
        // Casts the cache object to the hourly/daily Pair that loadCache and fetchData return; any
        // other type fails with ClassCastException.
        return isCacheFresh(cityData, (Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>) data);
    }

    @Override
    public Object loadCache(CityInfo cityData) {
        // Both tasks are submitted before the one-call read so the three cache reads overlap; the
        // future's declared type shows CacheRefreshTask yields the daily list.
        ExecutorHolder executorHolder = WeatherDataApi.executorHolder;
        // 并行读取 Hourly 与 Daily 的缓存
        Future<ArrayList<HourlyWeather>> hourlyFuture = executorHolder.executor.submit(new CacheLoadTask(this, cityData));
        Future<ArrayList<DailyWeather>> dailyFuture = executorHolder.executor.submit(new CacheRefreshTask(this, cityData));

        // 读取 OpenWeather 主数据源（one_call）的缓存
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> oneCallResult = readOneCallCache(cityData);

        // get blocks until the hourly task ends; an interrupt restores the thread's interrupt flag
        // before rethrowing, and a task failure is rethrown with its original cause.
        ArrayList<HourlyWeather> hourlyResult = null;
        try {
            hourlyResult = hourlyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        // Waited for after the hourly future, with the same interrupt and failure handling.
        ArrayList<DailyWeather> dailyResult = null;
        try {
            dailyResult = dailyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        // 合并结果，并且缓存到 result 中
        hourlyResult = ViewGroupUtilsApi14.mergeByTime(oneCallResult.first, hourlyResult);
        dailyResult = ViewGroupUtilsApi14.mergeByTime(oneCallResult.second, dailyResult);

        StringBuilder sb = new StringBuilder();
        sb.append("OpenWeather.readFromCache: hourlyResult=").append(hourlyResult == null ? null : hourlyResult.size());
        String msg = sb.toString();
        sb = new StringBuilder();
        sb.append("OpenWeather.readFromCache: dailyResult=").append(dailyResult == null ? null : dailyResult.size());
        msg = sb.toString();

        // first is the hourly list and second the daily list, the shape isCacheValid and
        // isCacheFresh expect.
        return new Pair<>(hourlyResult, dailyResult);
    }

    @Override
    public Object fetchData(CityInfo cityData) {
        ExecutorHolder executorHolder = WeatherDataApi.executorHolder;
        // Download tasks start first so the hourly and daily sources are fetched while this thread
        // handles one_call.
        Future<ArrayList<HourlyWeather>> hourlyFuture = executorHolder.executor.submit(new HourlyDownloadTask(this, cityData));
        Future<ArrayList<DailyWeather>> dailyFuture = executorHolder.executor.submit(new DailyDownloadTask(this, cityData));
        // 同一时间只进行一次 one call 下载
        synchronized (this) {
            // 下载 one call 数据
            File dataFile = new File(getProviderCacheDir(cityData) + "/one_call.json");
            // Taken inside synchronized(this), so per loader only one thread downloads at a time;
            // the lock is on the same path readOneCallCache locks, which keeps that read from
            // overlapping the rotation below.
            fileLock.lock(dataFile);
            try {
                // 判空，判新不在这里；这里只需要判断是否要进行网络访问
                if (!dataFile.exists() || !isRecentEnough(dataFile.lastModified(), cityData.timeZone)) {
                    // The network is used only if one_call.json is missing or its modification
                    // time fails isRecentEnough; otherwise the existing file is read further down.
                    File oldDataFile = new File(getProviderCacheDir(cityData) + "/one_call.old.json");
                    final File newDataFile = new File(getProviderCacheDir(cityData) + "/one_call.new.json");
                    // The download goes to one_call.new.json first, so the current file stays
                    // readable if the download or validation fails.
                    final InputStream httpStream = Api.getOpenWeatherOneCall(cityData.latitude, cityData.longitude, apiKeyProvider.getKey());
                    // 下载
                    boolean httpResult = fileCopier.download(httpStream, newDataFile);

                    // When the download fails nothing is reported and the existing files stay as
                    // they are.
                    if (httpResult) {
                        _JsonOneCall jsonOneCall = new JsonParser<_JsonOneCall>(new OpenWeatherOneCallTypeToken(this)).parseFile(newDataFile);
                        // A response is rejected if it parses to null or has a missing or empty
                        // hourly or daily list; the failure is reported, and it is thrown only
                        // under strictInit, with one_call.new.json left in place.
                        if (jsonOneCall == null || jsonOneCall.hourly == null || jsonOneCall.hourly.isEmpty() || jsonOneCall.daily == null || jsonOneCall.daily.isEmpty()) {
                            WeatherDataApi.reportDatasourceUpdate(cityData.cityName, "Open.OneCall", false);
                            if (WeatherDataApi.strictInit)
                                throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                        } else {
                            WeatherDataApi.reportDatasourceUpdate(cityData.cityName, "Open.OneCall", true);
                            // Rotation deletes one_call.old.json, moves the current file to .old,
                            // then moves the new file into place; each flag is true when its step
                            // succeeded or had nothing to do. Example: on a first run no files
                            // exist, so a and b are true without touching disk and only c renames.
                            final boolean a = !oldDataFile.exists() || oldDataFile.delete();
                            final boolean b = !dataFile.exists() || dataFile.renameTo(oldDataFile);
                            final boolean c = newDataFile.renameTo(dataFile);
                            // Rename failures are thrown only under strictInit; otherwise the
                            // method carries on and reads whatever files exist.
                            if (WeatherDataApi.strictInit && (!a || !b || !c)) {
                                throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！" + "cityData="
                                        + cityData + ", dataFile=" + dataFile.getAbsolutePath() + ", a=" + a + ", b=" + b + " ,c=" + c);
                            }
                        }
                    }
                }
            } finally {
                fileLock.unlock(dataFile); // 要与上面锁对应
            }
        }
        // 读取 OpenWeather 主数据源（one_call）的缓存
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> oneCallResult = readOneCallCache(cityData);

        // Same wait and failure handling as in loadCache.
        ArrayList<HourlyWeather> hourlyResult = null;
        try {
            hourlyResult = hourlyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        ArrayList<DailyWeather> dailyResult = null;
        try {
            dailyResult = dailyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        // 合并结果，并且缓存到 result 中
        hourlyResult = ViewGroupUtilsApi14.mergeByTime(oneCallResult.first, hourlyResult);
        dailyResult = ViewGroupUtilsApi14.mergeByTime(oneCallResult.second, dailyResult);

        StringBuilder sb = new StringBuilder();
        sb.append("OpenWeather.readFromCacheOrHttp: hourlyResult=").append(hourlyResult == null ? null : hourlyResult.size());
        String msg = sb.toString();
        sb = new StringBuilder();
        sb.append("OpenWeather.readFromCacheOrHttp: dailyResult=").append(dailyResult == null ? null : dailyResult.size());
        msg = sb.toString();
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> result = new Pair<>(hourlyResult, dailyResult);

        // region 兼容渠道缓存获取
        if (useHttpFallback && !isCacheFresh(cityData, result)) {
            // Runs only if useHttpFallback is set and the merged result is not fresh; a null from
            // ProviderChain keeps the cached result, stale or not.
            ProviderChain mProviderChain = new ProviderChain();
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> downloadResult = mProviderChain.fetchData(cityData);
            if (downloadResult != null) {
                result = downloadResult;
            }
        }
        return result;
    }

    /**
     * Freshness is judged by the newest update time in the hourly list alone; the daily list only
     * has to be non-null and non-empty. Example: hourly update times 100, 300 and 200 give 300,
     * which goes to isRecentEnough with the city's time zone.
     */
    public boolean isCacheFresh(CityInfo cityData, Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> cache) {
        if (cache == null || cache.first == null || cache.second == null || cache.first.isEmpty() || cache.second.isEmpty()) {
            return false;
        }
        long newestUpdate = cache.first.get(0).getUpdateTime();
        for (int i = 1; i < cache.first.size(); i++) {
            newestUpdate = Math.max(newestUpdate, cache.first.get(i).getUpdateTime());
        }
        return isRecentEnough(newestUpdate, cityData.timeZone);
    }

    // 读取 One Call 的缓存
    public final Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> readOneCallCache(CityInfo cityData) {
        // Current and old one_call files are both parsed and converted into hourly and daily
        // lists, then merged per list with the current file's data first; only the current path is
        // locked.
        File dataFile = new File(getProviderCacheDir(cityData) + "/one_call.json");
        File oldDataFile = new File(getProviderCacheDir(cityData) + "/one_call.old.json");
        fileLock.lock(dataFile);
        try {
            JsonParser<_JsonOneCall> parser = new JsonParser<>(new TypeToken<_JsonOneCall>() {});
            final _JsonOneCall jsonOneCallNew = parser.parseFile(dataFile);
            final Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> newCache = ViewGroupUtilsApi14.openWeatherOneCall(jsonOneCallNew, cityData.cityKey, dataFile.lastModified(), cityData.timeZone);
            final _JsonOneCall jsonOneCallOld = parser.parseFile(oldDataFile);
            final Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> oldCache = ViewGroupUtilsApi14.openWeatherOneCall(jsonOneCallOld, cityData.cityKey, oldDataFile.lastModified(), cityData.timeZone);
            final ArrayList<HourlyWeather> hourlyResult = ViewGroupUtilsApi14.mergeByTime(newCache.first, oldCache.first);
            final ArrayList<DailyWeather> dailyResult = ViewGroupUtilsApi14.mergeByTime(newCache.second, oldCache.second);
            return new Pair<>(hourlyResult, dailyResult);
        } finally {
            fileLock.unlock(dataFile);
        }
    }
    // endregion
}
