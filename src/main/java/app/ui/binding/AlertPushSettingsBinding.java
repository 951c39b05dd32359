/*
 * Wraps a LinearLayout root for use through the ViewBinding interface; the root is the only field,
 * so getRoot is the one way in to the layout's views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_settings.AlertPushSettingsItem;
import fenvaro.lib.weather.base.base_settings.DailyPushTimeSettingsItem;

public final class AlertPushSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public AlertPushSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull AlertPushSettingsItem alertPushSettingsItem,
            @NonNull DailyPushTimeSettingsItem dailyPushTimeSettingsItem) {
        this.rootView = rootView;
    }

    /**
     * Returns the same LinearLayout instance on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
