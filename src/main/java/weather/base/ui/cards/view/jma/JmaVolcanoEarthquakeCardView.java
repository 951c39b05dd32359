package weather.base.ui.cards.view.jma;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;

/**
 * Body of the JMA volcano and earthquake card.
 */
public class JmaVolcanoEarthquakeCardView extends JmaSceneView {
    public JmaVolcanoEarthquakeCardView(ViewGroup parent, Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_jma_earthquake_card);
    }
}
