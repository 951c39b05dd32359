// Stand-in for the maker's ad SDK: banner load callback (no ads are ever loaded).
package ads.promotion.sdk.core.helper;

import com.fenvaro.promotion.ads.helper.AdsHelper;

public class BannerAdCallback {
    public BannerAdCallback(AdsHelper helper, Object listener) {
    }
}
