/*
 * Gets hourly and daily weather for a city from AccuWeather JSON files cached on disk, and holds
 * the refresh methods that download those files and rotate them into place. loadCache and
 * fetchData each submit three tasks to the shared executor (current observations, hourly and
 * daily) and wait on them in turn. They overwrite matching hourly entries with the current
 * observation through applyCurrent and return a Pair of hourly and daily lists. Each refresh
 * writes a .new file, checks the parsed payload, then moves live to .old and .new to live under a
 * per-file lock. The readers take that same lock, and the hourly and daily readers merge the live
 * and .old files by time. fetchData can swap an invalid result for the first alternative source
 * whose own check passes.
 */
package app.weather.fetch;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.transition.ViewGroupUtilsApi14;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCurrentWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import app.weather.city.WeatherDataApi;
import app.weather.network.WeatherNetwork;
import app.weather.city.storage.FileLockManager;
import app.weather.city.storage.JsonParser;
import app.weather.mapper.AccuWeatherMapper;
import app.weather.core.source.mapper.WeatherIconMapper;
import app.weather.city.executor.ExecutorHolder;
import app.weather.core.source.util.text.TextSanitizer;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * cacheDir, fileLock, fileCopier, keyProvider and lacksCityKey are not declared here, so they come
 * from BaseWeatherLoader. useFallback is read only by fetchData. loadCache never consults other
 * sources, and each alternative built in fetchData has its own fallback flag cleared before use.
 */
public class AccuWeatherLoader extends BaseWeatherLoader {

    // 数据无效时是否依次尝试其他数据源
    public boolean useFallback = true;

    /* ******************************** 缓存数据 *********************************** */

    @Override
    public Object loadCache(CityInfo cityData) {
        // The three reads run in parallel on the shared executor, with no freshness check. An
        // interrupted wait sets the thread's interrupt flag again and is rethrown as
        // IllegalStateException, as a failure inside a task is, carrying the original cause.
        ExecutorHolder executorHolder = WeatherDataApi.executorHolder;
        // loadCache returns only the hourly and daily lists. The current observations serve solely
        // to correct hourly through applyCurrent and are then dropped. All three tasks are
        // submitted before any get, so the file reads overlap. Current and hourly must both be in
        // hand before the correction, and daily is awaited last.
        ArrayList<_JsonCurrentWeatherBean> current;
        ArrayList<HourlyWeather> hourly;
        ArrayList<DailyWeather> daily;

        // 提交任务
        Future<ArrayList<_JsonCurrentWeatherBean>> futureCurrent = executorHolder.executor.submit(new CurrentLoadTask(this, cityData));
        Future<ArrayList<HourlyWeather>> futureHourly = executorHolder.executor.submit(new HourlyLoadTask(this, cityData));
        Future<ArrayList<DailyWeather>> futureDaily = executorHolder.executor.submit(new DailyLoadTask(this, cityData));

        // 获取current
        try {
            current = futureCurrent.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        // 获取hourly
        try {
            hourly = futureHourly.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        // 用current数据校对hourly
        hourly = applyCurrent(current, hourly, cityData.zone);

        // 获取daily
        try {
            daily = futureDaily.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        return new Pair<>(hourly, daily);
    }

    /**
     * fetchData has the same shape as loadCache, but its current task is CurrentFetchTask, which
     * may refresh current.json before reading it. When useFallback is set, the combined Pair is
     * validated and may be replaced.
     */
    @Override
    public Object fetchData(CityInfo cityData) {
        ExecutorHolder executorHolder = WeatherDataApi.executorHolder;
        ArrayList<_JsonCurrentWeatherBean> current;
        ArrayList<HourlyWeather> hourly;
        ArrayList<DailyWeather> daily;
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> result;

        // 提交任务
        Future<ArrayList<_JsonCurrentWeatherBean>> futureCurrent = executorHolder.executor.submit(new CurrentFetchTask(this, cityData));
        Future<ArrayList<HourlyWeather>> futureHourly = executorHolder.executor.submit(new AccuHourlyTask(this, cityData));
        Future<ArrayList<DailyWeather>> futureDaily = executorHolder.executor.submit(new AccuDailyTask(this, cityData));

        // 获取current
        try {
            current = futureCurrent.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw new IllegalStateException(cause);
        }

        // 获取hourly
        try {
            hourly = futureHourly.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw new IllegalStateException(cause);
        }

        // 用current数据校对hourly
        hourly = applyCurrent(current, hourly, cityData.zone);

        // 获取daily
        try {
            daily = futureDaily.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw new IllegalStateException(cause);
        }
        result = new Pair<>(hourly, daily);

        // 检测数据有效性，无效时依次尝试其他数据源
        if (useFallback) {
            // Valid means both lists are non-empty and their last entries carry updateTimes within
            // 2 h for hourly and 6 h for daily, as isValidResult checks.
            final boolean valid = isValidResult(cityData, result);
            if (!valid) {
                Object manager = FileLockManager.instance;
                ArrayList<WeatherCacheSet.CacheLoader> cacheLoaders = new ArrayList<>();
                // Order matters: WorldWeatherOnlineCache, then WeatherDataLoader, then
                // WeatherBitProvider. A later source is queried only if every earlier one fails
                // validation.
                WorldWeatherOnlineCache fallbackSource = new WorldWeatherOnlineCache();
                fallbackSource.fallbackEnabled = false;
                cacheLoaders.add(fallbackSource);
                WeatherDataLoader openWeatherSource = new WeatherDataLoader();
                openWeatherSource.useHttpFallback = false;
                cacheLoaders.add(openWeatherSource);
                WeatherBitProvider weatherBitProvider = new WeatherBitProvider();
                weatherBitProvider.fallbackEnabled = false;
                cacheLoaders.add(weatherBitProvider);
                Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> cache = null;
                // Each loader's fetchData result is judged by that loader's own isCacheValid. The
                // first result that passes wins and the loop stops, so later sources are never
                // contacted.
                for (WeatherCacheSet.CacheLoader loader : cacheLoaders) {
                    Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> cacheData =
                            (Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>) loader.fetchData(cityData);
                    if (loader.isCacheValid(cityData, cacheData)) {
                        cache = cacheData;
                        break;
                    }
                }
                // If no alternative passes, the Accu result is returned even though it failed
                // validation, so callers can still receive stale or empty lists.
                result = cache != null ? cache : result;
            }
        }
        return result;
    }

    /* ******************************** 各类型数据 ************************************ */

    public final boolean refreshCurrent(boolean useProxy, CityInfo cityData) {
        // refreshCurrent returns true when current.json is already fresh, or when a new download
        // passed the checks and was rotated into place. It returns false when the download, the
        // checks or a rename failed. The lock on current.json, which loadCurrent also takes, is
        // held across the freshness check, the download and the renames, and is released in
        // finally even on a throw.
        File current = new File(cacheDir(cityData) + "/current.json");
        fileLock.lock(current);
        try {
            // 15分钟内更新过则不再下载
            if (current.exists()) {
                long lastModified = current.lastModified();
                long now = System.currentTimeMillis();
                // 900000 ms is 15 min. Example: a file modified at 10:00 makes a call at 10:14
                // return true without downloading, while a call at 10:15 downloads again. A
                // lastModified later than now fails the now > lastModified test and also forces a
                // download.
                if (now > lastModified && now < lastModified + 900000L) {
                    return true;
                }
            }

            // down
            File oldFile = new File(cacheDir(cityData) + "/current.old.json");
            // The download lands in current.new.json first, so the live file is untouched until
            // the payload has parsed and passed the checks.
            File newFile = new File(cacheDir(cityData) + "/current.new.json");
            long startTime = System.currentTimeMillis();
            InputStream inputStream = WeatherNetwork.currentWeather(useProxy, cityData.locationKey, keyProvider.getValue());
            boolean downOk = fileCopier.download(inputStream, newFile);
            if (downOk) {
                WeatherDataApi.reportProxyUpdateWait("Accu.Current", startTime);
                JsonParser<ArrayList<_JsonCurrentWeatherBean>> parser = new JsonParser<>(new TypeToken<ArrayList<_JsonCurrentWeatherBean>>() {
                });
                ArrayList<_JsonCurrentWeatherBean> current1 = parser.parse(newFile);
                // Despite its name, empty ends true only when the list is non-null, non-empty,
                // free of null elements and its first item has a LocalObservationDateTime. The &&
                // chain stops before get(0) is reached on an empty list.
                boolean empty = current1 != null;
                // some check
                empty = empty && !current1.isEmpty() && !current1.contains(null);
                empty = empty && !TextUtils.isEmpty(current1.get(0).LocalObservationDateTime);
                if (empty) {
                    // The rotation drops the previous backup, moves the live file to .old, then
                    // moves .new to live. Each flag is true when its step succeeded or had nothing
                    // to do. Any false skips the success report and falls through to the
                    // strictInit check.
                    boolean a = !oldFile.exists() || oldFile.delete();
                    boolean b = !current.exists() || current.renameTo(oldFile);
                    boolean c = newFile.renameTo(current);
                    boolean all = a && b && c;
                    if (all) {
                        WeatherDataApi.reportProxyUpdate(cityData.name, "Accu.Current", true);
                        return true;
                    }
                }
                // This is reached when the payload failed the checks or a rename failed. A failed
                // download skips it and just returns false.
                if (WeatherDataApi.strictInit) {
                    throw new IllegalStateException("数据校验出现问题：" + cityData.name + ", " + current.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlock(current);
        }
        return false;
    }

    public final boolean refreshHourly72(boolean useProxy, CityInfo cityData) {
        File forecast = new File(cacheDir(cityData) + "/hourly72.json");
        fileLock.lock(forecast);
        try {
            // The file is reused when isHourlyFresh accepts its lastModified, that is within 2 h.
            // Otherwise the download, check and rotate steps follow as in refreshCurrent, with the
            // check made on the first item's DateTime.
            if (forecast.exists() && isHourlyFresh(forecast.lastModified())) {
                return true;
            }

            // down
            File oldFile = new File(cacheDir(cityData) + "/hourly72.old.json");
            File newFile = new File(cacheDir(cityData) + "/hourly72.new.json");
            long startTime = System.currentTimeMillis();
            InputStream inputStream = WeatherNetwork.hourlyForecast(useProxy, cityData.locationKey, keyProvider.getValue());
            boolean downOk = fileCopier.download(inputStream, newFile);
            if (downOk) {
                WeatherDataApi.reportProxyUpdateWait("Accu.Hourly", startTime);
                JsonParser<ArrayList<_JsonHourWeatherBean>> parser = new JsonParser<>(new TypeToken<ArrayList<_JsonHourWeatherBean>>() {
                });
                ArrayList<_JsonHourWeatherBean> test = parser.parse(newFile);
                boolean empty = test != null;
                // some check
                empty = empty && !test.isEmpty() && !test.contains(null);
                empty = empty && !TextUtils.isEmpty(test.get(0).DateTime);
                if (empty) {
                    // The .old copy kept by this rotation is parsed again by loadHourly72 and
                    // merged with the live file.
                    boolean a = !oldFile.exists() || oldFile.delete();
                    boolean b = !forecast.exists() || forecast.renameTo(oldFile);
                    boolean c = newFile.renameTo(forecast);
                    boolean all = a && b && c;
                    if (all) {
                        WeatherDataApi.reportProxyUpdate(cityData.name, "Accu.Hourly", true);
                        return true;
                    }
                }
                if (WeatherDataApi.strictInit) {
                    throw new IllegalStateException("数据校验出现问题：" + cityData.name + ", " + forecast.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlock(forecast);
        }
        return false;
    }

    public final boolean refreshDaily10(boolean useProxy, CityInfo cityData) {
        File daily = new File(cacheDir(cityData) + "/daily10.json");
        fileLock.lock(daily);
        try {
            // cache check
            if (daily.exists() && isDailyFresh(daily.lastModified())) {
                return true;
            }

            // down
            boolean downOk;
            // Daily uses a 6 h window through isDailyFresh. Its payload is a single object, so the
            // checks step into DailyForecasts and require a non-empty Date on its first element.
            File oldFile = new File(cacheDir(cityData) + "/daily10.old.json");
            File newFile = new File(cacheDir(cityData) + "/daily10.new.json");
            long startTime = System.currentTimeMillis();
            InputStream inputStream = WeatherNetwork.dailyForecast(useProxy, cityData.locationKey, keyProvider.getValue());
            downOk = fileCopier.download(inputStream, newFile);
            if (downOk) {
                WeatherDataApi.reportProxyUpdateWait("Accu.Daily", startTime);
                JsonParser<_Json10DayWeatherBean> parser = new JsonParser<>(new TypeToken<_Json10DayWeatherBean>() {
                });
                _Json10DayWeatherBean test = parser.parse(newFile);
                boolean empty = test != null;
                // some check
                empty = empty && test.DailyForecasts != null;
                empty = empty && !test.DailyForecasts.isEmpty();
                empty = empty && !test.DailyForecasts.contains(null);
                empty = empty && !TextUtils.isEmpty(test.DailyForecasts.get(0).Date);
                if (empty) {
                    boolean a = !oldFile.exists() || oldFile.delete();
                    // The previous daily10.json survives as daily10.old.json, which loadDaily10
                    // merges back in.
                    boolean b = !daily.exists() || daily.renameTo(oldFile);
                    boolean c = newFile.renameTo(daily);
                    boolean all = a && b && c;
                    if (all) {
                        WeatherDataApi.reportProxyUpdate(cityData.name, "Accu.Daily", true);
                        return true;
                    }
                }
                if (WeatherDataApi.strictInit) {
                    throw new IllegalStateException("数据校验出现问题：" + cityData.name + ", " + daily.getAbsolutePath());
                }
            }
        } finally {
            fileLock.unlock(daily);
        }
        return false;
    }

    /* ******************************** 校对数据 ************************************** */

    // 用current数据替换同一小时的hourly数据
    public final ArrayList<HourlyWeather> applyCurrent(ArrayList<_JsonCurrentWeatherBean> current, ArrayList<HourlyWeather> hourly, TimeZone zone) {
        // A null or empty current leaves hourly untouched, and a null hourly is returned as null.
        if (current == null || current.isEmpty()) return hourly;
        if (hourly == null) return hourly;

        // The list is edited in place and the same instance returned. Every hourly entry for which
        // hoursBetween returns 0 against a current item's time is rebuilt. A later current item can
        // overwrite an entry already replaced by an earlier one.
        for (_JsonCurrentWeatherBean item : current) {
            for (int i = 0; i < hourly.size(); i++) {
                HourlyWeather time = hourly.get(i);
                // EpochTime is scaled by 1000 before being compared with time.time in the city's
                // zone. For example, an EpochTime of 1700000000 becomes 1700000000000.
                if (ViewGroupUtilsApi14.hoursBetween(item.EpochTime * 1000L, time.time, zone) == 0L) {
                    int _id = AccuWeatherMapper.sourceId;
                    int icon = item.WeatherIcon;
                    // The observation's icon code goes through accuWeatherIcon with the entry's
                    // variant. The resulting code then supplies both the drawable id and the sign
                    // string.
                    int _icon = ViewGroupUtilsApi14.accuWeatherIcon(icon, time.variant, WeatherIconMapper.class);
                    int resId = ViewGroupUtilsApi14.iconDrawable(_icon);
                    String sign = ViewGroupUtilsApi14.iconSign(_icon);
                    // "w/" in the condition text becomes "&" before TextSanitizer.sanitize runs.
                    String text = TextSanitizer.sanitize(item.WeatherText.replace("w/", "&"));
                    // Temperature falls back to 0 when the observation has no Temperature or no
                    // Metric, so the forecast temperature is not kept in that case.
                    double temp = 0;
                    if (item.Temperature != null && item.Temperature.Metric != null)
                        temp = item.Temperature.Metric.Value;
                    // Only the icon fields, text and temperature come from the observation. Key,
                    // name, time, daytime flag, updateTime, source, variant, wind, humidity and
                    // formatted time are copied from the forecast entry, so isValidResult still
                    // sees the forecast's updateTime.
                    HourlyWeather hourlyData = new HourlyWeather(time.cityKey,
                            time.cityName,
                            time.time,
                            time.isDaytime,
                            time.updateTime,
                            time.source,
                            _icon,
                            icon,
                            resId,
                            sign,
                            text,
                            time.variant,
                            temp,
                            time.wind,
                            time.humidity,
                            time.formattedTime());
                    hourly.set(i, hourlyData);
                }
            }
        }
        return hourly;
    }

    // 6小时内视为有效
    public final boolean isDailyFresh(long updateTime) {
        long now = System.currentTimeMillis();
        // 21600000 ms is 6 h. Both bounds are strict, so an updateTime equal to now or later than
        // now is not fresh. Example: updated 3 h ago gives true, updated 7 h ago gives false.
        return now > updateTime && now < updateTime + 21600000L;
    }

    // 2小时内视为有效
    public final boolean isHourlyFresh(long updateTime) {
        long now = System.currentTimeMillis();
        // 7200000 ms is 2 h, with the same strict bounds. Updated 90 min ago is fresh; updated 2 h
        // 1 min ago is not.
        return now > updateTime && now < updateTime + 7200000L;
    }

    @Override
    public boolean isCacheValid(CityInfo cityData, Object result) {
        // The cast assumes result is a Pair of hourly and daily lists. Any other non-null type
        // throws ClassCastException.
        return isValidResult(cityData, (Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>) result);
    }

    public boolean isValidResult(CityInfo cityData,
                                 Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> result) {
        // The || chain short-circuits, so result.first and result.second are dereferenced only
        // after the null checks before them have passed.
        boolean isEmpty = result == null;
        isEmpty = isEmpty || result.first == null;
        isEmpty = isEmpty || result.second == null;
        isEmpty = isEmpty || result.first.isEmpty();
        isEmpty = isEmpty || result.second.isEmpty();
        if (isEmpty) return false;
        // Only the last entry of each list is checked: the hourly entry's updateTime must be
        // within 2 h, and the daily entry's updateTime within 6 h.
        HourlyWeather _hourly = result.first.get(result.first.size() - 1);
        DailyWeather _daily = result.second.get(result.second.size() - 1);
        return isHourlyFresh(_hourly.updateTime)
                && isDailyFresh(_daily.updateTime);
    }

    /* ******************************** Read ************************************** */

    public final ArrayList<_JsonCurrentWeatherBean> loadCurrent(CityInfo cityData) {
        // Only the live current.json is read here. Unlike hourly and daily, current.old.json is
        // never merged in.
        File currentFile = new File(cacheDir(cityData) + "/current.json");
        fileLock.lock(currentFile);
        try {
            JsonParser<ArrayList<_JsonCurrentWeatherBean>> currentParser = new JsonParser<>(new TypeToken<ArrayList<_JsonCurrentWeatherBean>>() {
            });
            ArrayList<_JsonCurrentWeatherBean> current = currentParser.parse(currentFile);
            return current;
        } finally {
            fileLock.unlock(currentFile);
        }
    }

    public final ArrayList<HourlyWeather> loadHourly72(CityInfo cityData) {
        File current = new File(cacheDir(cityData) + "/hourly72.json");
        // The live file and its .old backup are both read under the lock on the live file, which
        // refreshHourly72 holds while rotating them. Each list is stamped with its own file's
        // lastModified before both go to mergeByTime.
        File original = new File(cacheDir(cityData) + "/hourly72.old.json");
        fileLock.lock(current);
        try {
            JsonParser<ArrayList<_JsonHourWeatherBean>> currentParser = new JsonParser<>(new TypeToken<ArrayList<_JsonHourWeatherBean>>() {
            });
            // One parser instance reads both files, which share the same array shape.
            ArrayList<_JsonHourWeatherBean> currentData = currentParser.parse(current);
            ArrayList<_JsonHourWeatherBean> originalData = currentParser.parse(original);
            ArrayList<HourlyWeather> currentHour = AccuWeatherMapper.mapHourly(currentData,
                    cityData.language,
                    current.lastModified(),
                    cityData.zone);
            ArrayList<HourlyWeather> networkHour = AccuWeatherMapper.mapHourly(originalData,
                    cityData.language,
                    original.lastModified(),
                    cityData.zone);
            return ViewGroupUtilsApi14.mergeByTime(currentHour, networkHour);
        } finally {
            fileLock.unlock(current);
        }
    }

    public final ArrayList<DailyWeather> loadDaily10(CityInfo cityData) {
        File current = new File(cacheDir(cityData) + "/daily10.json");
        // Same pattern for daily. The live file and the backup are each mapped with their own
        // lastModified, then passed together to mergeByTime.
        File original = new File(cacheDir(cityData) + "/daily10.old.json");
        fileLock.lock(current);
        try {
            JsonParser<_Json10DayWeatherBean> currentParser = new JsonParser<>(new TypeToken<_Json10DayWeatherBean>() {
            });
            _Json10DayWeatherBean currentData = currentParser.parse(current);
            _Json10DayWeatherBean originalData = currentParser.parse(original);
            ArrayList<DailyWeather> currentDaily = AccuWeatherMapper.mapDaily(currentData,
                    cityData.language,
                    current.lastModified());
            ArrayList<DailyWeather> networkDaily = AccuWeatherMapper.mapDaily(originalData,
                    cityData.language,
                    original.lastModified());
            // The live list is passed first and the backup second, as in loadHourly72.
            return ViewGroupUtilsApi14.mergeByTime(currentDaily, networkDaily);
        } finally {
            fileLock.unlock(current);
        }
    }
}
