/*
 * Wraps the notification section of the settings page: a LinearLayout root plus the
 * weather-notification item as a public field that callers configure directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_settings.NotificationThemeSettingsItem;
import fenvaro.lib.weather.base.base_settings.NotificationWeatherSettingsItem;
import fenvaro.lib.weather.base.base_settings.TempRemindSettingsItem;

public final class NotificationSettingsBinding implements ViewBinding {
    public final LinearLayout root;

    public final NotificationWeatherSettingsItem weatherItem;

    /**
     * All three items are children of root supplied by the caller. No lookup or null check happens
     * here, so whatever the caller passes is what the field holds.
     */
    public NotificationSettingsBinding(LinearLayout root,
                                       NotificationThemeSettingsItem notificationTheme,
                                       NotificationWeatherSettingsItem weatherItem,
                                       TempRemindSettingsItem tempRemindSettings) {
        this.root = root;
        this.weatherItem = weatherItem;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
