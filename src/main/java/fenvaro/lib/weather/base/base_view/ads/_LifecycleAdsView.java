/*
 * A single created flag makes createAds and destroyAds strictly alternate, whether driven by a
 * bound Lifecycle's events or, with none bound, by window attach and detach. bindLifecycle moves
 * the one observer from the old lifecycle to the new one.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ad slot whose ads follow a lifecycle: created while it is at least started, destroyed when it
 * stops or when the slot is unbound. An unbound slot creates its ads while attached to a window.
 */
public abstract class _LifecycleAdsView extends FrameLayout {
    public Lifecycle lifecycle;
    /**
     * True between createAds and destroyAds; startAds and stopAds check it, so repeated events
     * never create ads twice or destroy ads that do not exist.
     */
    public boolean adsCreated = false;

    public final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                // ON_RESUME and ON_PAUSE are ignored, so ads survive pausing and go away only on
                // stop or destroy.
                startAds();
            } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                stopAds();
            }
        }
    };

    public _LifecycleAdsView(Context context) {
        super(context);
    }

    public _LifecycleAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _LifecycleAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public _LifecycleAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void createAds();

    public abstract void destroyAds();

    public void bindLifecycle(Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            // Unhooking keeps the old lifecycle's later events away from this slot; ads it already
            // created stay until the new lifecycle stops.
            this.lifecycle.removeObserver(lifecycleObserver);
        }
        this.lifecycle = lifecycle;
        if (lifecycle != null) {
            // addObserver replays events up to the current state, so binding to an already started
            // owner calls startAds at once.
            lifecycle.addObserver(lifecycleObserver);
        } else {
            // Unbinding destroys the ads; they come back only on the next attach to a window.
            stopAds();
        }
    }

    public void startAds() {
        if (!adsCreated) {
            adsCreated = true;
            createAds();
        }
    }

    public void stopAds() {
        if (adsCreated) {
            adsCreated = false;
            destroyAds();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a lifecycle bound, attach and detach leave the ads alone.
        if (lifecycle == null) startAds();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (lifecycle == null) stopAds();
        super.onDetachedFromWindow();
    }
}
