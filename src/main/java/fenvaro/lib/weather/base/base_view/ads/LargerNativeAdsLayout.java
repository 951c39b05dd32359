/*
 * Loads a native ad into this layout through the shared AdsHelper, using id 302 together with this
 * view. createAds walks adSources from the beginning, and only when that list is not empty.
 * destroyAds releases by the same id and view, so the two calls pair up. Errors go to
 * LargerNativeAdsLoadListener.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import promo.ads.sdk.core.callback.OnNativeAdsLoadListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

public class LargerNativeAdsLayout extends _BaseAdsView
{
	private static final String TAG = LargerNativeAdsLayout.class.getSimpleName();

	public LargerNativeAdsLayout(Context context) {
		super(context);
		init();
	}

	public LargerNativeAdsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LargerNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LargerNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
	}

	@Override
	public void createAds() {
		AdsHelper helper = AdsHelper.getInstance(WeatherAppBase.instance);
		Context context = getContext();
		String scenario = scenario();
		// The listener is created even when the source list is empty and no load happens.
		LargerNativeAdsLoadListener listener = new LargerNativeAdsLoadListener();
		// Only load when at least one ad source is configured
		if (!helper.adSources.isEmpty()) {
			// listIterator() begins at the first source on every call. Id 302 must match the one
			// used in destroyAds.
			helper.loadNativeAds(context, helper.adSources.listIterator(), this, 302, scenario, 0, 0, listener);
		}
	}

	@Override
	public void destroyAds(){
		// Releases with the same id, 302, and the same view that createAds passed to
		// loadNativeAds.
		AdsHelper.getInstance(WeatherAppBase.instance).releaseNativeAds(302, this);
	}

	/**
	 * Public and not final, so a subclass can supply the scenario string passed to loadNativeAds.
	 */
	public String scenario()
	{
		return "";
	}

	public static class LargerNativeAdsLoadListener implements OnNativeAdsLoadListener {

		@Override
		public void onError(String msg) {
			String tag = TAG;
		}

	}
}
