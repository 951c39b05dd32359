/*
 * Volcano and earthquake page for a city. It returns the matching title resource shown before the
 * city name in the toolbar and the volcano-earthquake page controller from ViewTypes.
 */
package app.ui.scene;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#jmaVolcanoEarthquakePage
 */
public class VolcanoEarthquakeFragment extends BaseSceneFragment {
    @Override
    public int getTitleRes() {
        return R.string.w_jma_VolcanoEarthquake;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.jmaVolcanoEarthquakePage;
    }
}
