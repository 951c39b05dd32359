// Stand-in for the maker's promotion SDK resource table (drawables).
package promo.sdk.res;

import weather.radar.live.pro.R;

public class DrawableRes {
    public static final int newcount_bg = R.drawable.newcount_bg;
    public static final int newcount_bg_little = R.drawable.newcount_bg_little;
}
