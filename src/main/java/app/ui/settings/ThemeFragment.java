/*
 * Builds a screen of tabs over a ViewPager by inflating one layout, checking that the tab strip,
 * pager, banner and toolbar exist, and bundling them into a MainPagerBinding. It then stores the
 * pager in the inherited field, reads the starting index from the fragment arguments and links the
 * tabs to the pager.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

import app.ui.binding.MainPagerBinding;
import app.ui.binding.ToolbarBinding;
import app.weather.citypager.SettingsPagerHost;

import weather.radar.live.pro.R;

public class ThemeFragment extends SettingsPagerHost {

    public MainPagerBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_remote_view_theme, container, false);
        int id = R.id.fg_remote_TabLayout;
        TabLayout tabs = view.findViewById(id);
        if (tabs != null) {
            id = R.id.fg_remote_ViewPager;
            ViewPager pager = view.findViewById(id);
            if (pager != null) {
                id = R.id.layout_banner_ads;
                BannerAdsLayout bannerAdsLayout = view.findViewById(id);
                if (bannerAdsLayout != null) {
                    id = R.id.toolbar;
                    View toolbar = view.findViewById(id);
                    if (toolbar != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
                        binding = new MainPagerBinding((ConstraintLayout) view, tabs, pager, bannerAdsLayout, toolbarBinding);
                        setupBackButton(toolbarBinding.backButton);
                        binding.toolbar.title.setText(R.string.w_Settings_theme_title);
                        initBindingBase(binding);
                        return binding.root;
                    }
                }
            }
        }
        // Single exit for any missing view. id names the first one not found, in the order tabs,
        // pager, banner, toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private void initBindingBase(MainPagerBinding dataBinding) {
        ViewPager pager = dataBinding.pager;
        TabLayout tabs = dataBinding.tabs;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only an arguments Bundle that is present changes widgetPageIndex; without one, the
            // inherited value stays. A Bundle lacking "index" yields 0.
            widgetPageIndex = bundle.getInt("index", 0);
        }
        // Stores the pager in the inherited pager field before the tabs are linked to it.
        this.pager = pager;
        // MODE_FIXED gives every tab an equal share of the strip's width instead of letting the
        // strip scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates tabs from the pager adapter's page titles and keeps tab
        // selection and the current page in step in both directions.
        tabs.setupWithViewPager(pager);
    }
}
