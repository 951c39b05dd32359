// Stand-in for the maker's ad SDK: banner slot load listener.
package promo.ads.sdk.core.callback;

public interface OnBannerAdsLoadListener {
    void onError(String message);
}
