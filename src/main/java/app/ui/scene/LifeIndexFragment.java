/*
 * Life-index page for a city. It supplies the life-index title resource that bindCity prefixes to
 * the city name, and the life-index page controller.
 */
package app.ui.scene;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#lifeIndexPage
 */
public class LifeIndexFragment extends BaseSceneFragment {
    @Override
    public int getTitleRes() {
        return R.string.w_LifeIndex_title;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.lifeIndexPage;
    }
}
