/*
 * An abstract ad slot that adds nothing to _LifecycleAdsView beyond passing each constructor
 * through. Subclasses still implement createAds and destroyAds and get the lifecycle or
 * window-attach handling unchanged.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the app's ad slot views (banner and native layouts).
 */
public abstract class _BaseAdsView extends _LifecycleAdsView {
    public _BaseAdsView(Context context) {
        super(context);
    }

    public _BaseAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _BaseAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public _BaseAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
