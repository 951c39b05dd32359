/*
 * Assembles the settings page from separately built section bindings (entrance, data source,
 * notification) plus a toolbar binding, all under one ConstraintLayout root. Callers reach each
 * section's items through these nested fields, for example entranceSettings.entranceItem, rather
 * than searching the view tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

/**
 * 设置页面
 */
public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final EntranceSettingsBinding entranceSettings;
    public final DatasourceSettingsBinding datasourceSettings;
    public final NotificationSettingsBinding notificationSettings;
    public final ToolbarBinding toolbar;

    /**
     * Section bindings arrive already built, so any view-lookup failure happens in their own
     * construction before this object exists. root is what getRoot returns.
     */
    public SettingsBinding(ConstraintLayout root,
                           BannerAdsLayout adsLayout,
                           EntranceSettingsBinding entranceSettings,
                           DatasourceSettingsBinding datasourceSettings,
                           NotificationSettingsBinding notificationSettings,
                           AlertPushSettingsBinding alertPushSettings,
                           UnitSettingsBinding unitSettings,
                           ToolbarBinding toolbar) {
        this.root = root;

        this.entranceSettings = entranceSettings;
        this.datasourceSettings = datasourceSettings;
        this.notificationSettings = notificationSettings;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
