/*
 * Holds one city's weather state (hourly and daily lists, air quality, alerts, life indexes, cloud
 * map, earthquakes), loads it from the WeatherCacheSet sources and tells listeners when it
 * changes. Each data kind has an UpdateHelper bound to one flag bit. runUpdate checks isDataValid,
 * may resolve missing city keys through isFetchNeeded (which rebuilds cityData and persists it via
 * CityUpdater.refreshTask), calls fetchData, and then passes the flag to scheduleUpdate or
 * scheduleDualUpdate; both batch bits and post one task to the main looper. Writers replace list
 * contents under each list's own monitor, and the getters copy under that same monitor. DataQuery
 * derives display slices from those copies.
 */
package app.weather.city;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import app.weather.city.data.CachedWeatherList;
import app.weather.city.data.ValueHolder;
import app.weather.city.db.CityRepository;
import app.weather.city.db.CityRepositoryImpl;
import app.weather.city.db.entity.CityEntity;
import app.weather.fetch.WeatherCacheSet;
import app.weather.model.AirQuality;
import app.weather.model.AlertData;
import app.weather.model.CityInfo;
import app.weather.model.CloudMapResult;
import app.weather.model.DailyWeather;
import app.weather.model.Earthquake;
import app.weather.model.HourlyWeather;
import app.weather.model.IWeatherData;
import app.weather.model.LifeIndex;
import app.weather.model.ListItem;
import androidx.transition.ViewGroupUtilsApi14;

/**
 * 这个类是用于存储城市天气详细数据的类。
 * <p>
 * 不能在主线程中实例化此类。
 */
public final class WeatherData implements IWeatherData {
    /**
     * Zero while the instance is live; reportLeak stamps it with the current time, and
     * updateWeatherData treats any nonzero value as removed and then notifies without animation.
     */
    public long removeTime = 0L;

    /**
     * 本城市的逐小时天气列表
     */
    public final ArrayList<HourlyWeather> hourlyList = new ArrayList<>();

    /**
     * 本城市的每日天气列表。
     */
    public final ArrayList<DailyWeather> dailyList = new ArrayList<>();

    /**
     * 空气质量。
     */
    public final ValueHolder<AirQuality> airQuality = new ValueHolder<>();

    /**
     * 天气预警。
     */
    public final ValueHolder<CachedWeatherList> alertHolder = new ValueHolder<>();

    /**
     * 生活指数列表。
     */
    public final ArrayList<LifeIndex> lifeIndexes = new ArrayList<>();

    /**
     * 云图。
     */
    public final ValueHolder<CloudMapResult> cloudMap = new ValueHolder<>();

    /**
     * 地震情报列表。
     */
    public final ArrayList<Earthquake> earthquakes = new ArrayList<>();

    public boolean removed = false;

    /**
     * 所有需要回调的地方。
     */
    public final HashSet<UpdateCallback> updateCallbacks = new HashSet<>();

    /**
     * Posts notification tasks to the main looper; its monitor also guards pendingFlags,
     * pendingForeground and pendingBackground in scheduleUpdate and scheduleDualUpdate.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 本轮通知UI发生更新的标签。
     */
    public int pendingFlags = 0;

    /**
     * Taken with tryLock in scheduleUpdate, so only one thread at a time waits and flushes
     * pendingFlags; a thread that fails the tryLock leaves its bits for the holder to flush.
     */
    public final ReentrantLock updateLock = new ReentrantLock();

    /**
     * Flag bits of failed updates waiting for the next DispatchUpdateTask, split by whether
     * runUpdate ran with runUpdateOnActive true (foreground) or false (background).
     */
    public int pendingForeground = 0;
    public int pendingBackground = 0;
    /**
     * Plays the role of updateLock for scheduleDualUpdate; being a separate lock, dual flushes
     * never wait on normal flushes.
     */
    public final ReentrantLock backgroundLock = new ReentrantLock();

    /**
     * One helper per data kind, each bound to its flag; fetchData, isFetchNeeded and isDataValid
     * all switch on that flag. Only this helper is run by the constructor.
     */
    public final UpdateHelper hourlyDailyUpdater = new UpdateHelper(this,
            WeatherDataApi.DATA_HOURLY_DAILY_WEATHER);

    public final UpdateHelper airQualityUpdater = new UpdateHelper(this,
            WeatherDataApi.DATA_AIR_QUALITY);
    public final UpdateHelper lifeIndexUpdater = new UpdateHelper(this,
            WeatherDataApi.DATA_LIFE_INDEX);
    public final UpdateHelper weatherAlertUpdater = new UpdateHelper(this,
            WeatherDataApi.DATA_WEATHER_ALERT);
    public final UpdateHelper cloudMapUpdater = new UpdateHelper(this,
            WeatherDataApi.DATA_CLOUD_MAP);
    public final UpdateHelper earthquakeUpdater = new UpdateHelper(this,
            WeatherDataApi.DATA_EARTHQUAKE);

    /**
     * Replaces cityData under its own lock and writes the result to the database.
     */
    public final WeatherData.CityUpdater cityUpdater = new WeatherData.CityUpdater(this);

    public final WeatherData.DataQuery dataQuery = new WeatherData.DataQuery(this);

    /**
     * 当前城市信息。
     */
    public CityInfo cityData;

    /**
     * 更新数据源。
     */
    public final WeatherCacheSet sources;

    /**
     * With strictInit set, a call on the main looper throws before any field is assigned. All
     * field initializers, helpers included, have already run when the body starts.
     */
    public WeatherData(@NonNull CityInfo cityData,
                       @NonNull CityRepository database,
                       @NonNull WeatherCacheSet sources,
                       boolean runUpdateOnActive) {
        if (WeatherDataApi.strictInit) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IllegalStateException("不能在主线程中实例化WeatherData, cityData=" + cityData.name);
            }
        }
        this.cityData = cityData;
        this.sources = sources;
        this.database = database;

        // cityData and sources must be assigned first, because runUpdate reads both through
        // isDataValid and fetchData. The update runs inline, so the constructor can block for its
        // 1 s or up to 10 s sleeps, plus 300 ms in scheduling.
        UpdateHelper.runUpdate(hourlyDailyUpdater, runUpdateOnActive);
    }

    /**
     * refreshTask casts this to CityRepositoryImpl to reach the DAO, so any other implementation
     * fails there with ClassCastException.
     */
    public final CityRepository database;

    /**
     * Listeners kept in updateCallbacks; flags arrive as combinations of WeatherDataApi.DATA_*
     * bits, and reportLeak checks that the set is empty ten seconds after removal.
     */
    public interface UpdateCallback {
        /**
         * @param do_animation 此变量的意义为，是否要对新的数据更改做动画
         */
        void onFlagChanged(int flags, boolean do_animation);

        /**
         * 当 flag 指定的数据被清除时，回调此函数
         */
        void onFlagCleared(int flags);
    }

    /**
     * Returns a shallow copy taken under the list's monitor, so callers can iterate while
     * fetchData replaces the contents; the items themselves are shared.
     */
    public @NonNull
    ArrayList<HourlyWeather> getHourlyWeather() {
        synchronized (hourlyList) {
            return new ArrayList<>(hourlyList);
        }
    }

    public @NonNull
    ArrayList<DailyWeather> getDailyWeather() {
        synchronized (dailyList) {
            return new ArrayList<>(dailyList);
        }
    }

    public @NonNull
    ArrayList<Earthquake> getEarthquakes() {
        synchronized (earthquakes) {
            return new ArrayList<>(earthquakes);
        }
    }

    public AirQuality getAirQuality() {
        return airQuality.get();
    }

    /**
     * Copies under the holder's monitor. A null held value or a null alerts field gives a new
     * empty list, so callers never receive null.
     */
    public @NonNull
    ArrayList<AlertData> getWeatherAlerts() {
        synchronized (alertHolder) {
            CachedWeatherList list = alertHolder.get();
            if (list != null && list.alerts != null) {
                return new ArrayList<>(list.alerts);
            }
            return new ArrayList<>();
        }
    }

    /**
     * Writes under the same monitor that getWeatherAlerts and isDataValid read under. A null
     * argument is stored as is, and getWeatherAlerts then reports an empty list.
     */
    public static void setAlertHolder(WeatherData data, CachedWeatherList alerts) {
        synchronized (data.alertHolder) {
            synchronized (data.alertHolder) {
                data.alertHolder.value = alerts;
            }
        }
    }

    /**
     * Null or empty input leaves the previous earthquakes in place instead of clearing them; a
     * non-empty list replaces the contents under the list's monitor.
     */
    public static void setEarthquakes(WeatherData data, ArrayList<Earthquake> list) {
        if (list != null && !list.isEmpty()) {
            synchronized (data.earthquakes) {
                data.earthquakes.clear();
                data.earthquakes.addAll(list);
            }
        }
    }

    /**
     * 检查 flag 标识的数据在对应的数据源中是否有效。
     */
    public final boolean isDataValid(int flag) {
        // Each case snapshots the current data under its lock and asks the matching cache loader
        // whether that snapshot is still valid for cityData. A value that matches none of the six
        // cases returns false, so pass one bit at a time, as missingFlags does.
        switch (flag) {
            case WeatherDataApi.DATA_HOURLY_DAILY_WEATHER: {
                ArrayList<HourlyWeather> hourly = getHourlyWeather();
                ArrayList<DailyWeather> daily = getDailyWeather();
                // Hourly goes first and daily second, the same order fetchData reads from the
                // loader's Pair.
                Pair pair = new Pair<>(hourly, daily);
                return sources.weatherUpdateCache.isCacheValid(cityData, pair);
            }
            case WeatherDataApi.DATA_LIFE_INDEX: {
                ArrayList<LifeIndex> list;
                synchronized (lifeIndexes) {
                    list = new ArrayList<>(lifeIndexes);
                }
                return sources.indexCache.isCacheValid(cityData, list);
            }
            case WeatherDataApi.DATA_WEATHER_ALERT: {
                CachedWeatherList alerts;
                synchronized (alertHolder) {
                    alerts = alertHolder.get();
                }
                return sources.cityCache.isCacheValid(cityData, alerts);
            }
            case WeatherDataApi.DATA_AIR_QUALITY:
                return sources.airQualityCache.isCacheValid(cityData, getAirQuality());
            case WeatherDataApi.DATA_CLOUD_MAP:
                return sources.miscCache.isCacheValid(cityData, cloudMap.get());
            case WeatherDataApi.DATA_EARTHQUAKE:
                return sources.earthquakeCache.isCacheValid(cityData, getEarthquakes());
            default:
                return false;
        }
    }

    /**
     * 返回 flags 中数据无效的标签组合，全部有效时返回 0。
     */
    public int missingFlags(int... flags) {
        // If the method is called with no arguments, all six kinds are checked. An explicit 0
        // checks nothing and returns 0. A bit is set when isDataValid reports false for it.
        int _flags = 0;
        // Example: missingFlags(DATA_AIR_QUALITY, DATA_EARTHQUAKE) ORs both bits into _flags; if
        // only air quality fails isDataValid, the result is DATA_AIR_QUALITY alone.
        for (int flag : flags) _flags |= flag;
        if (flags.length <= 0) {
            // 未指定时，检查全部数据
            _flags = WeatherDataApi.DATA_HOURLY_DAILY_WEATHER
                    | WeatherDataApi.DATA_AIR_QUALITY
                    | WeatherDataApi.DATA_WEATHER_ALERT
                    | WeatherDataApi.DATA_LIFE_INDEX
                    | WeatherDataApi.DATA_CLOUD_MAP
                    | WeatherDataApi.DATA_EARTHQUAKE;
        }

        // Bits are tested one by one because isDataValid accepts a single flag, not a combination.
        int missing = 0;
        if ((_flags & WeatherDataApi.DATA_HOURLY_DAILY_WEATHER) != 0) {
            if (!isDataValid(WeatherDataApi.DATA_HOURLY_DAILY_WEATHER)) {
                missing |= WeatherDataApi.DATA_HOURLY_DAILY_WEATHER;
            }
        }
        if ((_flags & WeatherDataApi.DATA_AIR_QUALITY) != 0) {
            if (!isDataValid(WeatherDataApi.DATA_AIR_QUALITY)) {
                missing |= WeatherDataApi.DATA_AIR_QUALITY;
            }
        }
        if ((_flags & WeatherDataApi.DATA_LIFE_INDEX) != 0) {
            if (!isDataValid(WeatherDataApi.DATA_LIFE_INDEX)) {
                missing |= WeatherDataApi.DATA_LIFE_INDEX;
            }
        }
        if ((_flags & WeatherDataApi.DATA_WEATHER_ALERT) != 0) {
            if (!isDataValid(WeatherDataApi.DATA_WEATHER_ALERT)) {
                missing |= WeatherDataApi.DATA_WEATHER_ALERT;
            }
        }
        if ((_flags & WeatherDataApi.DATA_CLOUD_MAP) != 0) {
            if (!isDataValid(WeatherDataApi.DATA_CLOUD_MAP)) {
                missing |= WeatherDataApi.DATA_CLOUD_MAP;
            }
        }
        if ((_flags & WeatherDataApi.DATA_EARTHQUAKE) != 0) {
            if (!isDataValid(WeatherDataApi.DATA_EARTHQUAKE)) {
                missing |= WeatherDataApi.DATA_EARTHQUAKE;
            }
        }
        return missing;
    }

    /**
     * Replaces cityData with a newly built CityInfo instead of changing fields, so a reader
     * holding the old reference keeps seeing its old values. All rebuilds go through lock,
     * including the one in isFetchNeeded.
     */
    public static class CityUpdater {
        public final Object lock = new Object();
        public final WeatherData weatherData;

        public CityUpdater(WeatherData weatherData) {
            this.weatherData = weatherData;
        }


        /**
         * Copies every field of the current CityInfo except cityType. The database write is handed
         * to logTag's execute only after the lock is released.
         */
        public void setCityType(int cityType) {
            synchronized (lock) {
                // 以新的城市类型重建城市信息
                final CityInfo source = weatherData.cityData;
                weatherData.cityData = new CityInfo(
                        source.id, cityType, source.code,
                        source.getAliases(),
                        source.name, source.domestic,
                        source.latitude,
                        source.englishName,
                        source.province,
                        source.country, source.timeZone,
                        source.district, source.longitude,
                        source.altitude, source.region,
                        source.accuKey,
                        source.worldWeatherOnlineKey,
                        source.weatherBitKey,
                        source.openWeatherKey,
                        source.latLonKey,
                        source.getCityKeys());
            }

            WeatherDataApi.logTag.execute(refreshTask);
        }

        /**
         * 将当前城市信息写入数据库。
         */
        public final Runnable refreshTask = new Runnable() {
            // run is synchronized on the Runnable, so two queued writes never overlap. Each run
            // reads cityData when it executes, so an earlier queued write already stores the
            // newest city.
            @Override
            public synchronized void run() {
                WeatherData data = weatherData;
                CityRepository repository = data.database;
                CityInfo city = data.cityData;
                ((CityRepositoryImpl) repository).appDatabase.cityDao().insert(new CityEntity(city));
            }
        };
    }

    /**
     * Read-only helpers that work on the copies returned by the getters; none of them changes the
     * WeatherData.
     */
    public static class DataQuery {
        //region 通过视图，查询特定数据


        public final WeatherData weatherData;

        public DataQuery(WeatherData weatherData) {
            this.weatherData = weatherData;
        }

        /**
         * 获取最近的地震情报.
         * <p>
         * 返回的对象，可能是 {@link AlertData} , 也可能是 {@link Earthquake}
         */
        public Object getNearestEarthquake() {
            // An alert from getActiveWeatherAlert takes precedence, so the return may be an
            // AlertData; earthquakes are scanned only when there is no such alert.
            Object target = getActiveWeatherAlert();
            if (target == null) {
                final ArrayList<Earthquake> list = weatherData.getEarthquakes();
                final long t = System.currentTimeMillis();
                // mx tracks the smallest distance found so far, starting from 4.0E7; the 700_000
                // cutoff is checked separately.
                double mx = 4.0E7d;
                for (Earthquake quake : list) {
                    // A quake qualifies if its magnitude is at least 4.5 and its time plus
                    // ViewGroupUtilsApi14.DAY is after now. Example: qualifying quakes at 650_000
                    // and 300_000 return the second; one at 800_000 alone returns null; on equal
                    // distances the earlier entry stays, because the test is strict.
                    if (quake.magnitude >= 4.5D
                            && quake.time + ViewGroupUtilsApi14.DAY > t) {
                        final double dist = quake.distanceTo(weatherData.cityData);
                        if (dist < 700_000 && dist < mx) {
                            target = quake;
                            mx = dist;
                        }
                    }
                }
            }
            return target;
        }


        /**
         * 得到最近的预警。
         */
        public AlertData getActiveWeatherAlert(){
            // Three passes over one snapshot rank by category first and list position second.
            // Example: for [upcoming A, active B] the first pass returns B even though A comes
            // earlier.
            final long time = System.currentTimeMillis();

            ArrayList<AlertData> alerts = weatherData.getWeatherAlerts();
            // 先找出第一个有效警报
            for (int i = 0; i < alerts.size(); ++i) {
                AlertData alert = alerts.get(i);
                if (alert.startTime <= time && alert.endTime > time) {
                    return alert;
                }
            }
            // 再找出第一个等待生效的警报
            for (int i = 0; i < alerts.size(); ++i) {
                AlertData alert = alerts.get(i);
                if (alert.startTime > time) {
                    return alert;
                }
            }
            // 最后从最近发出的警报中，找出距离发出没有超过 6小时的
            for (int i = 0; i < alerts.size(); ++i) {
                AlertData alert = alerts.get(i);
                if (alert.issueTime + 21600000L > time) {
                    return alert;
                }
            }

            return null;
        }

        /**
         * 获取第一个个小时预报，如果当前没有，则返回null。
         */
        public HourlyWeather getFirstHourlyWeather() {
            // getValidHourly(1) stops at the first unexpired item; null when every item has
            // expired or the list is empty.
            ArrayList<HourlyWeather> validList = getValidHourly(1);
            HourlyWeather weather = null;
            if (!validList.isEmpty()) {
                weather = validList.get(0);
            }
            return weather;
        }


        /**
         * 过滤掉无效数据，并返回 count 之内的数据。
         */
        public final <T extends ListItem> ArrayList<T> filterValid(ArrayList<T> list, int count) {
            // An empty list, or one whose last item has expired, returns an empty list at once
            // without scanning the rest.
            if (list.isEmpty() || list.get(list.size() - 1).isExpired()) {
                return new ArrayList<>(0);
            }
            // Created only at the first unexpired item, sized to the items that remain from there.
            ArrayList<T> validList = null;

            for (int i = 0; i < list.size(); ++i) {
                T hourlyWeather = list.get(i);
                if (hourlyWeather.isExpired()) {
                    continue;
                }
                if (null == validList) {
                    validList = new ArrayList<>(list.size() - i);
                }
                validList.add(hourlyWeather);

                // For count 0 or below this never matches, because size is at least 1 after an
                // add, so every valid item is kept. Example: count 3 over [e1, v1, v2, v3, v4]
                // gives [v1, v2, v3].
                if (validList.size() == count) {
                    break;
                }
            }

            if (null == validList) {
                validList = new ArrayList<>(0);
            }
            return validList;
        }

        /**
         * 获取有效的每日预报（即未过期的数据）
         *
         * @param count 想要得到 一个 size为多少的数组，传入0，则获取所有有效值
         */
        public ArrayList<DailyWeather> getValidDaily(int... count) {
            // Only the first vararg is used; calling with none means 0, which is all valid items.
            int _count = count.length == 0 ? 0 : count[0];
            ArrayList<DailyWeather> list = weatherData.getDailyWeather();
            return filterValid(list, _count);
        }

        /**
         * Daily counterpart of getHourlyWeatherList: up to count items, padded with earlier
         * expired ones.
         */
        public ArrayList<DailyWeather> getDailyWeatherList(int count) {
            ArrayList<DailyWeather> hourlyWeatherList = weatherData.getDailyWeather();
            return fillToCount(hourlyWeatherList, count);
        }

        /**
         * 获取有效的逐小时预报（即未过期的数据）
         *
         * @param count 想要得到 一个 size为多少的数组，传入0，则获取所有有效值
         */
        public ArrayList<HourlyWeather> getValidHourly(int... count) {
            int _count = count.length == 0 ? 0 : count[0];

            ArrayList<HourlyWeather> list = weatherData.getHourlyWeather();
            return filterValid(list, _count);
        }


        /**
         * Example: [e1, e2, v1, v2] with count 3 filters to [v1, v2], starts at index 2 and
         * prepends e2, giving [e2, v1, v2]. When nothing is valid, the last count items come back
         * in order: [e1, e2, e3, e4] with count 2 gives [e3, e4]. A count of 0 returns every valid
         * item.
         */
        public final <T extends ListItem> ArrayList<T> fillToCount(ArrayList<T> list, int count) {
            if (list.isEmpty()) {
                return new ArrayList<>(0);
            }
            ArrayList<T> validList = filterValid(list, count);
            if (validList.size() >= count) {
                return validList;
            } else {
                // Padding starts just before the first valid item, found with indexOf, which
                // returns the first element equal to it; with no valid item it starts after the
                // end of the list.
                int i = validList.isEmpty() ? list.size() : list.indexOf(validList.get(0));

                final List<T> deque = new LinkedList<>(validList);
                // A LinkedList makes each prepend cheap; earlier items are added at the front to
                // keep the original order.
                while (--i >= 0 && i < list.size() && deque.size() < count) {
                    deque.add(0, list.get(i));
                }
                validList = new ArrayList<>(deque);
            }

            return validList;
        }

        /**
         * 拿到一个视图，能够拿出 size=count的数组，如果数据不足，会向前面补数据。
         */
        public ArrayList<HourlyWeather> getHourlyWeatherList(int count) {
            // Hourly counterpart of getDailyWeatherList.
            ArrayList<HourlyWeather> dailyWeatherList = weatherData.getHourlyWeather();

            return fillToCount(dailyWeatherList, count);
        }


        /**
         * 得到第一个每日天气预报，如果当前没有，则返回null
         */
        public DailyWeather getFirstDailyWeather() {
            ArrayList<DailyWeather> validList = getValidDaily(1);
            DailyWeather weather = null;
            if (!validList.isEmpty()) {
                weather = validList.get(0);
            }
            return weather;
        }

        //endregion

        // The names the notification uses for the queries above.
        public HourlyWeather getCurrentHourly() { return getFirstHourlyWeather(); }
        /**
         * Same result as getFirstDailyWeather, under a second name.
         */
        public DailyWeather getTodayDaily() { return getFirstDailyWeather(); }
    }


    /**
     * Drives updates for one flag. updateState is observable LiveData set by runUpdate; syncLock
     * serializes isFetchNeeded; updateLock lets only one runUpdate per helper run at a time.
     */
    public static class UpdateHelper {
        public final WeatherData weatherData;

        /**
         * 等待更新状态.
         */
        public final MutableLiveData<Integer> updateState = new MutableLiveData<>();

        /**
         * 上一次更新数据的时间。
         */
        public long lastUpdateTime;

        public final Object syncLock = new Object();

        public final java.util.concurrent.locks.ReentrantLock updateLock = new java.util.concurrent.locks.ReentrantLock();

        {
            // postValue hands the initial 0 to the main thread, so the value is not readable right
            // after construction.
            updateState.postValue(0);
        }

        public final int flag;

        /**
         * 从数据源更新最新的值。
         *
         * @param refresh 为 true 时重新获取数据，否则读取缓存
         */
        public final void fetchData(boolean refresh) {
            // With refresh true the loader's fetchData is used, otherwise its loadCache. Most
            // kinds keep their old data when the result is null or empty, but alerts are always
            // replaced. The cloud map loads nothing, and an unknown flag falls through silently
            // unless strictInit makes it throw.
            switch (flag) {
                case WeatherDataApi.DATA_HOURLY_DAILY_WEATHER: {
                    final Pair list;
                    // The loader must return a non-null Pair, because list.first is read without a
                    // check.
                    if (refresh) {
                        list = (Pair) weatherData.sources.weatherUpdateCache.fetchData(weatherData.cityData);
                    } else {
                        list = (Pair) weatherData.sources.weatherUpdateCache.loadCache(weatherData.cityData);
                    }
                    // Hourly and daily are replaced independently: an empty hourly list with a
                    // non-empty daily list updates only the daily one.
                    ArrayList hourly = (ArrayList) list.first;
                    if (hourly != null && !hourly.isEmpty()) {
                        synchronized (weatherData.hourlyList) {
                            // Items carry their city, so a tapped row opens that city's page.
                            for (Object item : hourly) ((HourlyWeather) item).cityId = weatherData.cityData.cityId;
                            weatherData.hourlyList.clear();
                            weatherData.hourlyList.addAll(hourly);
                        }
                    }
                    ArrayList daily = (ArrayList) list.second;
                    if (daily != null && !daily.isEmpty()) {
                        synchronized (weatherData.dailyList) {
                            for (Object item : daily) ((DailyWeather) item).cityId = weatherData.cityData.cityId;
                            weatherData.dailyList.clear();
                            weatherData.dailyList.addAll(daily);
                        }
                    }
                    break;
                }

                case WeatherDataApi.DATA_WEATHER_ALERT: {
                    final CachedWeatherList alerts;
                    if (refresh) {
                        alerts = weatherData.sources.cityCache.fetchData(weatherData.cityData);
                    } else {
                        alerts = weatherData.sources.cityCache.loadCache(weatherData.cityData);
                    }

                    // A null result from the loader is stored as well, so the alerts are cleared.
                    WeatherData.setAlertHolder(weatherData, alerts);

                    break;
                }
                case WeatherDataApi.DATA_AIR_QUALITY: {
                    final AirQuality airQuality;
                    if (refresh) {
                        airQuality = weatherData.sources.airQualityCache.fetchData(weatherData.cityData);
                    } else {
                        airQuality = weatherData.sources.airQualityCache.loadCache(weatherData.cityData);
                    }

                    if (airQuality != null) {
                        synchronized (weatherData.airQuality) {
                            weatherData.airQuality.value = airQuality;
                        }
                    }

                    break;
                }
                case WeatherDataApi.DATA_LIFE_INDEX: {
                    final ArrayList<LifeIndex> list;
                    if (refresh) {
                        list = weatherData.sources.indexCache.fetchData(weatherData.cityData);
                    } else {
                        list = weatherData.sources.indexCache.loadCache(weatherData.cityData);
                    }

                    if (list != null && !list.isEmpty()) {
                        synchronized (weatherData.lifeIndexes) {
                            weatherData.lifeIndexes.clear();
                            weatherData.lifeIndexes.addAll(list);
                        }
                    }
                    break;
                }

                case WeatherDataApi.DATA_CLOUD_MAP: {
                    if (WeatherDataApi.strictInit) {
                        throw new IllegalStateException("DATA_CLOUD_MAP数据目前应当已经处于弃用状态");
                    }
                    break;
                }

                case WeatherDataApi.DATA_EARTHQUAKE: {
                    final ArrayList<Earthquake> list;
                    if (refresh) {
                        list = weatherData.sources.earthquakeCache.fetchData(weatherData.cityData);
                    } else {
                        list = weatherData.sources.earthquakeCache.loadCache(weatherData.cityData);
                    }
                    WeatherData.setEarthquakes(weatherData, list);

                    break;
                }
                default: {
                    if (WeatherDataApi.strictInit) {
                        throw new IllegalArgumentException("WeatherData.UpdateHelper 传入了不合法的flag:" + flag
                                + ", parse=" + flagsToString(flag));
                    }
                    break;
                }
            }
        }

        /**
         * 判断当前 cache，是否需要重新获取数据。
         * <p>
         * 数据源给出的查询参数会写回当前城市信息。
         */
        public final boolean isFetchNeeded() {

            // Picks the loader for this flag; any other flag falls back to weatherUpdateCache.
            WeatherCacheSet.CacheLoader<?> entity;
            switch (flag) {
                case WeatherDataApi.DATA_HOURLY_DAILY_WEATHER: {
                    entity = weatherData.sources.weatherUpdateCache;
                    break;
                }


                case WeatherDataApi.DATA_WEATHER_ALERT: {
                    entity = weatherData.sources.cityCache;
                    break;
                }

                case WeatherDataApi.DATA_AIR_QUALITY: {
                    entity = weatherData.sources.airQualityCache;
                    break;
                }

                case WeatherDataApi.DATA_LIFE_INDEX: {
                    entity = weatherData.sources.indexCache;
                    break;
                }

                case WeatherDataApi.DATA_CLOUD_MAP: {
                    entity = weatherData.sources.miscCache;
                    break;
                }

                case WeatherDataApi.DATA_EARTHQUAKE: {
                    entity = weatherData.sources.earthquakeCache;
                    break;
                }

                default:
                    entity = weatherData.sources.weatherUpdateCache;
                    break;
            }

            // When the city already has the key the cache needs, this returns true without touching
            // the city.
            if (!entity.lacksCityKey(weatherData.cityData)) {
                return true;
            }
            // addQueryParams fills params from the loader. Only the five city-key entries read
            // below are applied; every other CityInfo field, cityType included, is copied
            // unchanged.
            HashMap<String, String> params = new HashMap<>();
            entity.addQueryParams(weatherData.cityData, params);
            CityUpdater updater = weatherData.cityUpdater;
            // An empty map means no rebuild and no database write; the result then depends only on
            // the recheck below.
            if (!params.isEmpty()) {
                synchronized (updater.lock) {
                    final CityInfo source = updater.weatherData.cityData;
                    updater.weatherData.cityData = new CityInfo(
                            source.id, source.cityType, source.code,
                            source.getAliases(),
                            source.name, source.domestic,
                            source.latitude,
                            source.englishName,
                            source.province,
                            source.country, source.timeZone,
                            source.district, source.longitude,
                            source.altitude, source.region,
                            params.containsKey("_Accu_CityKey") ? params.get("_Accu_CityKey") : source.accuKey,
                            params.containsKey("_WorldWeatherOnline_CityKey") ? params.get("_WorldWeatherOnline_CityKey")
                                    : source.worldWeatherOnlineKey,
                            params.containsKey("_WeatherBit_CityKey") ? params.get("_WeatherBit_CityKey") : source.weatherBitKey,
                            params.containsKey("_OpenWeather_CityKey") ? params.get("_OpenWeather_CityKey") : source.openWeatherKey,
                            params.containsKey("_LatLon_CityKey") ? params.get("_LatLon_CityKey") : source.latLonKey,
                            source.getCityKeys());
                }
                // Persisted after the lock is released, the same way as in setCityType.
                WeatherDataApi.logTag.execute(updater.refreshTask);
            }

            // Rechecked on the new cityData: true only if the needed key is now present. When it
            // returns false, runUpdate reads the cache instead of fetching.
            return !entity.lacksCityKey(weatherData.cityData);
        }

        /**
         * 执行一次数据更新。
         */
        public static void runUpdate(final UpdateHelper helper, final boolean runUpdateOnActive) {
            // A second concurrent call returns at once and does nothing; it is not queued or
            // retried.
            if (helper.updateLock.tryLock()) {
                try {
                    // Cancels a reset still pending from an earlier run, so its 0 cannot overwrite
                    // the 1 posted now.
                    helper.handler.removeCallbacks(helper.resetTask);
                    helper.updateState.postValue(1);
                    // isDataValid returns the cache's isCacheValid result for the current snapshot.
                    // This branch only signals listeners and never calls fetchData.
                    final boolean dataValid = helper.weatherData.isDataValid(helper.flag);
                    if (dataValid) {
                        // 休息 1s 之后，再通知更新
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ignore) {


                        }

                        // Posted states: 1 on start, 5 when already valid, 3 when valid after
                        // fetching, 4 when still invalid, then 0 from resetTask two seconds after
                        // the end.
                        helper.updateState.postValue(5);
                        WeatherData.scheduleUpdate(helper.weatherData, helper.flag);
                    } else {
                        final boolean doUpdate;
                        // With runUpdateOnActive false, isFetchNeeded is never called and
                        // fetchData(false) only reads the cache.
                        if (runUpdateOnActive) {
                            boolean dataExpired;
                            synchronized (helper.syncLock) {
                                dataExpired = helper.isFetchNeeded();
                            }
                            doUpdate = dataExpired;
                        } else {
                            doUpdate = false;
                        }

                        helper.fetchData(runUpdateOnActive && doUpdate);

                        // Validity is checked again after loading. A failure goes to
                        // scheduleDualUpdate, with runUpdateOnActive choosing between the
                        // foreground and background bits.
                        if (helper.weatherData.isDataValid(helper.flag)) {
                            helper.updateState.postValue(3);

                            WeatherData.scheduleUpdate(helper.weatherData, helper.flag);
                        } else {
                            if (runUpdateOnActive) {
                                // Example: a failure 4000 ms after the previous one gives target =
                                // last + 10000 and sleeps the remaining 6000. When now is at or
                                // past target, needSleep keeps its 10000; because lastUpdateTime
                                // starts at 0, the first failure sleeps the full 10000.
                                long l = System.currentTimeMillis();
                                long needSleep = 10000;
                                // 距离上一次更新不足 10s 时，只等待剩余的时间
                                long target = helper.lastUpdateTime + needSleep;
                                if (l < target) {
                                    long remain = target - l;
                                    if (remain < 0) {
                                        needSleep = 0;
                                    } else if (remain <= needSleep) {
                                        needSleep = remain;
                                    }
                                }
                                helper.lastUpdateTime = l;
                                if (needSleep > 0) {
                                    try {
                                        Thread.sleep(needSleep);
                                    } catch (InterruptedException ignore) {
                                    }

                                }
                            }
                            helper.updateState.postValue(4);
                            WeatherData.scheduleDualUpdate(helper.weatherData, helper.flag, runUpdateOnActive);
                        }
                    }

                } finally {
                    // Runs even when an exception escapes: any pending reset is replaced by a new
                    // one 2000 ms out, and only then is the lock released.
                    helper.handler.removeCallbacks(helper.resetTask);

                    helper.handler.postDelayed(helper.resetTask, 2000);
                    helper.updateLock.unlock();
                }
            }
        }

        /**
         * Initialized before the constructor body runs, so runUpdate can use handler and resetTask
         * as soon as the helper exists.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Runnable resetTask = new Runnable() {
            @Override
            public void run() {
                updateState.postValue(0);
            }
        };

        /**
         * flag should be a single DATA_* bit; any other value makes isDataValid false and
         * fetchData a no-op, or an exception under strictInit.
         */
        public UpdateHelper(WeatherData weatherData, int flag) {
            this.weatherData = weatherData;
            this.flag = flag;
        }
    }

    /**
     * The hash follows the current cityData, so it changes whenever CityUpdater or isFetchNeeded
     * replaces cityData.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cityData);
    }

    /**
     * 以城市信息判断两个对象是否相等。
     */
    @Override
    public boolean equals(Object o) {
        // Equality compares only cityData, so two instances for the same city are equal whatever
        // weather they hold.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeatherData that = (WeatherData) o;
        return cityData.equals(that.cityData);
    }

    /**
     * Stamps removeTime. Under strictInit, it checks on the main looper 10 s later whether any
     * callbacks are still registered, and if so shows a toast with the city name.
     */
    public void reportLeak() {
        removeTime = System.currentTimeMillis();
        if (WeatherDataApi.strictInit) {
            // 有残留的监听，可能会有泄漏，查看 取消监听的逻辑！
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!updateCallbacks.isEmpty()) {
                        Toast.makeText(WeatherDataApi.app, "WeatherData已泄漏：" + cityData.name, Toast.LENGTH_LONG).show();
                        new IllegalStateException("WeatherData(" + cityData.name + ")对象已经被移除、" +
                                "UI层应当移除注册的监听。removeTime=" + new Date(removeTime) + ", mUpdateDataCallback=" + updateCallbacks);
                    }
                }
            }, 10_000);
        }
    }

    /**
     * flag and every value in args are ORed together; each set bit sends its own reporter to
     * logTag's execute. Example: updateWeatherData(DATA_AIR_QUALITY, DATA_EARTHQUAKE) queues two
     * reporters.
     */
    public void updateWeatherData(int flag, int... args) {
        if (removeTime != 0) {
            if (WeatherDataApi.strictInit) {
                // 在已经被移除的地方，walk into here again.
                new IllegalStateException("在已经移除的WeatherData(" + cityData.name + ")实例上调用updateWeatherData(), "
                        + "removeTime=" + new Date(removeTime));

                // Under strictInit, a call on a removed instance posts ExpiredDataToast to the
                // main looper; the notifications below still go out.
                new Handler(Looper.getMainLooper()).post(new ExpiredDataToast(this));
            }
        }

        for (int flag1 : args) {
            flag |= flag1;
        }

        if (WeatherDataApi.strictInit) {
            // 校验 flag 是否合法
            flagsToString(flag);
        }

        // Removed instances still notify, but ask listeners not to animate.
        final boolean do_animation = this.removeTime == 0;
        if ((flag & WeatherDataApi.DATA_HOURLY_DAILY_WEATHER) != 0) {
            WeatherDataApi.logTag.execute(new ForecastUpdateReporter(this, do_animation));
        }
        if ((flag & WeatherDataApi.DATA_AIR_QUALITY) != 0) {
            WeatherDataApi.logTag.execute(new AlertUpdateReporter(this, do_animation));
        }
        if ((flag & WeatherDataApi.DATA_WEATHER_ALERT) != 0) {
            WeatherDataApi.logTag.execute(new IndexUpdateReporter(this, do_animation));
        }
        if ((flag & WeatherDataApi.DATA_LIFE_INDEX) != 0) {
            WeatherDataApi.logTag.execute(new HourlyUpdateReporter(this, do_animation));
        }
        if ((flag & WeatherDataApi.DATA_CLOUD_MAP) != 0) {
            WeatherDataApi.logTag.execute(new DailyUpdateReporter(this, do_animation));
        }
        if ((flag & WeatherDataApi.DATA_EARTHQUAKE) != 0) {
            WeatherDataApi.logTag.execute(new UpdateReporter(this, do_animation));
        }
    }


    /**
     * Coalesces notifications. Example: two helpers finish within 300 ms; the first ORs its bit,
     * wins tryLock and sleeps; the second ORs its bit, fails tryLock and returns; after the sleep
     * the first posts one NotifyListenersTask carrying both bits.
     */
    public static void scheduleUpdate(final WeatherData data, int flag) {
        final int pendingFlags;
        synchronized (data.mainHandler) {
            data.pendingFlags |= flag;
            if (WeatherDataApi.strictInit) {
                // 校验 flag 是否合法
                flagsToString(flag);
            }
        }
        if (data.updateLock.tryLock()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignore) {

            }

            // The lock is released inside the same monitor that guards pendingFlags. A thread that
            // ORs in a bit after this flush therefore finds the lock free and flushes it itself,
            // so no bit is left pending.
            synchronized (data.mainHandler) {
                pendingFlags = data.pendingFlags;
                data.pendingFlags = 0;
                data.mainHandler.post(new NotifyListenersTask(data, pendingFlags));
                data.updateLock.unlock();
            }
        }
    }

    /**
     * Builds a comma-separated list of names in a fixed order and clears each recognized bit.
     * Leftover bits throw under strictInit and are otherwise dropped, which is why callers use it
     * to validate flags. Example: DATA_AIR_QUALITY | DATA_EARTHQUAKE gives "DATA_AIR_QUALITY,
     * DATA_EARTHQUAKE"; 0 gives an empty string.
     */
    public static String flagsToString(int srcFlags) {
        StringBuilder builder = new StringBuilder();
        int flag = srcFlags;

        if ((flag & WeatherDataApi.DATA_HOURLY_DAILY_WEATHER) != 0) {
            if (builder.length() > 0) builder.append(", ");
            builder.append("DATA_HOURLY_DAILY_WEATHER");
            flag &= ~WeatherDataApi.DATA_HOURLY_DAILY_WEATHER;
        }
        if ((flag & WeatherDataApi.DATA_AIR_QUALITY) != 0) {
            if (builder.length() > 0) builder.append(", ");
            builder.append("DATA_AIR_QUALITY");
            flag &= ~WeatherDataApi.DATA_AIR_QUALITY;
        }
        if ((flag & WeatherDataApi.DATA_WEATHER_ALERT) != 0) {
            if (builder.length() > 0) builder.append(", ");
            builder.append("DATA_WEATHER_ALERT");
            flag &= ~WeatherDataApi.DATA_WEATHER_ALERT;
        }
        if ((flag & WeatherDataApi.DATA_LIFE_INDEX) != 0) {
            if (builder.length() > 0) builder.append(", ");
            builder.append("DATA_LIFE_INDEX");
            flag &= ~WeatherDataApi.DATA_LIFE_INDEX;
        }
        if ((flag & WeatherDataApi.DATA_CLOUD_MAP) != 0) {
            if (builder.length() > 0) builder.append(", ");
            builder.append("DATA_CLOUD_MAP");
            flag &= ~WeatherDataApi.DATA_CLOUD_MAP;
        }
        if ((flag & WeatherDataApi.DATA_EARTHQUAKE) != 0) {
            if (builder.length() > 0) builder.append(", ");
            builder.append("DATA_EARTHQUAKE");
            flag &= ~WeatherDataApi.DATA_EARTHQUAKE;
        }
        if (flag != 0) {
            if (WeatherDataApi.strictInit) {
                throw new IllegalArgumentException("flags 中含有不正确的值:" + flag + ", srcFlags=" + srcFlags);
            }
        }
        return builder.toString();
    }

    /**
     * Follows the same coalescing pattern as scheduleUpdate with two accumulators: one
     * DispatchUpdateTask carries both the foreground and background bits gathered during the 300
     * ms wait.
     */
    public static void scheduleDualUpdate(final WeatherData data, int flag, boolean foreground) {
        synchronized (data.mainHandler) {
            if (foreground) {
                data.pendingForeground |= flag;
            } else {
                data.pendingBackground |= flag;
            }
            if (WeatherDataApi.strictInit) {
                // 校验 flag 是否合法
                flagsToString(flag);
            }
        }
        if (data.backgroundLock.tryLock()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignore) {
            }

            // Both accumulators are read and cleared together, and the lock is released, all in
            // one monitor block, so a bit added concurrently is either in this task or flushed by
            // its own caller.
            final int pendingForeground, pendingBackground;
            synchronized (data.mainHandler) {
                pendingForeground = data.pendingForeground;
                data.pendingForeground = 0;
                pendingBackground = data.pendingBackground;
                data.pendingBackground = 0;
                data.mainHandler.post(new DispatchUpdateTask(data, pendingForeground, pendingBackground));
                data.backgroundLock.unlock();
            }
        }
    }

    /**
     * Built from cityData's id and name, so the text changes when cityData is replaced.
     */
    @Override
    public String toString() {
        return cityData.id + "-" + cityData.name;
    }
}
