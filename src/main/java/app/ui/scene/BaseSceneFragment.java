/*
 * Base for single-feature city screens. createContentView inflates a shared layout holding a
 * content frame, a banner ads area and a toolbar, stores them in binding, and passes the frame
 * with two text colors to setup. bindCity then writes the toolbar title from the subclass's
 * getTitleRes and the city name. binding is set in createContentView, so bindCity relies on that
 * call having happened first.
 */
package app.ui.scene;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;

import app.chart.math.MathUtils;
import app.ui.binding.BannerFrameBinding;
import app.ui.binding.ToolbarBinding;
import app.weather.city.WeatherData;
import app.weather.citypager.CityFragment;

import weather.radar.live.pro.R;

/**
 * 功能视图(天气图等)的基类 BaseSceneFragment
 */
public abstract class BaseSceneFragment extends CityFragment {

    /**
     * Assigned once all three required views are found. It stays null if createContentView throws
     * before that point.
     */
    public BannerFrameBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_base_scene, container, false);
        // id holds the most recently looked-up ID, so a failed check at any level falls through to
        // the shared throw below, naming that view.
        int id = R.id.fg_base_scene;
        FrameLayout frameLayout = root.findViewById(id);
        if (frameLayout != null) {
            id = R.id.layout_banner_ads;
            BannerAdsLayout adsLayout = root.findViewById(id);
            if (adsLayout != null) {
                id = R.id.toolbar;
                View toolbarView = root.findViewById(id);
                if (toolbarView != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    binding = new BannerFrameBinding((ConstraintLayout) root, frameLayout, adsLayout, toolbar);
                    // binding is assigned before setup runs, so binding still points at the
                    // inflated views even when setup throws and null is returned.
                    try {
                        setup(frameLayout,
                                activity.getResources().getColor(R.color.text_color_main_white),
                                activity.getResources().getColor(R.color.text_color_sub),
                                MathUtils.scale(.1f), false);
                    } catch (DataNotAvailableException e) {
                        return null;
                    }
                    return binding.rootView;
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void bindCity(WeatherData weatherData) {
        // For a title of Radar and a city named Tokyo the toolbar reads Radar·Tokyo, with the
        // middle dot placed between them and no spaces.
        String city = "·" + weatherData.cityData.name;
        setupBackButton(binding.toolbar.backButton);
        binding.toolbar.title.setText(activity.getString(getTitleRes()) + city);
    }

    public abstract int getTitleRes();

}
