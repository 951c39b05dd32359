/*
 * Shows the JMA typhoon map card, whose map web view is created in the lifecycle helper's
 * onCreated callback and destroyed in its onDestroyed callback. The constructor inflates the
 * layout through JmaSceneView, finds the map view, and then attaches the helper to the given
 * lifecycle. When it is built off the main thread, it posts that attach to the main looper.
 */
package weather.base.ui.cards.view.jma;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import app.res.drawable.LayoutRes;

import weather.radar.live.pro.R;

/**
 * Body of the JMA typhoon map card: a JMA map web view created and destroyed with the page.
 */
public class JmaTyphoonMapCardView extends JmaSceneView {
    public final _JmaMapWebView mapView;
    /**
     * Only the created and destroyed callbacks act. They use mapView, which the constructor
     * assigns before it attaches the helper.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "_JmaTyphoonMapCardHelper") {
        @Override
        public void onCreated() {
            mapView.create();
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onResumed() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onDestroyed() {
            mapView.destroy();
        }
    };

    public JmaTyphoonMapCardView(ViewGroup parent, final Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_jma_map_card);
        mapView = root.findViewById(R.id.base_jma_JmaMapWebView);
        // The lifecycle observer has to be attached on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.attach(lifecycle);
        } else {
            // The posted attach runs later on the main thread, so no helper callback can arrive
            // before it is queued.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.attach(lifecycle);
                }
            });
        }
    }
}
