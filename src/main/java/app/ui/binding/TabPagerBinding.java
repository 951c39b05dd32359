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
 * toolbar as appBar. The bannerAdsLayout argument is not stored.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final AppBarLayout acTop;

    @NonNull
    public final TabRecyclerView rcvTab;

    @NonNull
    public final ViewPager2 vpReport;

    @NonNull
    public final ToolbarBinding appBar;

    public TabPagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerAdsLayout bannerAdsLayout, @NonNull ConstraintLayout clTop,
            @NonNull AppBarLayout acTop, @NonNull TabRecyclerView rcvTab,
            @NonNull ViewPager2 vpReport, @NonNull ToolbarBinding appBar) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.acTop = acTop;
        this.rcvTab = rcvTab;
        this.vpReport = vpReport;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
