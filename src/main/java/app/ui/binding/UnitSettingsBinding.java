/*
 * Exposes a LinearLayout root through getRoot as the only stored view. Any child view has to be
 * found by searching under that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_settings.PrecipitationUnitSettingsItem;
import fenvaro.lib.weather.base.base_settings.TempUnitSettingsItem;
import fenvaro.lib.weather.base.base_settings.VisibilityUnitSettingsItem;
import fenvaro.lib.weather.base.base_settings.WindSpeedUnitSettingsItem;

public final class UnitSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The root is final and set once, so the binding always returns the layout it was built with.
     */
    public UnitSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull PrecipitationUnitSettingsItem precipitationUnitSettingsItem,
            @NonNull TempUnitSettingsItem tempUnitSettingsItem,
            @NonNull VisibilityUnitSettingsItem visibilityUnitSettingsItem,
            @NonNull WindSpeedUnitSettingsItem windSpeedUnitSettingsItem) {
        this.rootView = rootView;
    }

    /**
     * Returns the LinearLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
