package app.weather.state;

import java.util.ArrayList;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * Which saved city the weather notification follows.
 */
public class CityPageState {
    public static final String KEY_NOTIFICATION_CITY = "notification.cityId";

    /**
     * The chosen city while it still exists, otherwise the located city, otherwise the first
     * city; -1 with no city.
     */
    public static int getNotificationCityId() {
        int cityId = DateFormatUtil.getPreferences().getInt(KEY_NOTIFICATION_CITY, -1);
        ArrayList<WeatherData> cities = CityManager.getCities();
        for (WeatherData city : cities) {
            if (city.cityData.id == cityId) {
                return cityId;
            }
        }
        for (WeatherData city : cities) {
            if (city.cityData.isLocation) {
                return city.cityData.id;
            }
        }
        return cities.isEmpty() ? -1 : cities.get(0).cityData.id;
    }
}
