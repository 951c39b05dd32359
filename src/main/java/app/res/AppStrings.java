/*
 * Gives string resource ids the names of their R.string fields so screens fetch texts through this
 * class. Each value is an id to resolve with a Context, not the text itself, so the language shown
 * follows the resource configuration at the time of lookup.
 */
package app.res;

import weather.radar.live.pro.R;

/**
 * String resources of the app screens (aliases of R.string).
 */
public class AppStrings {
    /**
     * Names are copied exactly, odd spellings and mixed case included, since each alias must name
     * an existing R.string field or the class fails to compile.
     */
    public static final int Accu_WeWillTargetWeather = R.string.Accu_WeWillTargetWeather;
    public static final int app_base_permission_msg_allow_location_explain = R.string.app_base_permission_msg_allow_location_explain;
    public static final int app_name = R.string.app_name;
    public static final int co_location_permission = R.string.co_location_permission;
    public static final int fenvaro_setting_privacypolicy_title = R.string.fenvaro_setting_privacypolicy_title;
    public static final int promotion_term_of_service_permission = R.string.promotion_term_of_service_permission;
    public static final int promotion_term_of_service_privacy_policy = R.string.promotion_term_of_service_privacy_policy;
    public static final int w_CurrentWeather_title = R.string.w_CurrentWeather_title;
    public static final int w_Daily_DailyForecast = R.string.w_Daily_DailyForecast;
    public static final int w_Hourly_HourlyForecast = R.string.w_Hourly_HourlyForecast;
    /**
     * The three locate ids are separate entries, and each is resolved on its own wherever its text
     * is needed.
     */
    public static final int w_Manager_locate_failed = R.string.w_Manager_locate_failed;
    public static final int w_Manager_locate_successful = R.string.w_Manager_locate_successful;
    public static final int w_Manager_locating = R.string.w_Manager_locating;
    public static final int w_Settings_notification = R.string.w_Settings_notification;
    public static final int w_Widget_title = R.string.w_Widget_title;
    public static final int w_common_cancel = R.string.w_common_cancel;
    public static final int w_common_exit = R.string.w_common_exit;
    public static final int w_common_exit_app_comfirm = R.string.w_common_exit_app_comfirm;
    public static final int w_common_updating_weather = R.string.w_common_updating_weather;
    public static final int w_Manager_search_no_result = R.string.w_Manager_search_no_result;
    public static final int w_Manager_search_check_spell = R.string.w_Manager_search_check_spell;
    public static final int w_common_update_data_failed = R.string.w_common_update_data_failed;
    public static final int w_Settings_MatchSystem_Auto = R.string.w_Settings_MatchSystem_Auto;
    public static final int w_Settings_time_format = R.string.w_Settings_time_format;
    public static final int w_Settings_Visibility = R.string.w_Settings_Visibility;
    public static final int w_Settings_WindSpeed = R.string.w_Settings_WindSpeed;
    public static final int w_Settings_share = R.string.w_Settings_share;
    /**
     * The level names run low, moderate, high, very high and extreme, and one message id per level
     * follows. The two groups are separate fields, so code that picks a level must map each index
     * to both of its ids itself, as R ids carry no usable order.
     */
    public static final int w_UV_LEVEL_IS = R.string.w_UV_LEVEL_IS;
    public static final int w_UV_Low = R.string.w_UV_Low;
    public static final int w_UV_Moderate = R.string.w_UV_Moderate;
    public static final int w_UV_High = R.string.w_UV_High;
    public static final int w_UV_VeryHigh = R.string.w_UV_VeryHigh;
    public static final int w_UV_Extreme = R.string.w_UV_Extreme;
    public static final int w_UV_level_msg_low = R.string.w_UV_level_msg_low;
    public static final int w_UV_level_msg_mid = R.string.w_UV_level_msg_mid;
    public static final int w_UV_level_msg_high = R.string.w_UV_level_msg_high;
    public static final int w_UV_level_msg_very_hight = R.string.w_UV_level_msg_very_hight;
    public static final int w_UV_level_msg_ex = R.string.w_UV_level_msg_ex;
    /**
     * The four wizard strings share their suffixes with the wizard view ids in AppIds; nothing in
     * this class ties a string to its view.
     */
    public static final int shell_wizard_temperature = R.string.shell_wizard_temperature;
    public static final int shell_wizard_wind = R.string.shell_wizard_wind;
    public static final int shell_wizard_precipitation = R.string.shell_wizard_precipitation;
    public static final int shell_wizard_visibility = R.string.shell_wizard_visibility;
}
