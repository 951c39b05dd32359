/*
 * Gives view ids from the generated R class the same names, so screens look up their views through
 * this class. Each value is only an id for a view lookup, not a view, and it resolves only in a
 * layout that declares the matching id. The fields do nothing at run time beyond holding these
 * numbers.
 */
package app.res;

import weather.radar.live.pro.R;

/**
 * View ids of the app screens (aliases of R.id).
 */
public class AppIds {
    /**
     * Each alias keeps the exact name of its R.id field, prefix and leading underscore included,
     * so a search for either name finds the other.
     */
    public static final int _base_ac_weather_div_fragment = R.id._base_ac_weather_div_fragment;
    public static final int _base_fg_splash_ProgressBar = R.id._base_fg_splash_ProgressBar;
    public static final int _base_fg_splash_tv_progress = R.id._base_fg_splash_tv_progress;
    public static final int _base_fragment_splash_icon = R.id._base_fragment_splash_icon;
    public static final int _base_fragment_splash_privacy = R.id._base_fragment_splash_privacy;
    public static final int _base_fragment_splash_privacy_btn_close = R.id._base_fragment_splash_privacy_btn_close;
    public static final int _base_fragment_splash_privacy_btn_start = R.id._base_fragment_splash_privacy_btn_start;
    public static final int _base_fragment_splash_privacy_tv_clause = R.id._base_fragment_splash_privacy_tv_clause;
    public static final int _base_fragment_splash_progress = R.id._base_fragment_splash_progress;
    public static final int base_uv_index_iv_info = R.id.base_uv_index_iv_info;
    public static final int base_uv_index_tv_des = R.id.base_uv_index_tv_des;
    public static final int base_uv_index_UvIndexBarView = R.id.base_uv_index_UvIndexBarView;
    /**
     * The five level item ids, numbered 0 to 4, are separate fields; code that walks the levels
     * must name each one, because ids generated in R have no order that index arithmetic could
     * rely on.
     */
    public static final int dialog_uv_level_info_item_0 = R.id.dialog_uv_level_info_item_0;
    public static final int dialog_uv_level_info_item_1 = R.id.dialog_uv_level_info_item_1;
    public static final int dialog_uv_level_info_item_2 = R.id.dialog_uv_level_info_item_2;
    public static final int dialog_uv_level_info_item_3 = R.id.dialog_uv_level_info_item_3;
    public static final int dialog_uv_level_info_item_4 = R.id.dialog_uv_level_info_item_4;
    public static final int dialog_uv_level_info_tv_ok = R.id.dialog_uv_level_info_tv_ok;
    public static final int item_uv_level_iv_color = R.id.item_uv_level_iv_color;
    public static final int item_uv_level_tv_info = R.id.item_uv_level_tv_info;
    /**
     * Mixed case such as ProgressBar and Group is kept as in R, because every alias has to name an
     * existing generated field or the class fails to compile.
     */
    public static final int base_play_icon_root = R.id.base_play_icon_root;
    public static final int base_play_icon_iv_icon = R.id.base_play_icon_iv_icon;
    public static final int base_play_icon_tv_title = R.id.base_play_icon_tv_title;
    public static final int base_dialog_ProgressBar = R.id.base_dialog_ProgressBar;
    public static final int base_dialog_watch_video_msg_btn_no = R.id.base_dialog_watch_video_msg_btn_no;
    public static final int base_dialog_watch_video_msg_btn_yes = R.id.base_dialog_watch_video_msg_btn_yes;
    public static final int base_dialog_watch_video_msg_Group = R.id.base_dialog_watch_video_msg_Group;
    public static final int base_dialog_watch_video_msg_tv_msg = R.id.base_dialog_watch_video_msg_tv_msg;
    public static final int base_settings_dialog_btn_off = R.id.base_settings_dialog_btn_off;
    public static final int base_settings_dialog_btn_ok = R.id.base_settings_dialog_btn_ok;
    public static final int base_settings_dialog_div_items = R.id.base_settings_dialog_div_items;
    public static final int base_settings_dialog_tv_title = R.id.base_settings_dialog_tv_title;
    /**
     * These four ids share their suffixes with the shell_wizard strings in AppStrings; nothing in
     * this class ties an id to its string.
     */
    public static final int _base_dialog_wizard_temperature = R.id._base_dialog_wizard_temperature;
    public static final int _base_dialog_wizard_wind = R.id._base_dialog_wizard_wind;
    public static final int _base_dialog_wizard_precipitation = R.id._base_dialog_wizard_precipitation;
    public static final int _base_dialog_wizard_visibility = R.id._base_dialog_wizard_visibility;
}
