/*
 * Shows a radar map web view in the no-margin helper frame with a bottom margin, and routes bar
 * taps to the map's fullscreen view.
 */
package app.weather.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import weather.radar.live.pro.R;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;
import app.util.ClickGuard;

public class MsnRadarMapCard extends HelperCardNoMargin {
    public final _MsnRadarMapWebView mapView;

    public MsnRadarMapCard(LayoutInflater inflater, ViewGroup parent, final MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(inflater, parent, activity, pagerFragment);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Gives the card the same space below as above; the cast relies on the RecyclerView layout
        // params set at inflation.
        lp.bottomMargin = topMargin;

        binding.tvValue.setText(R.string.w_Radar_title);

        mapView = itemView.findViewById(R.id.base_view_radar_map_MapView);

        // Hides the map's own fullscreen button, so the bar is the way into fullscreen.
        mapView.setFullscreenBtnVisible(false);
        binding.bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops taps that follow too closely, so repeated taps open fullscreen once.
                if (ClickGuard.isFastClick()) return;
                mapView.openFullscreen();
            }
        });
    }

    @Override
    public PageController getHelperType() {
        return ViewTypes.msnRadarMapCard;
    }

}
