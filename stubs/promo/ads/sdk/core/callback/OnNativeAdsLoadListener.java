// Stand-in for the maker's ad SDK: native slot load listener.
package promo.ads.sdk.core.callback;

public interface OnNativeAdsLoadListener {
    void onError(String message);
}
