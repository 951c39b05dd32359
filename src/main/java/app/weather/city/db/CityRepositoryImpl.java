package app.weather.city.db;

import java.util.ArrayList;

import app.weather.city.WeatherDataApi;
import app.weather.city.db.entity.CityEntity;
import app.weather.model.CityInfo;

/**
 * The cities kept in {@link CityDatabase}; {@code database} and {@code appDatabase} are the same
 * database.
 */
public class CityRepositoryImpl implements CityRepository {
    public final CityDatabase database = new CityDatabase(WeatherDataApi.app);
    public final CityDatabase appDatabase = database;

    @Override
    public ArrayList<CityInfo> loadCities() {
        ArrayList<CityInfo> cities = new ArrayList<>();
        for (CityEntity entity : database.cityDao().getAll()) {
            cities.add(entity.toCity());
        }
        return cities;
    }
}
