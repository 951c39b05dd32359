package app.weather.city.db;

import java.util.ArrayList;

import app.weather.model.CityInfo;

/**
 * Where the user's cities are kept.
 */
public interface CityRepository {
    /**
     * Every stored city, in list order.
     */
    ArrayList<CityInfo> loadCities();
}
