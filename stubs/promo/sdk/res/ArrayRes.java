// Stand-in for the maker's promotion SDK resource table (arrays).
package promo.sdk.res;

import weather.radar.live.pro.R;

public class ArrayRes {
    public static final int target_country = R.array.target_country;
}
