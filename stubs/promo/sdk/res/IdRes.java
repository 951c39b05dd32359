// Stand-in for the maker's promotion SDK resource table (view ids).
package promo.sdk.res;

import weather.radar.live.pro.R;

public class IdRes {
    public static final int newcount_tv = R.id.newcount_tv;
    public static final int promotion_icon = R.id.promotion_icon;
}
