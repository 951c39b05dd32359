/*
 * Holds the main screen's views: a ViewPager for paged content, a TabLayout for its tabs and a
 * nested toolbar binding, all under a ConstraintLayout root returned by getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

public final class MainPagerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ViewPager pager;
    public final TabLayout tabs;
    public final ToolbarBinding toolbar;

    /**
     * tabs comes before pager here, the reverse of the field order. Their types differ, so
     * swapping them in a call fails to compile.
     */
    public MainPagerBinding(
            ConstraintLayout root,
            TabLayout tabs,
            ViewPager pager,
            BannerAdsLayout adsLayout,
            ToolbarBinding toolbar) {
        this.root = root;

        this.pager = pager;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
