/*
 * Keeps a ConstraintLayout root, a FrameLayout container and a nested ToolbarBinding together so
 * callers reach the container and the toolbar's own binding without lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

public final class BannerFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Each stored field is final and set once, so this binding always refers to the views it was
     * built with.
     */
    public BannerFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
            @NonNull BannerAdsLayout toolbarRoot, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout root, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
