/*
 * Declares a class that only holds int constants, each mapping a drawable name to a fixed numeric
 * ID, with no methods, state or call order to respect. Every field is a compile-time constant, so
 * the compiler copies its value into any class that reads it. A changed number therefore reaches
 * those classes only when they are recompiled, and the fields can serve as switch case labels. All
 * values are distinct, but declaration order is not numeric order: the underscore-prefixed group
 * at the end holds the lowest values, from 2131230740 up.
 */
package app.res.drawable;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
    /**
     * From here through abc_vector_test the IDs form one unbroken ascending run of 79 consecutive
     * values, 2131230783 to 2131230861, so each field is exactly one above the field before it.
     * Inserting a name inside this run with a new number would break that step of one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230783;
    public static final int abc_action_bar_item_background_material = 2131230784;
    public static final int abc_btn_borderless_material = 2131230785;
    public static final int abc_btn_check_material = 2131230786;
    public static final int abc_btn_check_material_anim = 2131230787;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230788;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230789;
    public static final int abc_btn_colored_material = 2131230790;
    public static final int abc_btn_default_mtrl_shape = 2131230791;
    public static final int abc_btn_radio_material = 2131230792;
    public static final int abc_btn_radio_material_anim = 2131230793;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230794;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230795;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230796;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230797;
    public static final int abc_cab_background_internal_bg = 2131230798;
    public static final int abc_cab_background_top_material = 2131230799;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230800;
    public static final int abc_control_background_material = 2131230801;
    public static final int abc_dialog_material_background = 2131230802;
    public static final int abc_edit_text_material = 2131230803;
    public static final int abc_ic_ab_back_material = 2131230804;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230805;
    public static final int abc_ic_clear_material = 2131230806;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230807;
    public static final int abc_ic_go_search_api_material = 2131230808;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230809;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230810;
    public static final int abc_ic_menu_overflow_material = 2131230811;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230812;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230813;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230814;
    public static final int abc_ic_search_api_material = 2131230815;
    public static final int abc_ic_voice_search_api_material = 2131230816;
    public static final int abc_item_background_holo_dark = 2131230817;
    public static final int abc_item_background_holo_light = 2131230818;
    public static final int abc_list_divider_material = 2131230819;
    public static final int abc_list_divider_mtrl_alpha = 2131230820;
    public static final int abc_list_focused_holo = 2131230821;
    public static final int abc_list_longpressed_holo = 2131230822;
    public static final int abc_list_pressed_holo_dark = 2131230823;
    public static final int abc_list_pressed_holo_light = 2131230824;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230825;
    public static final int abc_list_selector_background_transition_holo_light = 2131230826;
    public static final int abc_list_selector_disabled_holo_dark = 2131230827;
    public static final int abc_list_selector_disabled_holo_light = 2131230828;
    public static final int abc_list_selector_holo_dark = 2131230829;
    public static final int abc_list_selector_holo_light = 2131230830;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230831;
    public static final int abc_popup_background_mtrl_mult = 2131230832;
    public static final int abc_ratingbar_indicator_material = 2131230833;
    public static final int abc_ratingbar_material = 2131230834;
    public static final int abc_ratingbar_small_material = 2131230835;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230836;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230837;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230838;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230839;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230840;
    public static final int abc_seekbar_thumb_material = 2131230841;
    public static final int abc_seekbar_tick_mark_material = 2131230842;
    public static final int abc_seekbar_track_material = 2131230843;
    public static final int abc_spinner_mtrl_am_alpha = 2131230844;
    public static final int abc_spinner_textfield_background_material = 2131230845;
    public static final int abc_star_black_48dp = 2131230846;
    public static final int abc_star_half_black_48dp = 2131230847;
    public static final int abc_switch_thumb_material = 2131230848;
    public static final int abc_switch_track_mtrl_alpha = 2131230849;
    public static final int abc_tab_indicator_material = 2131230850;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230851;
    public static final int abc_text_cursor_material = 2131230852;
    public static final int abc_text_select_handle_left_mtrl = 2131230853;
    public static final int abc_text_select_handle_middle_mtrl = 2131230854;
    public static final int abc_text_select_handle_right_mtrl = 2131230855;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230856;
    public static final int abc_textfield_default_mtrl_alpha = 2131230857;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230858;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230859;
    public static final int abc_textfield_search_material = 2131230860;
    /**
     * This value, 2131230861, closes the first run; the next field jumps to 2131230867, so
     * 2131230862 through 2131230866 belong to no field here. Code that loops over a numeric range
     * of these IDs must not assume every number in between has a name.
     */
    public static final int abc_vector_test = 2131230861;
    /**
     * Two consecutive values, 2131230867 and 2131230868, standing apart from the runs before and
     * after them.
     */
    public static final int avd_hide_password = 2131230867;
    public static final int avd_show_password = 2131230868;
    /**
     * Eight consecutive IDs, 2131230914 to 2131230921, alternating by name between a steady state
     * and a transition between states. The value 2131230872 in this gap belongs to base_ic_aqi,
     * declared much further down, which shows that position in the file says nothing about numeric
     * neighbours.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230914;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230915;
    public static final int btn_checkbox_unchecked_mtrl = 2131230916;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230917;
    public static final int btn_radio_off_mtrl = 2131230918;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230919;
    public static final int btn_radio_on_mtrl = 2131230920;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230921;
    /**
     * A run of 24 consecutive IDs, 2131230924 to 2131230947, that continues without a gap into the
     * design_ names below. For example, common_google_signin_btn_text_light_normal_background at
     * 2131230942 is followed directly by design_fab_background at 2131230943.
     */
    public static final int common_full_open_on_phone = 2131230924;
    public static final int common_google_signin_btn_icon_dark = 2131230925;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230926;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230927;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230928;
    public static final int common_google_signin_btn_icon_disabled = 2131230929;
    public static final int common_google_signin_btn_icon_light = 2131230930;
    public static final int common_google_signin_btn_icon_light_focused = 2131230931;
    public static final int common_google_signin_btn_icon_light_normal = 2131230932;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230933;
    public static final int common_google_signin_btn_text_dark = 2131230934;
    public static final int common_google_signin_btn_text_dark_focused = 2131230935;
    public static final int common_google_signin_btn_text_dark_normal = 2131230936;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230937;
    public static final int common_google_signin_btn_text_disabled = 2131230938;
    public static final int common_google_signin_btn_text_light = 2131230939;
    public static final int common_google_signin_btn_text_light_focused = 2131230940;
    public static final int common_google_signin_btn_text_light_normal = 2131230941;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230942;
    /**
     * Still part of the same run: these five names take 2131230943 through 2131230947, ending it
     * at design_snackbar_background.
     */
    public static final int design_fab_background = 2131230943;
    public static final int design_ic_visibility = 2131230944;
    public static final int design_ic_visibility_off = 2131230945;
    public static final int design_password_eye = 2131230946;
    public static final int design_snackbar_background = 2131230947;
    /**
     * Two isolated consecutive values, 2131230993 and 2131230994, with gaps of numbers on both
     * sides that map to no field in this class.
     */
    public static final int googleg_disabled_color_18 = 2131230993;
    public static final int googleg_standard_color_18 = 2131230994;
    /**
     * Two single IDs, 2131231054 and 2131231158, that sit alone; their gap of 104 values is not
     * filled by any field here.
     */
    public static final int ic_clock_black_24dp = 2131231054;
    public static final int ic_keyboard_black_24dp = 2131231158;
    /**
     * Seven consecutive IDs, 2131231162 to 2131231168, shared by the ic_m3_ and ic_mtrl_ names,
     * with no gap where the name prefix changes.
     */
    public static final int ic_m3_chip_check = 2131231162;
    public static final int ic_m3_chip_checked_circle = 2131231163;
    public static final int ic_m3_chip_close = 2131231164;
    public static final int ic_mtrl_checked_circle = 2131231165;
    public static final int ic_mtrl_chip_checked_black = 2131231166;
    public static final int ic_mtrl_chip_checked_circle = 2131231167;
    public static final int ic_mtrl_chip_close_circle = 2131231168;
    /**
     * A run of 29 consecutive IDs, 2131231225 to 2131231253, spanning the m3_, material_, mtrl_
     * and navigation_ names. Each value follows from its position: m3_appbar_background is
     * 2131231225, so mtrl_dialog_background, 18 lines later, is 2131231243.
     */
    public static final int m3_appbar_background = 2131231225;
    public static final int m3_popupmenu_background_overlay = 2131231226;
    public static final int m3_radiobutton_ripple = 2131231227;
    public static final int m3_selection_control_ripple = 2131231228;
    public static final int m3_tabs_background = 2131231229;
    public static final int m3_tabs_line_indicator = 2131231230;
    public static final int m3_tabs_rounded_line_indicator = 2131231231;
    public static final int m3_tabs_transparent_background = 2131231232;
    /**
     * Continues the run directly from m3_tabs_transparent_background at 2131231232, so name
     * prefixes here do not mark numeric boundaries.
     */
    public static final int material_cursor_drawable = 2131231233;
    public static final int material_ic_calendar_black_24dp = 2131231234;
    public static final int material_ic_clear_black_24dp = 2131231235;
    public static final int material_ic_edit_black_24dp = 2131231236;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231237;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231238;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231239;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231240;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231241;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231242;
    public static final int mtrl_dialog_background = 2131231243;
    public static final int mtrl_dropdown_arrow = 2131231244;
    public static final int mtrl_ic_arrow_drop_down = 2131231245;
    public static final int mtrl_ic_arrow_drop_up = 2131231246;
    public static final int mtrl_ic_cancel = 2131231247;
    public static final int mtrl_ic_error = 2131231248;
    public static final int mtrl_navigation_bar_item_background = 2131231249;
    public static final int mtrl_popupmenu_background = 2131231250;
    public static final int mtrl_popupmenu_background_overlay = 2131231251;
    public static final int mtrl_tabs_default_indicator = 2131231252;
    /**
     * This value, 2131231253, closes the run; the next field starts at 2131231256, leaving
     * 2131231254 and 2131231255 unnamed here.
     */
    public static final int navigation_empty_icon = 2131231253;
    /**
     * Twelve consecutive IDs, 2131231256 to 2131231267, covering the notification_ and notify_
     * names.
     */
    public static final int notification_action_background = 2131231256;
    public static final int notification_bg = 2131231257;
    public static final int notification_bg_low = 2131231258;
    public static final int notification_bg_low_normal = 2131231259;
    public static final int notification_bg_low_pressed = 2131231260;
    public static final int notification_bg_normal = 2131231261;
    public static final int notification_bg_normal_pressed = 2131231262;
    public static final int notification_icon_background = 2131231263;
    public static final int notification_template_icon_bg = 2131231264;
    public static final int notification_template_icon_low_bg = 2131231265;
    public static final int notification_tile_bg = 2131231266;
    public static final int notify_panel_notification_icon_bg = 2131231267;
    /**
     * Two pairs of consecutive values follow, 2131231319 and 2131231320, then 2131231322 and
     * 2131231323. The missing 2131231321 means a range check over these four must not assume a
     * step of one.
     */
    public static final int test_custom_background = 2131231319;
    public static final int test_level_drawable = 2131231320;
    /**
     * tooltip_frame_light at 2131231323 holds the largest value in the class; the smallest,
     * 2131230740, appears a few lines below, not at the top.
     */
    public static final int tooltip_frame_dark = 2131231322;
    public static final int tooltip_frame_light = 2131231323;
    /**
     * From here the numbers restart below every earlier field: these 14 names take consecutive
     * values 2131230740 to 2131230753. Searching or sorting by value therefore cannot rely on
     * declaration order.
     */
    public static final int _base_air_quality_daily_btn_bg_dark_off = 2131230740;
    public static final int _base_air_quality_daily_btn_bg_dark_on = 2131230741;
    public static final int _base_air_quality_daily_btn_bg_off = 2131230742;
    public static final int _base_air_quality_daily_btn_bg_on = 2131230743;
    public static final int _base_air_quality_value_bg = 2131230744;
    public static final int _base_earthquake_ic_depth = 2131230745;
    public static final int _base_earthquake_ic_location = 2131230746;
    public static final int _base_earthquake_value_bg = 2131230747;
    public static final int _base_google_map_location = 2131230748;
    public static final int _base_google_map_pin_mark = 2131230749;
    public static final int _base_google_map_screen_max = 2131230750;
    public static final int _base_google_map_screen_min = 2131230751;
    public static final int _base_ic_alert_orange = 2131230752;
    public static final int _base_ic_premium = 2131230753;
    /**
     * Unlike its neighbours this name has no leading underscore, and its value, 2131230872, does
     * not continue the surrounding run. It falls between avd_show_password at 2131230868 and
     * btn_checkbox_checked_mtrl at 2131230914.
     */
    public static final int base_ic_aqi = 2131230872;
    /**
     * The underscore group resumes at 2131230756, skipping 2131230754 and 2131230755, and runs
     * through 27 consecutive values to 2131230782.
     */
    public static final int _base_jma_map_earthquake = 2131230756;
    public static final int _base_jma_map_himawari = 2131230757;
    public static final int _base_jma_map_tide_height = 2131230758;
    public static final int _base_jma_map_typhoon = 2131230759;
    public static final int _base_jma_map_volcano = 2131230760;
    public static final int _base_jma_map_warning = 2131230761;
    public static final int _base_radar_function_bg = 2131230762;
    public static final int _base_radar_function_fullscreen = 2131230763;
    public static final int _base_radar_function_fullscreen_exit = 2131230764;
    public static final int _base_radar_function_layers = 2131230765;
    public static final int _base_radar_function_locate = 2131230766;
    public static final int _base_radar_function_zoom_in = 2131230767;
    public static final int _base_radar_function_zoom_out = 2131230768;
    public static final int _base_radar_loading_loading = 2131230769;
    public static final int _base_radar_loading_refresh = 2131230770;
    public static final int _base_radar_settings_check = 2131230771;
    public static final int _base_radar_settings_close = 2131230772;
    public static final int _base_radar_settings_item_bg = 2131230773;
    public static final int _base_radar_thumb = 2131230774;
    public static final int _base_radar_type_clouds = 2131230775;
    public static final int _base_radar_type_hum = 2131230776;
    public static final int _base_radar_type_pressure = 2131230777;
    public static final int _base_radar_type_rain = 2131230778;
    public static final int _base_radar_type_snow = 2131230779;
    public static final int _base_radar_type_temp = 2131230780;
    public static final int _base_radar_type_wind = 2131230781;
    /**
     * Its value, 2131230782, is exactly one below abc_ab_share_pack_mtrl_alpha at 2131230783.
     * Numerically, then, this group and the first run join into one block from 2131230740 to
     * 2131230861, broken only at 2131230754 and 2131230755.
     */
    public static final int _bg_ripple_square_white = 2131230782;

    /**
     * The private constructor stops other classes from creating instances, and together with the
     * final class it leaves the static fields as the only way to use this type.
     */
    private DrawableIds() {
    }
}
