/*
 * Loads a banner into this view using id 202 and tracks in isAdsCreated whether a banner is
 * considered shown. That flag decides whether the top and bottom padding from setTopBottomPaddings
 * is applied, and it drives the BannerCreatedListener callbacks. onBannerCreated sets the flag and
 * onBannerDestroyed, reached from destroyAds, clears it. Each change re-applies the padding and
 * then notifies the listener.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import promo.ads.sdk.core.callback.OnBannerAdsLoadListener;
import promo.ads.sdk.core.res.AdsDimens;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

public class LargeBannerAdsView extends _BaseAdsView
{
	private static final String TAG = LargeBannerAdsView.class.getSimpleName();
	/**
	 * Starts false, so the view has no vertical padding until onBannerCreated runs.
	 */
	private boolean isAdsCreated = false;
	/**
	 * paddingTop and paddingBottom keep the requested values even while they are not applied.
	 */
	private int paddingTop;
	private int paddingBottom;
	private BannerCreatedListener onBannerCreatedListener;
	private BannerAdsCallback currentCallback;

	public LargeBannerAdsView(Context context) {
		super(context);
		init();

	}

	public LargeBannerAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LargeBannerAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LargeBannerAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
	}

	private void invalidateTopBottomPadding() {
		// Left and right padding are always reset to 0, replacing any horizontal padding from XML.
		// Example: with requested paddings 8 and 12 and the flag set, this gives (0, 8, 0, 12);
		// with the flag cleared, all four values are 0.
		setPadding(0,isAdsCreated?paddingTop:0,0,isAdsCreated?paddingBottom:0);
	}

	private void onBannerCreated() {
		// The flag is set before the padding is re-applied, so invalidateTopBottomPadding sees
		// true; the listener hears about the change only after the padding is in place.
		isAdsCreated = true;
		invalidateTopBottomPadding();
		if (onBannerCreatedListener != null) {
			onBannerCreatedListener.onCreated();
		}
	}

	private void onBannerDestroyed() {
		isAdsCreated = false;
		invalidateTopBottomPadding();
		if (onBannerCreatedListener != null){
			onBannerCreatedListener.onDestroyed();
		}
	}

	public String scenario()
	{
		return "";
	}

	@Override
	public void createAds() {
		// The callback is stored before the source check, so it exists even when no load starts.
		currentCallback = new BannerAdsCallback(this);
		AdsHelper helper = AdsHelper.getInstance(WeatherAppBase.instance);
		Context context = getContext();
		String scenario = scenario();
		// Only load when at least one ad source is configured
		if (!helper.adSources.isEmpty()) {
			// The close padding is read from a dimension resource as whole pixels and passed to
			// loadBannerAds next to id 202.
			int closePadding = context.getResources().getDimensionPixelOffset(AdsDimens.promotion_ads_banner_close_padding);
			helper.loadBannerAds(context, helper.adSources.listIterator(), this, 202, scenario, -1, 0, closePadding, currentCallback);
		}

	}

	@Override
	public void destroyAds()
	{
		// If releaseBannerAds throws, the catch skips the remaining steps, so isAdsCreated and
		// currentCallback keep their values.
		try {
			AdsHelper.getInstance(WeatherAppBase.instance).releaseBannerAds(202, this);
			// The flag check stops onDestroyed from firing when no banner is marked as created.
			if (isAdsCreated) {
				onBannerDestroyed();
			}
			if (null != currentCallback) {
				currentCallback = null;
			}
		} catch (Throwable throwable) {
			// Failures while releasing the banner are ignored
		}
	}

	public boolean isAdsCreated()
	{
		return isAdsCreated;
	}

	public void setOnBannerCreatedListener(BannerCreatedListener onBannerCreatedListener)
	{
		this.onBannerCreatedListener = onBannerCreatedListener;
	}

	public void setTopBottomPaddings(int top, int bottom) {
		this.paddingTop = top;
		this.paddingBottom = bottom;
		// Without a created banner the values are only stored; they take effect on the next
		// onBannerCreated.
		if (isAdsCreated) {
			invalidateTopBottomPadding();
		}
	}

	public interface BannerCreatedListener{
		void onCreated();
		void onDestroyed();
	}

	public static class BannerAdsCallback implements OnBannerAdsLoadListener {
		public BannerAdsCallback(LargeBannerAdsView largeBannerAdsView) {
		}
		@Override
		public void onError(String msg) {
			String tag = TAG;
		}

	}
}
