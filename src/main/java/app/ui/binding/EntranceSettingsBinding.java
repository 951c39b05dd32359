/*
 * Wraps the entrance section of the settings page: a LinearLayout root and its entrance item,
 * stored once at construction and read by callers through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_settings.EntranceSettingsItem;

/**
 * 设置页面: 入口设置项
 */
public final class EntranceSettingsBinding implements ViewBinding {
    public final LinearLayout root;

    public final EntranceSettingsItem entranceItem;

    public EntranceSettingsBinding(LinearLayout root,
                                   EntranceSettingsItem entranceView) {
        this.root = root;
        this.entranceItem = entranceView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
