package app.weather.model;

import app.weather.city.WeatherDataApi;
import weather.radar.live.pro.R;

/**
 * One detail row of a forecast entry (wind, UV, precipitation, ...), identified by its type code.
 */
public class DailyPushItem {
    /**
     * The detail code, e.g. 13 wind speed, 14 wind direction in degrees, 15 (else 16) the wind
     * direction's name, 25 precipitation amount, 32 UV index.
     */
    public int type;
    public double value;
    public String key;
    public String title;
    public int titleRes;
    public int nameResId;
    public int icon;
    public int iconRes;
    public int iconResId;
    public int viewType;

    public DailyPushItem() {
    }

    public DailyPushItem(int type, double value) {
        this.type = type;
        this.value = value;
        // One view type per kind, so a list holder keeps the icon and name of its kind.
        this.viewType = type;
        this.titleRes = this.nameResId = titleOf(type);
        this.iconRes = this.iconResId = this.icon = iconOf(type);
        if (titleRes != 0 && WeatherDataApi.app != null)
            this.title = this.key = WeatherDataApi.app.getString(titleRes);
    }

    /**
     * The name of a detail kind; 0 for a kind without one.
     */
    public static int titleOf(int type) {
        switch (type) {
            case 13:
            case 15:
            case 16:
                return R.string.w_Data_Wind;
            case 14:
                return R.string.w_Data_WindDirection;
            case 22:
                return R.string.w_Data_Visibility;
            case 25:
                return R.string.w_Data_Precipitation;
            case 32:
                return R.string.w_Data_UVIndex;
            default:
                return 0;
        }
    }

    /**
     * The icon of a detail kind; 0 for a kind without one.
     */
    public static int iconOf(int type) {
        switch (type) {
            case 13:
            case 14:
            case 15:
            case 16:
                return R.drawable.ic_home_wind;
            case 22:
                return R.drawable.ic_ac_curve_title_visibility;
            case 25:
                return R.drawable.ic_home_umbrella;
            case 32:
                return R.drawable.ic_ac_curve_title_uv_index;
            default:
                return 0;
        }
    }
}
