/*
 * Air-quality index page for a city. It supplies the title resource that
 * BaseSceneFragment.bindCity joins to the city name, and the air-quality page controller from
 * ViewTypes.
 */
package app.ui.scene;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#airQualityPage
 */
public class AirQualityFragment extends BaseSceneFragment {

    @Override
    public int getTitleRes() {
        return R.string.w_AirQualityIndex;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.airQualityPage;
    }
}
