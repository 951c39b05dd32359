/*
 * Severe-weather alert page for a city. It returns the alerts title resource for the toolbar and
 * the alert and earthquake page controller from ViewTypes.
 */
package app.ui.scene;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#weatherAlertEarthquakePage
 */
public class AlertFragment extends BaseSceneFragment {
    @Override
    public int getTitleRes() {
        return R.string.w_Alert_SevereWeatherAlerts;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.weatherAlertEarthquakePage;
    }
}
