/*
 * Loads a native ad into this layout through the shared AdsHelper with id 307. createAds starts
 * from the first entry of adSources and skips loading entirely when that list is empty. destroyAds
 * releases with the same id and this view, which pairs it with the load. Load errors are delivered
 * to LargerRandomNativeAdsLoadListener.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import promo.ads.sdk.core.callback.OnNativeAdsLoadListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

public class LargerRandomNativeAdsLayout extends _BaseAdsView
{
	private static final String TAG = LargerRandomNativeAdsLayout.class.getSimpleName();

	public LargerRandomNativeAdsLayout(Context context) {
		super(context);
		init();
	}

	public LargerRandomNativeAdsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LargerRandomNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LargerRandomNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
		// Built before the emptiness check, so it exists even when no load is started.
		LargerRandomNativeAdsLoadListener listener = new LargerRandomNativeAdsLoadListener();
		// Only load when at least one ad source is configured
		if (!helper.adSources.isEmpty()) {
			// Each call gets a fresh iterator starting at the first source. Id 307 must stay equal
			// to the one in destroyAds.
			helper.loadNativeAds(context, helper.adSources.listIterator(), this, 307, scenario, 0, 0, listener);
		}
	}

	@Override
	public void destroyAds(){
		// Same id, 307, and same view as the load, so this releases what createAds requested.
		AdsHelper.getInstance(WeatherAppBase.instance).releaseNativeAds(307, this);
	}

	/**
	 * Public and not final, so a subclass can override the scenario string sent to loadNativeAds.
	 */
	public String scenario()
	{
		return "";
	}

	public static class LargerRandomNativeAdsLoadListener implements OnNativeAdsLoadListener {

		@Override
		public void onError(String msg) {
			String tag = TAG;
		}

	}
}
