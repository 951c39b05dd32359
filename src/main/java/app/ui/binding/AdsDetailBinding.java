/*
 * Holds fixed references to views under a ConstraintLayout root, among them a bar view, a
 * LinearLayout content area, an image, three text views and a nested ToolbarBinding, and returns
 * that root through getRoot as ViewBinding requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class AdsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final CachedImageView ivCognate1;

    @NonNull
    public final FontScaleTextView tvAdAction;

    @NonNull
    public final FontScaleTextView tvAdHeadline;

    @NonNull
    public final FontScaleTextView tvAdStore;

    /**
     * appBar is a separate binding with its own root, so the toolbar's views are reached through
     * its fields rather than through this class.
     */
    @NonNull
    public final ToolbarBinding appBar;

    /**
     * Every field is final and assigned once here, so a built binding keeps pointing at the same
     * view instances for its whole life.
     */
    public AdsDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerAdsLayout adsForeground, @NonNull View bar,
            @NonNull LinearLayout content, @NonNull CachedImageView ivAppIcon,
            @NonNull CachedImageView ivCognate1, @NonNull FontScaleTextView tvAdAction,
            @NonNull FontScaleTextView tvAdBody, @NonNull FontScaleTextView tvAdHeadline,
            @NonNull FontScaleTextView tvAdStore, @NonNull ToolbarBinding appBar) {
        this.rootView = rootView;
        this.bar = bar;
        this.content = content;
        this.ivCognate1 = ivCognate1;
        this.tvAdAction = tvAdAction;
        this.tvAdHeadline = tvAdHeadline;
        this.tvAdStore = tvAdStore;
        this.appBar = appBar;
    }

    /**
     * Returns the ConstraintLayout given to the constructor, typed as View to satisfy the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
