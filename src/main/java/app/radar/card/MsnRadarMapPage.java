/*
 * Builds the full-page variant of the radar map: it inflates the page layout into the parent,
 * binds its map view and hides the map view's fullscreen button. Map view creation and destruction
 * follow the supplied Lifecycle through a helper observer. The helper is attached right away on
 * the main thread or through a task posted to it. On a location change the city's weather data is
 * looked up and passed to the map view, and the remaining callbacks are no-ops.
 */
package app.radar.card;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.res.drawable.AppContext;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;
import weather.base.ui.cards.view.MapCardHelper;
import app.weather.base.ui.databinding.MsnRadarMapPageBinding;

import java.util.Objects;

public class MsnRadarMapPage extends MapCardHelper {
    public final MsnRadarMapPageBinding binding;
    public final Lifecycle lifecycle;
    /**
     * The helper's callbacks read binding, which is only assigned in the constructor. That is
     * before attach is called, so the field is set by the time any event is forwarded.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "_MsnRadarMapCardHelper") {
        @Override
        public void onCreated() {
            // create runs on the created event and destroy on the destroyed event, so the map
            // view's lifetime matches the lifecycle owner.
            binding.mapView.create();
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
            binding.mapView.destroy();
        }
    };

    public MsnRadarMapPage(ViewGroup parent, Lifecycle lifecycle) {
        // attachToRoot is false, so rootView is the inflated page layout and is added to the
        // parent explicitly.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes._base_view_msn_radar_map_page, parent, false);
        parent.addView(rootView);

        int mapViewId = IdRes.base_view_radar_map_MapView;
        _MsnRadarMapWebView mapView = rootView.findViewById(mapViewId);
        // A layout lacking the map view id fails here with the id's resource name.
        if (mapView == null) {
            String missingId = rootView.getResources().getResourceName(mapViewId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The page layout's root element must be a _HelperRootView for this cast to succeed.
        binding = new MsnRadarMapPageBinding((_HelperRootView) rootView, mapView);

        this.lifecycle = lifecycle;

        bindRootView(binding.root);

        // The page already fills the screen, so the map view's own fullscreen button is hidden.
        mapView.setFullscreenBtnVisible(false);

        // The lifecycle observer has to be attached on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.attach(lifecycle);
        } else {
            // From a background thread the attach waits for the main thread, and the map view
            // stays uncreated until then.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.attach(lifecycle);
                }
            });
        }
    }

    /**
     * Nothing to do here, since lifecycle events reach the map view only via lifecycleHelper.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLocationChanged(int locationId) {
        // Fails with NullPointerException when AppContext.host is unset.
        Objects.requireNonNull(AppContext.host);
        WeatherData weatherData = CityManager.findCityById(locationId);
        // No null check: the lookup result for the id goes straight to the map view.
        binding.mapView.setWeatherData(weatherData);
    }

    @Override
    public void onPageChanged(int position, int offset, boolean isTopCard) {

    }

    @Override
    public void onScaleChanged(int currentTop, int currentBottom, float scale, boolean isScrollToTop) {

    }
}
