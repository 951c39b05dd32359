// Stand-in for the maker's ad SDK entry point (com.fenvaro.promotion.ads.helper.AdsHelper):
// no ad sources, so nothing is ever loaded or shown and no network is used.
package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import ads.promotion.sdk.core.callback.AdListener;
import ads.promotion.sdk.core.helper.BannerAdCallback;
import ads.promotion.sdk.core.helper.NativeAdCallback;
import ads.promotion.sdk.core.source.AdSource;
import promo.ads.sdk.core.callback.OnBannerAdsLoadListener;
import promo.ads.sdk.core.callback.OnNativeAdsLoadListener;

/**
 * getInstance lazily creates one shared instance under a class lock, whatever context is passed;
 * every load, release and destroy body is empty and each show or is-loaded check returns false.
 */
public class AdsHelper {
    private static AdsHelper instance;

    public final List<AdSource> adSources = new ArrayList<>();
    public FrameLayout nativeAdLayout;
    public FrameLayout bannerAdLayout;
    public boolean skipNextAppOpen;

    public static synchronized AdsHelper getInstance(Context context) {
        if (instance == null) instance = new AdsHelper();
        return instance;
    }

    public static void loadOpenAdWithDefaults(AdsHelper helper, Context context, Object listener, int mask) {
    }

    public static void loadNativeAdWithDefaults(AdsHelper helper, Activity activity, ListIterator<AdSource> sources,
                                                FrameLayout layout, int adType, String scenario, int a, int b, int c,
                                                NativeAdCallback callback, int mask) {
    }

    public boolean isInterstitialLoaded(Context context) {
        return false;
    }

    public void loadInterstitial() {
    }

    public boolean isOpenAdLoaded() {
        return false;
    }

    public void destroyBannerAd() {
    }

    public void loadBannerAd(Activity activity, ListIterator<AdSource> sources, FrameLayout layout, int slotId,
                             String scenario, int a, int b, BannerAdCallback callback) {
    }

    public void release() {
    }

    public boolean showFullScreenAd(Activity activity, String scenario, AdListener listener) {
        return false;
    }

    public boolean showAd(Activity activity, String scenario, AdListener listener) {
        return false;
    }

    public void createBannerAds(Context context, ViewGroup parent, String scenario, int slotId, OnBannerAdsLoadListener listener) {
    }

    public void destroyBannerAds(ViewGroup parent) {
    }

    public void loadNativeAds(Context context, ListIterator<AdSource> sources, ViewGroup parent, int slotId, String scenario,
                              int a, int b, OnNativeAdsLoadListener listener) {
    }

    public void releaseNativeAds(int slotId, ViewGroup parent) {
    }

    public void loadBannerAds(Context context, ListIterator<AdSource> sources, ViewGroup parent, int slotId, String scenario,
                              int a, int b, int closePadding, OnBannerAdsLoadListener listener) {
    }

    public void releaseBannerAds(int slotId, ViewGroup parent) {
    }
}
