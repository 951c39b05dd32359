/*
 * Inflates a radar map card into the given parent, wraps its map view in a binding and ties the
 * map view's create and destroy calls to the supplied Lifecycle through a helper observer. The
 * helper is attached at the end of the constructor, at once on the main thread or through a posted
 * task otherwise. A location change looks up the city's weather data and hands it to the map view,
 * and the other card callbacks do nothing.
 */
package app.radar.card;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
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
import app.weather.base.ui.databinding.MsnRadarMapBinding;

import java.util.Objects;

public class MsnRadarMapCard extends MapCardHelper {
    public final MsnRadarMapBinding binding;
    public final Lifecycle lifecycle;
    /**
     * The anonymous helper reads binding, which is assigned in the constructor after field
     * initializers run. attach is called only after binding is set.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "_MsnRadarMapCardHelper") {
        @Override
        public void onCreated() {
            // Map view setup waits for the created event and is paired with destroy in
            // onDestroyed, so the map's lifetime follows the lifecycle owner.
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

    public MsnRadarMapCard(ViewGroup parent, Lifecycle lifecycle) {
        // With attachToRoot false the inflated layout itself is returned, not the parent, so the
        // view lookup below searches only this card's layout before it is added by hand.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes._base_view_msn_radar_map_card, parent, false);
        parent.addView(rootView);

        int mapViewId = IdRes.base_view_radar_map_MapView;
        _MsnRadarMapWebView mapView = rootView.findViewById(mapViewId);
        // Fails at construction with the resource name of the missing id, instead of a later null
        // dereference.
        if (mapView == null) {
            String missingId = rootView.getResources().getResourceName(mapViewId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The cast requires the layout's root element to be a _HelperRootView, otherwise a
        // ClassCastException is thrown.
        binding = new MsnRadarMapBinding((_HelperRootView) rootView, mapView);

        this.lifecycle = lifecycle;
        FragmentActivity activity = (FragmentActivity) parent.getContext();

        bindRootView(binding.root);
        // The lifecycle observer has to be attached on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.attach(lifecycle);
        } else {
            // Off the main thread the attach is deferred, so the map view is not created until the
            // posted task runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.attach(lifecycle);
                }
            });
        }
    }

    /**
     * Empty because the map view is driven only through lifecycleHelper, which acts on created and
     * destroyed alone.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLocationChanged(int locationId) {
        // Throws NullPointerException before any lookup if AppContext.host is not set.
        Objects.requireNonNull(AppContext.host);
        WeatherData weatherData = CityManager.findCityById(locationId);
        // The lookup result is passed on unchecked, so whatever findCityById returns for an
        // unknown id reaches the map view.
        binding.mapView.setWeatherData(weatherData);
    }

    @Override
    public void onPageChanged(int position, int offset, boolean isTopCard) {

    }

    @Override
    public void onScaleChanged(int currentTop, int currentBottom, float scale, boolean isScrollToTop) {

    }
}
