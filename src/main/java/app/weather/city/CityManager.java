/*
 * Keeps an in-memory city list in step with the city repository and the selected data source. init
 * stores a CityRepositoryImpl and queues CityInitTask, which moves cities out of two legacy SQLite
 * files and then calls reloadCities. reloadCities builds one WeatherData per stored CityInfo,
 * swaps them into the shared cities list and posts CityEvent codes and progress through LiveData.
 * The static lock and loading flag let waitWhileLoading block until a reload, or an unchanged
 * setDataSource, finishes; cities, listeners, idLock and topCityCache each have their own monitor.
 * CityApi runs city searches, reads the bundled top-city list and does coordinate lookups.
 */
package app.weather.city;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.transition.ViewGroupUtilsApi14;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import app.weather.model.CityInfo;
import app.weather.city.db.CityRepository;
import app.weather.city.db.CityRepositoryImpl;
import app.weather.city.db.entity.CityEntity;
import app.weather.fetch.WeatherCacheSet;
import app.weather.city.storage.JsonParser;
import app.weather.locale.language.DefaultDataConverter;
import app.weather.mapper.AccuWeatherMapper;
import app.weather.mapper.CityConverter;
import app.weather.network.WeatherNetwork;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Holds the user's cities and loads them for the selected data source.
 */
public class CityManager {
    /**
     * Set by init. Every repository call here, including the casts to CityRepositoryImpl for
     * direct cityDao access, needs init to have run first; otherwise these calls throw
     * NullPointerException.
     */
    public static CityRepository cityRepository;
    /**
     * Rebuilt by each reloadCities from getDataSource() and handed to every WeatherData built in
     * that reload.
     */
    public static WeatherCacheSet sourceSelector;

    /**
     * Live city list. Every read or write here synchronizes on the list itself, and getCities
     * hands out copies so callers can iterate without holding that monitor.
     */
    public static final ArrayList<WeatherData> cities = new ArrayList<>();

    /**
     * Receives -1 while a reload is running, 1 once the list has been replaced and 4 after a
     * delete; CityEvent.toString gives the names for these codes.
     */
    public static final MutableLiveData<CityEvent> statusLiveData = new MutableLiveData<>();

    /**
     * Returns an id that is at least the stored newCityId counter and greater than every id in the
     * current list, then stores that id plus one as the next counter. Example: counter 5 and
     * cities 3 and 7 give 5, then 8 after city 7, so 8 is returned and 9 is stored. idLock is
     * taken before the list monitor; migrate also takes idLock, so counters it raises are seen
     * here.
     */
    public static int allocateCityId() {
        int id;
        synchronized (idLock) {
            id = WeatherDataApi.getPrefs().getInt("newCityId", 1);
            ArrayList<WeatherData> cityDataList = cities;
            synchronized (cityDataList) {
                for (WeatherData cityData : cityDataList) {
                    // id only grows, so once it passes a city's id it stays above it, and a single
                    // pass over the list is enough.
                    if (id <= cityData.cityData.cityId) {
                        id = cityData.cityData.cityId + 1;
                    }
                }
            }
            WeatherDataApi.getPrefs().edit().putInt("newCityId", id + 1).apply();
        }
        return id;
    }

    /**
     * Reload progress as (percent 0 to 100, name of the city just built). It starts at (0, "") and
     * each reload resets it there.
     */
    public static final MutableLiveData<Pair<Integer, String>> progressLiveData = new MutableLiveData<>(new Pair<>(0, ""));


    /**
     * Main-thread handler used by init's strictInit ticker.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered listeners, guarded by their own monitor; because this is a HashSet, adding the
     * same listener twice keeps one entry.
     */
    public static final HashSet<CityChangeListener> listeners = new HashSet<>();

    /**
     * Monitor for reloads and data source changes. waitWhileLoading waits on it, and reloadCities
     * and setDataSource call notifyAll on it.
     */
    public static final Object lock = new Object();
    /**
     * True from init until a reload, or a setDataSource with an unchanged value, clears it. It is
     * written under lock everywhere except in init.
     */
    public static boolean loading = true;


    /**
     * Observable data source value, kept apart from the stored preference that getDataSource
     * reads. init posts 0 when it has no value yet.
     */
    public static final class DataSourceHolder {

        public static final MutableLiveData<Integer> dataSourceLive = new MutableLiveData<>();


        /**
         * Returns 0 while the LiveData has no value, for example before init's postValue reaches
         * the main thread.
         */
        public static int getDataSourceValue() {
            Integer source = dataSourceLive.getValue();
            return source == null ? 0 : source;
        }
    }





    /**
     * notifyListeners delivers only onCityStatusChanged.
     */
    public interface CityChangeListener {
        void onCityStatusChanged(WeatherData cityData, int event, boolean hasCache);
        void onCityChanged(WeatherData cityData, int event);
    }

    /**
     * Wraps an event code. -1, which is posted while loading, and any other code without a case
     * print as unknown:<code>.
     */
    public static class CityEvent {
        public final int type;

        public CityEvent(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            switch (type) {
                case 2:
                    return "ADD";
                case 4:
                    return "DELETE";
                case 5:
                    return "SORT";
                case 3:
                    return "REPLACE_CITY";
                case 6:
                    return "EDIT_CITY_INFO";
                case 1:
                    return "INIT";
                default:
                    return "unknown:" + type;
            }
        }
    }

    /**
     * Snapshot copy taken under the list monitor. Later adds, deletes or reloads do not change the
     * returned list, although it shares the same WeatherData objects.
     */
    public static ArrayList<WeatherData> getCities() {
        synchronized (cities) {
            return new ArrayList<>(cities);
        }
    }

    /**
     * Serializes reads and writes of the newCityId preference between allocateCityId and
     * CityMigrator.migrate.
     */
    public static final Object idLock = new Object();



    /**
     * Linear scan by cityId under the list monitor. It returns the first match, or null when no
     * city has that id, for example before the first reload.
     */
    public static WeatherData findCityById(int cityId) {
        synchronized (cities) {
            for (WeatherData city : cities) {
                if (city.cityData.cityId == cityId)
                    return city;
            }
            return null;
        }
    }

    public static void removeListener(CityChangeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Copies the set under its monitor and calls the listeners outside it, so a listener may add
     * or remove listeners from inside its callback. Callbacks run on the calling thread, in
     * HashSet iteration order.
     */
    public static void notifyListeners(final WeatherData data, final int event, final boolean hasCache) {
        HashSet<CityChangeListener> listeners;
        synchronized (CityManager.listeners) {
            listeners = new HashSet<>(CityManager.listeners);
        }
        for (CityChangeListener listener : listeners) {
            listener.onCityStatusChanged(data, event, hasCache);
        }
    }

    public static void addListener(CityChangeListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Reads the stored source and falls back to 2 when none is stored or the value is outside
     * 1..4; for example, a stored 7 yields 2.
     */
    public static int getDataSource() {
        int source = WeatherDataApi.getPrefs().getInt("datasource", 2);
        if (source != 1 && source != 2 && source != 3 && source != 4)
            source = 2;
        return source;
    }

    /**
     * Runs under lock. A new value is stored, and reloadCities(false) rebuilds the list on the
     * calling thread, taking the same monitor again re-entrantly. An unchanged value only ends the
     * loading state and wakes threads in waitWhileLoading.
     */
    public static void setDataSource(final int source) {
        synchronized (lock) {
            if(source!=getDataSource()) {
                // In strictInit mode, a SwitchingSourceToast is posted to the main thread before
                // the switch.
                if (WeatherDataApi.strictInit) {
                    new Handler(Looper.getMainLooper()).post(new SwitchingSourceToast());
                }
                WeatherDataApi.getPrefs().edit().putInt("datasource", source).apply();
                reloadCities(false);
            } else {
                loading = false;
                lock.notifyAll();
            }
        }
    }

    public static void deleteCity(final CityInfo cityInfo) {
        // Runs on the executor: removes the repository row, then the city from the list, and
        // posts DELETE (4) so the city list observers update.
        WeatherDataApi.executor.execute(new Runnable() {
            @Override
            public void run() {
                ((CityRepositoryImpl) cityRepository).database.cityDao().delete(cityInfo.cityId);
                WeatherData removed = null;
                synchronized (cities) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).cityData.cityId == cityInfo.cityId) {
                            removed = cities.remove(i);
                            break;
                        }
                    }
                }
                // A city that is not in the list still has its repository row deleted, but no
                // event is posted for it.
                if (removed != null) {
                    removed.reportLeak();
                    statusLiveData.postValue(new CityEvent(4));
                }
            }
        });
    }

    /**
     * While the list is empty, estimates the count as one for each legacy database file still
     * present plus the repository row count, so a start before migration does not report zero. For
     * example, both legacy files present and 3 rows give 5. The DAO count runs while the list
     * monitor is held.
     */
    public static int getCityCount() {
        synchronized (cities) {
            int size = cities.size();
            if (size == 0) {
                size = (CityMigrator.accuSource.isDatabaseMissing() ? 0 : 1) + (CityMigrator.worldSource.isDatabaseMissing() ? 0 : 1);
                size += ((CityRepositoryImpl) cityRepository).database.cityDao().count();
                return size;
            } else return size;
        }
    }

    /**
     * Must run before any other method here that uses cityRepository. It marks loading, posts -1
     * and queues CityInitTask on the executor, so the first reload finishes asynchronously;
     * waitWhileLoading blocks until it does.
     */
    public static void init() {
        cityRepository = new CityRepositoryImpl();
        // Seeds the LiveData only when it is empty, so a value set earlier survives a second init.
        if (DataSourceHolder.dataSourceLive.getValue() == null) {
            DataSourceHolder.dataSourceLive.postValue(0);
        }
        loading = true;
        statusLiveData.postValue(new CityEvent(-1));
        WeatherDataApi.executor.execute(new CityInitTask());
        // In strictInit mode, a main-thread task re-posts itself every 200 ms and takes the list
        // monitor each time.
        if (WeatherDataApi.strictInit) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (cities) {
                        mainHandler.postDelayed(this, 200L);
                    }
                }
            });
        }
    }

    /**
     * Carries one city selection between a worker and the UI. The worker calls complete with the
     * built WeatherData, and the UI may call cancel; complete does nothing once cancel has run.
     * Both paths set completionFlag[0] to true and notify the array's monitor.
     */
    public static final class CityLoader {
        public final boolean[] completionFlag = new boolean[1];
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final SearchResultCallback callback;
        public final CityInfo city;
        public WeatherData loadedCity;
        /**
         * Once this is true, cancel returns false and does nothing.
         */
        public boolean finished = false;
        public boolean canceled = false;

        public CityLoader(CityInfo city, SearchResultCallback callback) {
            this.callback = callback;
            this.city = city;
        }

        /**
         * The third argument is not used; callers pass null.
         */
        public CityLoader(CityInfo city, SearchResultCallback callback, Object unused) {
            this(city, callback);
        }

        /**
         * Synchronized on the loader, the same monitor that complete and isCanceled use. A
         * non-null callback must be a CitySearchActivityBase.SelectCityCallback, because the
         * posted task casts it.
         */
        public synchronized boolean cancel() {
            if (finished)
                return false;
            canceled = true;
            if(callback!=null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultCallback callback = CityLoader.this.callback;
                        CityInfo city = CityLoader.this.city;
                        CitySearchActivityBase.SelectCityCallback activityCallback = (CitySearchActivityBase.SelectCityCallback) callback;
                        // The activity is reset only if it is still alive and its selectedCity is
                        // this loader's city by reference, so a newer selection that replaced it
                        // is left alone.
                        if (!activityCallback.activity.isFinishing()) {
                            CitySearchActivityBase activity = activityCallback.activity;
                            if(activity.selectedCity==city) {
                                activity.hideProgress();
                                activity.selectedCity = null;
                                activity.selectTask = null;
                            }
                        }
                    }

                });
            }
            // The flag is set and true is returned whether or not a callback exists.
            synchronized (completionFlag) {
                completionFlag[0] = true;
                completionFlag.notifyAll();
                return true;
            }
        }

        public static boolean isCanceled(CityLoader loader) {
            synchronized (loader) {
                return loader.canceled;
            }
        }

        /**
         * Ignored after cancel. Otherwise it stores the result, then posts a SearchUpdateTask for
         * this loader to the main thread when a callback exists.
         */
        public static void complete(CityLoader loader, WeatherData data) {
            synchronized (loader) {
                if (loader.canceled)
                    return;
                loader.loadedCity = data;
                if (loader.callback != null) {
                    loader.handler.post(new SearchUpdateTask(loader));
                }
                synchronized (loader.completionFlag) {
                    loader.completionFlag[0] = true;
                    loader.completionFlag.notifyAll();
                }
            }
        }
    }


    /**
     * Waits on lock once while loading is true. It returns after the next notifyAll from
     * reloadCities or setDataSource, or on an interrupt, which is swallowed.
     */
    public static void waitWhileLoading() {
        synchronized (lock) {
            if (loading) {
                try {
                    lock.wait();
                } catch (InterruptedException ignore) {

                }
            }
        }
    }
    /**
     * Rebuilds the whole list under lock: posts -1, builds sourceSelector for the current data
     * source, and builds a WeatherData for each repository city. It then swaps the list, posts 1,
     * clears loading and wakes waiters. With verbose false, a loaded city is kept only if the
     * current list already contains it (by WeatherData's equals); with verbose true, every loaded
     * city is kept.
     */
    public static void reloadCities(boolean verbose) {
        System.nanoTime();
        synchronized (lock) {
            final ArrayList<WeatherData> result;
            loading = true;
            statusLiveData.postValue(new CityEvent(-1));
            int dataSource = getDataSource();
            sourceSelector = new WeatherCacheSet(dataSource);
            progressLiveData.postValue(new Pair(0, ""));

            final ArrayList<CityInfo> cityDatas = cityRepository.loadCities();
            if (!cityDatas.isEmpty()) {
                result = new ArrayList<>();
                // Cities are built in parallel only when AirQualityConfig.enabled is set and there
                // are at least two cities; otherwise they are built one by one on this thread.
                if (AirQualityConfig.enabled && cityDatas.size() > 1) {
                    // Build the cities in parallel on the executor's thread pool
                    ArrayList<Future<WeatherData>> futures = new ArrayList<>();
                    for (int i = 0; i < cityDatas.size(); i++) {
                        final CityInfo city = cityDatas.get(i);
                        Callable<WeatherData> task = new Callable<WeatherData>() {
                            @Override
                            public WeatherData call() throws Exception {
                                String logTag = city.name;
                                System.nanoTime();
                                WeatherData weatherData = new WeatherData(city, cityRepository, sourceSelector, false);
                                System.nanoTime();
                                return weatherData;
                            }
                        };
                        // Submitted straight to the executor's threadPool, so the builds can run
                        // together while this thread waits on their futures and still holds lock.
                        futures.add(WeatherDataApi.executor.threadPool.submit(task));
                    }
                    // Futures are read in submission order, so result keeps repository order and
                    // each progress name matches the city just added. A failed build is rethrown
                    // as IllegalStateException out of reloadCities before loading is cleared; an
                    // interrupted wait leaves that city out of result.
                    for (int i = 0; i < futures.size(); i++) {
                        final Future<WeatherData> future = futures.get(i);
                        try {
                            String cityName = i < cityDatas.size() ? cityDatas.get(i).name : "";
                            WeatherData data = future.get();
                            result.add(data);
                            // Percent is done divided by total, truncated: with 3 cities the posts
                            // are 33, 66 and 100.
                            float alpha = (result.size() + 0F) / cityDatas.size();
                            progressLiveData.postValue(new Pair<>((int) (alpha * 100), cityName));
                        } catch (ExecutionException e) {
                            throw new IllegalStateException(e);
                        } catch (InterruptedException ignore) {

                        }
                    }
                } else {
                    for (int i = 0; i < cityDatas.size(); i++) {
                        CityInfo city = cityDatas.get(i);
                        result.add(new WeatherData(city, cityRepository, sourceSelector, false));
                        float alpha = (result.size() + 0F) / cityDatas.size();
                        progressLiveData.postValue(new Pair<>((int) (alpha * 100), city.name));
                    }
                }
            } else {
                // An empty repository gives an empty list, and progress jumps straight to 100.
                result = new ArrayList<>();
                progressLiveData.postValue(new Pair<>(100, ""));
            }
            // The swap happens in one block on the list monitor, so readers see either the old
            // list or the new sorted one, never a half-filled list.
            synchronized (cities) {
                if (!verbose) {
                    //Remove list changed cities
                    for (int i = 0; i < result.size(); i++) {
                        // contains relies on WeatherData.equals; i-- keeps the scan on the element
                        // that shifted into slot i after the removal.
                        if (!cities.contains(result.get(i))) {
                            result.remove(i).reportLeak();
                            i--;
                        }
                    }
                }
                // reportLeak is called on every old entry before the list is cleared, including
                // entries equal to a kept new one.
                for (WeatherData cityData : cities) {
                    cityData.reportLeak();
                }
                cities.clear();
                cities.addAll(result);
                synchronized (cities) {
                    // The final order comes from CityOrderComparator, not from repository order.
                    Collections.sort(cities, new CityOrderComparator());
                }
            }
            statusLiveData.postValue(new CityEvent(1));
            loading = false;
            lock.notifyAll();
        }
        System.nanoTime();
        getCityCount();
    }

    // Moves the cities of the legacy AccuWeather and World Weather Online databases into the repository
    public static final class CityMigrator {
        /**
         * One instance per legacy database file; each instance's synchronized methods serialize
         * access to its file.
         */
        public static final MigrationSource accuSource = new AccuWeatherSource();
        public static final MigrationSource worldSource = new WorldWeatherSource();

        /**
         * One legacy row in neutral form. The id and sort order are carried over unchanged, so
         * migrated cities keep their ids, and details holds the CityInfo fields read from the row.
         */
        public static class MigrationCity {
            public int cityId;
            public boolean isLocated;
            public int sortOrder;
            public CityInfo details;

            @Override
            public String toString() {
                StringBuilder b = new StringBuilder();
                b.append("unit:").append(cityId).append("-").append(details.name);
                return b.toString();
            }
        }

        /**
         * Returns at once when the legacy file is gone, so calls after a finished migration do
         * nothing. A null read reports MigrateFailed and keeps the file. Each city is inserted
         * into the repository and then deleted from the legacy table, so an interrupted run leaves
         * only the cities not yet moved. The file is deleted, and MigrateSucceed reported, only
         * after the loop ends.
         */
        public static void migrate(MigrationSource source, String api) {
            if (source.isDatabaseMissing()) return;
            ArrayList<MigrationCity> cities = source.readCities();
            if (cities == null) {
                WeatherDataApi.report("WeatherDataMigrate", api, "MigrateFailed");
                return;
            }

            for (MigrationCity city : cities) {
                int cID = city.cityId;
                synchronized (idLock) {
                    // Raises the newCityId counter past each migrated id so allocateCityId cannot
                    // hand it out again. Migrating id 12 with the counter at 5 stores 13; a
                    // counter already at 20 is left alone.
                    if (WeatherDataApi.getPrefs().getInt("newCityId", 1) <= cID) {
                        WeatherDataApi.getPrefs().edit().putInt("newCityId", cID + 1).apply();
                    }
                }
                // Copies the migrated id and sort order and the details fields into a repository
                // row; city.details.name fills two of the argument positions.
                CityInfo dbCity = new CityInfo(city.cityId, city.sortOrder,
                        city.details.name, null,
                        city.details.name, city.isLocated, city.details.timezoneOffset,
                        city.details.timezoneName, city.details.adminName, city.details.countryName,
                        city.details.countryCode, city.details.regionName, city.details.latitude,
                        city.details.longitude, city.details.cityKey, city.details.cityKeyAlt,
                        city.details.adminId, city.details.regionId, city.details.timezoneCode,
                        city.details.timezoneNextOffsetChange, null);
                ((CityRepositoryImpl) cityRepository).database.cityDao().insert(new CityEntity(dbCity));

                source.deleteCity(city.cityId);
                String name = city.details.name;
            }
            source.deleteDatabase();
            WeatherDataApi.report("WeatherDataMigrate", api, "MigrateSucceed");
        }

        /**
         * Looks up a column by its plain name, then by its backquoted form. If neither exists,
         * getColumnIndexOrThrow throws IllegalArgumentException, which the readers' catch blocks
         * handle.
         */
        public static int findColumnIndex(Cursor cursor, String name) {
            int index = cursor.getColumnIndex(name);
            if (index < 0) {
                index = cursor.getColumnIndexOrThrow('`' + name + '`');
            }
            return index;
        }

        /**
         * The contract migrate relies on: check whether the file exists, read all cities (null on
         * failure), delete single cities, then delete the whole file.
         */
        public interface MigrationSource {
            boolean isDatabaseMissing();

            ArrayList<CityMigrator.MigrationCity> readCities();

            void deleteCity(int cityId);

            void deleteDatabase();
        }

        /**
         * Reader for the WorldWeatherOnline legacy file. Its methods are synchronized, so reads
         * and deletes through the shared helper do not overlap.
         */
        public static class WorldWeatherSource implements MigrationSource {
            public SQLiteOpenHelper helper;

            public WorldWeatherSource() {
            }

            @Override
            public synchronized boolean isDatabaseMissing() {
                // Only checks that the file exists; opening it is left to getOpenHelper.
                return WeatherDataApi.app.getDatabasePath("database.samplesoft.worldweatheroline.200803").exists() == false;
            }

            @Override
            public synchronized ArrayList<CityMigrator.MigrationCity> readCities() {
                Cursor cursor = null;
                // Opened writable here. The finally block closes the database on every path, so
                // each call reopens it through the helper.
                SQLiteDatabase openDatabase = getOpenHelper().getWritableDatabase();
                try {
                    cursor = openDatabase.rawQuery("SELECT * FROM CityEntity", new String[]{});
                    if (cursor != null) {
                        // A missing column makes findColumnIndex throw; the catch below turns that
                        // into null, and migrate then reports MigrateFailed.
                        int idCityId = findColumnIndex(cursor, "cityEntityId");
                        int idLatitude = findColumnIndex(cursor, "lat");
                        int idLongitude = findColumnIndex(cursor, "lon");
                        int idLocated = findColumnIndex(cursor, "isLocatedCity");
                        int idReorder = findColumnIndex(cursor, "sort");
                        int idNameRenamed = findColumnIndex(cursor, "cityNameRenamed");
                        int idNameOrigin = findColumnIndex(cursor, "cityNameOrigin");
                        int idCountry = findColumnIndex(cursor, "cityCountryName");
                        int idRegion = findColumnIndex(cursor, "cityRegionName");
                        int idUtcOffset = findColumnIndex(cursor, "utcOffset");

                        ArrayList<CityMigrator.MigrationCity> results = new ArrayList<>(cursor.getCount());

                        while (cursor.moveToNext()) {
                            CityMigrator.MigrationCity city = new CityMigrator.MigrationCity();
                            city.cityId = cursor.getInt(idCityId);
                            city.isLocated = cursor.getInt(idLocated) != 0;
                            city.sortOrder = cursor.getInt(idReorder);

                            city.details = new CityInfo();
                            city.details.name = cursor.getString(idNameRenamed);
                            // The user's renamed name wins; an empty or null one falls back to the
                            // original name.
                            if (TextUtils.isEmpty(city.details.name)) {
                                city.details.name = cursor.getString(idNameOrigin);
                            }
                            city.details.countryName = cursor.getString(idCountry);
                            // This table has no country code column, so the country name also
                            // serves as the code.
                            city.details.countryCode = city.details.countryName;
                            city.details.regionName = cursor.getString(idRegion);
                            city.details.timezoneOffset = cursor.getDouble(idUtcOffset);
                            city.details.latitude = cursor.getDouble(idLatitude);
                            city.details.longitude = cursor.getDouble(idLongitude);
                            // The key is built from the coordinates with three decimals and
                            // Locale.US, so the separator is a dot. For example, 51.5074 and
                            // -0.1278 give migrate-51.507--0.128.
                            city.details.cityKey = "migrate-" + String.format(Locale.US, "%.3f-%.3f", city.details.latitude, city.details.longitude);
                            city.details.cityKeyAlt = null;
                            results.add(city);
                        }
                        return results;
                    } else {
                        return null;
                    }
                } catch (Exception ignore) {
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    openDatabase.close();
                }
            }

            @Override
            public synchronized void deleteCity(int cityId) {
                SQLiteDatabase db = getOpenHelper().getWritableDatabase();
                // Deletes one city inside its own transaction. An error is swallowed, and without
                // setTransactionSuccessful the transaction rolls back; the database is closed
                // after every call.
                SQLiteStatement delete = db.compileStatement("DELETE FROM `CityEntity` WHERE cityEntityId = (" + cityId + ")");
                db.beginTransaction();
                try {
                    delete.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } catch (Exception ignore) {

                } finally {
                    delete.close();
                    db.endTransaction();
                    db.close();
                }
            }

            @Override
            public synchronized void deleteDatabase() {
                // Closes the helper before removing the file, so the helper holds no open handle
                // to it.
                if (helper != null) {
                    helper.close();
                }
                WeatherDataApi.app.getDatabasePath("database.samplesoft.worldweatheroline.200803").delete();
            }

            /**
             * Creates the helper lazily at schema version 2. onCreate runs only if the file does
             * not exist when it is opened, and then writes the legacy CityEntity schema so the
             * columns the reader expects exist; onUpgrade does nothing. This method is not
             * synchronized itself, but every caller shown holds the instance monitor.
             */
            public final SQLiteOpenHelper getOpenHelper() {
                if (helper == null) {
                    helper = new SQLiteOpenHelper(WeatherDataApi.app, "database.samplesoft.worldweatheroline.200803", null, 2) {

                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityEntityId` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastCurrentWeatherEntityId` INTEGER NOT NULL, `lastDailyWeatherEntityId` INTEGER NOT NULL, `lastHourlyWeatherEntityId` INTEGER NOT NULL, `isLocatedCity` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `cityNameRenamed` TEXT, `cityNameOrigin` TEXT, `cityCountryName` TEXT, `cityRegionName` TEXT, `utcOffset` REAL NOT NULL, `field1` TEXT, `field2` TEXT, `field3` TEXT, `field4` TEXT)");
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                        }
                    };
                }
                return helper;
            }
        }

        /**
         * Reader for the Accu legacy file. It has the same shape as WorldWeatherSource, but
         * localized names fall back to English, the country code comes from its own column, and
         * the city key is read from the row.
         */
        public static class AccuWeatherSource implements MigrationSource {
            public SQLiteOpenHelper helper;

            public AccuWeatherSource() {
            }

            @Override
            public synchronized boolean isDatabaseMissing() {
                return WeatherDataApi.app.getDatabasePath("database.samplesoft.accuweather.190823").exists() == false;
            }

            @Override
            public synchronized ArrayList<CityMigrator.MigrationCity> readCities() {
                // Opened readable here and closed in the finally block.
                SQLiteDatabase openDatabase = getOpenHelper().getReadableDatabase();
                Cursor cursor = null;
                try {
                    // Placeholder rows are excluded in the query and skipped again in the loop
                    // below.
                    cursor = openDatabase.rawQuery("SELECT * FROM CityEntity WHERE CityEntity.isCityPlaceHolder IS 0", new String[]{});
                    if (cursor == null) {
                        return null;
                    }

                    int idCityId = findColumnIndex(cursor, "cityId");
                    int idLocated = findColumnIndex(cursor, "isLocatedCity");
                    int idPlaceHolder = findColumnIndex(cursor, "isCityPlaceHolder");
                    int idSortOrder = findColumnIndex(cursor, "sort");
                    int idCityKey = findColumnIndex(cursor, "cityKey");

                    int idCityNameLocalized = findColumnIndex(cursor, "cityLocalizedName");
                    int idCityNameEnglish = findColumnIndex(cursor, "cityEnglishName");
                    int idLatitude = findColumnIndex(cursor, "cityLatitude");
                    int idLongitude = findColumnIndex(cursor, "cityLongitude");
                    int idRegionNameLocalized = findColumnIndex(cursor, "regionLocalizedName");
                    int idRegionNameEnglish = findColumnIndex(cursor, "regionEnglishName");
                    int idCountryCode = findColumnIndex(cursor, "countryId");
                    int idCountryNameLocalized = findColumnIndex(cursor, "countryLocalizedName");
                    int idCountryNameEnglish = findColumnIndex(cursor, "countryEnglishName");
                    int idAdminNameLocalized = findColumnIndex(cursor, "adminLocalizedName");
                    int idAdminNameEnglish = findColumnIndex(cursor, "adminEnglishName");
                    int idTimeZoneName = findColumnIndex(cursor, "timezoneName");
                    int idTimeZoneOffset = findColumnIndex(cursor, "timezoneGmtOffset");

                    ArrayList<CityMigrator.MigrationCity> results = new ArrayList<>();

                    while (cursor.moveToNext()) {

                        int placeHolder = cursor.getInt(idPlaceHolder);
                        if (placeHolder != 0) {
                            continue;
                        }
                        CityMigrator.MigrationCity city = new CityMigrator.MigrationCity();
                        city.cityId = cursor.getInt(idCityId);
                        city.isLocated = cursor.getInt(idLocated) != 0;
                        city.sortOrder = cursor.getInt(idSortOrder);
                        city.details = new CityInfo();
                        // Each localized field falls back to its English column when it is empty
                        // or null.
                        city.details.name = cursor.getString(idCityNameLocalized);
                        if (TextUtils.isEmpty(city.details.name)) {
                            city.details.name = cursor.getString(idCityNameEnglish);
                        }
                        city.details.adminName = cursor.getString(idAdminNameLocalized);
                        if (TextUtils.isEmpty(city.details.adminName)) {
                            city.details.adminName = cursor.getString(idAdminNameEnglish);
                        }
                        city.details.countryName = cursor.getString(idCountryNameLocalized);
                        if (TextUtils.isEmpty(city.details.countryName)) {
                            city.details.countryName = cursor.getString(idCountryNameEnglish);
                        }
                        city.details.countryCode = cursor.getString(idCountryCode);
                        city.details.regionName = cursor.getString(idRegionNameLocalized);
                        if (TextUtils.isEmpty(city.details.regionName)) {
                            city.details.regionName = cursor.getString(idRegionNameEnglish);
                        }
                        city.details.timezoneOffset = cursor.getDouble(idTimeZoneOffset);
                        city.details.timezoneName = cursor.getString(idTimeZoneName);
                        city.details.latitude = cursor.getDouble(idLatitude);
                        city.details.longitude = cursor.getDouble(idLongitude);
                        // The stored key fills both cityKey and cityKeyAlt.
                        city.details.cityKeyAlt = city.details.cityKey = cursor.getString(idCityKey);
                        results.add(city);
                    }

                    return results;
                } catch (Exception ignore) {
                    // In strictInit mode, an error is rethrown as IllegalStateException instead of
                    // returning null, so migrate never reaches its MigrateFailed report in that
                    // mode.
                    if(WeatherDataApi.strictInit) throw new IllegalStateException("升级数据库失败", ignore);
                    return null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    openDatabase.close();
                }
            }

            @Override
            public synchronized void deleteCity(int cityId) {
                SQLiteDatabase db = getOpenHelper().getWritableDatabase();
                // The same single-row delete as in WorldWeatherSource, keyed on cityId here.
                SQLiteStatement delete = db.compileStatement("DELETE FROM `CityEntity` WHERE cityId = (" + cityId + ")");
                db.beginTransaction();
                try {
                    delete.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } catch (Exception ignore) {

                } finally {
                    delete.close();
                    db.endTransaction();
                    db.close();
                }
            }

            @Override
            public synchronized void deleteDatabase() {
                if (helper != null) {
                    helper.close();
                }
                WeatherDataApi.app.getDatabasePath("database.samplesoft.accuweather.190823").delete();
            }

            public final SQLiteOpenHelper getOpenHelper() {
                // Lazy helper for the Accu file at version 2; onCreate writes the legacy schema
                // only if the file is absent when opened.
                if (helper == null) {
                    helper = new SQLiteOpenHelper(WeatherDataApi.app, "database.samplesoft.accuweather.190823", null, 2) {
                        @Override
                        public void onCreate(SQLiteDatabase db) {
                            db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`cityId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isLocatedCity` INTEGER NOT NULL, `isCityPlaceHolder` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `lastUpdateTime` INTEGER NOT NULL, `lastUpdateCurrentWeatherTime` INTEGER NOT NULL, `lastUpdateDailyWeatherTime` INTEGER NOT NULL, `lastUpdateHourlyWeatherTime` INTEGER NOT NULL, `lastUpdateAlertInfoTime` INTEGER NOT NULL, `lastUpdateCloudMapTime` INTEGER NOT NULL, `lastUpdateLifeIndexInfoTime` INTEGER NOT NULL, `dataLang` TEXT, `cityKey` TEXT, `cityLocalizedName` TEXT, `cityEnglishName` TEXT, `cityLatitude` REAL NOT NULL, `cityLongitude` REAL NOT NULL, `regionId` TEXT, `regionLocalizedName` TEXT, `regionEnglishName` TEXT, `countryId` TEXT, `countryLocalizedName` TEXT, `countryEnglishName` TEXT, `adminId` TEXT, `adminLocalizedName` TEXT, `adminEnglishName` TEXT, `timezoneCode` TEXT, `timezoneName` TEXT, `timezoneGmtOffset` REAL NOT NULL, `timezoneIsDaylightSaving` INTEGER NOT NULL, `timezoneNextOffsetChange` TEXT)");
                        }

                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                        }
                    };
                }
                return helper;
            }
        }
    }

    /**
     * Network and resource lookups for cities; none of them reads or changes the city list.
     */
    public static final class CityApi {
        /**
         * Holds the parsed top-city list under the key TopCityList and is guarded by its own
         * monitor.
         */
        public static final HashMap<String, ArrayList<CityInfo>> topCityCache = new HashMap<>();

        /**
         * Requests baseUrl/accuweather/search with lang and query, parses the stream into beans
         * and maps each one through AccuWeatherMapper.toCityInfo. Returns null when the stream
         * cannot be opened or the JSON does not parse, and otherwise a possibly empty list of
         * CityInfo. Timing and success are reported only when a stream was opened.
         */
        public static ArrayList searchCities(boolean https, String query, String lang) {
            long ts = System.currentTimeMillis();
            String baseUrl = WeatherNetwork.baseUrl(https);
            WeatherNetwork.QueryBuilder paramsBuilder = new WeatherNetwork.QueryBuilder();
            paramsBuilder.addParam("lang", lang);
            paramsBuilder.addParam("query", query);

            String url = baseUrl + "/accuweather/search?" + paramsBuilder.build();
            InputStream stream = WeatherNetwork.openStream(url);
            if (stream != null) {
                ArrayList<_JsonCityBean> cityList = new JsonParser<>(new CityListTypeToken()).parse(stream);
                WeatherDataApi.reportProxyUpdateWait("Accu.Search", ts);
                WeatherDataApi.reportProxyUpdate("SEARCH_CITY", "Accu.Search", cityList != null);
                ArrayList<CityInfo> results = null;
                int version = AccuWeatherMapper.version;
                if (cityList != null) {
                    results = new ArrayList<>();
                    for (_JsonCityBean bean : cityList) {
                        results.add(AccuWeatherMapper.toCityInfo(bean));
                    }
                }
                return results;
            }
            return null;
        }

        /**
         * Must not run on the main thread; strictInit mode enforces this. It returns the cached
         * list when there is one; otherwise it parses the raw resource, converts each bean with
         * ViewGroupUtilsApi14.newTopCity, sorts the result and caches it. Every caller gets the
         * same cached instance. A parse failure returns a new empty list and caches nothing, so
         * the next call parses again.
         */
        public static ArrayList<CityInfo> getTopCities() {
            if(WeatherDataApi.strictInit) {
                if(Looper.getMainLooper()==Looper.myLooper()) throw new IllegalThreadStateException("不得在主线程调用 getTopCityList()");
            }
            synchronized (topCityCache) {
                ArrayList<CityInfo> cached = topCityCache.get("TopCityList");
                if (cached != null) return cached;
            }
            InputStream stream = WeatherDataApi.app.getResources().openRawResource(RawResources.top_city_list);
            ArrayList<_JsonLocalTopCityBean> topCityBeans = new JsonParser<>(new TypeToken<ArrayList<_JsonLocalTopCityBean>>(){}).parse(stream);
            ArrayList<CityInfo> topCityList;
            if(topCityBeans==null) {
                topCityList = null;
            } else {
                topCityList = new ArrayList<>();
                for(_JsonLocalTopCityBean bean : topCityBeans) topCityList.add(ViewGroupUtilsApi14.newTopCity(bean));
            }
            if (topCityList != null) {
                // Cities of the device's country come first
                Collections.sort(topCityList, new Comparator<CityInfo>() {
                    final String countryCode = Locale.getDefault().getCountry();
                    @Override
                    public int compare(CityInfo left, CityInfo right) {
                        // Collections.sort is stable, so resource order is kept within each group.
                        // With device country DE, [FR a, DE b, US c, DE d] becomes [DE b, DE d, FR
                        // a, US c].
                        int leftScore = countryCode.equals(left.countryCode) ? 0 : 1;
                        int rightScore = countryCode.equals(right.countryCode) ? 0 : 1;
                        return leftScore - rightScore;
                    }
                });
                synchronized (topCityCache) {
                    topCityCache.put("TopCityList", topCityList);
                }
            }
            return topCityList == null ? new ArrayList<CityInfo>(0) : topCityList;
        }

        /**
         * Sends the coordinates as latlon with seven decimals and Locale.US (48.8566, 2.3522
         * becomes 48.8566000,2.3522000), together with the default converter's language code.
         * Returns the first converted CityInfo, or null when the stream fails or the conversion
         * gives null or an empty list.
         */
        public static CityInfo findCityByLatLon(boolean https, double latitude, double longitude) {
            String lang = new DefaultDataConverter().getLanguageCode();
            String apiHost = WeatherNetwork.apiHost;
            String key = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
            String baseUrl = WeatherNetwork.baseUrl(https);
            WeatherNetwork.QueryBuilder paramsBuilder = new WeatherNetwork.QueryBuilder();
            paramsBuilder.addParam("lang", lang);
            paramsBuilder.addParam("latlon", key);
            String url = baseUrl + "/worldweatheronline/latlon?" + paramsBuilder.build();
            InputStream stream = WeatherNetwork.openStream(url);
            if (stream != null) {
                _ApiResult_LocationSearch result = new JsonParser<>(new TypeToken<_ApiResult_LocationSearch>() {}).parse(stream);
                WeatherDataApi.reportProxyUpdate("LOCATION","wwOnline.LatLon",result!=null);
                ArrayList<CityInfo> results = CityConverter.convert(result);
                return results == null || results.isEmpty() ? null : results.get(0);
            }
            return null;
        }

        public interface LocationCallback {
            void onLocation(CityNode location);
        }

        public interface SearchCallback {
            void onResults(String query, ArrayList<CityInfo> results);
        }
    }

    /**
     * Marker type with no methods; CityLoader.cancel expects a
     * CitySearchActivityBase.SelectCityCallback behind it.
     */
    public interface SearchResultCallback {
    }


}
