/*
 * Lays out the JMA report card body from its own layout; showing the no-data line is left to
 * JmaSceneView.
 */
package weather.base.ui.cards.view.jma;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;

/**
 * Body of the JMA report card.
 */
public class JmaReportCardView extends JmaSceneView {
    public JmaReportCardView(ViewGroup parent, Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_jma_report_card);
    }
}
