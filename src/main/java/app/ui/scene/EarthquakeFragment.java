/*
 * Earthquake map page for a city. It returns the earthquake title resource shown before the city
 * name and the earthquake map page controller from ViewTypes.
 */
package app.ui.scene;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#earthquakeMapPage
 */
public class EarthquakeFragment extends BaseSceneFragment {
    @Override
    public int getTitleRes() {
        return R.string.w_Earthquake_title;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.earthquakeMapPage;
    }
}
