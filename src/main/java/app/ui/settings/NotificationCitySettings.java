package app.ui.settings;

import app.weather.state.CityPageState;
import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * The city shown in the weather notification (read back by CityPageState).
 */
public class NotificationCitySettings {
    public static void setNotificationCity(int cityId) {
        DateFormatUtil.getPreferences().edit().putInt(CityPageState.KEY_NOTIFICATION_CITY, cityId).apply();
    }
}
