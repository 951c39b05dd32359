/*
 * Each nested row binding keeps its own root view, so a row's views are reached as, for example,
 * itemThree.switchView, while getRoot here returns only the outer ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

/**
 * Trend page with five CurveSwitchBinding rows, in layout order feels-like, rain, UV index,
 * visibility and wind, plus the toolbar.
 */
public final class FiveItemBinding implements ViewBinding {
    /**
     * Named root rather than rootView, unlike most bindings in this package; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CurveSwitchBinding itemOne;

    @NonNull
    public final CurveSwitchBinding itemTwo;

    @NonNull
    public final CurveSwitchBinding itemThree;

    @NonNull
    public final CurveSwitchBinding itemFour;

    @NonNull
    public final CurveSwitchBinding itemFive;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * itemOne through itemFive are matched by position alone; since all five share the
     * CurveSwitchBinding type, passing rows in another order compiles and silently relabels them.
     */
    public FiveItemBinding(@NonNull ConstraintLayout root,
            @NonNull BannerAdsLayout bannerAdsLayout,
            @NonNull CurveSwitchBinding itemOne,
            @NonNull CurveSwitchBinding itemTwo,
            @NonNull CurveSwitchBinding itemThree,
            @NonNull CurveSwitchBinding itemFour,
            @NonNull CurveSwitchBinding itemFive,
            @NonNull ToolbarBinding toolbar) {
        this.root = root;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
        this.toolbar = toolbar;
    }

    /**
     * Returns the outer ConstraintLayout that contains all five rows and the toolbar.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
