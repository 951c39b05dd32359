// Stand-in for the maker's ad SDK resource table (dimensions).
package promo.ads.sdk.core.res;

import weather.radar.live.pro.R;

public class AdsDimens {
    public static final int promotion_ads_banner_close_padding = R.dimen.promotion_ads_banner_close_padding;
}
