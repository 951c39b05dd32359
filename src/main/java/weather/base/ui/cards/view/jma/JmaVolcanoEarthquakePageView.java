package weather.base.ui.cards.view.jma;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;

/**
 * Body of the JMA volcano and earthquake page.
 */
public class JmaVolcanoEarthquakePageView extends JmaSceneView {
    public JmaVolcanoEarthquakePageView(ViewGroup parent, Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_jma_earthquake_page);
    }
}
