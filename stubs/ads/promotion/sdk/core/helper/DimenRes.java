// Stand-in for the maker's ad SDK resource table (dimensions).
package ads.promotion.sdk.core.helper;

import weather.radar.live.pro.R;

public class DimenRes {
    public static final int promotion_ads_exit_rate_dialog_content_height = R.dimen.promotion_ads_exit_rate_dialog_content_height;
}
