/*
 * Lets a screen drive a TabRecyclerView and a ViewPager2 from one binding. Nothing here links the
 * two, so selecting a tab when the page changes, or the reverse, depends on code using these
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;

/**
 * Screen with an AppBarLayout over a top ConstraintLayout, a TabRecyclerView, a ViewPager2 and the
 * toolbar as adsContainer. The bannerAdsLayout argument is not stored.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout pagerRoot;

    /**
     * acTop is a Material AppBarLayout, which coordinates scroll behavior of its children when
     * placed in a CoordinatorLayout.
     */
    @NonNull
    public final AppBarLayout acTop;

    @NonNull
    public final TabRecyclerView tabList;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Holds a ToolbarBinding, so the toolbar's views are reached through that binding's fields.
     */
    @NonNull
    public final ToolbarBinding adsContainer;

    /**
     * The two ConstraintLayout arguments root and pagerRoot share a type, so reversing them
     * compiles but makes getRoot return the inner layout.
     */
    public TabPagerBinding(@NonNull ConstraintLayout root,
            @NonNull BannerAdsLayout bannerAdsLayout, @NonNull ConstraintLayout pagerRoot,
            @NonNull AppBarLayout acTop, @NonNull TabRecyclerView tabList,
            @NonNull ViewPager2 pager, @NonNull ToolbarBinding adsContainer) {
        this.root = root;
        this.pagerRoot = pagerRoot;
        this.acTop = acTop;
        this.tabList = tabList;
        this.pager = pager;
        this.adsContainer = adsContainer;
    }

    /**
     * Returns root, the outer ConstraintLayout, not pagerRoot.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
