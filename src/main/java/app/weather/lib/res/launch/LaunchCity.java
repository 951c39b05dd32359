package app.weather.lib.res.launch;

import java.util.ArrayList;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import weather.ui.component.setting.SettingsStore;

/**
 * The city a launch intent asked for, until the home pager has scrolled to it (-1: none).
 */
public class LaunchCity {
    public static int selectedCityId = -1;

    /**
     * The city last shown on the home pager while it still exists, otherwise the first city, or -1
     * with no city.
     */
    public static int getDefaultCityId() {
        int lastCityId = SettingsStore.getPreferences().getInt("last.cityId", -1);
        ArrayList<WeatherData> cities = CityManager.getCities();
        for (WeatherData city : cities) {
            if (city.cityData.cityId == lastCityId) {
                return lastCityId;
            }
        }
        return cities.isEmpty() ? -1 : cities.get(0).cityData.cityId;
    }
}
