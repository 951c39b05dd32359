/*
 * Exposes the R.drawable ids of the desktop shortcut icons as constants, so other packages can
 * refer to them through this class.
 */
package app.weather.lib.res;

import weather.radar.live.pro.R;

/**
 * Drawables of the app screens (aliases of R.drawable).
 */
public class AppDrawables {
    public static final int ic_desktop_icon_daily = R.drawable.ic_desktop_icon_daily;
    public static final int ic_desktop_icon_hourly = R.drawable.ic_desktop_icon_hourly;
    public static final int ic_desktop_icon_today = R.drawable.ic_desktop_icon_today;
    public static final int ic_desktop_icon_widgets = R.drawable.ic_desktop_icon_widgets;
}
