/*
 * Gives layout resource ids their R names so inflation calls can go through this class instead of
 * R. Each value is an id to inflate, not a view tree.
 */
package app.res;

import weather.radar.live.pro.R;

/**
 * Layouts of the app screens (aliases of R.layout).
 */
public class AppLayouts {
    /**
     * Renaming or removing a layout file in the resources breaks its line here at compile time.
     */
    public static final int _base_activity_weather = R.layout._base_activity_weather;
    public static final int _base_fragment_splash = R.layout._base_fragment_splash;
    public static final int _base_dialog_uv_level_info = R.layout._base_dialog_uv_level_info;
    public static final int _base_view_play_icon = R.layout._base_view_play_icon;
    public static final int _base_dialog_request_confirm = R.layout._base_dialog_request_confirm;
    public static final int _base_view_settings_dialog = R.layout._base_view_settings_dialog;
    public static final int _base_dialog_units_wizard = R.layout._base_dialog_units_wizard;
}
