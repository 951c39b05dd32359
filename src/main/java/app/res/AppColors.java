/*
 * Gives colour resource ids fixed names so screens can read them from this class. Each value is
 * the id from the generated R class, not a colour, so it still has to be resolved through a
 * Context.
 */
package app.res;

import weather.radar.live.pro.R;

/**
 * Colours of the app screens (aliases of R.color).
 */
public class AppColors {
    public static final int splash_color_privacy_highlight = R.color.splash_color_privacy_highlight;
    public static final int uv_level_0 = R.color.uv_level_0;
    public static final int uv_level_1 = R.color.uv_level_1;
    public static final int uv_level_3 = R.color.uv_level_3;
    public static final int uv_level_4 = R.color.uv_level_4;
    public static final int uv_level_5 = R.color.uv_level_5;
}
