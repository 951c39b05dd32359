// Stand-in for the maker's ad SDK: native ad load callback (no ads are ever loaded).
package ads.promotion.sdk.core.helper;

import com.fenvaro.promotion.ads.helper.AdsHelper;

public class NativeAdCallback {
    public NativeAdCallback(AdsHelper helper, Object listener) {
    }
}
