/*
 * Holds the views of a LinearLayout settings section and exposes the data-source item and its
 * premium variant as final fields, so callers reach them without repeated lookups. getRoot returns
 * the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem;
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsPremiumItem;
import fenvaro.lib.weather.base.base_settings.DateFormatSettingsItem;
import fenvaro.lib.weather.base.base_settings.FontSizeSettingsItem;
import fenvaro.lib.weather.base.base_settings.TimeFormatSettingsItem;

public final class DatasourceSettingsBinding implements ViewBinding {
    public final LinearLayout root;

    public final DatasourceSettingsItem datasourceItem;
    public final DatasourceSettingsPremiumItem datasourcePremiumItem;


    /**
     * Each argument is expected to be an already-found child of root. The constructor does no
     * lookup or null check, so a null passed here surfaces only when a caller uses that field.
     */
    public DatasourceSettingsBinding(LinearLayout root, DatasourceSettingsItem datasourceItem, DatasourceSettingsPremiumItem datasourcePremiumItem, DateFormatSettingsItem dateFormatItem, FontSizeSettingsItem fontSizeItem, TimeFormatSettingsItem timeFormatItem) {
        this.root = root;
        this.datasourceItem = datasourceItem;
        this.datasourcePremiumItem = datasourcePremiumItem;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
