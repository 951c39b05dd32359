/*
 * Turns one device location fix at a time into a saved "current location" city and reports
 * progress through a shared LiveData state. startLocating, on the main thread, sets state 1 and
 * starts a SystemLocationProvider. On a fix it sets state 2 and hands a DownloadRunnable to
 * WeatherDataApi.executor. That runnable reverse-geocodes the fix and compares it with the city
 * flagged isLocation; it then either refreshes that city's aliases, reuses it, or looks a city up
 * and saves it through SaveCityTask, posting success (3) or failure (4) back to the main thread.
 * Every outcome, and finishLocating, stops the provider and cancels the pending task through
 * applyResult, and states 3 and 4 drop back to 0 after two seconds.
 */
package weather.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import app.weather.model.CityInfo;
import app.weather.city.CityManager;
import app.weather.city.LocationSearchResultType;
import app.weather.city.SaveCityTask;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.mapper.CityConverter;
import app.weather.city.storage.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LocatingHelper {

    /**
     * Aliases CityManager.DataSourceHolder.dataSourceLive, so observers of that LiveData see these
     * states: 0 idle, 1 waiting for a fix, 2 resolving the city, 3 success, 4 failure.
     */
    public static final MutableLiveData<Integer> state = CityManager.DataSourceHolder.dataSourceLive;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The one DownloadRunnable in flight. applyResult clears it once the attempt ends or is
     * abandoned.
     */
    private static DownloadRunnable pendingTask;
    private static LocationProvider locator;

    private static final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            setState(0);
        }
    };

    /**
     * Removing the reset before it is possibly reposted leaves at most one timer. For example,
     * setState(3) followed within two seconds by setState(1) cancels the reset, so the new attempt
     * is not knocked back to 0.
     */
    private static synchronized void setState(int stateValue) {
        state.setValue(stateValue);
        mainHandler.removeCallbacks(resetRunnable);
        if (stateValue >= 3) {
            mainHandler.postDelayed(resetRunnable, 2000);
        }
    }

    public static synchronized void startLocating() {
        // MutableLiveData.setValue must run on the main thread, so a call from any other thread
        // reposts itself there and returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    startLocating();
                }
            });
            return;
        }
        // A null value counts as idle. A value of 1 or 2 means an attempt is already running, so a
        // second call is ignored, while 0, 3 and 4 allow a restart.
        final Integer curValue = state.getValue();
        if (curValue == null) {
        } else if (curValue == 1 || curValue == 2) {
            return;
        }

        setState(1);
        locator = new SystemLocationProvider();
        locator.callback = new LocationProvider.Callback() {
            @Override
            public void onFailure(LocationProvider provider) {
                // Setting 4 also arms the two-second reset back to 0.
                setState(4);
                stopLocator();
                applyResult();
            }

            @Override
            public void onLocation(LocationProvider provider, Location location) {
                // Stopping the provider and cancelling any earlier task before the new one is
                // stored keeps at most one DownloadRunnable live.
                stopLocator();
                applyResult();
                setState(2);
                pendingTask = new DownloadRunnable(location);
                WeatherDataApi.executor.execute(pendingTask);
            }
        };
        locator.start();
    }


    public static synchronized void finishLocating() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    finishLocating();
                }
            });
            return;
        }
        // Setting 0 cancels any pending reset. The task is marked cancelled, so its later checks
        // return without posting a result.
        setState(0);
        stopLocator();
        applyResult();
    }

    /**
     * If the task is already waiting on a save, cancelled takes the result of waiter.cancel();
     * otherwise it is set outright. The reference is then dropped so a later attempt starts clean.
     */
    private static void applyResult() {
        if (pendingTask != null) {
            if (pendingTask.waiter != null) {
                pendingTask.cancelled = pendingTask.waiter.cancel();
            } else {
                pendingTask.cancelled = true;
            }
            pendingTask = null;
        }
    }

    private static void stopLocator() {
        if (locator != null) {
            locator.stop();
            locator = null;
        }
    }
    /**
     * Runs on the executor, and its two result runnables run on the main thread through handler.
     * Each checks cancelled first, so an abandoned task changes nothing.
     */
    static class DownloadRunnable implements Runnable {
        private static final String tag = DownloadRunnable.class.getSimpleName();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Location location;
        /**
         * Written on the worker thread and read by applyResult on the main thread, hence volatile.
         */
        private volatile CityManager.CityLoader waiter;
        private volatile boolean cancelled = false;

        private final Runnable failureRunnable = new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                setState(4);
                stopLocator();
                applyResult();
            }
        };

        private final Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                setState(3);
                stopLocator();
                applyResult();
            }
        };


        private DownloadRunnable(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            // The task may have been cancelled while it sat in the executor queue.
            if (cancelled) {
                return ;
            }
                ArrayList<String> _names = new ArrayList<>();
                String resultCountryCode = null;
                String resultCountry = null;
                String resultProvince = null;
                String resultCity = null;
                String district = null;
                try {
                    // Asks for up to five addresses. An IOException leaves all names empty, and
                    // the lookup below carries on with coordinates alone.
                    List<Address> locations = new Geocoder(
                            WeatherDataApi.app,
                            Locale.getDefault()
                    ).getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                    if (locations != null && !locations.isEmpty()) {
                        for (Address addr : locations) {
                            String description = "_WeatherDataModuleLocatingHelper.DownloadRunnable: address="
                                    + "1" + addr.getCountryCode()
                                    + ", 2" + addr.getCountryName()
                                    + ", 3" + addr.getAdminArea()
                                    + ", 4" + addr.getSubAdminArea()
                                    + ", 5" + addr.getLocality()
                                    + ", 6" + addr.getSubLocality()
                                    + ", 7" + addr.getThoroughfare()
                                    + ", 8" + addr.getSubThoroughfare()
                                    + ", 9" + addr.getFeatureName();
                        }

                        // Country code, country and province each take the first non-empty value,
                        // in address order.
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getCountryCode();
                            if (resultCountryCode == null
                                    && !TextUtils.isEmpty(name)) {
                                resultCountryCode = name ;
                            }
                        }
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getCountryName();
                            if (resultCountry == null
                                    && !TextUtils.isEmpty(name)) {
                                resultCountry = name ;
                            }
                        }

                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getAdminArea();
                            if (resultProvince == null
                                    && !TextUtils.isEmpty(name)) {
                                resultProvince = name ;
                            }
                        }
                        // _names gathers distinct names in priority order: feature names, which
                        // must pass the stricter test, then thoroughfares, sub-localities,
                        // localities and sub-admin areas.
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getFeatureName();
                            if (!TextUtils.isEmpty(name) && !_names.contains(name) && isPlaceName(name, true)) {
                                _names.add(name);
                            }
                        }
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getThoroughfare();
                            if (!TextUtils.isEmpty(name) && !_names.contains(name) && isPlaceName(name, false)) {
                                _names.add(name);
                            }
                        }
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getSubLocality();
                            if (!TextUtils.isEmpty(name) && !_names.contains(name) && isPlaceName(name, false)) {
                                _names.add(name);
                                // resultCity takes the first accepted sub-locality, else the first
                                // accepted locality, else the first accepted sub-admin area.
                                if (resultCity == null)
                                    resultCity = name;
                            }
                        }
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getLocality();
                            if (!TextUtils.isEmpty(name) && !_names.contains(name) && isPlaceName(name, false)) {
                                _names.add(name);
                                if (resultCity == null)
                                    resultCity = name;
                            }
                            // district ignores isPlaceName. Since this loop runs first, district
                            // is the first non-empty locality, and a sub-admin area fills it only
                            // when no address had a locality.
                            if (TextUtils.isEmpty(district) && !TextUtils.isEmpty(name)) {
                                district = name;
                            }
                        }
                        for (Address addr : locations) {
                            if (addr == null) continue;
                            String name = addr.getSubAdminArea();
                            if (!TextUtils.isEmpty(name) && !_names.contains(name) && isPlaceName(name, false)) {
                                _names.add(name);
                                if (resultCity == null)
                                    resultCity = name;
                            }
                            if (TextUtils.isEmpty(district) && !TextUtils.isEmpty(name)) {
                                district = name;
                            }
                        }
                    }
                } catch (IOException e) {
                    // geocoding failed: continue without address names
                }

                // Waits until the city list has loaded, then picks the first city flagged
                // isLocation as the point of comparison.
                CityManager.waitWhileLoading();
                CityInfo fakeCity = null;
                for (WeatherData temp : CityManager.getCities()) {
                    if (temp.cityData.isLocation) {
                        fakeCity = temp.cityData;
                        break;
                    }
                }
                boolean autoUpdateCityRequest = false;
                boolean reuseSavedCity = false;
                if (fakeCity != null) {
                    double fakeLatitude = fakeCity.latitude;
                    double fakeLongitude = fakeCity.longitude;
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    LocationProvider myDelegate = locator;
                    // Equirectangular distance in metres: each degree is π × 6378137 / 180 ≈
                    // 111319 m, and the longitude difference is scaled by the cosine of the mean
                    // latitude. At the equator, a 0.001° longitude shift gives about 111 m.
                    double meanLat = (fakeLatitude + lat) / 2;
                    double factorLatitude = Math.cos(meanLat * Math.PI / 180);
                    double zhou1UtoLon = factorLatitude * ((lon - fakeLongitude) * Math.PI * 6378137) / 180;
                    double zhou2UtoLat = (lat - fakeLatitude) * Math.PI * 6378137 / 180;
                    double praticalDistance = Math.hypot(zhou1UtoLon, zhou2UtoLat);

                    // Under 100 m, only the aliases are refreshed. Under 1000 m, or when the
                    // district matches the saved name, the saved city is copied. At 30 km or more,
                    // or with no saved location city, a fresh lookup runs. The 111 m example above
                    // therefore reuses the saved city.
                    if (praticalDistance < 30000) {
                        autoUpdateCityRequest = praticalDistance < 100;
                        reuseSavedCity = praticalDistance < 1000
                                || fakeCity.cityName.equals(district);
                    }
                }
                // Checked before the shared saved city is modified below.
                if (cancelled) {
                    return;
                }
                // The new geocoded names stay first, and the saved aliases are appended after
                // them. The list is replaced under its own lock, and success is posted without a
                // save task.
                if (autoUpdateCityRequest) {
                    for (String name : fakeCity.getAliases()) {
                        if (!_names.contains(name)) {
                            _names.add(name);
                        }
                    }
                    synchronized (fakeCity.aliases) {
                        fakeCity.aliases.clear();
                        fakeCity.aliases.addAll(_names);
                    }
                    handler.post(successRunnable);
                    return;
                }
                CityInfo result_city;
                if (reuseSavedCity) {
                    // The overrides below go into a new object rather than the stored city.
                    result_city = new CityInfo();
                    result_city.copyFrom(fakeCity);
                } else {
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // When WeatherDataApi.debug is set, running this lookup on the main thread
                    // throws.
                    if (WeatherDataApi.debug && Looper.getMainLooper() == Looper.myLooper()) {
                        throw new IllegalThreadStateException("\u4e0d\u5f97\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528 searchCityByLatLon()");
                    }
                    // A fix at exactly (0, 0) is treated as unusable and ends in failure.
                    if (latitude == 0.0 && longitude == 0.0) {
                        result_city = null;
                    } else {
                        // Tries findCityByLatLon with false and then with true. After that it runs
                        // a World Weather Online search on "lat,lon" and takes the first converted
                        // result.
                        result_city = CityManager.CityApi.findCityByLatLon(false, latitude, longitude);
                        if (result_city == null) {
                            result_city = CityManager.CityApi.findCityByLatLon(true, latitude, longitude);
                        }
                        if (result_city == null) {
                            InputStream searchStream = Api.getWorldWeatherOnlineKeywordCity(String.format(Locale.US,
                                    "%.7f,%.7f", latitude, longitude));
                            if (searchStream != null) {
                                _ApiResult_LocationSearch search = new JsonParser<>(
                                        new LocationSearchResultType()).parse(searchStream);
                                // Reports whether the response parsed into a result.
                                WeatherDataApi.reportProxyUpdate("LOCATION", "wwOnline.LatLon", search != null);
                                ArrayList<CityInfo> foundCities = CityConverter.convert(search);
                                if (foundCities != null && !foundCities.isEmpty()) {
                                    result_city = foundCities.get(0);
                                }
                            }
                        }
                        // The fallback city is keyed by its coordinates, with empty text fields
                        // and the device time zone. As a result, any non-zero fix reaches the save
                        // step.
                        if (result_city == null) {
                            result_city = new CityInfo();
                            result_city.cityKey = "FAKE-" + String.format(Locale.US,
                                    "%.7f,%.7f", latitude, longitude);
                            result_city.adminCode = result_city.countryCode = result_city.countryName
                                    = result_city.adminArea = result_city.cityName = "";
                            result_city.setTimeZone(TimeZone.getDefault());
                            result_city.latitude = latitude;
                            result_city.longitude = longitude;
                        }
                    }
                    if (result_city != null && !_names.contains(result_city.cityName)) {
                        _names.add(result_city.cityName);
                    }
                }
                if (cancelled) {
                    return;
                }

                // Only reachable after the (0, 0) case.
                if (result_city == null) {
                    handler.post(failureRunnable);
                    return;
                }
                // Whatever the source, the city takes the exact fix, and geocoder values override
                // its text fields wherever they are non-empty.
                result_city.latitude = location.getLatitude();
                result_city.longitude = location.getLongitude();
                result_city.cityName = TextUtils.isEmpty(district) ? result_city.cityName : district;
                result_city.adminArea = TextUtils.isEmpty(resultProvince) ? result_city.adminArea : resultProvince;
                result_city.countryName = TextUtils.isEmpty(resultCountry) ? result_city.countryName : resultCountry;
                result_city.cityName = TextUtils.isEmpty(district) ? result_city.cityName : district;
                result_city.countryCode = TextUtils.isEmpty(resultCountryCode) ? result_city.countryCode : resultCountryCode;
                // displayName is resultCity if set, else the first collected name, else cityName.
                // For example, if the only accepted name is a thoroughfare "Main Street",
                // resultCity stays null and that name is shown.
                result_city.displayName = _names.isEmpty() ? result_city.cityName : (resultCity == null ? _names.get(0) : resultCity);
                result_city.aliases = _names;
                result_city.name = result_city.displayName;
                // The save runs on the executor while this thread blocks on completionFlag. waiter
                // is published so applyResult can cancel the save from the main thread.
                CityManager.CityLoader loader = new CityManager.CityLoader(
                        result_city, null, null);
                WeatherDataApi.executor.execute(new SaveCityTask(result_city, true, 0, loader));
                waiter = loader;
                synchronized (loader.completionFlag) {
                    // Checking the flag under the lock before waiting means a save that already
                    // finished does not leave this thread waiting forever.
                    if (!loader.completionFlag[0]) {
                        try {
                            // An interrupt falls through to the loadedCity check below.
                            loader.completionFlag.wait();
                        } catch (InterruptedException e) {
                            // interrupted: fall through and check the result
                        }
                    }
                }

                // A null loadedCity means the save did not produce a city, so the attempt fails
                // with state 4.
                if (loader.loadedCity == null) {
                    handler.post(failureRunnable);
                } else {
                    // As after a search: the service fetches the new city's weather.
                    WeatherServiceBase.startUpdate();
                    handler.post(successRunnable);
                }
        }
    }

    // Whether the name has enough non-numeric characters to count as a place name;
    // block and road style names need more of them.
    private static boolean isPlaceName(String name, boolean emptyArea) {
        // Strips all whitespace, then counts characters that are neither digits, '.' nor '-'. The
        // threshold is 2, raised to 4 when emptyArea is set or either marker substring appears.
        String newName = name.replaceAll("\\s", "") ;
        if (newName.contains("丁目")) emptyArea = true ;
        if (newName.contains("道路")) emptyArea = true ;
        int countOfNotDigitChar = 0 ;
        for (int i = 0; i < newName.length(); i++) {
            char c = newName.charAt(i);
            if (!Character.isDigit(c) && c != '.' && c != '-' && c != ' ') {
                countOfNotDigitChar ++ ;
                // Returns as soon as the threshold is met. With the threshold at 2, "12-3" fails,
                // "A12" fails and "Ab1" passes; with the threshold at 4, "Ab1" fails too.
                if (countOfNotDigitChar >= (emptyArea ? 4 : 2)) {
                    return true;
                }
            }
        }
        return false;
    }
}
