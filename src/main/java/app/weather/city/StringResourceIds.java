/*
 * Declares a large set of named int ids as static fields of a holder class that has no instances
 * and no methods. The fields are grouped under prefix headings, and within each group the values
 * mostly climb by one down the listing, in the same order as the names sort. Most fields get their
 * value inline as a constant expression, so javac copies the number into every class that reads
 * them. The rest are blank finals that the static block at the end fills in during class
 * initialization, each taking the slot its neighbours leave free. For example, Accu_AirQuality
 * gets 2131886082, between Accu_AddLocation (2131886081) and Accu_AirQualityAlert (2131886083).
 * Nothing writes any field after initialization, so all values are fixed once the class is loaded.
 */
package app.weather.city;

/**
 * Being final and holding only static members, the class is read as StringResourceIds.Name and
 * never extended. For the inline-initialized fields, the compiler writes the literal number into
 * each calling class. Changing one of those values here therefore reaches other classes only after
 * they are recompiled too. Such uses also never load or initialize this class.
 */
public final class StringResourceIds {

    /**
     * A private no-argument constructor is the only constructor, so nothing outside the class can
     * create an instance. There is no instance state for one to hold anyway.
     */
    private StringResourceIds() {}


    // Accu

    public static final int Accu_ALocationIsRequiredToUseThisApplication =
            2131886080;
    /**
     * The Accu group starts at 2131886080 with the field above and ends at Accu_units
     * (2131886201). That is 122 values with one per field, counting the 23 Accu fields that are
     * set in the static block. Here "Accu_ALocation…" (2131886080) sorts before "Accu_AddLocation"
     * (2131886081) because uppercase 'L' (76) comes before lowercase 'd' (100) in character order.
     */
    public static final int Accu_AddLocation =
            2131886081;
    /**
     * This is a blank final: it has no initializer here, and the static block sets it to
     * 2131886082 when the class is initialized. Because it is not a constant variable, it can't
     * serve as a switch case label or an annotation element value. An expression built from it is
     * not a compile-time constant either. Other classes read it through the field at run time,
     * which triggers initialization of this class first. Before that step finishes, the field
     * holds 0.
     */
    public static final int Accu_AirQuality;
    public static final int Accu_AirQualityAlert =
            2131886083;
    public static final int Accu_AirQualityCO =
            2131886084;
    /**
     * Blank final, filled with 2131886085 by the static block. It sits between Accu_AirQualityCO
     * (2131886084) and Accu_AirQualityIndex below (2131886086).
     */
    public static final int Accu_AirQualityDescription;
    /**
     * Blank final, set to 2131886086 in the static block. The next field, Accu_AirQualityNO2,
     * continues the run at 2131886087.
     */
    public static final int Accu_AirQualityIndex;
    public static final int Accu_AirQualityNO2 =
            2131886087;
    public static final int Accu_AirQualityPM10 =
            2131886088;
    public static final int Accu_AirQualityPM25 =
            2131886089;
    public static final int Accu_AirQualitySO2 =
            2131886090;
    /**
     * The inline-initialized Accu fields from here through Accu_Automatic (2131886091 to
     * 2131886094) are constant variables. Unlike the blank finals around them, they are legal as
     * switch case labels and get folded into callers at compile time.
     */
    public static final int Accu_Alert =
            2131886091;
    public static final int Accu_Alerts_On =
            2131886092;
    public static final int Accu_AllOtherDataProvidedByAccuWeather =
            2131886093;
    public static final int Accu_Automatic =
            2131886094;
    /**
     * This and the next three fields form a run of four blank finals. The static block gives them
     * 2131886095 through 2131886098, which fills exactly the space between Accu_Automatic
     * (2131886094) and Accu_CurrentLocation (2131886099). With any other four values, the run
     * would no longer step by one.
     */
    public static final int Accu_Bullet_RelativeHumidity;
    /**
     * Blank final; the static block assigns 2131886096, one above Accu_Bullet_RelativeHumidity.
     */
    public static final int Accu_ChanceRain;
    /**
     * Blank final; the static block assigns 2131886097.
     */
    public static final int Accu_ChanceSnow;
    /**
     * Blank final; the static block assigns 2131886098, the last slot before Accu_CurrentLocation
     * at 2131886099.
     */
    public static final int Accu_CloudCover;
    public static final int Accu_CurrentLocation =
            2131886099;
    public static final int Accu_CurrentWeather =
            2131886100;
    public static final int Accu_Daily =
            2131886101;
    public static final int Accu_DailyForecast_Abbr20 =
            2131886102;
    public static final int Accu_Dark_Brightness =
            2131886103;
    public static final int Accu_DateFormat =
            2131886104;
    public static final int Accu_Day =
            2131886105;
    public static final int Accu_EditLocations =
            2131886106;
    public static final int Accu_EndColon =
            2131886107;
    /**
     * Blank final; the static block sets 2131886108, between Accu_EndColon (2131886107) and
     * Accu_FindMeGPS (2131886109).
     */
    public static final int Accu_Excellent;
    public static final int Accu_FindMeGPS =
            2131886109;
    /**
     * Blank final set to 2131886110 in the static block. Accu_FindMeGPS (2131886109) and
     * Accu_GrassPollen (2131886111) sit on either side.
     */
    public static final int Accu_Good;
    public static final int Accu_GrassPollen =
            2131886111;
    /**
     * Blank final set to 2131886112. Accu_Hourly follows at 2131886113.
     */
    public static final int Accu_Gusts;
    public static final int Accu_Hourly =
            2131886113;
    public static final int Accu_HourlyForecast =
            2131886114;
    /**
     * Blank final set to 2131886115, between Accu_HourlyForecast (2131886114) and Accu_Jacket
     * (2131886116).
     */
    public static final int Accu_Ice;
    public static final int Accu_Jacket =
            2131886116;
    public static final int Accu_JacketAndUmbrellaNotification =
            2131886117;
    public static final int Accu_JacketNotification =
            2131886118;
    public static final int Accu_JacketSettings =
            2131886119;
    public static final int Accu_JacketUmbrellaSettings =
            2131886120;
    public static final int Accu_LatestVersionIsAvailable =
            2131886121;
    /**
     * Blank final; the static block gives it 2131886122, between Accu_LatestVersionIsAvailable
     * (2131886121) and Accu_Light_Brightness (2131886123). "LightPollution" sorts ahead of
     * "Light_Brightness" because 'P' (80) comes before '_' (95).
     */
    public static final int Accu_LightPollution;
    public static final int Accu_Light_Brightness =
            2131886123;
    public static final int Accu_Loading =
            2131886124;
    public static final int Accu_LocationManagement =
            2131886125;
    public static final int Accu_Locations =
            2131886126;
    /**
     * Blank final set to 2131886127, between Accu_Locations (2131886126) and Accu_Mold
     * (2131886128).
     */
    public static final int Accu_ModeratePollution;
    public static final int Accu_Mold =
            2131886128;
    public static final int Accu_Moonrise =
            2131886129;
    public static final int Accu_Moonset =
            2131886130;
    public static final int Accu_MoreForecasts =
            2131886131;
    public static final int Accu_NetworkConnectionError =
            2131886132;
    public static final int Accu_Night =
            2131886133;
    public static final int Accu_PhraseNoDataIsAvailable =
            2131886134;
    public static final int Accu_PollutionSource =
            2131886135;
    public static final int Accu_PostedBy =
            2131886136;
    /**
     * Accu_Precip is an inline constant at 2131886137, while the next field, Accu_Precipitation,
     * is a blank final at 2131886138. The shared prefix says nothing about which form a field
     * takes, so check each declaration before using a field as a case label.
     */
    public static final int Accu_Precip =
            2131886137;
    /**
     * Blank final; the static block sets 2131886138, between Accu_Precip (2131886137) and
     * Accu_PrepareForDay (2131886139).
     */
    public static final int Accu_Precipitation;
    public static final int Accu_PrepareForDay =
            2131886139;
    public static final int Accu_PrepareForDayJacketSettings =
            2131886140;
    public static final int Accu_PrepareForDayNotification =
            2131886141;
    public static final int Accu_PrepareForDaySettings =
            2131886142;
    public static final int Accu_PrepareForDayUmbrellaSettings =
            2131886143;
    /**
     * Blank final set to 2131886144, between Accu_PrepareForDayUmbrellaSettings (2131886143) and
     * Accu_PrivacyPolicy (2131886145).
     */
    public static final int Accu_Pressure;
    public static final int Accu_PrivacyPolicy =
            2131886145;
    public static final int Accu_Radar =
            2131886146;
    public static final int Accu_RagweedPollen =
            2131886147;
    public static final int Accu_Rain =
            2131886148;
    /**
     * Blank final set to 2131886149, between Accu_Rain (2131886148) and Accu_RateThisApp
     * (2131886150).
     */
    public static final int Accu_Rainfall;
    public static final int Accu_RateThisApp =
            2131886150;
    public static final int Accu_RealFeel =
            2131886151;
    public static final int Accu_RealFeelShade =
            2131886152;
    public static final int Accu_RefreshInterval =
            2131886153;
    public static final int Accu_Region =
            2131886154;
    public static final int Accu_SearchForCityOrLocationName =
            2131886155;
    public static final int Accu_SearchingCurrentLocation =
            2131886156;
    /**
     * Blank final set to 2131886157. Accu_Severe, an inline constant at 2131886158, sits between
     * this field and Accu_SeverePollution (2131886159). So the three pollution-level Accu fields
     * near here are not consecutive values.
     */
    public static final int Accu_SeriousPollution;
    /**
     * The only inline constant in a run of three, at 2131886158. Both neighbours are assigned in
     * the static block.
     */
    public static final int Accu_Severe =
            2131886158;
    /**
     * Blank final set to 2131886159, one above Accu_Severe and one below Accu_SevereWeatherAlerts
     * (2131886160).
     */
    public static final int Accu_SeverePollution;
    public static final int Accu_SevereWeatherAlerts =
            2131886160;
    public static final int Accu_Share =
            2131886161;
    public static final int Accu_Snow =
            2131886162;
    /**
     * Blank final set to 2131886163, between Accu_Snow (2131886162) and
     * Accu_Source_Colon_SourceName (2131886164).
     */
    public static final int Accu_SnowfallTotals;
    public static final int Accu_Source_Colon_SourceName =
            2131886164;
    public static final int Accu_StartColon =
            2131886165;
    public static final int Accu_Sunrise =
            2131886166;
    public static final int Accu_Sunset =
            2131886167;
    /**
     * Blank final set to 2131886168. It comes before Accu_TapToAddLocation (2131886169) because
     * uppercase 'S' (83) sorts ahead of lowercase 'a' (97), so the values follow character order
     * rather than case-insensitive order.
     */
    public static final int Accu_TStorms;
    public static final int Accu_TapToAddLocation =
            2131886169;
    public static final int Accu_Temperature =
            2131886170;
    public static final int Accu_ThisAfternoon =
            2131886171;
    public static final int Accu_ThisEvening =
            2131886172;
    public static final int Accu_ThisFeatureNeedsToAccessYourDeviceLocation =
            2131886173;
    public static final int Accu_TimeAndDate =
            2131886174;
    public static final int Accu_TimeFormat =
            2131886175;
    public static final int Accu_Tomorrow =
            2131886176;
    public static final int Accu_TreePollen =
            2131886177;
    public static final int Accu_TwelveHour =
            2131886178;
    public static final int Accu_TwentyFourHour =
            2131886179;
    /**
     * Blank final set to 2131886180. "UVIndex" sorts before "UV_Extreme" (2131886181) because 'I'
     * (73) precedes '_' (95). The UV_ run then ends at Accu_UV_VeryHigh (2131886185), ahead of
     * Accu_Umbrella (2131886186).
     */
    public static final int Accu_UVIndex;
    /**
     * The five Accu_UV_ level fields run 2131886181 to 2131886185 in name order: Extreme, High,
     * Low, Moderate, VeryHigh. That is alphabetical, not by strength, so an id can't be stepped up
     * or down to reach the next level.
     */
    public static final int Accu_UV_Extreme =
            2131886181;
    public static final int Accu_UV_High =
            2131886182;
    public static final int Accu_UV_Low =
            2131886183;
    public static final int Accu_UV_Moderate =
            2131886184;
    public static final int Accu_UV_VeryHigh =
            2131886185;
    public static final int Accu_Umbrella =
            2131886186;
    public static final int Accu_UmbrellaNotification =
            2131886187;
    public static final int Accu_UmbrellaSettings =
            2131886188;
    public static final int Accu_UpdatedAt =
            2131886189;
    public static final int Accu_Visibility =
            2131886190;
    public static final int Accu_WeWillTargetWeather =
            2131886191;
    public static final int Accu_WeatherInStatusBar =
            2131886192;
    /**
     * Blank final set to 2131886193. "WindSpeed" precedes "WindsFromThe" (2131886194) because
     * uppercase 'S' (83) sorts before lowercase 's' (115).
     */
    public static final int Accu_WindSpeed;
    /**
     * Blank final set to 2131886194, the last Accu value before the lowercase-suffix fields that
     * start at 2131886195.
     */
    public static final int Accu_WindsFromThe;
    /**
     * Every Accu field whose suffix starts with a lowercase letter comes after all those starting
     * with an uppercase letter. This one is 2131886195, right after Accu_WindsFromThe
     * (2131886194).
     */
    public static final int Accu_exo_download_completed =
            2131886195;
    public static final int Accu_exo_download_downloading =
            2131886196;
    public static final int Accu_exo_download_failed =
            2131886197;
    public static final int Accu_exo_track_selection_auto =
            2131886198;
    public static final int Accu_gdpr_allow_location_phrase =
            2131886199;
    public static final int Accu_ua_default_channel_name =
            2131886200;
    /**
     * The last Accu value, 2131886201. The Wech group picks up at the next number, 2131886202.
     */
    public static final int Accu_units =
            2131886201;


    // Wech

    public static final int Wech_air_quality_details_subtitle =
            2131886202;
    /**
     * The Wech group runs from 2131886202 (Wech_air_quality_details_subtitle) through 2131886244
     * (Wech_wind), one value per field. Its four blank finals sit inside that run.
     */
    public static final int Wech_air_quality_details_title =
            2131886203;
    public static final int Wech_alert_activation_page_address_hint =
            2131886204;
    public static final int Wech_alert_display_summary =
            2131886205;
    /**
     * Blank final; the static block gives it 2131886206, between Wech_alert_display_summary
     * (2131886205) and Wech_at_least_one_location_required_msg (2131886207).
     */
    public static final int Wech_aqi_no_data;
    public static final int Wech_at_least_one_location_required_msg =
            2131886207;
    public static final int Wech_bb_card_title_sunmoon =
            2131886208;
    public static final int Wech_bb_moon_layout_title =
            2131886209;
    public static final int Wech_bb_nextFull_label =
            2131886210;
    public static final int Wech_bb_nextNew_label =
            2131886211;
    public static final int Wech_bb_sun_layout_title =
            2131886212;
    public static final int Wech_bb_today_tab_title =
            2131886213;
    public static final int Wech_chart_now =
            2131886214;
    public static final int Wech_chart_tabs_tonight =
            2131886215;
    public static final int Wech_daily_card_premium_ad_background_content_desc =
            2131886216;
    public static final int Wech_daily_subscriptions =
            2131886217;
    /**
     * Blank final set to 2131886218, between Wech_daily_subscriptions (2131886217) and
     * Wech_display_stale_data_toast (2131886219).
     */
    public static final int Wech_dewPoint;
    public static final int Wech_display_stale_data_toast =
            2131886219;
    public static final int Wech_edgemode_provider_severe_empty =
            2131886220;
    public static final int Wech_english_units =
            2131886221;
    /**
     * Blank final set to 2131886222, between Wech_english_units (2131886221) and
     * Wech_generic_more_details (2131886223).
     */
    public static final int Wech_feels_like;
    public static final int Wech_generic_more_details =
            2131886223;
    public static final int Wech_health_activities =
            2131886224;
    public static final int Wech_hybrid_units =
            2131886225;
    public static final int Wech_lbs_disabled_dialog_text =
            2131886226;
    public static final int Wech_location_permission_rationalization =
            2131886227;
    public static final int Wech_max_favorites_prompt =
            2131886228;
    public static final int Wech_metric_units =
            2131886229;
    public static final int Wech_moon_phase =
            2131886230;
    public static final int Wech_report_illness_no_location =
            2131886231;
    public static final int Wech_search_cannot_find_location =
            2131886232;
    public static final int Wech_search_check_spelling =
            2131886233;
    public static final int Wech_search_offline =
            2131886234;
    public static final int Wech_seasonal_hub_about_text_uv =
            2131886235;
    public static final int Wech_settings_alerts_settings_text =
            2131886236;
    public static final int Wech_toolbar_trending_conditions =
            2131886237;
    public static final int Wech_typhoon =
            2131886238;
    public static final int Wech_unable_to_find_location =
            2131886239;
    public static final int Wech_updatingData =
            2131886240;
    public static final int Wech_video_autoplay_mobile_data_and_wifi =
            2131886241;
    /**
     * Blank final set to 2131886242, between Wech_video_autoplay_mobile_data_and_wifi (2131886241)
     * and Wech_widget_setup_title (2131886243).
     */
    public static final int Wech_visibility;
    public static final int Wech_widget_setup_title =
            2131886243;
    /**
     * The last Wech value. The Yahoo group continues straight on from 2131886245.
     */
    public static final int Wech_wind =
            2131886244;


    // Yahoo

    public static final int Yahoo_daily_notification_title_label =
            2131886245;
    /**
     * The Yahoo group spans 2131886245 (Yahoo_daily_notification_title_label) to 2131886291
     * (Yahoo_yahoo_videosdk_network_unavailable). Sixteen of its fields are blank finals.
     */
    public static final int Yahoo_hockeykit_staus_text_success =
            2131886246;
    public static final int Yahoo_location_limit_hit =
            2131886247;
    public static final int Yahoo_network_unavailable_error =
            2131886248;
    public static final int Yahoo_pick_location_title =
            2131886249;
    public static final int Yahoo_remove_current_location_label =
            2131886250;
    public static final int Yahoo_searching_location =
            2131886251;
    public static final int Yahoo_setting_weather_notification_title =
            2131886252;
    public static final int Yahoo_severe_weather_notification_description =
            2131886253;
    public static final int Yahoo_sidebar_more_apps =
            2131886254;
    public static final int Yahoo_speak_highest_temperature_is =
            2131886255;
    public static final int Yahoo_speak_lowest_temperature_is =
            2131886256;
    public static final int Yahoo_temperature_change_notification_cooler =
            2131886257;
    public static final int Yahoo_temperature_change_notification_description =
            2131886258;
    public static final int Yahoo_temperature_change_notification_message =
            2131886259;
    public static final int Yahoo_temperature_change_notification_warmer =
            2131886260;
    public static final int Yahoo_temperture_change_notification_settings_row_label =
            2131886261;
    public static final int Yahoo_tutorial_widget =
            2131886262;
    /**
     * This and the next two fields are blank finals set to 2131886263, 2131886264 and 2131886265.
     * They fill the space between Yahoo_tutorial_widget (2131886262) and Yahoo_weather_effects
     * (2131886266). Since none is a constant variable, none can appear as a case label.
     */
    public static final int Yahoo_weather_east;
    /**
     * Blank final; the static block assigns 2131886264.
     */
    public static final int Yahoo_weather_east_north_east;
    /**
     * Blank final; the static block assigns 2131886265, one below Yahoo_weather_effects.
     */
    public static final int Yahoo_weather_east_south_east;
    public static final int Yahoo_weather_effects =
            2131886266;
    /**
     * The eight Yahoo_weather_moonphase_ fields hold 2131886267 through 2131886274 in suffix
     * order. Their suffixes are the single digits 0 to 7, so name order and numeric order agree.
     * The field for suffix k is 2131886267 + k; for example, k = 5 gives 2131886272, which is
     * Yahoo_weather_moonphase_5.
     */
    public static final int Yahoo_weather_moonphase_0 =
            2131886267;
    public static final int Yahoo_weather_moonphase_1 =
            2131886268;
    public static final int Yahoo_weather_moonphase_2 =
            2131886269;
    public static final int Yahoo_weather_moonphase_3 =
            2131886270;
    public static final int Yahoo_weather_moonphase_4 =
            2131886271;
    public static final int Yahoo_weather_moonphase_5 =
            2131886272;
    public static final int Yahoo_weather_moonphase_6 =
            2131886273;
    /**
     * The last moonphase value, 2131886274. Adding 8 to moonphase_0's value gives 2131886275,
     * which is Yahoo_weather_network_unreachable_dialog_title rather than a ninth phase.
     */
    public static final int Yahoo_weather_moonphase_7 =
            2131886274;
    public static final int Yahoo_weather_network_unreachable_dialog_title =
            2131886275;
    public static final int Yahoo_weather_no_location_message =
            2131886276;
    /**
     * This field and the twelve below it are blank finals. The static block sets them to
     * 2131886277 through 2131886289, in the order they are declared. The run sits between
     * Yahoo_weather_no_location_message (2131886276) and Yahoo_widget_configuration_title
     * (2131886290). Together with the three east fields above, all sixteen direction-named
     * Yahoo_weather_ fields are set at class initialization.
     */
    public static final int Yahoo_weather_north;
    /**
     * Blank final; the static block assigns 2131886278.
     */
    public static final int Yahoo_weather_north_east;
    /**
     * Blank final; the static block assigns 2131886279.
     */
    public static final int Yahoo_weather_north_north_east;
    /**
     * Blank final; the static block assigns 2131886280. "north_north_west" follows
     * "north_north_east" by name, not by any angle.
     */
    public static final int Yahoo_weather_north_north_west;
    /**
     * Blank final; the static block assigns 2131886281.
     */
    public static final int Yahoo_weather_north_west;
    /**
     * Blank final; the static block assigns 2131886282.
     */
    public static final int Yahoo_weather_south;
    /**
     * Blank final; the static block assigns 2131886283.
     */
    public static final int Yahoo_weather_south_east;
    /**
     * Blank final; the static block assigns 2131886284.
     */
    public static final int Yahoo_weather_south_south_east;
    /**
     * Blank final; the static block assigns 2131886285.
     */
    public static final int Yahoo_weather_south_south_west;
    /**
     * Blank final; the static block assigns 2131886286.
     */
    public static final int Yahoo_weather_south_west;
    /**
     * Blank final; the static block assigns 2131886287.
     */
    public static final int Yahoo_weather_west;
    /**
     * Blank final; the static block assigns 2131886288.
     */
    public static final int Yahoo_weather_west_north_west;
    /**
     * Blank final; the static block assigns 2131886289, the last of the thirteen-field run.
     */
    public static final int Yahoo_weather_west_south_west;
    public static final int Yahoo_widget_configuration_title =
            2131886290;
    /**
     * The last Yahoo value, 2131886291. The next number, 2131886292, belongs to
     * abc_action_bar_home_description, which is declared much further down. Listing order across
     * groups therefore does not match numeric order.
     */
    public static final int Yahoo_yahoo_videosdk_network_unavailable =
            2131886291;


    /**
     * This field has no heading of its own and holds 2131888228. The two search_ fields below hold
     * 2131888226 and 2131888227, so the three form a consecutive run that is listed out of numeric
     * order. 2131888228 is also the largest value in the class, about 15.6 million below
     * Integer.MAX_VALUE (2147483647).
     */
    public static final int status_bar_notification_info_overflow =
            2131888228;


    // app

    public static final int search_city_hint =
            2131888226;
    /**
     * The second field under the app heading, one above search_city_hint (2131888226) and one
     * below status_bar_notification_info_overflow (2131888228).
     */
    public static final int search_menu_title =
            2131888227;


    // co

    public static final int co_10_days =
            2131886336;
    /**
     * The co group runs from co_10_days (2131886336) to co_windy (2131886996), 661 values with one
     * per field. Here "co_10_days" sorts before "co_10d_forecast" (2131886337) because '_' (95)
     * precedes 'd' (100).
     */
    public static final int co_10d_forecast =
            2131886337;
    /**
     * The numeric-prefixed co fields sort as text, not as numbers: co_12 2131886338, co_12_hours
     * 2131886339, co_15d_forecast 2131886340, co_24 2131886341, and so on. So co_3_days_free_trial
     * (2131886344) comes after co_24_hours_forecast (2131886343) because '3' follows '2'.
     */
    public static final int co_12 =
            2131886338;
    public static final int co_12_hours =
            2131886339;
    public static final int co_15d_forecast =
            2131886340;
    public static final int co_24 =
            2131886341;
    public static final int co_24_hours =
            2131886342;
    public static final int co_24_hours_forecast =
            2131886343;
    /**
     * At 2131886344, this field comes after every co_2… name and before co_48_hours (2131886345),
     * following character order.
     */
    public static final int co_3_days_free_trial =
            2131886344;
    public static final int co_48_hours =
            2131886345;
    public static final int co_6_days =
            2131886346;
    public static final int co_72_hours =
            2131886347;
    public static final int co_about =
            2131886348;
    public static final int co_add_city =
            2131886349;
    public static final int co_add_to_apply =
            2131886350;
    public static final int co_add_to_home_screen =
            2131886351;
    public static final int co_add_wg_step1 =
            2131886352;
    public static final int co_add_wg_step2 =
            2131886353;
    public static final int co_add_wg_step3 =
            2131886354;
    public static final int co_add_wg_step4 =
            2131886355;
    public static final int co_after_days =
            2131886356;
    public static final int co_after_hours =
            2131886357;
    public static final int co_ago_days =
            2131886358;
    public static final int co_ago_hours =
            2131886359;
    public static final int co_agree_privacy =
            2131886360;
    /**
     * This field and the five below are blank finals. The static block sets them to 2131886361
     * through 2131886366, between co_agree_privacy (2131886360) and co_air_general (2131886367).
     * Their order is alphabetical (good, hazardous, moderate, unhealthy,
     * unhealthy_to_sensitive_people, very_unhealthy), not by severity.
     */
    public static final int co_air_detail_good;
    /**
     * Blank final; the static block assigns 2131886362.
     */
    public static final int co_air_detail_hazardous;
    /**
     * Blank final; the static block assigns 2131886363.
     */
    public static final int co_air_detail_moderate;
    /**
     * Blank final; the static block assigns 2131886364.
     */
    public static final int co_air_detail_unhealthy;
    /**
     * Blank final; the static block assigns 2131886365. The longer name sorts right after
     * co_air_detail_unhealthy because it extends that name.
     */
    public static final int co_air_detail_unhealthy_to_sensitive_people;
    /**
     * Blank final; the static block assigns 2131886366, one below co_air_general.
     */
    public static final int co_air_detail_very_unhealthy;
    public static final int co_air_general =
            2131886367;
    public static final int co_air_good =
            2131886368;
    /**
     * The co_air_info_ range fields sort as text. That gives 0_50 (2131886369), 101_150
     * (2131886370), 151_200 (2131886371), 201_250 (2131886372), 251_300 (2131886373), and only
     * then 51_100 (2131886374). Walking these values in numeric order does not walk the ranges
     * from low to high.
     */
    public static final int co_air_info_0_50 =
            2131886369;
    public static final int co_air_info_101_150 =
            2131886370;
    public static final int co_air_info_151_200 =
            2131886371;
    public static final int co_air_info_201_250 =
            2131886372;
    public static final int co_air_info_251_300 =
            2131886373;
    /**
     * At 2131886374, this field sits after co_air_info_251_300, because '5' follows '2' when the
     * names are compared character by character.
     */
    public static final int co_air_info_51_100 =
            2131886374;
    public static final int co_air_info_dangerous =
            2131886375;
    public static final int co_air_info_good =
            2131886376;
    public static final int co_air_info_medium =
            2131886377;
    public static final int co_air_info_not_good_to_sensitive_people =
            2131886378;
    public static final int co_air_info_unhealthy =
            2131886379;
    public static final int co_air_info_very_unhealthy =
            2131886380;
    /**
     * The six co_air_level_ fields hold 2131886381 to 2131886386. Their suffixes are single
     * digits, so level n maps to 2131886380 + n; for example, level 4 is 2131886384.
     */
    public static final int co_air_level_1 =
            2131886381;
    public static final int co_air_level_2 =
            2131886382;
    public static final int co_air_level_3 =
            2131886383;
    public static final int co_air_level_4 =
            2131886384;
    public static final int co_air_level_5 =
            2131886385;
    public static final int co_air_level_6 =
            2131886386;
    public static final int co_air_poor =
            2131886387;
    public static final int co_air_pressure =
            2131886388;
    public static final int co_air_quality =
            2131886389;
    public static final int co_air_quality_index =
            2131886390;
    public static final int co_air_quality_o3 =
            2131886391;
    public static final int co_alarm =
            2131886392;
    public static final int co_alert_title =
            2131886393;
    public static final int co_allow_alert =
            2131886394;
    public static final int co_allow_notification_background =
            2131886395;
    public static final int co_already_notify_remind =
            2131886396;
    public static final int co_always_ready =
            2131886397;
    public static final int co_always_ready_desc =
            2131886398;
    public static final int co_animation =
            2131886399;
    public static final int co_app_name =
            2131886400;
    public static final int co_app_name_14 =
            2131886401;
    public static final int co_app_name_16 =
            2131886402;
    public static final int co_app_name_17 =
            2131886403;
    public static final int co_app_name_21 =
            2131886404;
    public static final int co_app_name_27 =
            2131886405;
    public static final int co_apply_success =
            2131886406;
    public static final int co_area =
            2131886407;
    public static final int co_atm =
            2131886408;
    public static final int co_attention =
            2131886409;
    public static final int co_automatic =
            2131886410;
    public static final int co_automatic_describe =
            2131886411;
    public static final int co_background_notification =
            2131886412;
    public static final int co_background_opacity =
            2131886413;
    public static final int co_background_source =
            2131886414;
    public static final int co_bar =
            2131886415;
    public static final int co_black_style =
            2131886416;
    public static final int co_cancel =
            2131886417;
    public static final int co_cant_get_satillite_cloud_photograph =
            2131886418;
    /**
     * Blank final; the static block gives it 2131886419, between
     * co_cant_get_satillite_cloud_photograph (2131886418) and co_ceiling_unit (2131886420).
     */
    public static final int co_ceiling;
    public static final int co_ceiling_unit =
            2131886420;
    /**
     * The nine co_chance_of_ fields span 2131886421 to 2131886429 in name order. cloudy, fog and
     * high_temp (this line and the next two) plus sunny and windy are blank finals, while ice,
     * rain, remdry and snow are inline constants. Only those four of the nine can be case labels.
     */
    public static final int co_chance_of_cloudy;
    /**
     * Blank final; the static block assigns 2131886422.
     */
    public static final int co_chance_of_fog;
    /**
     * Blank final; the static block assigns 2131886423, one below co_chance_of_ice (2131886424).
     */
    public static final int co_chance_of_high_temp;
    public static final int co_chance_of_ice =
            2131886424;
    public static final int co_chance_of_rain =
            2131886425;
    public static final int co_chance_of_remdry =
            2131886426;
    public static final int co_chance_of_snow =
            2131886427;
    /**
     * Blank final; the static block assigns 2131886428, one above co_chance_of_snow (2131886427).
     */
    public static final int co_chance_of_sunny;
    /**
     * Blank final; the static block assigns 2131886429, one below co_change_notification_theme
     * (2131886430).
     */
    public static final int co_chance_of_windy;
    public static final int co_change_notification_theme =
            2131886430;
    public static final int co_cities =
            2131886431;
    public static final int co_city_exists =
            2131886432;
    public static final int co_city_has_removed =
            2131886433;
    public static final int co_city_name =
            2131886434;
    public static final int co_city_no_found =
            2131886435;
    public static final int co_city_not_searched =
            2131886436;
    public static final int co_clear =
            2131886437;
    public static final int co_clear_read_which =
            2131886438;
    public static final int co_click_to_select =
            2131886439;
    public static final int co_cloud_cover =
            2131886440;
    public static final int co_cloudy =
            2131886441;
    public static final int co_cm =
            2131886442;
    public static final int co_co_sub_title =
            2131886443;
    public static final int co_coat =
            2131886444;
    public static final int co_coat_equipment =
            2131886445;
    public static final int co_cold =
            2131886446;
    public static final int co_common =
            2131886447;
    public static final int co_confirm_delete =
            2131886448;
    public static final int co_confirm_skip_upgrade =
            2131886449;
    public static final int co_cooling =
            2131886450;
    public static final int co_cooling_remind =
            2131886451;
    public static final int co_current =
            2131886452;
    public static final int co_current_conditions =
            2131886453;
    public static final int co_current_used =
            2131886454;
    public static final int co_daily =
            2131886455;
    public static final int co_daily_push =
            2131886456;
    public static final int co_daily_weather =
            2131886457;
    public static final int co_dark =
            2131886458;
    public static final int co_data_upgrade_failed =
            2131886459;
    public static final int co_data_upgrading =
            2131886460;
    public static final int co_datasource_problem =
            2131886461;
    public static final int co_date_format =
            2131886462;
    public static final int co_day =
            2131886463;
    public static final int co_day_light =
            2131886464;
    public static final int co_delete =
            2131886465;
    public static final int co_deploy =
            2131886466;
    public static final int co_depth =
            2131886467;
    public static final int co_des_ice =
            2131886468;
    public static final int co_des_rain =
            2131886469;
    public static final int co_des_snow =
            2131886470;
    public static final int co_detail =
            2131886471;
    public static final int co_dew_point =
            2131886472;
    public static final int co_disable_24_date_format =
            2131886473;
    public static final int co_disallow_alert =
            2131886474;
    public static final int co_disallow_notification_background =
            2131886475;
    public static final int co_display =
            2131886476;
    public static final int co_don_show_again =
            2131886477;
    public static final int co_done =
            2131886478;
    public static final int co_dont_remind =
            2131886479;
    public static final int co_download_completed =
            2131886480;
    public static final int co_download_failed =
            2131886481;
    public static final int co_download_weather_pro =
            2131886482;
    public static final int co_downloading =
            2131886483;
    public static final int co_dynamic_wallpaper =
            2131886484;
    public static final int co_earth_style =
            2131886485;
    public static final int co_earthquake =
            2131886486;
    public static final int co_edit_location =
            2131886487;
    public static final int co_enable_24_date_format =
            2131886488;
    public static final int co_end_time =
            2131886489;
    public static final int co_error_sys_time_error =
            2131886490;
    public static final int co_excellent =
            2131886491;
    public static final int co_exit =
            2131886492;
    public static final int co_feels_like =
            2131886493;
    public static final int co_find_my_location =
            2131886494;
    public static final int co_flurries =
            2131886495;
    public static final int co_fog =
            2131886496;
    public static final int co_forecast =
            2131886497;
    public static final int co_freezing_rain =
            2131886498;
    public static final int co_fri =
            2131886499;
    public static final int co_frozen =
            2131886500;
    /**
     * Blank final set to 2131886501, between co_frozen (2131886500) and co_game_center
     * (2131886502).
     */
    public static final int co_frozen_probability;
    public static final int co_game_center =
            2131886502;
    public static final int co_game_center_desc =
            2131886503;
    public static final int co_game_center_title =
            2131886504;
    public static final int co_grant_overlay =
            2131886505;
    public static final int co_green_city_style =
            2131886506;
    public static final int co_hazy_moonlight =
            2131886507;
    public static final int co_hazy_sunshine =
            2131886508;
    public static final int co_health_life_index =
            2131886509;
    /**
     * Blank final set to 2131886510, between co_health_life_index (2131886509) and co_heating
     * (2131886511).
     */
    public static final int co_heat_index_temp;
    public static final int co_heating =
            2131886511;
    public static final int co_heating_remind =
            2131886512;
    public static final int co_history =
            2131886513;
    public static final int co_horoscope_Career_Horoscope =
            2131886514;
    public static final int co_horoscope_General_Horoscope =
            2131886515;
    public static final int co_horoscope_Health_Horoscope =
            2131886516;
    public static final int co_horoscope_Love_Horoscope =
            2131886517;
    public static final int co_horoscope_Lucky_Color =
            2131886518;
    public static final int co_horoscope_Lucky_Item =
            2131886519;
    public static final int co_horoscope_Lucky_Number =
            2131886520;
    public static final int co_horoscope_Wealth_Horoscope =
            2131886521;
    public static final int co_horoscope_color_apricot =
            2131886522;
    public static final int co_horoscope_color_black =
            2131886523;
    public static final int co_horoscope_color_blue =
            2131886524;
    public static final int co_horoscope_color_brown =
            2131886525;
    public static final int co_horoscope_color_green =
            2131886526;
    public static final int co_horoscope_color_grey =
            2131886527;
    public static final int co_horoscope_color_orange =
            2131886528;
    public static final int co_horoscope_color_pink =
            2131886529;
    public static final int co_horoscope_color_purples =
            2131886530;
    public static final int co_horoscope_color_red =
            2131886531;
    public static final int co_horoscope_color_sky =
            2131886532;
    public static final int co_horoscope_color_tea =
            2131886533;
    public static final int co_horoscope_color_white =
            2131886534;
    public static final int co_horoscope_color_yellow =
            2131886535;
    public static final int co_horoscope_fortune_Bad =
            2131886536;
    public static final int co_horoscope_fortune_Fair =
            2131886537;
    public static final int co_horoscope_fortune_Great =
            2131886538;
    public static final int co_horoscope_fortune_Lucky =
            2131886539;
    public static final int co_horoscope_fortune_Normal =
            2131886540;
    public static final int co_horoscope_match_sign =
            2131886541;
    public static final int co_horoscope_ranking_list =
            2131886542;
    public static final int co_horoscope_sign_Aquarius =
            2131886543;
    public static final int co_horoscope_sign_Aries =
            2131886544;
    public static final int co_horoscope_sign_Cancer =
            2131886545;
    public static final int co_horoscope_sign_Capricornus =
            2131886546;
    public static final int co_horoscope_sign_Gemini =
            2131886547;
    public static final int co_horoscope_sign_Leo =
            2131886548;
    public static final int co_horoscope_sign_Libra =
            2131886549;
    public static final int co_horoscope_sign_Pisces =
            2131886550;
    public static final int co_horoscope_sign_Sagittarius =
            2131886551;
    public static final int co_horoscope_sign_Scorpio =
            2131886552;
    public static final int co_horoscope_sign_Taurus =
            2131886553;
    public static final int co_horoscope_sign_Virgo =
            2131886554;
    public static final int co_horoscope_switch_sign =
            2131886555;
    public static final int co_horoscope_this_month =
            2131886556;
    public static final int co_horoscope_this_week =
            2131886557;
    public static final int co_horoscope_zodiac =
            2131886558;
    public static final int co_hot =
            2131886559;
    public static final int co_hour =
            2131886560;
    /**
     * Blank final set to 2131886561. It sits between co_hour (2131886560) and co_hourly
     * (2131886562) because '_' (95) sorts ahead of 'l' (108).
     */
    public static final int co_hour_of_precipitation;
    public static final int co_hourly =
            2131886562;
    public static final int co_hourly_weather =
            2131886563;
    /**
     * This field and the next two are blank finals set to 2131886564, 2131886565 and 2131886566.
     * They fill the space between co_hourly_weather (2131886563) and co_how_add_widget
     * (2131886567).
     */
    public static final int co_hours_of_frozen;
    /**
     * Blank final; the static block assigns 2131886565.
     */
    public static final int co_hours_of_rainfall;
    /**
     * Blank final; the static block assigns 2131886566.
     */
    public static final int co_hours_of_snowfall;
    public static final int co_how_add_widget =
            2131886567;
    public static final int co_hpa =
            2131886568;
    public static final int co_humidity =
            2131886569;
    public static final int co_humidity_wd =
            2131886570;
    public static final int co_ice_probability =
            2131886571;
    public static final int co_illustration_style =
            2131886572;
    public static final int co_in_queue =
            2131886573;
    public static final int co_index =
            2131886574;
    public static final int co_index_forecast =
            2131886575;
    public static final int co_intermittent_clouds =
            2131886576;
    public static final int co_japanese_style =
            2131886577;
    public static final int co_jma_maps =
            2131886578;
    public static final int co_jma_report =
            2131886579;
    public static final int co_jma_typhoon =
            2131886580;
    public static final int co_jma_volcano_earthquake =
            2131886581;
    public static final int co_km =
            2131886582;
    public static final int co_kmph =
            2131886583;
    public static final int co_kpa =
            2131886584;
    public static final int co_level =
            2131886585;
    /**
     * The five word-numbered co_level_ fields follow alphabetical order: five 2131886586, four
     * 2131886587, one 2131886588, three 2131886589, two 2131886590. So the value for level one is
     * higher than the value for level five.
     */
    public static final int co_level_five =
            2131886586;
    public static final int co_level_four =
            2131886587;
    public static final int co_level_one =
            2131886588;
    public static final int co_level_three =
            2131886589;
    public static final int co_level_two =
            2131886590;
    public static final int co_light =
            2131886591;
    public static final int co_loading_1 =
            2131886592;
    public static final int co_loading_2 =
            2131886593;
    public static final int co_locating =
            2131886594;
    public static final int co_locating_failure =
            2131886595;
    public static final int co_locating_success =
            2131886596;
    public static final int co_location =
            2131886597;
    public static final int co_location_permission =
            2131886598;
    public static final int co_location_permission_explain =
            2131886599;
    public static final int co_magnitude =
            2131886600;
    public static final int co_manage_city =
            2131886601;
    public static final int co_map_auto_style =
            2131886602;
    public static final int co_map_pale_style =
            2131886603;
    public static final int co_map_style =
            2131886604;
    public static final int co_marker_style =
            2131886605;
    public static final int co_mars_weather =
            2131886606;
    public static final int co_max_city_number =
            2131886607;
    public static final int co_maximum =
            2131886608;
    public static final int co_mb =
            2131886609;
    public static final int co_metal_style =
            2131886610;
    public static final int co_mileph =
            2131886611;
    public static final int co_miles =
            2131886612;
    public static final int co_minimum =
            2131886613;
    public static final int co_mm =
            2131886614;
    public static final int co_mon =
            2131886615;
    public static final int co_monthly =
            2131886616;
    public static final int co_moon_AzimuthAngle =
            2131886617;
    public static final int co_moon_Distance =
            2131886618;
    public static final int co_moon_Luminance =
            2131886619;
    public static final int co_moon_Moonage =
            2131886620;
    public static final int co_moon_VerticalAngle =
            2131886621;
    public static final int co_moon_phase =
            2131886622;
    /**
     * The eight named moon-phase fields run 2131886623 to 2131886630 in alphabetical order
     * (1st_quarter, full_moon, last_quarter, new_moon, waning_crescent, waning_gibbous,
     * waxing_crescent, waxing_gibbous). Numeric order here does not follow any cycle of phases.
     */
    public static final int co_moon_phase_1st_quarter =
            2131886623;
    public static final int co_moon_phase_full_moon =
            2131886624;
    public static final int co_moon_phase_last_quarter =
            2131886625;
    public static final int co_moon_phase_new_moon =
            2131886626;
    public static final int co_moon_phase_waning_crescent =
            2131886627;
    public static final int co_moon_phase_waning_gibbous =
            2131886628;
    public static final int co_moon_phase_waxing_crescent =
            2131886629;
    public static final int co_moon_phase_waxing_gibbous =
            2131886630;
    public static final int co_moonfall =
            2131886631;
    public static final int co_moonrise =
            2131886632;
    public static final int co_moonrise_moonset =
            2131886633;
    public static final int co_moonset =
            2131886634;
    public static final int co_more =
            2131886635;
    public static final int co_more_apps =
            2131886636;
    public static final int co_mostly_clear =
            2131886637;
    public static final int co_mostly_cloudy =
            2131886638;
    public static final int co_mostly_cloudy_flurries =
            2131886639;
    public static final int co_mostly_cloudy_showers =
            2131886640;
    public static final int co_mostly_cloudy_snow =
            2131886641;
    public static final int co_mostly_cloudy_storms =
            2131886642;
    public static final int co_mostly_sunny =
            2131886643;
    public static final int co_mps =
            2131886644;
    public static final int co_multi_datasource =
            2131886645;
    public static final int co_my_membership =
            2131886646;
    public static final int co_name_current =
            2131886647;
    public static final int co_name_daily_list =
            2131886648;
    public static final int co_name_hourly_list =
            2131886649;
    public static final int co_name_notification_1 =
            2131886650;
    public static final int co_name_notification_2 =
            2131886651;
    public static final int co_name_notification_3 =
            2131886652;
    public static final int co_name_notification_4 =
            2131886653;
    public static final int co_need_coat =
            2131886654;
    public static final int co_need_sunscreen =
            2131886655;
    public static final int co_need_umbrella =
            2131886656;
    public static final int co_need_umbrella_coat =
            2131886657;
    public static final int co_need_update =
            2131886658;
    public static final int co_network =
            2131886659;
    public static final int co_network_not_available =
            2131886660;
    public static final int co_news_load_failed =
            2131886661;
    public static final int co_news_load_more_data =
            2131886662;
    public static final int co_news_load_no_result =
            2131886663;
    public static final int co_news_load_succeed =
            2131886664;
    public static final int co_news_title =
            2131886665;
    public static final int co_night_light =
            2131886666;
    public static final int co_no_2_sub_title =
            2131886667;
    public static final int co_no_cities =
            2131886668;
    public static final int co_notification =
            2131886669;
    public static final int co_notification_style =
            2131886670;
    public static final int co_notification_weather =
            2131886671;
    public static final int co_notifications_upper =
            2131886672;
    public static final int co_notify_remind =
            2131886673;
    public static final int co_now =
            2131886674;
    public static final int co_nowadays =
            2131886675;
    public static final int co_o_3_sub_title =
            2131886676;
    public static final int co_ok =
            2131886677;
    public static final int co_on_going_notification =
            2131886678;
    public static final int co_open_app_settings =
            2131886679;
    public static final int co_open_location_mode =
            2131886680;
    public static final int co_open_location_permission =
            2131886681;
    public static final int co_open_location_service =
            2131886682;
    public static final int co_other =
            2131886683;
    public static final int co_overcast =
            2131886684;
    public static final int co_overview =
            2131886685;
    public static final int co_pa =
            2131886686;
    public static final int co_particle_pollution =
            2131886687;
    public static final int co_partly_cloudy =
            2131886688;
    public static final int co_partly_cloudy_showers =
            2131886689;
    public static final int co_partly_cloudy_storms =
            2131886690;
    public static final int co_partly_sunny =
            2131886691;
    public static final int co_partly_sunny_flurries =
            2131886692;
    public static final int co_partly_sunny_showers =
            2131886693;
    public static final int co_partly_sunny_storms =
            2131886694;
    public static final int co_past_24_hour_of_max_temperature =
            2131886695;
    public static final int co_past_24_hour_of_min_temperature =
            2131886696;
    public static final int co_past_24_hours_of_precipitation =
            2131886697;
    public static final int co_photographic_CapturePreciousMoments =
            2131886698;
    public static final int co_photographic_Evening =
            2131886699;
    public static final int co_photographic_Morning =
            2131886700;
    public static final int co_photographic_PerfectPhotographicLight =
            2131886701;
    public static final int co_pick_city =
            2131886702;
    public static final int co_platinum_PlatinumEdition =
            2131886703;
    public static final int co_please_wait =
            2131886704;
    public static final int co_please_wait_download =
            2131886705;
    public static final int co_pm_10_sub_title =
            2131886706;
    public static final int co_pm_25_sub_title =
            2131886707;
    public static final int co_popular_cities =
            2131886708;
    public static final int co_post_delete_tv_d =
            2131886709;
    public static final int co_post_delete_tv_s =
            2131886710;
    public static final int co_precipitation =
            2131886711;
    public static final int co_precipitation_probavility =
            2131886712;
    public static final int co_precipitation_unit =
            2131886713;
    public static final int co_premium_free_trial =
            2131886714;
    public static final int co_premium_subscribe_to_premium =
            2131886715;
    public static final int co_premium_unlock_datasource =
            2131886716;
    public static final int co_premium_unlock_earthquake =
            2131886717;
    public static final int co_premium_unlock_features =
            2131886718;
    public static final int co_premium_unlock_radar =
            2131886719;
    public static final int co_prepare_coat =
            2131886720;
    public static final int co_prepare_coat_umbrella =
            2131886721;
    public static final int co_prepare_sunscreens =
            2131886722;
    public static final int co_prepare_umbrella =
            2131886723;
    public static final int co_pressure =
            2131886724;
    /**
     * Blank final set to 2131886725, between co_pressure (2131886724) and co_pressure_unit
     * (2131886726).
     */
    public static final int co_pressure_tendency;
    public static final int co_pressure_unit =
            2131886726;
    public static final int co_privacy_policy =
            2131886727;
    public static final int co_privacy_policy_underline =
            2131886728;
    public static final int co_probability_rainfall =
            2131886729;
    public static final int co_probability_to_rain =
            2131886730;
    public static final int co_push =
            2131886731;
    public static final int co_radar_map =
            2131886732;
    public static final int co_rain =
            2131886733;
    public static final int co_rain_and_snow =
            2131886734;
    public static final int co_rain_intermittently =
            2131886735;
    public static final int co_rain_keep_6h =
            2131886736;
    public static final int co_rain_no_rain =
            2131886737;
    public static final int co_rain_probability =
            2131886738;
    public static final int co_rain_start_in_6h =
            2131886739;
    public static final int co_rain_stop_in_6h =
            2131886740;
    public static final int co_rain_up_coming =
            2131886741;
    public static final int co_rainfall =
            2131886742;
    public static final int co_rainfall_value =
            2131886743;
    public static final int co_rate_comments =
            2131886744;
    public static final int co_rate_for_us =
            2131886745;
    public static final int co_ready_jacket =
            2131886746;
    public static final int co_ready_sunscreens =
            2131886747;
    public static final int co_ready_umbrella =
            2131886748;
    public static final int co_ready_which =
            2131886749;
    public static final int co_real_feel =
            2131886750;
    public static final int co_real_feel_temp =
            2131886751;
    public static final int co_real_time_push_alert =
            2131886752;
    public static final int co_real_time_push_alert_notify =
            2131886753;
    public static final int co_realistic_style =
            2131886754;
    public static final int co_recommended =
            2131886755;
    public static final int co_relative_humidity =
            2131886756;
    public static final int co_remove_city =
            2131886757;
    public static final int co_remove_city_msg =
            2131886758;
    public static final int co_restart =
            2131886759;
    public static final int co_sat =
            2131886760;
    public static final int co_search =
            2131886761;
    public static final int co_search_empty_tip =
            2131886762;
    public static final int co_searching =
            2131886763;
    public static final int co_seismic_intensity =
            2131886764;
    /**
     * The ten co_seismic_intensity_ suffixed fields are all blank finals, set to 2131886765
     * through 2131886774 in declaration order. 5plus (2131886771) sits between 5 and 6, and 6plus
     * (2131886773) between 6 and 7. As a result, intensity_7 is 2131886774 rather than 2131886765
     * + 7 = 2131886772, which is intensity_6.
     */
    public static final int co_seismic_intensity_0;
    /**
     * Blank final; the static block assigns 2131886766.
     */
    public static final int co_seismic_intensity_1;
    /**
     * Blank final; the static block assigns 2131886767.
     */
    public static final int co_seismic_intensity_2;
    /**
     * Blank final; the static block assigns 2131886768.
     */
    public static final int co_seismic_intensity_3;
    /**
     * Blank final; the static block assigns 2131886769.
     */
    public static final int co_seismic_intensity_4;
    /**
     * Blank final; the static block assigns 2131886770.
     */
    public static final int co_seismic_intensity_5;
    /**
     * Blank final; the static block assigns 2131886771. "5plus" sorts right after "5" because it
     * extends that suffix.
     */
    public static final int co_seismic_intensity_5plus;
    /**
     * Blank final; the static block assigns 2131886772.
     */
    public static final int co_seismic_intensity_6;
    /**
     * Blank final; the static block assigns 2131886773.
     */
    public static final int co_seismic_intensity_6plus;
    /**
     * Blank final; the static block assigns 2131886774, one below co_select_widgets (2131886775).
     */
    public static final int co_seismic_intensity_7;
    public static final int co_select_widgets =
            2131886775;
    public static final int co_serious_pollution =
            2131886776;
    public static final int co_set_notify_success =
            2131886777;
    public static final int co_settings =
            2131886778;
    public static final int co_settings_drag_to_adjust_sort_components =
            2131886779;
    public static final int co_settings_set_priority_to_day_night =
            2131886780;
    public static final int co_severe_weather_alerts =
            2131886781;
    public static final int co_share =
            2131886782;
    public static final int co_show_animated_weather =
            2131886783;
    public static final int co_showers =
            2131886784;
    public static final int co_skip =
            2131886785;
    public static final int co_skip_upgrade_to_app =
            2131886786;
    public static final int co_sleet =
            2131886787;
    public static final int co_sleet_probability =
            2131886788;
    public static final int co_snow =
            2131886789;
    public static final int co_snow_probability =
            2131886790;
    public static final int co_snowfall =
            2131886791;
    public static final int co_so_2_sub_title =
            2131886792;
    public static final int co_source =
            2131886793;
    public static final int co_splash_start =
            2131886794;
    public static final int co_stamp_style =
            2131886795;
    public static final int co_start_time =
            2131886796;
    public static final int co_storage_insufficient =
            2131886797;
    public static final int co_storms =
            2131886798;
    public static final int co_style_circular =
            2131886799;
    public static final int co_style_cute_3d =
            2131886800;
    public static final int co_style_flat_landscape =
            2131886801;
    public static final int co_style_simple =
            2131886802;
    public static final int co_style_square =
            2131886803;
    public static final int co_subscription_disable_ads =
            2131886804;
    public static final int co_summary =
            2131886805;
    public static final int co_summer_style =
            2131886806;
    public static final int co_sun =
            2131886807;
    public static final int co_sun_moon_BlueHour =
            2131886808;
    public static final int co_sun_moon_BlueHour_details =
            2131886809;
    public static final int co_sun_moon_Dawn =
            2131886810;
    public static final int co_sun_moon_Dusk =
            2131886811;
    public static final int co_sun_moon_GoldenHour =
            2131886812;
    public static final int co_sun_moon_GoldenHour_details =
            2131886813;
    public static final int co_sun_moon_Maritime =
            2131886814;
    public static final int co_sun_moon_Moon =
            2131886815;
    public static final int co_sun_moon_Onshore =
            2131886816;
    public static final int co_sun_moon_Photography =
            2131886817;
    public static final int co_sun_moon_Sun =
            2131886818;
    public static final int co_sunny =
            2131886819;
    public static final int co_sunrise =
            2131886820;
    public static final int co_sunrise_sunset =
            2131886821;
    public static final int co_sunscreens =
            2131886822;
    public static final int co_sunscreens_equipment =
            2131886823;
    public static final int co_sunset =
            2131886824;
    public static final int co_t_air_quality =
            2131886825;
    public static final int co_t_max_temp =
            2131886826;
    public static final int co_t_min_temp =
            2131886827;
    public static final int co_technological_style =
            2131886828;
    public static final int co_temp =
            2131886829;
    /**
     * co_temp10d (2131886830) precedes co_temp5d (2131886831) because '1' sorts before '5'. The
     * day-count fields run 10d, 5d, 6d, 7d, 8d, 9d up to 2131886835.
     */
    public static final int co_temp10d =
            2131886830;
    public static final int co_temp5d =
            2131886831;
    public static final int co_temp6d =
            2131886832;
    public static final int co_temp7d =
            2131886833;
    public static final int co_temp8d =
            2131886834;
    public static final int co_temp9d =
            2131886835;
    public static final int co_temp_c =
            2131886836;
    public static final int co_temp_f =
            2131886837;
    public static final int co_temp_remind =
            2131886838;
    public static final int co_temp_short =
            2131886839;
    public static final int co_temp_unit =
            2131886840;
    public static final int co_temperature_drop_range =
            2131886841;
    public static final int co_tendency =
            2131886842;
    public static final int co_text =
            2131886843;
    public static final int co_text_FontSize =
            2131886844;
    public static final int co_text_copied =
            2131886845;
    public static final int co_text_scale_Default =
            2131886846;
    /**
     * The co_text_scale_ fields follow character order: Default 2131886846, Large 2131886847,
     * LargeVery 2131886848, Largest 2131886849, then MatchSystem, Normal, Small and Standard up to
     * 2131886853. "LargeVery" precedes "Largest" because uppercase 'V' (86) sorts before lowercase
     * 's' (115), so the values do not track size.
     */
    public static final int co_text_scale_Large =
            2131886847;
    public static final int co_text_scale_LargeVery =
            2131886848;
    public static final int co_text_scale_Largest =
            2131886849;
    public static final int co_text_scale_MatchSystem =
            2131886850;
    public static final int co_text_scale_Normal =
            2131886851;
    public static final int co_text_scale_Small =
            2131886852;
    public static final int co_text_scale_Standard =
            2131886853;
    public static final int co_text_temps_for_days =
            2131886854;
    public static final int co_the_data_has_expired_tips =
            2131886855;
    public static final int co_theme =
            2131886856;
    public static final int co_theme_style =
            2131886857;
    public static final int co_thu =
            2131886858;
    public static final int co_thunder =
            2131886859;
    public static final int co_thunderstorm_probability =
            2131886860;
    public static final int co_time =
            2131886861;
    public static final int co_time_format =
            2131886862;
    public static final int co_tips =
            2131886863;
    public static final int co_title_humidity =
            2131886864;
    public static final int co_title_humidity_short =
            2131886865;
    public static final int co_title_ice =
            2131886866;
    public static final int co_title_rain =
            2131886867;
    public static final int co_title_snow =
            2131886868;
    public static final int co_today =
            2131886869;
    public static final int co_today_detail =
            2131886870;
    public static final int co_today_index =
            2131886871;
    public static final int co_tomorrow =
            2131886872;
    public static final int co_trend =
            2131886873;
    public static final int co_try_again =
            2131886874;
    public static final int co_tue =
            2131886875;
    public static final int co_two_day_forecast =
            2131886876;
    public static final int co_ultraviolet =
            2131886877;
    public static final int co_ultraviolet_high =
            2131886878;
    public static final int co_ultraviolet_intensity =
            2131886879;
    public static final int co_ultraviolet_level_text =
            2131886880;
    public static final int co_ultraviolet_low =
            2131886881;
    public static final int co_ultraviolet_mid =
            2131886882;
    public static final int co_ultraviolet_very_high =
            2131886883;
    public static final int co_umbrella =
            2131886884;
    public static final int co_umbrella_equipment =
            2131886885;
    public static final int co_unit =
            2131886886;
    public static final int co_unlock =
            2131886887;
    public static final int co_unlock_10_days =
            2131886888;
    public static final int co_unlock_48_hours =
            2131886889;
    public static final int co_unlock_daily_weather =
            2131886890;
    public static final int co_unlock_hourly_weather =
            2131886891;
    public static final int co_unlock_hourly_weather_72 =
            2131886892;
    public static final int co_unlock_over_widget =
            2131886893;
    public static final int co_update_radar_map_failed =
            2131886894;
    public static final int co_update_to_vip =
            2131886895;
    public static final int co_update_to_vip_remind =
            2131886896;
    public static final int co_update_weather_fail =
            2131886897;
    public static final int co_update_weather_success =
            2131886898;
    public static final int co_update_weather_up_to_date =
            2131886899;
    public static final int co_update_weather_up_to_date_at_hours_ago =
            2131886900;
    public static final int co_update_weather_up_to_date_at_minutes_ago =
            2131886901;
    public static final int co_updated_on =
            2131886902;
    public static final int co_updating_radar_map =
            2131886903;
    public static final int co_updating_weather =
            2131886904;
    public static final int co_use_24_date_format =
            2131886905;
    public static final int co_using_failure =
            2131886906;
    /**
     * Blank final set to 2131886907. It sits between co_using_failure (2131886906) and co_uv_index
     * (2131886908), which is an inline constant despite the shared prefix.
     */
    public static final int co_uv;
    public static final int co_uv_index =
            2131886908;
    public static final int co_visibility =
            2131886909;
    public static final int co_visibility_unit =
            2131886910;
    public static final int co_warm_cabin_style =
            2131886911;
    public static final int co_warming_range =
            2131886912;
    public static final int co_weather_10day =
            2131886913;
    public static final int co_weather_72hour =
            2131886914;
    public static final int co_weather_alert_push =
            2131886915;
    public static final int co_weather_alert_push_dialog =
            2131886916;
    public static final int co_weather_alert_push_notification =
            2131886917;
    public static final int co_weather_bgm =
            2131886918;
    public static final int co_weather_bgm_t_storms_only =
            2131886919;
    public static final int co_weather_datasource =
            2131886920;
    public static final int co_weather_datasource_watch_video =
            2131886921;
    public static final int co_weather_pro_no_ads =
            2131886922;
    public static final int co_weather_pro_radar_map =
            2131886923;
    public static final int co_wed =
            2131886924;
    /**
     * Blank final set to 2131886925, between co_wed (2131886924) and co_widget_auto (2131886926).
     */
    public static final int co_wet_bulb_temp;
    public static final int co_widget_auto =
            2131886926;
    public static final int co_widget_download_fail_retry =
            2131886927;
    public static final int co_widget_download_now =
            2131886928;
    public static final int co_widget_error =
            2131886929;
    public static final int co_widget_n_notification =
            2131886930;
    public static final int co_widget_no_resource =
            2131886931;
    public static final int co_widget_no_storage =
            2131886932;
    public static final int co_widget_only_be_one =
            2131886933;
    public static final int co_widget_retry_download =
            2131886934;
    public static final int co_widget_settings =
            2131886935;
    public static final int co_widget_style =
            2131886936;
    public static final int co_widget_update_to_vip =
            2131886937;
    public static final int co_widget_update_to_vip_remind =
            2131886938;
    public static final int co_widget_updating =
            2131886939;
    public static final int co_widget_using_content =
            2131886940;
    public static final int co_widgets =
            2131886941;
    public static final int co_widgets_upper =
            2131886942;
    public static final int co_wind =
            2131886943;
    public static final int co_wind_angle =
            2131886944;
    /**
     * Blank final set to 2131886945, between co_wind_angle (2131886944) and co_wind_class_1
     * (2131886946).
     */
    public static final int co_wind_chill_temp;
    /**
     * The thirteen co_wind_class_ fields sort as text: class_1 2131886946, class_10 2131886947,
     * class_11, class_12, class_13 2131886950, then class_2 2131886951 up to class_9 2131886958.
     * Class 2's value is therefore 2131886951, not 2131886946 + 1.
     */
    public static final int co_wind_class_1 =
            2131886946;
    public static final int co_wind_class_10 =
            2131886947;
    public static final int co_wind_class_11 =
            2131886948;
    public static final int co_wind_class_12 =
            2131886949;
    public static final int co_wind_class_13 =
            2131886950;
    /**
     * At 2131886951, this field comes after class_13 (2131886950) because the two-digit suffixes
     * 10 to 13 all sort before "2".
     */
    public static final int co_wind_class_2 =
            2131886951;
    public static final int co_wind_class_3 =
            2131886952;
    public static final int co_wind_class_4 =
            2131886953;
    public static final int co_wind_class_5 =
            2131886954;
    public static final int co_wind_class_6 =
            2131886955;
    public static final int co_wind_class_7 =
            2131886956;
    public static final int co_wind_class_8 =
            2131886957;
    public static final int co_wind_class_9 =
            2131886958;
    public static final int co_wind_condition =
            2131886959;
    public static final int co_wind_direction =
            2131886960;
    public static final int co_wind_e =
            2131886961;
    public static final int co_wind_ese =
            2131886962;
    public static final int co_wind_force =
            2131886963;
    public static final int co_wind_force_list =
            2131886964;
    public static final int co_wind_gust =
            2131886965;
    /**
     * Blank final set to 2131886966, between co_wind_gust (2131886965) and co_wind_level_0
     * (2131886967).
     */
    public static final int co_wind_gust_direction;
    /**
     * The thirteen co_wind_level_ fields run 2131886967 to 2131886979 in text order: 0, 1, 10, 11,
     * 12, 2, 3 and so on up to 9. Level 2 is 2131886972, not 2131886967 + 2 = 2131886969, which is
     * level 10.
     */
    public static final int co_wind_level_0 =
            2131886967;
    public static final int co_wind_level_1 =
            2131886968;
    public static final int co_wind_level_10 =
            2131886969;
    public static final int co_wind_level_11 =
            2131886970;
    public static final int co_wind_level_12 =
            2131886971;
    /**
     * At 2131886972, this field follows co_wind_level_12 (2131886971) because of character order.
     */
    public static final int co_wind_level_2 =
            2131886972;
    public static final int co_wind_level_3 =
            2131886973;
    public static final int co_wind_level_4 =
            2131886974;
    public static final int co_wind_level_5 =
            2131886975;
    public static final int co_wind_level_6 =
            2131886976;
    public static final int co_wind_level_7 =
            2131886977;
    public static final int co_wind_level_8 =
            2131886978;
    public static final int co_wind_level_9 =
            2131886979;
    public static final int co_wind_level_title =
            2131886980;
    /**
     * The co_wind_ direction-named fields from here through co_wind_wsw (2131886995) are inline
     * constants in alphabetical order. They can be used as case labels, unlike the Yahoo_weather_
     * direction fields above.
     */
    public static final int co_wind_n =
            2131886981;
    public static final int co_wind_ne =
            2131886982;
    public static final int co_wind_nne =
            2131886983;
    public static final int co_wind_nnw =
            2131886984;
    public static final int co_wind_nw =
            2131886985;
    public static final int co_wind_s =
            2131886986;
    public static final int co_wind_se =
            2131886987;
    public static final int co_wind_speed =
            2131886988;
    public static final int co_wind_speed_unit =
            2131886989;
    public static final int co_wind_sse =
            2131886990;
    public static final int co_wind_ssw =
            2131886991;
    public static final int co_wind_sw =
            2131886992;
    public static final int co_wind_w =
            2131886993;
    public static final int co_wind_wnw =
            2131886994;
    public static final int co_wind_wsw =
            2131886995;
    /**
     * The last co value, 2131886996. The next heading's first field starts at 2131886998.
     */
    public static final int co_windy =
            2131886996;


    // common_google_play_services

    public static final int common_google_play_services_enable_button =
            2131886998;
    /**
     * The run under this heading goes from 2131886998 through 2131887015 with no skipped numbers.
     * The last three fields, common_open_on_phone (2131887013) and the two
     * common_signin_button_text fields (2131887014 and 2131887015), carry a shorter common_ prefix
     * but continue the same run.
     */
    public static final int common_google_play_services_enable_text =
            2131886999;
    public static final int common_google_play_services_enable_title =
            2131887000;
    public static final int common_google_play_services_install_button =
            2131887001;
    public static final int common_google_play_services_install_text =
            2131887002;
    public static final int common_google_play_services_install_title =
            2131887003;
    public static final int common_google_play_services_notification_channel_name =
            2131887004;
    public static final int common_google_play_services_notification_ticker =
            2131887005;
    public static final int common_google_play_services_unknown_issue =
            2131887006;
    public static final int common_google_play_services_unsupported_text =
            2131887007;
    public static final int common_google_play_services_update_button =
            2131887008;
    public static final int common_google_play_services_update_text =
            2131887009;
    public static final int common_google_play_services_update_title =
            2131887010;
    public static final int common_google_play_services_updating_text =
            2131887011;
    public static final int common_google_play_services_wear_update_text =
            2131887012;
    /**
     * At 2131887013, this field continues the run from
     * common_google_play_services_wear_update_text (2131887012) although its name lacks that
     * prefix.
     */
    public static final int common_open_on_phone =
            2131887013;
    public static final int common_signin_button_text =
            2131887014;
    public static final int common_signin_button_text_long =
            2131887015;


    // abc

    public static final int abc_action_bar_home_description =
            2131886292;
    /**
     * The abc group runs 2131886292 to 2131886318, numerically right after the Yahoo group's last
     * value (2131886291). It is listed after common_google_play_services, whose values are larger,
     * so reading the file top to bottom does not visit values in order.
     */
    public static final int abc_action_bar_up_description =
            2131886293;
    public static final int abc_action_menu_overflow_description =
            2131886294;
    public static final int abc_action_mode_done =
            2131886295;
    public static final int abc_activity_chooser_view_see_all =
            2131886296;
    public static final int abc_activitychooserview_choose_application =
            2131886297;
    /**
     * abc_capital_off (2131886298) and abc_capital_on (2131886299) have the same suffixes as
     * fenvaro_capital_off (2131887129) and fenvaro_capital_on (2131887130) but different values.
     * Fields are not interchangeable across groups even when the suffixes match.
     */
    public static final int abc_capital_off =
            2131886298;
    public static final int abc_capital_on =
            2131886299;
    public static final int abc_menu_alt_shortcut_label =
            2131886300;
    public static final int abc_menu_ctrl_shortcut_label =
            2131886301;
    public static final int abc_menu_delete_shortcut_label =
            2131886302;
    public static final int abc_menu_enter_shortcut_label =
            2131886303;
    public static final int abc_menu_function_shortcut_label =
            2131886304;
    public static final int abc_menu_meta_shortcut_label =
            2131886305;
    public static final int abc_menu_shift_shortcut_label =
            2131886306;
    public static final int abc_menu_space_shortcut_label =
            2131886307;
    public static final int abc_menu_sym_shortcut_label =
            2131886308;
    public static final int abc_prepend_shortcut_label =
            2131886309;
    public static final int abc_search_hint =
            2131886310;
    public static final int abc_searchview_description_clear =
            2131886311;
    public static final int abc_searchview_description_query =
            2131886312;
    public static final int abc_searchview_description_search =
            2131886313;
    public static final int abc_searchview_description_submit =
            2131886314;
    public static final int abc_searchview_description_voice =
            2131886315;
    public static final int abc_shareactionprovider_share_with =
            2131886316;
    public static final int abc_shareactionprovider_share_with_application =
            2131886317;
    /**
     * The last abc value, 2131886318.
     */
    public static final int abc_toolbar_collapse_description =
            2131886318;


    // fenvaro

    public static final int fenvaro_0_degrees =
            2131887017;
    /**
     * The fenvaro group starts at 2131887017 (fenvaro_0_degrees) and ends at
     * fenvaro_zoom_selection (2131888093). Its numeric-prefixed names sort as text: 0_degrees
     * 2131887017, 10x 2131887018, 180_degrees 2131887019, then 1x 2131887020. Multiplier n is
     * therefore not at a fixed offset from 1x.
     */
    public static final int fenvaro_10x =
            2131887018;
    public static final int fenvaro_180_degrees =
            2131887019;
    /**
     * At 2131887020, this field follows fenvaro_180_degrees because '8' (56) sorts before 'x'
     * (120) in the character after "1".
     */
    public static final int fenvaro_1x =
            2131887020;
    public static final int fenvaro_270_degrees =
            2131887021;
    public static final int fenvaro_2x =
            2131887022;
    public static final int fenvaro_3x =
            2131887023;
    public static final int fenvaro_4x =
            2131887024;
    public static final int fenvaro_5x =
            2131887025;
    public static final int fenvaro_6x =
            2131887026;
    public static final int fenvaro_7x =
            2131887027;
    public static final int fenvaro_8x =
            2131887028;
    /**
     * At 2131887029, this field is followed by fenvaro_9x (2131887030), since '0' sorts before
     * 'x'.
     */
    public static final int fenvaro_90_degrees =
            2131887029;
    public static final int fenvaro_9x =
            2131887030;
    /**
     * fenvaro_Midnight (2131887031) and fenvaro_midnight (2131887465) differ only in case. Java
     * treats them as separate identifiers with separate values, and the same holds for
     * fenvaro_Noon (2131887032) and fenvaro_noon (2131887550). The capitalized pair sorts ahead of
     * every lowercase fenvaro suffix.
     */
    public static final int fenvaro_Midnight =
            2131887031;
    public static final int fenvaro_Noon =
            2131887032;
    public static final int fenvaro_about =
            2131887033;
    public static final int fenvaro_accept =
            2131887034;
    public static final int fenvaro_acknowledge =
            2131887035;
    public static final int fenvaro_action_go =
            2131887036;
    public static final int fenvaro_action_next =
            2131887037;
    public static final int fenvaro_actions =
            2131887038;
    public static final int fenvaro_activity_list_empty =
            2131887039;
    public static final int fenvaro_add =
            2131887040;
    public static final int fenvaro_add_title =
            2131887041;
    public static final int fenvaro_add_widget =
            2131887042;
    public static final int fenvaro_address =
            2131887043;
    public static final int fenvaro_adjust =
            2131887044;
    public static final int fenvaro_advanced =
            2131887045;
    public static final int fenvaro_advanced_features =
            2131887046;
    public static final int fenvaro_advanced_options =
            2131887047;
    public static final int fenvaro_aerr_close_app =
            2131887048;
    public static final int fenvaro_aerr_wait =
            2131887049;
    public static final int fenvaro_albums =
            2131887050;
    public static final int fenvaro_alerted =
            2131887051;
    public static final int fenvaro_alerts =
            2131887052;
    public static final int fenvaro_all =
            2131887053;
    public static final int fenvaro_all_caps =
            2131887054;
    public static final int fenvaro_all_inclusive =
            2131887055;
    public static final int fenvaro_allow =
            2131887056;
    public static final int fenvaro_allow_camera_access =
            2131887057;
    public static final int fenvaro_allow_record_access =
            2131887058;
    public static final int fenvaro_allow_storage_access =
            2131887059;
    public static final int fenvaro_allow_storage_access_hint =
            2131887060;
    public static final int fenvaro_allow_storage_camera_access_hint =
            2131887061;
    public static final int fenvaro_always =
            2131887062;
    public static final int fenvaro_alwaysUse =
            2131887063;
    public static final int fenvaro_always_show =
            2131887064;
    public static final int fenvaro_app_not_installed_content =
            2131887065;
    public static final int fenvaro_app_not_installed_download_app =
            2131887066;
    public static final int fenvaro_app_not_installed_share_with_other_app =
            2131887067;
    public static final int fenvaro_app_not_installed_title =
            2131887068;
    public static final int fenvaro_app_running =
            2131887069;
    public static final int fenvaro_app_suspended =
            2131887070;
    public static final int fenvaro_apply =
            2131887071;
    public static final int fenvaro_apply_theme_error =
            2131887072;
    public static final int fenvaro_apply_to_all =
            2131887073;
    public static final int fenvaro_apps_consuming_battery =
            2131887074;
    public static final int fenvaro_apps_list =
            2131887075;
    public static final int fenvaro_ar_camera =
            2131887076;
    public static final int fenvaro_ar_camera_v1_desc =
            2131887077;
    public static final int fenvaro_ar_camera_v2_desc =
            2131887078;
    public static final int fenvaro_ar_camera_v3_desc =
            2131887079;
    public static final int fenvaro_ar_camera_v4_desc =
            2131887080;
    public static final int fenvaro_artists =
            2131887081;
    public static final int fenvaro_ask_delete_all =
            2131887082;
    public static final int fenvaro_ask_remove_audio_track =
            2131887083;
    public static final int fenvaro_ask_save =
            2131887084;
    public static final int fenvaro_ask_undone_operation_msg =
            2131887085;
    public static final int fenvaro_aspect =
            2131887086;
    public static final int fenvaro_async =
            2131887087;
    public static final int fenvaro_attention =
            2131887088;
    public static final int fenvaro_authorization =
            2131887089;
    public static final int fenvaro_auto =
            2131887090;
    public static final int fenvaro_back =
            2131887091;
    public static final int fenvaro_background_text =
            2131887092;
    public static final int fenvaro_badPin =
            2131887093;
    public static final int fenvaro_barcode =
            2131887094;
    public static final int fenvaro_bass_booster =
            2131887095;
    public static final int fenvaro_bass_booster_v1_desc =
            2131887096;
    public static final int fenvaro_bass_booster_v2_desc =
            2131887097;
    public static final int fenvaro_bass_booster_v3_desc =
            2131887098;
    public static final int fenvaro_bass_booster_v4_desc =
            2131887099;
    public static final int fenvaro_beauty_camera =
            2131887100;
    public static final int fenvaro_beauty_camera_v1_desc =
            2131887101;
    public static final int fenvaro_beauty_camera_v2_desc =
            2131887102;
    public static final int fenvaro_beauty_camera_v3_desc =
            2131887103;
    public static final int fenvaro_beauty_camera_v4_desc =
            2131887104;
    public static final int fenvaro_beforeOneMonthDurationPast =
            2131887105;
    public static final int fenvaro_behaviour =
            2131887106;
    public static final int fenvaro_browser =
            2131887107;
    public static final int fenvaro_browser_v1_desc =
            2131887108;
    public static final int fenvaro_bubble_level =
            2131887109;
    public static final int fenvaro_bubble_level_v1_desc =
            2131887110;
    public static final int fenvaro_buy =
            2131887111;
    public static final int fenvaro_byteShort =
            2131887112;
    public static final int fenvaro_calendar =
            2131887113;
    public static final int fenvaro_camera =
            2131887114;
    public static final int fenvaro_camera_v1_desc =
            2131887115;
    public static final int fenvaro_camera_v2_desc =
            2131887116;
    public static final int fenvaro_camera_v3_desc =
            2131887117;
    public static final int fenvaro_camera_v4_desc =
            2131887118;
    public static final int fenvaro_cancel_progress_title3 =
            2131887119;
    public static final int fenvaro_cancelled_message =
            2131887120;
    public static final int fenvaro_cannot_be_undone =
            2131887121;
    public static final int fenvaro_cannot_load_image =
            2131887122;
    public static final int fenvaro_cantSyncNotificationTitle =
            2131887123;
    public static final int fenvaro_cant_reach_mobile_net =
            2131887124;
    public static final int fenvaro_canvas =
            2131887125;
    public static final int fenvaro_capability_desc_canPerformGestures =
            2131887126;
    public static final int fenvaro_capability_title_canCaptureFingerprintGestures =
            2131887127;
    public static final int fenvaro_capability_title_canPerformGestures =
            2131887128;
    /**
     * Same suffix as abc_capital_off but a different value (2131887129 against 2131886298). Each
     * group keeps its own numbering.
     */
    public static final int fenvaro_capital_off =
            2131887129;
    public static final int fenvaro_capital_on =
            2131887130;
    public static final int fenvaro_capture_image =
            2131887131;
    public static final int fenvaro_car_mode =
            2131887132;
    public static final int fenvaro_cast =
            2131887133;
    public static final int fenvaro_category_app =
            2131887134;
    public static final int fenvaro_category_audio =
            2131887135;
    public static final int fenvaro_category_game =
            2131887136;
    public static final int fenvaro_category_image =
            2131887137;
    public static final int fenvaro_category_video =
            2131887138;
    public static final int fenvaro_centered_title =
            2131887139;
    public static final int fenvaro_change_language_title =
            2131887140;
    public static final int fenvaro_change_password =
            2131887141;
    public static final int fenvaro_change_wallpaper =
            2131887142;
    public static final int fenvaro_check =
            2131887143;
    public static final int fenvaro_check_box =
            2131887144;
    public static final int fenvaro_check_update =
            2131887145;
    public static final int fenvaro_choose_an_action =
            2131887146;
    public static final int fenvaro_choose_at_least_one_picture =
            2131887147;
    public static final int fenvaro_choose_file =
            2131887148;
    public static final int fenvaro_choose_photo =
            2131887149;
    public static final int fenvaro_choose_video_quality_hint =
            2131887150;
    public static final int fenvaro_clear =
            2131887151;
    public static final int fenvaro_clear_history =
            2131887152;
    public static final int fenvaro_clear_label =
            2131887153;
    public static final int fenvaro_clear_query =
            2131887154;
    public static final int fenvaro_click_here =
            2131887155;
    public static final int fenvaro_close =
            2131887156;
    public static final int fenvaro_collage =
            2131887157;
    public static final int fenvaro_collage_select_photo_limit_hint =
            2131887158;
    public static final int fenvaro_collage_swap_photo =
            2131887159;
    public static final int fenvaro_collapse =
            2131887160;
    public static final int fenvaro_color_temperature =
            2131887161;
    public static final int fenvaro_compare_original =
            2131887162;
    public static final int fenvaro_compass =
            2131887163;
    public static final int fenvaro_compass_v1_desc =
            2131887164;
    public static final int fenvaro_complete_action =
            2131887165;
    public static final int fenvaro_confirm =
            2131887166;
    public static final int fenvaro_confirm_deletion =
            2131887167;
    public static final int fenvaro_confirm_exit =
            2131887168;
    public static final int fenvaro_confirm_navigation =
            2131887169;
    public static final int fenvaro_confirm_operation =
            2131887170;
    public static final int fenvaro_confirm_overwrite =
            2131887171;
    public static final int fenvaro_confirm_search =
            2131887172;
    public static final int fenvaro_contact_creator =
            2131887173;
    public static final int fenvaro_contacts =
            2131887174;
    public static final int fenvaro_continue_title =
            2131887175;
    public static final int fenvaro_contrast =
            2131887176;
    public static final int fenvaro_copied =
            2131887177;
    public static final int fenvaro_copy =
            2131887178;
    public static final int fenvaro_copyUrl =
            2131887179;
    public static final int fenvaro_copy_text_cd =
            2131887180;
    public static final int fenvaro_copy_text_msg =
            2131887181;
    public static final int fenvaro_copyright =
            2131887182;
    public static final int fenvaro_correct_hint =
            2131887183;
    public static final int fenvaro_corrupted =
            2131887184;
    public static final int fenvaro_couldnt_add_widget =
            2131887185;
    public static final int fenvaro_couldnt_launch =
            2131887186;
    public static final int fenvaro_create =
            2131887187;
    public static final int fenvaro_crop =
            2131887188;
    public static final int fenvaro_crop_action =
            2131887189;
    public static final int fenvaro_custom =
            2131887190;
    public static final int fenvaro_custom_background =
            2131887191;
    public static final int fenvaro_cut =
            2131887192;
    public static final int fenvaro_data =
            2131887193;
    public static final int fenvaro_day =
            2131887194;
    public static final int fenvaro_day_free_trial =
            2131887195;
    public static final int fenvaro_days =
            2131887196;
    public static final int fenvaro_days_left =
            2131887197;
    public static final int fenvaro_decline =
            2131887198;
    public static final int fenvaro_decrease =
            2131887199;
    public static final int fenvaro_delete =
            2131887200;
    public static final int fenvaro_delete_cache =
            2131887201;
    public static final int fenvaro_delete_confirm_dialog_content =
            2131887202;
    public static final int fenvaro_delete_dialog_title =
            2131887203;
    public static final int fenvaro_delete_selection =
            2131887204;
    public static final int fenvaro_deleted =
            2131887205;
    public static final int fenvaro_deleted_key =
            2131887206;
    public static final int fenvaro_deny =
            2131887207;
    public static final int fenvaro_description =
            2131887208;
    public static final int fenvaro_deselect =
            2131887209;
    public static final int fenvaro_deselect_all =
            2131887210;
    public static final int fenvaro_details =
            2131887211;
    public static final int fenvaro_details_hms =
            2131887212;
    public static final int fenvaro_details_ms =
            2131887213;
    public static final int fenvaro_details_title =
            2131887214;
    public static final int fenvaro_device_storage =
            2131887215;
    public static final int fenvaro_dirty_ask_msg =
            2131887216;
    public static final int fenvaro_disable =
            2131887217;
    public static final int fenvaro_disableKeyguard =
            2131887218;
    public static final int fenvaro_disable_loop =
            2131887219;
    public static final int fenvaro_disabled =
            2131887220;
    public static final int fenvaro_discard_dlg_confirm =
            2131887221;
    public static final int fenvaro_dismiss =
            2131887222;
    public static final int fenvaro_do_not_show_again =
            2131887223;
    public static final int fenvaro_donate =
            2131887224;
    public static final int fenvaro_done =
            2131887225;
    public static final int fenvaro_double_tap_to_zoom =
            2131887226;
    public static final int fenvaro_double_tap_toast =
            2131887227;
    public static final int fenvaro_download =
            2131887228;
    public static final int fenvaro_download_failed =
            2131887229;
    public static final int fenvaro_download_only_on_wifi =
            2131887230;
    public static final int fenvaro_download_only_on_wifi_title =
            2131887231;
    public static final int fenvaro_downloads =
            2131887232;
    public static final int fenvaro_draw_pattern_to_unlock =
            2131887233;
    public static final int fenvaro_duplicate =
            2131887234;
    public static final int fenvaro_duration =
            2131887235;
    public static final int fenvaro_edit =
            2131887236;
    public static final int fenvaro_edit_title =
            2131887237;
    public static final int fenvaro_editor =
            2131887238;
    public static final int fenvaro_editor_options =
            2131887239;
    public static final int fenvaro_effect =
            2131887240;
    public static final int fenvaro_email =
            2131887241;
    public static final int fenvaro_email_address =
            2131887242;
    public static final int fenvaro_email_desc =
            2131887243;
    public static final int fenvaro_emoji_activity =
            2131887244;
    public static final int fenvaro_emoji_animals =
            2131887245;
    public static final int fenvaro_emoji_celebration =
            2131887246;
    public static final int fenvaro_emoji_dialy =
            2131887247;
    public static final int fenvaro_emoji_emotion =
            2131887248;
    public static final int fenvaro_emoji_food =
            2131887249;
    public static final int fenvaro_emoji_gesture =
            2131887250;
    public static final int fenvaro_emoji_nature =
            2131887251;
    public static final int fenvaro_emoji_objects =
            2131887252;
    public static final int fenvaro_emoji_people =
            2131887253;
    public static final int fenvaro_emoji_recent =
            2131887254;
    public static final int fenvaro_emoji_smile =
            2131887255;
    public static final int fenvaro_emoji_symbols =
            2131887256;
    public static final int fenvaro_emoji_transit =
            2131887257;
    public static final int fenvaro_empty_importing_device =
            2131887258;
    public static final int fenvaro_enable =
            2131887259;
    public static final int fenvaro_enable_loop =
            2131887260;
    public static final int fenvaro_enabled =
            2131887261;
    public static final int fenvaro_end =
            2131887262;
    public static final int fenvaro_enter_confirm_pin_hint =
            2131887263;
    public static final int fenvaro_enter_password_code =
            2131887264;
    public static final int fenvaro_enter_pin_code =
            2131887265;
    public static final int fenvaro_enter_pin_message =
            2131887266;
    public static final int fenvaro_enter_pin_password_code =
            2131887267;
    public static final int fenvaro_enter_pin_prompt =
            2131887268;
    public static final int fenvaro_entry_touch_hint =
            2131887269;
    public static final int fenvaro_eq_dialog_title =
            2131887270;
    public static final int fenvaro_equalizer_v1_desc =
            2131887271;
    public static final int fenvaro_equalizer_v2_desc =
            2131887272;
    public static final int fenvaro_equalizer_v3_desc =
            2131887273;
    public static final int fenvaro_equalizer_v4_desc =
            2131887274;
    public static final int fenvaro_erased =
            2131887275;
    public static final int fenvaro_error =
            2131887276;
    public static final int fenvaro_errorAuth =
            2131887277;
    public static final int fenvaro_errorConnect =
            2131887278;
    public static final int fenvaro_errorFile =
            2131887279;
    public static final int fenvaro_errorIO =
            2131887280;
    public static final int fenvaro_errorTimeout =
            2131887281;
    public static final int fenvaro_errorUrl =
            2131887282;
    public static final int fenvaro_error_message =
            2131887283;
    public static final int fenvaro_error_permissions =
            2131887284;
    public static final int fenvaro_execute =
            2131887285;
    public static final int fenvaro_exit =
            2131887286;
    public static final int fenvaro_exit_app_discard_warn =
            2131887287;
    public static final int fenvaro_exit_before_save =
            2131887288;
    public static final int fenvaro_exit_before_save_title =
            2131887289;
    public static final int fenvaro_exit_tip_press_again =
            2131887290;
    public static final int fenvaro_expand =
            2131887291;
    public static final int fenvaro_explore_action =
            2131887292;
    public static final int fenvaro_export =
            2131887293;
    public static final int fenvaro_exposure =
            2131887294;
    public static final int fenvaro_external_storage =
            2131887295;
    public static final int fenvaro_fail_to_load =
            2131887296;
    public static final int fenvaro_failed_to_copy_to_clipboard =
            2131887297;
    public static final int fenvaro_favourite =
            2131887298;
    public static final int fenvaro_featured =
            2131887299;
    public static final int fenvaro_feedback_and_suggestion_hint =
            2131887300;
    public static final int fenvaro_feedback_not_now =
            2131887301;
    public static final int fenvaro_feedback_subject =
            2131887302;
    public static final int fenvaro_ffw_description =
            2131887303;
    public static final int fenvaro_fileNotFound_hint =
            2131887304;
    public static final int fenvaro_fileSizeSuffix =
            2131887305;
    public static final int fenvaro_file_corrupted_description =
            2131887306;
    public static final int fenvaro_file_corrupted_note =
            2131887307;
    public static final int fenvaro_file_corrupted_title =
            2131887308;
    public static final int fenvaro_file_manager =
            2131887309;
    public static final int fenvaro_file_manager_v1_desc =
            2131887310;
    public static final int fenvaro_file_not_found_msg =
            2131887311;
    public static final int fenvaro_file_not_support =
            2131887312;
    public static final int fenvaro_file_share =
            2131887313;
    public static final int fenvaro_file_share_v1_desc =
            2131887314;
    public static final int fenvaro_file_size =
            2131887315;
    public static final int fenvaro_filename =
            2131887316;
    public static final int fenvaro_film =
            2131887317;
    public static final int fenvaro_filter =
            2131887318;
    public static final int fenvaro_filter_manage =
            2131887319;
    public static final int fenvaro_filters =
            2131887320;
    public static final int fenvaro_find =
            2131887321;
    public static final int fenvaro_find_next =
            2131887322;
    public static final int fenvaro_find_previous =
            2131887323;
    public static final int fenvaro_finding_items =
            2131887324;
    public static final int fenvaro_first_month =
            2131887325;
    public static final int fenvaro_first_year =
            2131887326;
    public static final int fenvaro_five_stars_choose_1 =
            2131887327;
    public static final int fenvaro_five_stars_choose_2 =
            2131887328;
    public static final int fenvaro_five_stars_choose_3 =
            2131887329;
    public static final int fenvaro_five_stars_choose_4 =
            2131887330;
    public static final int fenvaro_five_stars_choose_5 =
            2131887331;
    public static final int fenvaro_five_stars_rate =
            2131887332;
    public static final int fenvaro_five_stars_rate_us_on =
            2131887333;
    public static final int fenvaro_flash_light =
            2131887334;
    public static final int fenvaro_flash_light_v1_desc =
            2131887335;
    public static final int fenvaro_flip =
            2131887336;
    public static final int fenvaro_folder_cannot_write =
            2131887337;
    public static final int fenvaro_follow_us_fun_media_tip =
            2131887338;
    public static final int fenvaro_font_color =
            2131887339;
    public static final int fenvaro_font_copyright_des =
            2131887340;
    public static final int fenvaro_forgot_pattern_button_text =
            2131887341;
    public static final int fenvaro_frame =
            2131887342;
    public static final int fenvaro_free =
            2131887343;
    public static final int fenvaro_free_download =
            2131887344;
    public static final int fenvaro_full_park_emoji =
            2131887345;
    public static final int fenvaro_full_screen_desc =
            2131887346;
    public static final int fenvaro_gallery =
            2131887347;
    public static final int fenvaro_gdpr_consent =
            2131887348;
    public static final int fenvaro_general =
            2131887349;
    public static final int fenvaro_general_settings =
            2131887350;
    public static final int fenvaro_gigabyteShort =
            2131887351;
    public static final int fenvaro_give_5star =
            2131887352;
    public static final int fenvaro_glitch =
            2131887353;
    public static final int fenvaro_glogin_account_recovery_hint =
            2131887354;
    public static final int fenvaro_glogin_invalid_input =
            2131887355;
    public static final int fenvaro_glogin_password_hint =
            2131887356;
    public static final int fenvaro_glogin_too_many_attempts =
            2131887357;
    public static final int fenvaro_glogin_username_hint =
            2131887358;
    public static final int fenvaro_go_to_settings_to_grant_permissions =
            2131887359;
    public static final int fenvaro_got_it =
            2131887360;
    public static final int fenvaro_group_by =
            2131887361;
    public static final int fenvaro_happy_thanksgiving =
            2131887362;
    public static final int fenvaro_has_no_photo_hint =
            2131887363;
    public static final int fenvaro_have_purchased =
            2131887364;
    public static final int fenvaro_hd_camera =
            2131887365;
    public static final int fenvaro_hd_camera_v1_desc =
            2131887366;
    public static final int fenvaro_hd_camera_v2_desc =
            2131887367;
    public static final int fenvaro_hd_camera_v3_desc =
            2131887368;
    public static final int fenvaro_hd_camera_v4_desc =
            2131887369;
    public static final int fenvaro_headphones =
            2131887370;
    public static final int fenvaro_heavy_weight_notification =
            2131887371;
    public static final int fenvaro_height =
            2131887372;
    public static final int fenvaro_help =
            2131887373;
    public static final int fenvaro_hide =
            2131887374;
    public static final int fenvaro_highlight =
            2131887375;
    public static final int fenvaro_hint_install_googleplay =
            2131887376;
    public static final int fenvaro_histogram =
            2131887377;
    public static final int fenvaro_history =
            2131887378;
    public static final int fenvaro_hour =
            2131887379;
    public static final int fenvaro_hours =
            2131887380;
    public static final int fenvaro_hsl_adjustment =
            2131887381;
    public static final int fenvaro_httpError =
            2131887382;
    public static final int fenvaro_icons =
            2131887383;
    public static final int fenvaro_import_font =
            2131887384;
    public static final int fenvaro_imported =
            2131887385;
    public static final int fenvaro_importing =
            2131887386;
    public static final int fenvaro_improvement_plan_desc =
            2131887387;
    public static final int fenvaro_improvement_plan_title =
            2131887388;
    public static final int fenvaro_in_use =
            2131887389;
    public static final int fenvaro_increase =
            2131887390;
    public static final int fenvaro_index_create_new =
            2131887391;
    public static final int fenvaro_info =
            2131887392;
    public static final int fenvaro_information =
            2131887393;
    public static final int fenvaro_initalize_progress_title1 =
            2131887394;
    public static final int fenvaro_installed =
            2131887395;
    public static final int fenvaro_invalid_confirm_pin_hint =
            2131887396;
    public static final int fenvaro_invalid_file_msg =
            2131887397;
    public static final int fenvaro_issue_with_notification_title =
            2131887398;
    public static final int fenvaro_items =
            2131887399;
    public static final int fenvaro_kilobyteShort =
            2131887400;
    public static final int fenvaro_label =
            2131887401;
    public static final int fenvaro_label_notification_vibrate_title =
            2131887402;
    public static final int fenvaro_last_added =
            2131887403;
    public static final int fenvaro_last_month =
            2131887404;
    public static final int fenvaro_launch_camera =
            2131887405;
    public static final int fenvaro_launcher =
            2131887406;
    /**
     * This is a step of two: fenvaro_launcher is 2131887406 and this field is 2131887408, and no
     * field in the class holds 2131887407. Consecutive names in this group do not always have
     * consecutive values.
     */
    public static final int fenvaro_launcher_v1_desc =
            2131887408;
    public static final int fenvaro_layout =
            2131887409;
    public static final int fenvaro_layout_mode =
            2131887410;
    public static final int fenvaro_learn_more =
            2131887411;
    public static final int fenvaro_leave_this_page =
            2131887412;
    public static final int fenvaro_leave_this_page_hint =
            2131887413;
    /**
     * This is another step of two, from fenvaro_leave_this_page_hint (2131887413) to 2131887415.
     * The fenvaro_level fields then sort as text: level0 2131887415, level1 2131887416, level10
     * 2131887417, level2 2131887418, level2_default 2131887419, level3 2131887420. Level n is not
     * at level0's value plus n.
     */
    public static final int fenvaro_level0 =
            2131887415;
    public static final int fenvaro_level1 =
            2131887416;
    public static final int fenvaro_level10 =
            2131887417;
    public static final int fenvaro_level2 =
            2131887418;
    /**
     * At 2131887419, this field sits between level2 and level3 because it extends level2's name.
     */
    public static final int fenvaro_level2_default =
            2131887419;
    public static final int fenvaro_level3 =
            2131887420;
    public static final int fenvaro_level4 =
            2131887421;
    public static final int fenvaro_level5 =
            2131887422;
    public static final int fenvaro_level5_default =
            2131887423;
    public static final int fenvaro_level6 =
            2131887424;
    public static final int fenvaro_level7 =
            2131887425;
    public static final int fenvaro_level8 =
            2131887426;
    public static final int fenvaro_level9 =
            2131887427;
    public static final int fenvaro_license =
            2131887428;
    public static final int fenvaro_light =
            2131887429;
    public static final int fenvaro_lightness =
            2131887430;
    public static final int fenvaro_line =
            2131887431;
    public static final int fenvaro_link =
            2131887432;
    public static final int fenvaro_loading =
            2131887433;
    public static final int fenvaro_loading_image =
            2131887434;
    public static final int fenvaro_loading_message =
            2131887435;
    public static final int fenvaro_loading_profile =
            2131887436;
    public static final int fenvaro_loading_progress_title =
            2131887437;
    public static final int fenvaro_loading_video =
            2131887438;
    public static final int fenvaro_location =
            2131887439;
    public static final int fenvaro_lock_the_screen =
            2131887440;
    public static final int fenvaro_lock_to_unlock_password =
            2131887441;
    public static final int fenvaro_lock_to_unlock_pattern =
            2131887442;
    public static final int fenvaro_lock_to_unlock_pin =
            2131887443;
    public static final int fenvaro_lockdown =
            2131887444;
    public static final int fenvaro_long_press_preview =
            2131887445;
    public static final int fenvaro_low_internal_storage =
            2131887446;
    public static final int fenvaro_low_memery_msg =
            2131887447;
    public static final int fenvaro_low_memory =
            2131887448;
    public static final int fenvaro_luminance =
            2131887449;
    public static final int fenvaro_make_available_offline =
            2131887450;
    public static final int fenvaro_manage =
            2131887451;
    public static final int fenvaro_manage_subscription =
            2131887452;
    public static final int fenvaro_manual =
            2131887453;
    public static final int fenvaro_map =
            2131887454;
    public static final int fenvaro_material =
            2131887455;
    public static final int fenvaro_maximize =
            2131887456;
    public static final int fenvaro_maximum_password_failure =
            2131887457;
    public static final int fenvaro_media_quality_high =
            2131887458;
    public static final int fenvaro_media_quality_low =
            2131887459;
    public static final int fenvaro_media_quality_medium =
            2131887460;
    public static final int fenvaro_media_volume =
            2131887461;
    public static final int fenvaro_megabyteShort =
            2131887462;
    public static final int fenvaro_megapixel_format =
            2131887463;
    public static final int fenvaro_menu_button =
            2131887464;
    /**
     * The lowercase counterpart of fenvaro_Midnight. Its value, 2131887465, is unrelated to the
     * capitalized field's 2131887031.
     */
    public static final int fenvaro_midnight =
            2131887465;
    public static final int fenvaro_mime_type_apk =
            2131887466;
    public static final int fenvaro_mime_type_archive =
            2131887467;
    public static final int fenvaro_mime_type_audio =
            2131887468;
    public static final int fenvaro_mime_type_audio_ext =
            2131887469;
    public static final int fenvaro_mime_type_document =
            2131887470;
    public static final int fenvaro_mime_type_file =
            2131887471;
    public static final int fenvaro_mime_type_file_ext =
            2131887472;
    public static final int fenvaro_mime_type_folder =
            2131887473;
    public static final int fenvaro_mime_type_image =
            2131887474;
    public static final int fenvaro_mime_type_video =
            2131887475;
    public static final int fenvaro_mime_type_video_ext =
            2131887476;
    public static final int fenvaro_mimetype =
            2131887477;
    public static final int fenvaro_minute =
            2131887478;
    public static final int fenvaro_minutes =
            2131887479;
    public static final int fenvaro_mismatchPin =
            2131887480;
    public static final int fenvaro_missing_title =
            2131887481;
    public static final int fenvaro_mobile_data_status =
            2131887482;
    public static final int fenvaro_more_about_app_pro =
            2131887483;
    public static final int fenvaro_more_label =
            2131887484;
    public static final int fenvaro_more_options =
            2131887485;
    public static final int fenvaro_most_pop_apps_today =
            2131887486;
    public static final int fenvaro_move_failure_message =
            2131887487;
    public static final int fenvaro_move_failure_title =
            2131887488;
    public static final int fenvaro_move_item_error =
            2131887489;
    public static final int fenvaro_move_selection =
            2131887490;
    public static final int fenvaro_move_success_message =
            2131887491;
    public static final int fenvaro_move_success_title =
            2131887492;
    public static final int fenvaro_moveing_title =
            2131887493;
    public static final int fenvaro_moving_specific_title =
            2131887494;
    public static final int fenvaro_msgs_cant_create_console =
            2131887495;
    public static final int fenvaro_msgs_console_alloc_failure =
            2131887496;
    public static final int fenvaro_msgs_history_empty =
            2131887497;
    public static final int fenvaro_msgs_history_unknown =
            2131887498;
    public static final int fenvaro_msgs_no_disk_space =
            2131887499;
    public static final int fenvaro_msgs_operation_can_not_be_cancelled =
            2131887500;
    public static final int fenvaro_msgs_operation_failure =
            2131887501;
    public static final int fenvaro_msgs_operation_timeout =
            2131887502;
    public static final int fenvaro_msgs_push_again_to_exit =
            2131887503;
    public static final int fenvaro_msgs_settings_save_failure =
            2131887504;
    public static final int fenvaro_msgs_success =
            2131887505;
    public static final int fenvaro_msgs_unknown =
            2131887506;
    public static final int fenvaro_music_cutter =
            2131887507;
    public static final int fenvaro_music_cutter_v1_desc =
            2131887508;
    public static final int fenvaro_music_eq_app_name =
            2131887509;
    public static final int fenvaro_music_eq_maximum_short =
            2131887510;
    public static final int fenvaro_music_eq_minimum_short =
            2131887511;
    public static final int fenvaro_music_eq_no_content =
            2131887512;
    public static final int fenvaro_music_eq_pref_import =
            2131887513;
    public static final int fenvaro_music_eq_sensor =
            2131887514;
    public static final int fenvaro_music_eq_show_opts =
            2131887515;
    public static final int fenvaro_music_library =
            2131887516;
    public static final int fenvaro_music_player_v1_desc =
            2131887517;
    public static final int fenvaro_music_player_v2_desc =
            2131887518;
    public static final int fenvaro_music_player_v3_desc =
            2131887519;
    public static final int fenvaro_music_player_v4_desc =
            2131887520;
    public static final int fenvaro_mute_button_desc =
            2131887521;
    public static final int fenvaro_my_filter =
            2131887522;
    public static final int fenvaro_my_music =
            2131887523;
    public static final int fenvaro_never =
            2131887524;
    /**
     * The trailing underscore makes this a distinct name from fenvaro_new_notification
     * (2131887526) and the others below; its value is 2131887525.
     */
    public static final int fenvaro_new_ =
            2131887525;
    public static final int fenvaro_new_notification =
            2131887526;
    public static final int fenvaro_new_password =
            2131887527;
    public static final int fenvaro_new_project =
            2131887528;
    public static final int fenvaro_new_sms_notification =
            2131887529;
    public static final int fenvaro_next =
            2131887530;
    public static final int fenvaro_next_track =
            2131887531;
    public static final int fenvaro_no =
            2131887532;
    public static final int fenvaro_noApplications =
            2131887533;
    public static final int fenvaro_no_audio_files =
            2131887534;
    public static final int fenvaro_no_effect =
            2131887535;
    public static final int fenvaro_no_external_storage =
            2131887536;
    public static final int fenvaro_no_external_storage_title =
            2131887537;
    public static final int fenvaro_no_file_chosen =
            2131887538;
    public static final int fenvaro_no_info =
            2131887539;
    public static final int fenvaro_no_location =
            2131887540;
    public static final int fenvaro_no_matches =
            2131887541;
    public static final int fenvaro_no_network =
            2131887542;
    public static final int fenvaro_no_photos_or_videos =
            2131887543;
    public static final int fenvaro_no_recent_tasks =
            2131887544;
    public static final int fenvaro_no_service =
            2131887545;
    public static final int fenvaro_no_such_item =
            2131887546;
    public static final int fenvaro_no_thanks =
            2131887547;
    public static final int fenvaro_no_tracks =
            2131887548;
    public static final int fenvaro_no_videos =
            2131887549;
    /**
     * The lowercase counterpart of fenvaro_Noon, holding 2131887550 rather than 2131887032.
     */
    public static final int fenvaro_noon =
            2131887550;
    public static final int fenvaro_normal =
            2131887551;
    public static final int fenvaro_not_available =
            2131887552;
    public static final int fenvaro_not_recognized =
            2131887553;
    public static final int fenvaro_note =
            2131887554;
    public static final int fenvaro_note_v1_desc =
            2131887555;
    public static final int fenvaro_now_string_shortest =
            2131887556;
    public static final int fenvaro_old_password =
            2131887557;
    public static final int fenvaro_older =
            2131887558;
    public static final int fenvaro_on =
            2131887559;
    public static final int fenvaro_oneMonthDurationPast =
            2131887560;
    public static final int fenvaro_oom_tip =
            2131887561;
    public static final int fenvaro_opacity =
            2131887562;
    public static final int fenvaro_open =
            2131887563;
    public static final int fenvaro_open_from =
            2131887564;
    public static final int fenvaro_open_from_photos =
            2131887565;
    public static final int fenvaro_open_image_failed_hint =
            2131887566;
    public static final int fenvaro_open_on_phone =
            2131887567;
    public static final int fenvaro_open_selected_url =
            2131887568;
    public static final int fenvaro_open_settings_1 =
            2131887569;
    public static final int fenvaro_optimizing_storage =
            2131887570;
    public static final int fenvaro_options =
            2131887571;
    public static final int fenvaro_orientation =
            2131887572;
    public static final int fenvaro_other =
            2131887573;
    public static final int fenvaro_other_app_recording =
            2131887574;
    public static final int fenvaro_overwrite =
            2131887575;
    public static final int fenvaro_passwd_at_least_length =
            2131887576;
    public static final int fenvaro_passwd_do_not_match =
            2131887577;
    public static final int fenvaro_password =
            2131887578;
    public static final int fenvaro_passwordIncorrect =
            2131887579;
    public static final int fenvaro_password_instructions =
            2131887580;
    public static final int fenvaro_password_unlock =
            2131887581;
    public static final int fenvaro_paste =
            2131887582;
    public static final int fenvaro_paste_as_plain_text =
            2131887583;
    public static final int fenvaro_paste_selection =
            2131887584;
    public static final int fenvaro_path =
            2131887585;
    public static final int fenvaro_pattern =
            2131887586;
    public static final int fenvaro_pattern_cleared =
            2131887587;
    public static final int fenvaro_pattern_detected =
            2131887588;
    public static final int fenvaro_pattern_instructions =
            2131887589;
    public static final int fenvaro_pattern_start =
            2131887590;
    public static final int fenvaro_pattern_unlock =
            2131887591;
    public static final int fenvaro_pause_description =
            2131887592;
    public static final int fenvaro_pdf_scanner =
            2131887593;
    public static final int fenvaro_pdf_scanner_v1_desc =
            2131887594;
    public static final int fenvaro_permdesc_audioWrite =
            2131887595;
    public static final int fenvaro_permdesc_imagesWrite =
            2131887596;
    public static final int fenvaro_permdesc_install_shortcut =
            2131887597;
    public static final int fenvaro_permdesc_readCalendar =
            2131887598;
    public static final int fenvaro_permdesc_runInBackground =
            2131887599;
    public static final int fenvaro_permdesc_setWallpaper =
            2131887600;
    public static final int fenvaro_permdesc_setWallpaperHints =
            2131887601;
    public static final int fenvaro_permdesc_systemAlertWindow =
            2131887602;
    public static final int fenvaro_permdesc_uninstall_shortcut =
            2131887603;
    public static final int fenvaro_permdesc_useDataInBackground =
            2131887604;
    public static final int fenvaro_permdesc_vibrate =
            2131887605;
    public static final int fenvaro_permdesc_videoWrite =
            2131887606;
    public static final int fenvaro_permdesc_wakeLock =
            2131887607;
    public static final int fenvaro_permdesc_writeContacts =
            2131887608;
    public static final int fenvaro_permgroupdesc_calendar =
            2131887609;
    public static final int fenvaro_permgroupdesc_calllog =
            2131887610;
    public static final int fenvaro_permgroupdesc_camera =
            2131887611;
    public static final int fenvaro_permgroupdesc_contacts =
            2131887612;
    public static final int fenvaro_permgroupdesc_location =
            2131887613;
    public static final int fenvaro_permgroupdesc_microphone =
            2131887614;
    public static final int fenvaro_permgroupdesc_sms =
            2131887615;
    public static final int fenvaro_permgroupdesc_storage =
            2131887616;
    public static final int fenvaro_permgrouplab_calllog =
            2131887617;
    public static final int fenvaro_permgrouplab_location =
            2131887618;
    public static final int fenvaro_permgrouplab_microphone =
            2131887619;
    public static final int fenvaro_permgrouprequest_calendar =
            2131887620;
    public static final int fenvaro_permgrouprequest_calllog =
            2131887621;
    public static final int fenvaro_permgrouprequest_camera =
            2131887622;
    public static final int fenvaro_permgrouprequest_contacts =
            2131887623;
    public static final int fenvaro_permgrouprequest_location =
            2131887624;
    public static final int fenvaro_permgrouprequest_microphone =
            2131887625;
    public static final int fenvaro_permgrouprequest_phone =
            2131887626;
    public static final int fenvaro_permgrouprequest_sms =
            2131887627;
    public static final int fenvaro_permgrouprequest_storage =
            2131887628;
    public static final int fenvaro_permgrouprequestdetail_location =
            2131887629;
    public static final int fenvaro_permission_read_external_storage =
            2131887630;
    public static final int fenvaro_permissions =
            2131887631;
    public static final int fenvaro_permlab_audioWrite =
            2131887632;
    public static final int fenvaro_permlab_camera =
            2131887633;
    public static final int fenvaro_permlab_getTasks =
            2131887634;
    public static final int fenvaro_permlab_imagesWrite =
            2131887635;
    public static final int fenvaro_permlab_install_shortcut =
            2131887636;
    public static final int fenvaro_permlab_readCalendar =
            2131887637;
    public static final int fenvaro_permlab_runInBackground =
            2131887638;
    public static final int fenvaro_permlab_setWallpaperHints =
            2131887639;
    public static final int fenvaro_permlab_systemAlertWindow =
            2131887640;
    public static final int fenvaro_permlab_uninstall_shortcut =
            2131887641;
    public static final int fenvaro_permlab_useDataInBackground =
            2131887642;
    public static final int fenvaro_permlab_videoWrite =
            2131887643;
    public static final int fenvaro_permlab_wakeLock =
            2131887644;
    public static final int fenvaro_permlab_writeContacts =
            2131887645;
    public static final int fenvaro_petabyteShort =
            2131887646;
    public static final int fenvaro_phone =
            2131887647;
    public static final int fenvaro_photo =
            2131887648;
    public static final int fenvaro_photo_collage =
            2131887649;
    public static final int fenvaro_photo_collage_v1_desc =
            2131887650;
    public static final int fenvaro_photo_collage_v2_desc =
            2131887651;
    public static final int fenvaro_photo_collage_v3_desc =
            2131887652;
    public static final int fenvaro_photo_collage_v4_desc =
            2131887653;
    public static final int fenvaro_photo_editor_v1_desc =
            2131887654;
    public static final int fenvaro_photo_editor_v2_desc =
            2131887655;
    public static final int fenvaro_photo_editor_v3_desc =
            2131887656;
    public static final int fenvaro_photo_editor_v4_desc =
            2131887657;
    public static final int fenvaro_photo_editor_v5_desc =
            2131887658;
    public static final int fenvaro_photo_gallery =
            2131887659;
    public static final int fenvaro_photo_gallery_v1_desc =
            2131887660;
    public static final int fenvaro_photo_gallery_v2_desc =
            2131887661;
    public static final int fenvaro_photo_gallery_v3_desc =
            2131887662;
    public static final int fenvaro_photo_gallery_v4_desc =
            2131887663;
    public static final int fenvaro_photo_grid =
            2131887664;
    public static final int fenvaro_photo_grid_v1_desc =
            2131887665;
    public static final int fenvaro_photo_grid_v2_desc =
            2131887666;
    public static final int fenvaro_photo_grid_v3_desc =
            2131887667;
    public static final int fenvaro_photo_grid_v4_desc =
            2131887668;
    public static final int fenvaro_photos_setwallpaper_setas_wallpaper =
            2131887669;
    public static final int fenvaro_picture_format =
            2131887670;
    public static final int fenvaro_picture_quality =
            2131887671;
    public static final int fenvaro_pin_change =
            2131887672;
    public static final int fenvaro_pin_message =
            2131887673;
    public static final int fenvaro_pin_unlock =
            2131887674;
    public static final int fenvaro_pinch_zoom_in =
            2131887675;
    public static final int fenvaro_play_description =
            2131887676;
    public static final int fenvaro_please_wait =
            2131887677;
    public static final int fenvaro_poor_internet_connection =
            2131887678;
    public static final int fenvaro_popular =
            2131887679;
    public static final int fenvaro_prev_track =
            2131887680;
    public static final int fenvaro_previous =
            2131887681;
    public static final int fenvaro_print =
            2131887682;
    public static final int fenvaro_privacity =
            2131887683;
    public static final int fenvaro_pro_one_time_purchase =
            2131887684;
    public static final int fenvaro_pro_purchased_info =
            2131887685;
    public static final int fenvaro_pro_restore_not_purchased =
            2131887686;
    public static final int fenvaro_pro_subscription_details =
            2131887687;
    public static final int fenvaro_processing_hint =
            2131887688;
    public static final int fenvaro_processing_progress_title =
            2131887689;
    public static final int fenvaro_project_name =
            2131887690;
    public static final int fenvaro_properties =
            2131887691;
    public static final int fenvaro_puk_enter_pin_hint =
            2131887692;
    public static final int fenvaro_purchase_failed =
            2131887693;
    public static final int fenvaro_purchase_failed_tile =
            2131887694;
    public static final int fenvaro_pwd_change =
            2131887695;
    public static final int fenvaro_qrcode_barcode_scanner =
            2131887696;
    public static final int fenvaro_qrcode_barcode_scanner_v1_desc =
            2131887697;
    public static final int fenvaro_quality =
            2131887698;
    public static final int fenvaro_quality_high =
            2131887699;
    public static final int fenvaro_quality_low =
            2131887700;
    public static final int fenvaro_quality_standard =
            2131887701;
    public static final int fenvaro_rate =
            2131887702;
    /**
     * fenvaro_rate (2131887702) and fenvaro_rate_ (2131887703) differ only by the trailing
     * underscore and hold adjacent values.
     */
    public static final int fenvaro_rate_ =
            2131887703;
    public static final int fenvaro_rate_dislike =
            2131887704;
    public static final int fenvaro_rate_feedback_message =
            2131887705;
    public static final int fenvaro_rate_hate_it =
            2131887706;
    public static final int fenvaro_rate_it_is_ok =
            2131887707;
    public static final int fenvaro_rate_later =
            2131887708;
    public static final int fenvaro_rate_like =
            2131887709;
    public static final int fenvaro_rate_like_it =
            2131887710;
    public static final int fenvaro_rate_love_it =
            2131887711;
    public static final int fenvaro_rate_not_like =
            2131887712;
    public static final int fenvaro_rate_on_apps_store =
            2131887713;
    public static final int fenvaro_rate_review_message =
            2131887714;
    public static final int fenvaro_ratio =
            2131887715;
    public static final int fenvaro_read_only =
            2131887716;
    public static final int fenvaro_really_delete =
            2131887717;
    public static final int fenvaro_reboot =
            2131887718;
    public static final int fenvaro_recent =
            2131887719;
    public static final int fenvaro_recent_tasks =
            2131887720;
    public static final int fenvaro_recommend =
            2131887721;
    public static final int fenvaro_record =
            2131887722;
    public static final int fenvaro_recordAudio =
            2131887723;
    public static final int fenvaro_recording =
            2131887724;
    public static final int fenvaro_redo =
            2131887725;
    public static final int fenvaro_refresh =
            2131887726;
    public static final int fenvaro_registered =
            2131887727;
    public static final int fenvaro_remember =
            2131887728;
    public static final int fenvaro_remember_choice =
            2131887729;
    public static final int fenvaro_remember_selection =
            2131887730;
    public static final int fenvaro_remove =
            2131887731;
    public static final int fenvaro_remove_ads =
            2131887732;
    public static final int fenvaro_remove_ads_desc =
            2131887733;
    public static final int fenvaro_remove_all_ads =
            2131887734;
    public static final int fenvaro_remove_all_split_marks =
            2131887735;
    public static final int fenvaro_remove_image_question =
            2131887736;
    public static final int fenvaro_remove_item_error =
            2131887737;
    public static final int fenvaro_remove_title =
            2131887738;
    public static final int fenvaro_remove_watermark =
            2131887739;
    public static final int fenvaro_remove_watermark_ad =
            2131887740;
    public static final int fenvaro_remove_watermark_ad_2 =
            2131887741;
    public static final int fenvaro_remove_watermark_and_ads =
            2131887742;
    public static final int fenvaro_remove_watermark_and_ads_des =
            2131887743;
    public static final int fenvaro_remove_watermark_buy =
            2131887744;
    public static final int fenvaro_removed =
            2131887745;
    public static final int fenvaro_removed_notification_title =
            2131887746;
    public static final int fenvaro_rename =
            2131887747;
    public static final int fenvaro_repeat =
            2131887748;
    public static final int fenvaro_repeat_passwd =
            2131887749;
    public static final int fenvaro_replace =
            2131887750;
    public static final int fenvaro_report =
            2131887751;
    public static final int fenvaro_request_record_rationale =
            2131887752;
    public static final int fenvaro_request_storage_rationale =
            2131887753;
    public static final int fenvaro_requesting_space =
            2131887754;
    public static final int fenvaro_reselect =
            2131887755;
    public static final int fenvaro_reset =
            2131887756;
    public static final int fenvaro_reset_all =
            2131887757;
    public static final int fenvaro_reset_passwd =
            2131887758;
    public static final int fenvaro_reset_theme_color_scheme =
            2131887759;
    public static final int fenvaro_restarting_hint =
            2131887760;
    public static final int fenvaro_restore =
            2131887761;
    public static final int fenvaro_restore_default =
            2131887762;
    public static final int fenvaro_restore_failed =
            2131887763;
    public static final int fenvaro_restore_success =
            2131887764;
    public static final int fenvaro_restr_pin_confirm_pin =
            2131887765;
    public static final int fenvaro_restr_pin_enter_new_pin =
            2131887766;
    public static final int fenvaro_restr_pin_enter_old_pin =
            2131887767;
    public static final int fenvaro_restr_pin_error_doesnt_match =
            2131887768;
    public static final int fenvaro_restr_pin_error_too_short =
            2131887769;
    public static final int fenvaro_result =
            2131887770;
    public static final int fenvaro_results_page_save_complete =
            2131887771;
    public static final int fenvaro_returnapp_tip =
            2131887772;
    public static final int fenvaro_revoke =
            2131887773;
    public static final int fenvaro_rew_description =
            2131887774;
    public static final int fenvaro_ringtone_cutter =
            2131887775;
    public static final int fenvaro_ringtone_cutter_v1_desc =
            2131887776;
    public static final int fenvaro_ringtone_set =
            2131887777;
    public static final int fenvaro_ringtones =
            2131887778;
    public static final int fenvaro_rotate =
            2131887779;
    public static final int fenvaro_rotate90 =
            2131887780;
    public static final int fenvaro_rotate_left =
            2131887781;
    public static final int fenvaro_rotate_right =
            2131887782;
    public static final int fenvaro_rule_name_combination =
            2131887783;
    public static final int fenvaro_safe_media_volume_warning =
            2131887784;
    public static final int fenvaro_saturation =
            2131887785;
    public static final int fenvaro_save =
            2131887786;
    public static final int fenvaro_save_all =
            2131887787;
    public static final int fenvaro_save_and_exit =
            2131887788;
    public static final int fenvaro_save_before_exit =
            2131887789;
    public static final int fenvaro_save_image =
            2131887790;
    public static final int fenvaro_save_image_failed_hint =
            2131887791;
    public static final int fenvaro_save_notnow =
            2131887792;
    public static final int fenvaro_save_success_hint =
            2131887793;
    public static final int fenvaro_save_title_with_2types =
            2131887794;
    public static final int fenvaro_save_title_with_3types =
            2131887795;
    public static final int fenvaro_save_title_with_type =
            2131887796;
    public static final int fenvaro_save_video_failed_dlg_btn_retry =
            2131887797;
    public static final int fenvaro_save_video_failed_dlg_title =
            2131887798;
    public static final int fenvaro_saved =
            2131887799;
    public static final int fenvaro_scale =
            2131887800;
    public static final int fenvaro_scanning =
            2131887801;
    public static final int fenvaro_scanning_done =
            2131887802;
    public static final int fenvaro_scanning_hint =
            2131887803;
    public static final int fenvaro_screen_lock =
            2131887804;
    public static final int fenvaro_screen_locked =
            2131887805;
    public static final int fenvaro_screen_recorder =
            2131887806;
    public static final int fenvaro_screen_recorder_v1_desc =
            2131887807;
    public static final int fenvaro_screenshot =
            2131887808;
    public static final int fenvaro_sd_card_error =
            2131887809;
    public static final int fenvaro_sd_card_full_tip =
            2131887810;
    public static final int fenvaro_sd_card_space_needed_hint =
            2131887811;
    public static final int fenvaro_sd_card_space_not_enough_hint =
            2131887812;
    public static final int fenvaro_search =
            2131887813;
    public static final int fenvaro_search_error_msg =
            2131887814;
    public static final int fenvaro_search_hint =
            2131887815;
    public static final int fenvaro_search_no_results_msg =
            2131887816;
    public static final int fenvaro_search_options =
            2131887817;
    public static final int fenvaro_search_query =
            2131887818;
    public static final int fenvaro_search_result_name =
            2131887819;
    public static final int fenvaro_search_results =
            2131887820;
    public static final int fenvaro_search_terms =
            2131887821;
    public static final int fenvaro_searching =
            2131887822;
    public static final int fenvaro_searching_for_service =
            2131887823;
    public static final int fenvaro_searching_in_progress =
            2131887824;
    public static final int fenvaro_second =
            2131887825;
    public static final int fenvaro_seconds =
            2131887826;
    public static final int fenvaro_see_all =
            2131887827;
    public static final int fenvaro_see_more_buttons =
            2131887828;
    public static final int fenvaro_select =
            2131887829;
    /**
     * fenvaro_selectAll (2131887830), fenvaro_selectText (2131887831) and fenvaro_select_all
     * (2131887832) are three separate fields. The camel-case names sort first because 'A' (65) and
     * 'T' (84) precede '_' (95).
     */
    public static final int fenvaro_selectAll =
            2131887830;
    public static final int fenvaro_selectText =
            2131887831;
    public static final int fenvaro_select_all =
            2131887832;
    public static final int fenvaro_select_day =
            2131887833;
    public static final int fenvaro_select_hours =
            2131887834;
    public static final int fenvaro_select_minutes =
            2131887835;
    public static final int fenvaro_select_one_to_edit =
            2131887836;
    public static final int fenvaro_select_year =
            2131887837;
    public static final int fenvaro_selfie_camera =
            2131887838;
    public static final int fenvaro_selfie_camera_v1_desc =
            2131887839;
    public static final int fenvaro_selfie_camera_v2_desc =
            2131887840;
    public static final int fenvaro_selfie_camera_v3_desc =
            2131887841;
    public static final int fenvaro_selfie_camera_v4_desc =
            2131887842;
    public static final int fenvaro_send =
            2131887843;
    public static final int fenvaro_sendText =
            2131887844;
    public static final int fenvaro_send_feedback =
            2131887845;
    public static final int fenvaro_send_selection =
            2131887846;
    public static final int fenvaro_sending =
            2131887847;
    public static final int fenvaro_sendwith =
            2131887848;
    public static final int fenvaro_sequence_in_set =
            2131887849;
    public static final int fenvaro_serviceDisabled =
            2131887850;
    public static final int fenvaro_serviceEnabled =
            2131887851;
    public static final int fenvaro_serviceEnabledFor =
            2131887852;
    public static final int fenvaro_serviceNotProvisioned =
            2131887853;
    public static final int fenvaro_setAlarm =
            2131887854;
    public static final int fenvaro_setWallpaper =
            2131887855;
    public static final int fenvaro_set_as =
            2131887856;
    public static final int fenvaro_set_image =
            2131887857;
    public static final int fenvaro_set_theme =
            2131887858;
    public static final int fenvaro_set_time_title =
            2131887859;
    public static final int fenvaro_setting_faq_title =
            2131887860;
    public static final int fenvaro_setting_feedback_title =
            2131887861;
    public static final int fenvaro_setting_follow_us =
            2131887862;
    public static final int fenvaro_setting_language_title =
            2131887863;
    public static final int fenvaro_setting_legal_title =
            2131887864;
    public static final int fenvaro_setting_more_app_title =
            2131887865;
    public static final int fenvaro_setting_privacypolicy_title =
            2131887866;
    public static final int fenvaro_setting_rate5star_des =
            2131887867;
    public static final int fenvaro_setting_rate5star_title =
            2131887868;
    public static final int fenvaro_setting_restore =
            2131887869;
    public static final int fenvaro_setting_savepath_title =
            2131887870;
    public static final int fenvaro_setting_share_title =
            2131887871;
    public static final int fenvaro_setting_thankyou_title =
            2131887872;
    public static final int fenvaro_setting_wallpaper =
            2131887873;
    public static final int fenvaro_settings =
            2131887874;
    public static final int fenvaro_setup =
            2131887875;
    public static final int fenvaro_share_with =
            2131887876;
    public static final int fenvaro_share_with_application =
            2131887877;
    public static final int fenvaro_sharing_and_desc =
            2131887878;
    public static final int fenvaro_sharpness =
            2131887879;
    public static final int fenvaro_shop =
            2131887880;
    public static final int fenvaro_short_format_h_mm_ss =
            2131887881;
    public static final int fenvaro_short_format_mm_ss =
            2131887882;
    public static final int fenvaro_short_preview =
            2131887883;
    public static final int fenvaro_shortcut_restore_unknown_issue =
            2131887884;
    public static final int fenvaro_show_all_items =
            2131887885;
    public static final int fenvaro_show_on_map =
            2131887886;
    public static final int fenvaro_show_read_video_ad_dlg_content =
            2131887887;
    public static final int fenvaro_show_read_video_ad_for_this_time =
            2131887888;
    public static final int fenvaro_show_tags_dlg_btn_history =
            2131887889;
    public static final int fenvaro_shuffle =
            2131887890;
    public static final int fenvaro_sigin_in =
            2131887891;
    public static final int fenvaro_silent_mode =
            2131887892;
    public static final int fenvaro_simple =
            2131887893;
    public static final int fenvaro_size =
            2131887894;
    public static final int fenvaro_skip =
            2131887895;
    public static final int fenvaro_skip_to_next_item =
            2131887896;
    public static final int fenvaro_skip_to_previous_item =
            2131887897;
    public static final int fenvaro_slide_unlock =
            2131887898;
    public static final int fenvaro_sms =
            2131887899;
    public static final int fenvaro_songs =
            2131887900;
    public static final int fenvaro_sorry =
            2131887901;
    public static final int fenvaro_sort_by =
            2131887902;
    public static final int fenvaro_sort_by_date_asc =
            2131887903;
    public static final int fenvaro_sort_by_date_desc =
            2131887904;
    public static final int fenvaro_sort_by_name_asc =
            2131887905;
    public static final int fenvaro_sort_by_name_desc =
            2131887906;
    public static final int fenvaro_sort_by_type_asc =
            2131887907;
    public static final int fenvaro_sort_by_type_desc =
            2131887908;
    public static final int fenvaro_sorting =
            2131887909;
    public static final int fenvaro_sound_effects =
            2131887910;
    public static final int fenvaro_sound_meter =
            2131887911;
    public static final int fenvaro_sound_meter_v1_desc =
            2131887912;
    public static final int fenvaro_sound_off =
            2131887913;
    public static final int fenvaro_sound_off_label =
            2131887914;
    public static final int fenvaro_sound_on =
            2131887915;
    public static final int fenvaro_sound_on_label =
            2131887916;
    public static final int fenvaro_sound_recorder =
            2131887917;
    public static final int fenvaro_sound_recorder_v1_desc =
            2131887918;
    public static final int fenvaro_space_shortcut_label =
            2131887919;
    public static final int fenvaro_special_offer =
            2131887920;
    public static final int fenvaro_start =
            2131887921;
    public static final int fenvaro_start_over =
            2131887922;
    public static final int fenvaro_status_scanning =
            2131887923;
    public static final int fenvaro_stay_on_this_page =
            2131887924;
    public static final int fenvaro_sticker_camera =
            2131887925;
    public static final int fenvaro_sticker_camera_v1_desc =
            2131887926;
    public static final int fenvaro_sticker_camera_v2_desc =
            2131887927;
    public static final int fenvaro_sticker_camera_v3_desc =
            2131887928;
    public static final int fenvaro_sticker_camera_v4_desc =
            2131887929;
    public static final int fenvaro_sticker_text =
            2131887930;
    public static final int fenvaro_stickers =
            2131887931;
    public static final int fenvaro_stop_description =
            2131887932;
    public static final int fenvaro_storage =
            2131887933;
    public static final int fenvaro_storage_options =
            2131887934;
    public static final int fenvaro_storage_sd_card =
            2131887935;
    public static final int fenvaro_storage_volumes =
            2131887936;
    public static final int fenvaro_strength =
            2131887937;
    public static final int fenvaro_submit =
            2131887938;
    public static final int fenvaro_subscription_detail =
            2131887939;
    public static final int fenvaro_subscription_terms =
            2131887940;
    public static final int fenvaro_subscription_title =
            2131887941;
    public static final int fenvaro_suspended =
            2131887942;
    public static final int fenvaro_swap =
            2131887943;
    public static final int fenvaro_tab_photos =
            2131887944;
    public static final int fenvaro_tags =
            2131887945;
    public static final int fenvaro_take_photo =
            2131887946;
    public static final int fenvaro_take_video =
            2131887947;
    public static final int fenvaro_tap_for_details =
            2131887948;
    public static final int fenvaro_tap_to_enable =
            2131887949;
    public static final int fenvaro_tap_to_view_files =
            2131887950;
    public static final int fenvaro_template =
            2131887951;
    public static final int fenvaro_terabyteShort =
            2131887952;
    public static final int fenvaro_terms_of_use =
            2131887953;
    public static final int fenvaro_text =
            2131887954;
    public static final int fenvaro_textSelection =
            2131887955;
    public static final int fenvaro_text_copied =
            2131887956;
    public static final int fenvaro_text_spacing =
            2131887957;
    public static final int fenvaro_themes =
            2131887958;
    public static final int fenvaro_themes_confirmation =
            2131887959;
    public static final int fenvaro_time =
            2131887960;
    public static final int fenvaro_time_input_error =
            2131887961;
    public static final int fenvaro_title =
            2131887962;
    public static final int fenvaro_title_activity_filter_show =
            2131887963;
    public static final int fenvaro_tooManyDeletesNotificationDesc =
            2131887964;
    public static final int fenvaro_tooManyRequests =
            2131887965;
    public static final int fenvaro_too_many_failed_attempts_countdown =
            2131887966;
    public static final int fenvaro_too_many_failed_attempts_dialog_message =
            2131887967;
    public static final int fenvaro_too_many_failed_password_attempts_dialog_message =
            2131887968;
    public static final int fenvaro_too_many_failed_pin_attempts_dialog_message =
            2131887969;
    public static final int fenvaro_tooltip =
            2131887970;
    public static final int fenvaro_total =
            2131887971;
    public static final int fenvaro_total_prefix =
            2131887972;
    public static final int fenvaro_trim_action =
            2131887973;
    public static final int fenvaro_try_again =
            2131887974;
    public static final int fenvaro_try_again_hint =
            2131887975;
    public static final int fenvaro_try_again_later =
            2131887976;
    public static final int fenvaro_try_to_set_local_available_offline =
            2131887977;
    public static final int fenvaro_turn_on =
            2131887978;
    public static final int fenvaro_type =
            2131887979;
    public static final int fenvaro_type_in_time =
            2131887980;
    public static final int fenvaro_type_something =
            2131887981;
    public static final int fenvaro_uncategorized =
            2131887982;
    public static final int fenvaro_undo =
            2131887983;
    public static final int fenvaro_undo_deletes =
            2131887984;
    public static final int fenvaro_unknown =
            2131887985;
    public static final int fenvaro_unlock_all_features =
            2131887986;
    public static final int fenvaro_unlock_for_free =
            2131887987;
    public static final int fenvaro_unlock_for_sticker_tip =
            2131887988;
    public static final int fenvaro_unlock_label =
            2131887989;
    public static final int fenvaro_unsupported =
            2131887990;
    public static final int fenvaro_unsupported_image =
            2131887991;
    public static final int fenvaro_unsupported_notification_title =
            2131887992;
    public static final int fenvaro_untagged =
            2131887993;
    public static final int fenvaro_untitled =
            2131887994;
    public static final int fenvaro_update =
            2131887995;
    public static final int fenvaro_update_prepare_hint =
            2131887996;
    public static final int fenvaro_updates =
            2131887997;
    public static final int fenvaro_use =
            2131887998;
    public static final int fenvaro_use_a_different_app =
            2131887999;
    public static final int fenvaro_use_as_phone_ringtone =
            2131888000;
    public static final int fenvaro_use_as_ringtone =
            2131888001;
    public static final int fenvaro_use_recent =
            2131888002;
    public static final int fenvaro_user_setting =
            2131888003;
    public static final int fenvaro_username =
            2131888004;
    public static final int fenvaro_value =
            2131888005;
    public static final int fenvaro_version_info =
            2131888006;
    public static final int fenvaro_versions =
            2131888007;
    public static final int fenvaro_vibrate =
            2131888008;
    public static final int fenvaro_video_editor_v1_desc =
            2131888009;
    public static final int fenvaro_video_editor_v2_desc =
            2131888010;
    public static final int fenvaro_video_editor_v3_desc =
            2131888011;
    public static final int fenvaro_video_editor_v4_desc =
            2131888012;
    public static final int fenvaro_video_error_unknown =
            2131888013;
    public static final int fenvaro_video_invalid_progressive_playback =
            2131888014;
    public static final int fenvaro_video_maker =
            2131888015;
    public static final int fenvaro_video_maker_v1_desc =
            2131888016;
    public static final int fenvaro_video_maker_v2_desc =
            2131888017;
    public static final int fenvaro_video_maker_v3_desc =
            2131888018;
    public static final int fenvaro_video_maker_v4_desc =
            2131888019;
    public static final int fenvaro_video_not_support_reasons_one =
            2131888020;
    public static final int fenvaro_video_not_support_reasons_two =
            2131888021;
    public static final int fenvaro_video_not_support_title_one =
            2131888022;
    public static final int fenvaro_video_not_support_title_two =
            2131888023;
    public static final int fenvaro_video_player =
            2131888024;
    public static final int fenvaro_video_player_v1_desc =
            2131888025;
    public static final int fenvaro_video_player_v2_desc =
            2131888026;
    public static final int fenvaro_video_player_v3_desc =
            2131888027;
    public static final int fenvaro_video_player_v4_desc =
            2131888028;
    public static final int fenvaro_video_problem =
            2131888029;
    /**
     * A third step of two in this group: fenvaro_video_problem is 2131888029 and this field is
     * 2131888031, and no field in the class holds 2131888030.
     */
    public static final int fenvaro_video_text_quantity_limit_hint =
            2131888031;
    public static final int fenvaro_view =
            2131888032;
    public static final int fenvaro_viewing_full_screen =
            2131888033;
    public static final int fenvaro_volume =
            2131888034;
    public static final int fenvaro_volume_boost =
            2131888035;
    public static final int fenvaro_volume_boost_v1_desc =
            2131888036;
    public static final int fenvaro_volume_boost_v2_desc =
            2131888037;
    public static final int fenvaro_volume_boost_v3_desc =
            2131888038;
    public static final int fenvaro_volume_boost_v4_desc =
            2131888039;
    public static final int fenvaro_wait_please =
            2131888040;
    public static final int fenvaro_waiting_copying =
            2131888041;
    public static final int fenvaro_waiting_deleting =
            2131888042;
    public static final int fenvaro_waiting_moving =
            2131888043;
    public static final int fenvaro_waiting_performing_opteration =
            2131888044;
    public static final int fenvaro_wallpaper =
            2131888045;
    public static final int fenvaro_wallpaper_label =
            2131888046;
    public static final int fenvaro_wallpaper_v1_desc =
            2131888047;
    public static final int fenvaro_warning =
            2131888048;
    public static final int fenvaro_weather =
            2131888049;
    public static final int fenvaro_weather_forecast =
            2131888050;
    public static final int fenvaro_weather_forecast_v1_desc =
            2131888051;
    public static final int fenvaro_weather_forecast_v2_desc =
            2131888052;
    public static final int fenvaro_weather_forecast_v3_desc =
            2131888053;
    public static final int fenvaro_weather_forecast_v4_desc =
            2131888054;
    public static final int fenvaro_weather_radar =
            2131888055;
    public static final int fenvaro_weather_radar_v1_desc =
            2131888056;
    public static final int fenvaro_weather_radar_v2_desc =
            2131888057;
    public static final int fenvaro_weather_radar_v3_desc =
            2131888058;
    public static final int fenvaro_weather_radar_v4_desc =
            2131888059;
    public static final int fenvaro_weather_v1_desc =
            2131888060;
    public static final int fenvaro_weather_v2_desc =
            2131888061;
    public static final int fenvaro_weather_v3_desc =
            2131888062;
    public static final int fenvaro_weather_v4_desc =
            2131888063;
    public static final int fenvaro_week =
            2131888064;
    public static final int fenvaro_weeks =
            2131888065;
    public static final int fenvaro_welcome_title =
            2131888066;
    public static final int fenvaro_what_using_battery =
            2131888067;
    public static final int fenvaro_whichCompleteAction =
            2131888068;
    public static final int fenvaro_whichEdit =
            2131888069;
    public static final int fenvaro_whichEditWdithLabel =
            2131888070;
    public static final int fenvaro_whichEditWidth =
            2131888071;
    public static final int fenvaro_whichOpenWith =
            2131888072;
    public static final int fenvaro_whichOpenWithLabel =
            2131888073;
    public static final int fenvaro_whichSendWith =
            2131888074;
    public static final int fenvaro_whichShare =
            2131888075;
    public static final int fenvaro_which_apps_using_battery =
            2131888076;
    public static final int fenvaro_widget =
            2131888077;
    public static final int fenvaro_widget_changed =
            2131888078;
    public static final int fenvaro_widget_deleted =
            2131888079;
    public static final int fenvaro_widget_empty_slot =
            2131888080;
    public static final int fenvaro_width =
            2131888081;
    public static final int fenvaro_wifi_only_summary =
            2131888082;
    public static final int fenvaro_wireless_display =
            2131888083;
    public static final int fenvaro_write_fail_reason_cancelled =
            2131888084;
    public static final int fenvaro_write_fail_reason_cannot_write =
            2131888085;
    public static final int fenvaro_wrong_password =
            2131888086;
    public static final int fenvaro_wrong_pattern =
            2131888087;
    public static final int fenvaro_wrong_pin_code =
            2131888088;
    public static final int fenvaro_year =
            2131888089;
    public static final int fenvaro_years =
            2131888090;
    public static final int fenvaro_yes =
            2131888091;
    public static final int fenvaro_your_feedback_useful =
            2131888092;
    /**
     * The last fenvaro value, 2131888093. The highest value in the class belongs to
     * status_bar_notification_info_overflow (2131888228), declared near the top.
     */
    public static final int fenvaro_zoom_selection =
            2131888093;

    // These ids are assigned at class initialisation, so they are not compile-time constants.
    static {
        // The static block runs once, during initialization of the class, and its 76 assignments
        // match the 76 blank finals one for one: 23 Accu, 4 Wech, 16 Yahoo and 33 co. The compiler
        // requires each blank final to be assigned exactly once here, so deleting a line or
        // repeating one stops compilation. Any code that reads one of these fields before the
        // block completes sees 0, for example a static initializer placed above it that uses the
        // qualified name.
        Accu_AirQuality = 2131886082;
        // The 2131886085 written here must stay between Accu_AirQualityCO (2131886084) and
        // Accu_AirQualityIndex's 2131886086, or the Accu run stops stepping by one.
        Accu_AirQualityDescription = 2131886085;
        Accu_AirQualityIndex = 2131886086;
        // These four lines write 2131886095 to 2131886098, the run between Accu_Automatic
        // (2131886094) and Accu_CurrentLocation (2131886099).
        Accu_Bullet_RelativeHumidity = 2131886095;
        Accu_ChanceRain = 2131886096;
        Accu_ChanceSnow = 2131886097;
        Accu_CloudCover = 2131886098;
        // Accu_Excellent, Accu_Good, Accu_Gusts and Accu_Ice get the non-adjacent values
        // 2131886108, 2131886110, 2131886112 and 2131886115. Each fills a single slot left between
        // inline constants above.
        Accu_Excellent = 2131886108;
        Accu_Good = 2131886110;
        Accu_Gusts = 2131886112;
        Accu_Ice = 2131886115;
        Accu_LightPollution = 2131886122;
        Accu_ModeratePollution = 2131886127;
        Accu_Precipitation = 2131886138;
        Accu_Pressure = 2131886144;
        Accu_Rainfall = 2131886149;
        // Accu_SeriousPollution (2131886157) and Accu_SeverePollution (2131886159) are two apart
        // here because Accu_Severe holds 2131886158 inline.
        Accu_SeriousPollution = 2131886157;
        Accu_SeverePollution = 2131886159;
        Accu_SnowfallTotals = 2131886163;
        Accu_TStorms = 2131886168;
        Accu_UVIndex = 2131886180;
        Accu_WindSpeed = 2131886193;
        // The last Accu assignment, 2131886194. Accu_exo_download_completed's inline 2131886195
        // follows it.
        Accu_WindsFromThe = 2131886194;
        // The four Wech assignments (2131886206, 2131886218, 2131886222, 2131886242) are each a
        // single slot inside the Wech run from 2131886202 to 2131886244.
        Wech_aqi_no_data = 2131886206;
        Wech_dewPoint = 2131886218;
        Wech_feels_like = 2131886222;
        Wech_visibility = 2131886242;
        // The three east-named Yahoo assignments take 2131886263 to 2131886265. The next thirteen
        // take the unbroken run 2131886277 to 2131886289, so the sixteen direction fields form two
        // blocks separated by the inline moonphase and related fields.
        Yahoo_weather_east = 2131886263;
        Yahoo_weather_east_north_east = 2131886264;
        Yahoo_weather_east_south_east = 2131886265;
        // The thirteen assignments from here through Yahoo_weather_west_south_west step by one in
        // declaration order, from 2131886277 to 2131886289.
        Yahoo_weather_north = 2131886277;
        Yahoo_weather_north_east = 2131886278;
        Yahoo_weather_north_north_east = 2131886279;
        Yahoo_weather_north_north_west = 2131886280;
        Yahoo_weather_north_west = 2131886281;
        Yahoo_weather_south = 2131886282;
        Yahoo_weather_south_east = 2131886283;
        Yahoo_weather_south_south_east = 2131886284;
        Yahoo_weather_south_south_west = 2131886285;
        Yahoo_weather_south_west = 2131886286;
        Yahoo_weather_west = 2131886287;
        Yahoo_weather_west_north_west = 2131886288;
        // The last Yahoo assignment, 2131886289, one below Yahoo_widget_configuration_title's
        // inline 2131886290.
        Yahoo_weather_west_south_west = 2131886289;
        // The six co_air_detail_ values, 2131886361 to 2131886366, fill the run between
        // co_agree_privacy (2131886360) and co_air_general (2131886367).
        co_air_detail_good = 2131886361;
        co_air_detail_hazardous = 2131886362;
        co_air_detail_moderate = 2131886363;
        co_air_detail_unhealthy = 2131886364;
        co_air_detail_unhealthy_to_sensitive_people = 2131886365;
        co_air_detail_very_unhealthy = 2131886366;
        // co_ceiling's 2131886419 is a single slot. The next five lines split into cloudy, fog and
        // high_temp at 2131886421 to 2131886423, then sunny and windy at 2131886428 and
        // 2131886429, around the four inline co_chance_of_ constants.
        co_ceiling = 2131886419;
        co_chance_of_cloudy = 2131886421;
        co_chance_of_fog = 2131886422;
        co_chance_of_high_temp = 2131886423;
        co_chance_of_sunny = 2131886428;
        co_chance_of_windy = 2131886429;
        // Each of these three assignments fills one slot next to its inline neighbour: 2131886501
        // after co_frozen, 2131886510 after co_health_life_index, and 2131886561 after co_hour.
        co_frozen_probability = 2131886501;
        co_heat_index_temp = 2131886510;
        co_hour_of_precipitation = 2131886561;
        // The three co_hours_of_ values, 2131886564 to 2131886566, run between co_hourly_weather
        // (2131886563) and co_how_add_widget (2131886567).
        co_hours_of_frozen = 2131886564;
        co_hours_of_rainfall = 2131886565;
        co_hours_of_snowfall = 2131886566;
        co_pressure_tendency = 2131886725;
        // The ten seismic-intensity assignments step by one from 2131886765 to 2131886774 in
        // declaration order. That places 5plus at 2131886771 and 6plus at 2131886773.
        co_seismic_intensity_0 = 2131886765;
        co_seismic_intensity_1 = 2131886766;
        co_seismic_intensity_2 = 2131886767;
        co_seismic_intensity_3 = 2131886768;
        co_seismic_intensity_4 = 2131886769;
        co_seismic_intensity_5 = 2131886770;
        co_seismic_intensity_5plus = 2131886771;
        co_seismic_intensity_6 = 2131886772;
        co_seismic_intensity_6plus = 2131886773;
        co_seismic_intensity_7 = 2131886774;
        // co_uv (2131886907), co_wet_bulb_temp (2131886925) and co_wind_chill_temp (2131886945)
        // each fill one slot between inline neighbours.
        co_uv = 2131886907;
        co_wet_bulb_temp = 2131886925;
        co_wind_chill_temp = 2131886945;
        // The final assignment, 2131886966, sits between co_wind_gust (2131886965) and
        // co_wind_level_0 (2131886967). Once it runs, every field in the class holds its final
        // value.
        co_wind_gust_direction = 2131886966;
    }
}
