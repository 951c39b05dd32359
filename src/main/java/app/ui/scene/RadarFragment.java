/*
 * Radar map page for a city. Besides the title and page controller, it answers
 * isLoadingOverlayEnabled from the state of whichever map view sits in the content frame.
 */
package app.ui.scene;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#msnRadarMapPage
 */
public class RadarFragment extends BaseSceneFragment {
    @Override
    public int getTitleRes() {
        return R.string.w_Radar_title;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.msnRadarMapPage;
    }

    /**
     * Finds the map by ID in the shared frame, so binding must already be set. A _GoWeatherMapView
     * is asked hideSettings() and a _MsnRadarMapWebView is asked closeSettings(). The result is
     * true only when the matching call returns true. If no view is found, or it is another type,
     * the result is false.
     */
    @Override
    public boolean isLoadingOverlayEnabled() {
        View mapView = binding.flContainer.findViewById(R.id.base_view_radar_map_MapView);
        if (mapView instanceof _GoWeatherMapView) {
            if (((_GoWeatherMapView) mapView).hideSettings()) {
                return true;
            }
        }
        if (mapView instanceof _MsnRadarMapWebView) {
            if (((_MsnRadarMapWebView) mapView).closeSettings()) {
                return true;
            }
        }
        return false;
    }
}
