/*
 * Holds the views of a home page in a ConstraintLayout root: an app bar, background and logo
 * images, a tab list, title texts, a ViewPager2 and a nested ToolbarBinding. The constructor
 * receives every view ready-made and stores them in final fields. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class HomePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CachedImageView backgroundImage;

    @NonNull
    public final CachedImageView logo;

    @NonNull
    public final TabRecyclerView tabList;

    @NonNull
    public final FontScaleTextView tvTitle;

    @NonNull
    public final FontScaleTextView tvSubtitle;

    /**
     * A ViewPager2, which pages through content supplied by a RecyclerView adapter.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * This is a nested binding, so the toolbar's back button and title are reached through toolbar
     * rather than as fields of this class.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Both ConstraintLayout parameters come first. Passing root and contentLayout in reverse order
     * still compiles but makes getRoot return the content layout.
     */
    public HomePageBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ConstraintLayout contentLayout,
                            @NonNull AppBarLayout appBar,
                            @NonNull CachedImageView backgroundImage,
                            @NonNull CachedImageView logo,
                            @NonNull TabRecyclerView tabList,
                            @NonNull FontScaleTextView tvTitle,
                            @NonNull FontScaleTextView tvSubtitle,
                            @NonNull ViewPager2 pager,
                            @NonNull BannerAdsLayout adsLayout,
                            @NonNull ToolbarBinding toolbar) {
        this.root = rootView;

        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.logo = logo;
        this.tabList = tabList;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.pager = pager;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
