/*
 * Places a banner ad into this layout through the shared AdsHelper, obtained with
 * WeatherAppBase.instance. createAds asks the helper to build a banner with this view as its
 * container. destroyAds asks the same helper to destroy the banner tied to this view. Load errors
 * reach AdsLoadListener.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import promo.ads.sdk.core.callback.OnBannerAdsLoadListener;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

public class BannerAdsLayout extends _BaseAdsView
{
	private static final String TAG = BannerAdsLayout.class.getSimpleName();

	public BannerAdsLayout(Context context) {
		super(context);
		init();
	}

	public BannerAdsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BannerAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public BannerAdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
	}

	@Override
	public void createAds() {
		// A new listener is created on every call. destroyAds passes the same view object, so
		// creation and destruction must act on the same instance.
		AdsHelper.getInstance(WeatherAppBase.instance).createBannerAds(getContext(),this,scenario(),-1,new AdsLoadListener());
	}

	@Override
	public void destroyAds(){
		AdsHelper.getInstance(WeatherAppBase.instance).destroyBannerAds(this);
	}

	/**
	 * Public and not final, so a subclass can supply its own scenario string for createBannerAds.
	 */
	public String scenario()
	{
		return "";
	}

	public static class AdsLoadListener implements OnBannerAdsLoadListener {

		@Override
		public void onError(String msg) {
			String tag = TAG;
		}
	}

}
