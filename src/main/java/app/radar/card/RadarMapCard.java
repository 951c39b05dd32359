/*
 * Inflates a radar map card backed by a _GoWeatherMapView, binds its map view and links map view
 * create and destroy to the given Lifecycle through a helper attached on the main thread.
 * onLocationChanged loads the map for the city's location key and coordinates, but only when the
 * city differs from selectedConfig, the one last loaded. The map view's fullscreen button opens a
 * RadarMapDialog after publishing the map view through a static weak reference. It does nothing
 * until a city has been loaded.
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
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;
import fenvaro.lib.weather.ui_helper.utils._LifecycleHelper;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.CityInfo;
import app.res.drawable.AppContext;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;
import weather.base.ui.cards.view.MapCardHelper;
import app.weather.base.ui.databinding.RadarMapCardBinding;
import app.weather.base.ui.dialog.RadarMapDialog;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class RadarMapCard extends MapCardHelper {
    public final RadarMapCardBinding binding;
    public final FragmentActivity activity;
    public final Lifecycle lifecycle;
    /**
     * The tag is built from this card's string form.
     */
    public final _LifecycleHelper lifecycleHelper = new _LifecycleHelper(false, "RadarMapHelper." + this) {
        @Override
        public void onCreated() {
            // The map view is created on the created event and destroyed on the destroyed event,
            // tying it to the lifecycle owner.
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
    /**
     * Null until the first successful onLocationChanged. It guards both reloads and the fullscreen
     * action.
     */
    public CityInfo selectedConfig;

    public RadarMapCard(ViewGroup parent, Lifecycle lifecycle) {
        // attachToRoot is false, so rootView is the card's own layout, which is then added to
        // parent by hand.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes._base_view_go_weather_radar_map_card, parent, false);
        parent.addView(rootView);

        int mapViewId = IdRes.base_view_radar_map_MapView;
        _GoWeatherMapView mapView = rootView.findViewById(mapViewId);
        // Fails at construction with the missing id's resource name.
        if (mapView == null) {
            String missingId = rootView.getResources().getResourceName(mapViewId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        binding = new RadarMapCardBinding((_HelperRootView) rootView, mapView);

        // The parent's context must be a FragmentActivity, whose fragment manager shows the
        // fullscreen dialog.
        activity = (FragmentActivity) parent.getContext();
        this.lifecycle = lifecycle;

        bindRootView(binding.root);
        // The lifecycle observer has to be attached on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleHelper.attach(lifecycle);
        } else {
            // Off the main thread the attach is posted, so the map view is created only once that
            // task runs.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycleHelper.attach(lifecycle);
                }
            });
        }

        mapView.setFullscreenFunction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps are ignored so the dialog is not shown twice.
                if (!AppContext.isRepeatedClick()) {
                    // No dialog opens before a city has been loaded.
                    if (selectedConfig == null) return;
                    // Set before show so the dialog can reach this map view. Being a weak
                    // reference, the static field does not keep the view from being collected.
                    RadarMapDialog.mapViewRef = new WeakReference<>(binding.mapView);
                    new RadarMapDialog().show(activity.getSupportFragmentManager(), "RadarMapDialogFragment");
                }
            }
        });
    }

    /**
     * Empty because the map view's lifecycle is handled by lifecycleHelper alone.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLocationChanged(int locationId) {
        Objects.requireNonNull(AppContext.host);
        WeatherData weatherData = CityManager.findCityById(locationId);
        // An unknown id leaves the map and selectedConfig unchanged.
        if (weatherData == null) return;
        CityInfo config = weatherData.cityData;
        // Repeating the current city skips a reload: selecting city A, then A again, returns early
        // the second time, while switching to B loads B and records it.
        if (config.equals(this.selectedConfig)) return;
        this.selectedConfig = config;
        // The map is loaded from the city's location key together with its latitude and longitude.
        binding.mapView.loadGoWeatherMap(config.locationKey, config.latitude, config.longitude);
    }

    /**
     * Page and scale changes do not affect this card.
     */
    @Override
    public void onPageChanged(int position, int offset, boolean isTopCard) {

    }

    @Override
    public void onScaleChanged(int currentTop, int currentBottom, float scale, boolean isScrollToTop) {

    }
}
