/*
 * Gathers named int constants in one holder that cannot be instantiated, so other code can refer
 * to each identifier by name rather than by its literal. Every value is a compile-time constant,
 * so javac copies the literal into each referencing class instead of reading this field at run
 * time. A changed value therefore takes effect only after callers are recompiled. Values rise
 * strictly from top to bottom, so no two names share a number, though the sequence has gaps.
 */
package app.res.drawable;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside. Its members are reached only statically, for example
 * LayoutRes.custom_dialog.
 */
public final class LayoutRes {
    /**
     * Private and empty: it exists only to stop callers from creating instances, and nothing
     * inside the class calls it.
     */
    private LayoutRes() {
    }

    /**
     * The lowest value in the class. The next entry is 2131558402, so 2131558401 has no name here,
     * and each later entry is larger than the one before it. All values stay below
     * Integer.MAX_VALUE (2147483647), so they fit in a signed int without wrapping to a negative
     * number.
     */
    public static final int _base_activity_air_quality_map = 2131558400;
    public static final int _base_dialog_fragment_web_view = 2131558402;
    /**
     * Follows 2131558402 with a rise of seventeen, leaving 2131558403 through 2131558418 unnamed.
     * The next seven entries then step by one, up to 2131558426.
     */
    public static final int _base_view_air_quality_card = 2131558419;
    public static final int _base_view_air_quality_page = 2131558420;
    public static final int _base_view_air_quality_page_daily = 2131558421;
    public static final int _base_view_air_quality_page_daily_item = 2131558422;
    public static final int _base_view_air_quality_page_google_map = 2131558423;
    public static final int _base_view_air_quality_page_main = 2131558424;
    public static final int _base_view_alert_page = 2131558425;
    public static final int _base_view_alert_page_item = 2131558426;
    /**
     * Value 2131558428 follows 2131558426 on the line above, so 2131558427 is skipped. From here
     * through _base_view_map_view the run is unbroken, 2131558428 to 2131558447, twenty values on
     * twenty lines.
     */
    public static final int _base_view_earthquake_card = 2131558428;
    public static final int _base_view_earthquake_scene = 2131558429;
    public static final int _base_view_earthquake_scene_item = 2131558430;
    public static final int _base_view_go_weather_map_type_item = 2131558431;
    public static final int _base_view_go_weather_map_widgets = 2131558432;
    public static final int _base_view_go_weather_radar_map_card = 2131558433;
    public static final int _base_view_go_weather_radar_map_page = 2131558434;
    public static final int _base_view_jma_earthquake_card = 2131558435;
    public static final int _base_view_jma_earthquake_item = 2131558436;
    public static final int _base_view_jma_earthquake_page = 2131558437;
    public static final int _base_view_jma_map_card = 2131558438;
    public static final int _base_view_jma_map_web_type_item = 2131558439;
    public static final int _base_view_jma_map_web_widgets = 2131558440;
    public static final int _base_view_jma_report_card = 2131558441;
    public static final int _base_view_jma_report_page = 2131558442;
    public static final int _base_view_jma_report_web_widgets = 2131558443;
    public static final int _base_view_jp_typhoon_page = 2131558444;
    public static final int _base_view_life_index_page = 2131558445;
    public static final int _base_view_life_index_page_item = 2131558446;
    public static final int _base_view_map_view = 2131558447;
    /**
     * The list resumes at 2131558449 after 2131558447. Adding one to _base_view_map_view therefore
     * yields 2131558448, which no constant here carries.
     */
    public static final int _base_view_msn_radar_map_card = 2131558449;
    public static final int _base_view_msn_radar_map_page = 2131558450;
    public static final int _base_view_msn_radar_map_widget = 2131558451;
    public static final int _base_view_news = 2131558452;
    public static final int _base_view_news_item = 2131558453;
    /**
     * The value rises by sixteen, from 2131558453 on the line above to 2131558469. From this line
     * through abc_tooltip the run is again unbroken, 2131558469 to 2131558501.
     */
    public static final int _base_view_windy_radar_map_card = 2131558469;
    public static final int _base_view_windy_radar_map_page = 2131558470;
    public static final int _base_view_windy_radar_map_widget = 2131558471;
    public static final int _base_view_windy_radar_map_widget_layer = 2131558472;
    public static final int _base_view_windy_radar_map_widget_layer_dialog = 2131558473;
    /**
     * Names from here on lack the leading underscore of the block above but share the same int
     * type and ascending order. The underscore has no effect on how Java treats a field.
     */
    public static final int abc_action_bar_title_item = 2131558474;
    public static final int abc_action_bar_up_container = 2131558475;
    public static final int abc_action_menu_item_layout = 2131558476;
    public static final int abc_action_menu_layout = 2131558477;
    public static final int abc_action_mode_bar = 2131558478;
    public static final int abc_action_mode_close_item_material = 2131558479;
    public static final int abc_activity_chooser_view = 2131558480;
    public static final int abc_activity_chooser_view_list_item = 2131558481;
    public static final int abc_alert_dialog_button_bar_material = 2131558482;
    public static final int abc_alert_dialog_material = 2131558483;
    public static final int abc_alert_dialog_title_material = 2131558484;
    public static final int abc_cascading_menu_item_layout = 2131558485;
    public static final int abc_dialog_title_material = 2131558486;
    public static final int abc_expanded_menu_layout = 2131558487;
    public static final int abc_list_menu_item_checkbox = 2131558488;
    public static final int abc_list_menu_item_icon = 2131558489;
    public static final int abc_list_menu_item_layout = 2131558490;
    public static final int abc_list_menu_item_radio = 2131558491;
    public static final int abc_popup_menu_header_item_layout = 2131558492;
    public static final int abc_popup_menu_item_layout = 2131558493;
    public static final int abc_screen_content_include = 2131558494;
    public static final int abc_screen_simple = 2131558495;
    public static final int abc_screen_simple_overlay_action_mode = 2131558496;
    public static final int abc_screen_toolbar = 2131558497;
    public static final int abc_search_dropdown_item_icons_2line = 2131558498;
    public static final int abc_search_view = 2131558499;
    public static final int abc_select_dialog_material = 2131558500;
    public static final int abc_tooltip = 2131558501;
    /**
     * custom_dialog (2131558510) stands alone between two gaps. Eight values go unnamed after
     * 2131558501, and one, 2131558511, before design_bottom_navigation_item.
     */
    public static final int custom_dialog = 2131558510;
    public static final int design_bottom_navigation_item = 2131558512;
    public static final int design_bottom_sheet_dialog = 2131558513;
    public static final int design_layout_snackbar = 2131558514;
    public static final int design_layout_snackbar_include = 2131558515;
    public static final int design_layout_tab_icon = 2131558516;
    public static final int design_layout_tab_text = 2131558517;
    public static final int design_menu_item_action_area = 2131558518;
    public static final int design_navigation_item = 2131558519;
    public static final int design_navigation_item_header = 2131558520;
    public static final int design_navigation_item_separator = 2131558521;
    public static final int design_navigation_item_subheader = 2131558522;
    public static final int design_navigation_menu = 2131558523;
    public static final int design_navigation_menu_item = 2131558524;
    public static final int design_text_input_end_icon = 2131558525;
    public static final int design_text_input_start_icon = 2131558526;
    /**
     * The largest jump inside the list, from 2131558526 on the line above to 2131558611, skipping
     * 84 values. From here through mtrl_picker_text_input_date_range the numbers are consecutive
     * again.
     */
    public static final int m3_alert_dialog = 2131558611;
    public static final int m3_alert_dialog_actions = 2131558612;
    public static final int m3_alert_dialog_title = 2131558613;
    public static final int material_chip_input_combo = 2131558614;
    public static final int material_clock_display = 2131558615;
    public static final int material_clock_display_divider = 2131558616;
    public static final int material_clock_period_toggle = 2131558617;
    public static final int material_clock_period_toggle_land = 2131558618;
    public static final int material_clockface_textview = 2131558619;
    public static final int material_clockface_view = 2131558620;
    public static final int material_radial_view_group = 2131558621;
    public static final int material_textinput_timepicker = 2131558622;
    public static final int material_time_chip = 2131558623;
    public static final int material_time_input = 2131558624;
    public static final int material_timepicker = 2131558625;
    public static final int material_timepicker_dialog = 2131558626;
    public static final int material_timepicker_textinput_display = 2131558627;
    public static final int mtrl_alert_dialog = 2131558628;
    public static final int mtrl_alert_dialog_actions = 2131558629;
    public static final int mtrl_alert_dialog_title = 2131558630;
    public static final int mtrl_alert_select_dialog_item = 2131558631;
    public static final int mtrl_alert_select_dialog_multichoice = 2131558632;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131558633;
    public static final int mtrl_calendar_day = 2131558634;
    public static final int mtrl_calendar_day_of_week = 2131558635;
    public static final int mtrl_calendar_days_of_week = 2131558636;
    public static final int mtrl_calendar_horizontal = 2131558637;
    public static final int mtrl_calendar_month = 2131558638;
    public static final int mtrl_calendar_month_labeled = 2131558639;
    public static final int mtrl_calendar_month_navigation = 2131558640;
    public static final int mtrl_calendar_months = 2131558641;
    public static final int mtrl_calendar_vertical = 2131558642;
    public static final int mtrl_calendar_year = 2131558643;
    public static final int mtrl_layout_snackbar = 2131558644;
    public static final int mtrl_layout_snackbar_include = 2131558645;
    public static final int mtrl_navigation_rail_item = 2131558646;
    public static final int mtrl_picker_actions = 2131558647;
    public static final int mtrl_picker_dialog = 2131558648;
    public static final int mtrl_picker_fullscreen = 2131558649;
    public static final int mtrl_picker_header_dialog = 2131558650;
    public static final int mtrl_picker_header_fullscreen = 2131558651;
    public static final int mtrl_picker_header_selection_text = 2131558652;
    public static final int mtrl_picker_header_title_text = 2131558653;
    public static final int mtrl_picker_header_toggle = 2131558654;
    public static final int mtrl_picker_text_input_date = 2131558655;
    public static final int mtrl_picker_text_input_date_range = 2131558656;
    /**
     * Within the notification_ group, 2131558659 is skipped between notification_action_tombstone
     * and notification_template_custom_big. The four template entries that follow therefore run
     * 2131558660 to 2131558663.
     */
    public static final int notification_action = 2131558657;
    public static final int notification_action_tombstone = 2131558658;
    public static final int notification_template_custom_big = 2131558660;
    public static final int notification_template_icon_group = 2131558661;
    public static final int notification_template_part_chronometer = 2131558662;
    public static final int notification_template_part_time = 2131558663;
    /**
     * After 2131558663 the list jumps to 2131558697, leaving 33 values unnamed, then runs unbroken
     * to the last entry.
     */
    public static final int select_dialog_item_material = 2131558697;
    public static final int select_dialog_multichoice_material = 2131558698;
    public static final int select_dialog_singlechoice_material = 2131558699;
    public static final int support_simple_spinner_dropdown_item = 2131558700;
    /**
     * The test_ and text_view_ entries are ordinary public constants like the rest, and nothing in
     * this class limits where they may be referenced.
     */
    public static final int test_action_chip = 2131558701;
    public static final int test_chip_zero_corner_radius = 2131558702;
    public static final int test_design_checkbox = 2131558703;
    public static final int test_design_radiobutton = 2131558704;
    public static final int test_navigation_bar_item_layout = 2131558705;
    public static final int test_reflow_chipgroup = 2131558706;
    public static final int test_toolbar = 2131558707;
    public static final int test_toolbar_custom_background = 2131558708;
    public static final int test_toolbar_elevation = 2131558709;
    public static final int test_toolbar_surface = 2131558710;
    public static final int text_view_with_line_height_from_appearance = 2131558711;
    public static final int text_view_with_line_height_from_layout = 2131558712;
    public static final int text_view_with_line_height_from_style = 2131558713;
    public static final int text_view_with_theme_line_height = 2131558714;
    /**
     * The highest value in the class, 2131558715. A constant added after it would need a larger
     * value to keep the ascending order the rest of the list follows.
     */
    public static final int text_view_without_line_height = 2131558715;
}
