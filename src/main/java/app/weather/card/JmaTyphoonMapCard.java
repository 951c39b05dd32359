/*
 * Shows a map web view in the no-margin helper frame and turns bar taps into the map's fullscreen
 * view.
 */
package app.weather.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import weather.radar.live.pro.R;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;
import app.util.ClickGuard;

public class JmaTyphoonMapCard extends HelperCardNoMargin {
    public final _JmaMapWebView mapView;

    public JmaTyphoonMapCard(LayoutInflater inflater, ViewGroup parent, MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(inflater, parent, activity, pagerFragment);
        binding.tvValue.setText(R.string.w_jma_Maps);

        mapView = itemView.findViewById(R.id.base_jma_JmaMapWebView);
        // The map's own fullscreen button is hidden, which leaves the bar as the way to open
        // fullscreen.
        mapView.setFullscreenBtnVisible(false);
        binding.bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so a burst opens fullscreen once.
                if (ClickGuard.isFastClick()) return;
                mapView.openFullscreen();
            }
        });
    }

    @Override
    public PageController getHelperType() {
        return ViewTypes.jmaTyphoonMapCard;
    }
}
