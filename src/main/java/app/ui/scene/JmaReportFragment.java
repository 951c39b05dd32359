/*
 * Report page for a city. It supplies the jma report title resource for the toolbar and the
 * matching page controller from ViewTypes.
 */
package app.ui.scene;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;

import weather.radar.live.pro.R;

/**
 * @see ViewTypes#jmaReportPage
 */
public class JmaReportFragment extends BaseSceneFragment {
    @Override
    public int getTitleRes() {
        return R.string.w_jma_Report;
    }

    @Override
    public PageController getPageController() {
        return ViewTypes.jmaReportPage;
    }
}
