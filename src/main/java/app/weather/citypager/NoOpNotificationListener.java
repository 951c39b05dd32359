/*
 * Notification settings callback that keeps nothing. The Callback interface therefore needs no
 * methods implemented here.
 */
package app.weather.citypager;

import fenvaro.lib.weather.base.base_settings.NotificationWeatherSettingsItem;

public class NoOpNotificationListener implements NotificationWeatherSettingsItem.Callback {

    public NoOpNotificationListener(WeatherPageNoop owner) {
        // ignore
    }
}
