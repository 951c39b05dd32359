package app.weather.city;

import java.io.File;
import java.util.Collections;

import app.weather.city.db.CityRepositoryImpl;
import app.weather.city.db.entity.CityEntity;
import app.weather.model.CityInfo;

/**
 * Adds a chosen city (a search result, or the located city) to the user's cities, off the main
 * thread, and hands the new WeatherData to the loader.
 * <p>
 * A located city replaces the previous located city (REPLACE_CITY, keeping its id and place;
 * saved at another place, it drops the cached weather of the old one);
 * any other city that is already in the list (same AccuWeather key, or same position) is reused
 * as it is. A new city gets a fresh id, goes to the end of the list and posts ADD.
 */
public class SaveCityTask implements Runnable {
    public final CityInfo city;
    public final boolean isLocated;
    /**
     * Not used; callers pass 0.
     */
    public final int reserved;
    public final CityManager.CityLoader loader;

    public SaveCityTask(CityInfo city, boolean isLocated, int reserved, CityManager.CityLoader loader) {
        this.city = city;
        this.isLocated = isLocated;
        this.reserved = reserved;
        this.loader = loader;
    }

    @Override
    public void run() {
        if (CityManager.CityLoader.isCanceled(loader)) {
            return;
        }
        try {
            CityManager.waitWhileLoading();
            // A selection cancelled while the list was loading is not saved.
            if (CityManager.CityLoader.isCanceled(loader)) {
                return;
            }
            WeatherData previous = null;
            int maxOrder = 0;
            synchronized (CityManager.cities) {
                for (WeatherData data : CityManager.cities) {
                    CityInfo c = data.cityData;
                    maxOrder = Math.max(maxOrder, c.order);
                    if (isLocated ? c.isLocation : isSamePlace(c, city)) {
                        previous = data;
                    }
                }
            }
            if (previous != null && !isLocated) {
                CityManager.CityLoader.complete(loader, previous);
                return;
            }

            CityInfo saved = new CityInfo(previous != null ? previous.cityData.cityId : CityManager.allocateCityId());
            saved.copyFrom(city);
            saved.isLocation = saved.current = saved.pinned = isLocated;
            saved.order = previous != null ? previous.cityData.order : maxOrder + 1;
            if (previous != null && !isSamePlace(previous.cityData, saved)) {
                // The located city moved: the cached weather under its id is the old place's.
                File[] providers = new File(WeatherDataApi.app.getCacheDir(), "WeatherDataDownload").listFiles();
                for (int i = 0; providers != null && i < providers.length; i++) {
                    File[] files = new File(providers[i], saved.cacheKey).listFiles();
                    for (int j = 0; files != null && j < files.length; j++) files[j].delete();
                }
            }
            ((CityRepositoryImpl) CityManager.cityRepository).database.cityDao().insert(new CityEntity(saved));

            WeatherData weatherData = new WeatherData(saved, CityManager.cityRepository, CityManager.sourceSelector, false);
            synchronized (CityManager.cities) {
                if (previous != null) {
                    CityManager.cities.remove(previous);
                }
                CityManager.cities.add(weatherData);
                Collections.sort(CityManager.cities, new CityOrderComparator());
            }
            if (previous != null) {
                previous.reportLeak();
            }
            CityManager.statusLiveData.postValue(new CityManager.CityEvent(previous != null ? 3 : 2));
            CityManager.CityLoader.complete(loader, weatherData);
        } catch (RuntimeException e) {
            CityManager.CityLoader.complete(loader, null);
        }
    }

    public static boolean isSamePlace(CityInfo a, CityInfo b) {
        if (a.accuKey != null && a.accuKey.equals(b.accuKey)) return true;
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }
}
