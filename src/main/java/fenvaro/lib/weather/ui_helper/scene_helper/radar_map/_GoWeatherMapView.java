/*
 * Holds the place a radar map should show, together with its fullscreen button, layer-type button
 * and settings pane, but draws nothing itself. create and destroy only flip created, and
 * loadGoWeatherMap only stores the key and coordinates. The caller supplies fullscreen behaviour
 * as a click listener. The type button opens the settings pane, and hideSettings closes it and
 * reports whether anything was open.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.res.drawable.AppContext;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;

import weather.radar.live.pro.R;

/**
 * The GoWeather radar map of one place, with its fullscreen and layer-settings controls. The map
 * source of this version is not part of the app, so the view keeps the place it is asked to show
 * and its controls, and draws no map.
 */
public class _GoWeatherMapView extends FrameLayout {
    public String locationKey;
    public double latitude, longitude;
    /**
     * Written only by create and destroy.
     */
    public boolean created = false;
    public final View fullscreenButton;
    public final View typeButton;
    public final View settingsPane;
    private OnClickListener fullscreenFunction;

    public _GoWeatherMapView(Context context) {
        this(context, null);
    }

    public _GoWeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(LayoutRes._base_view_go_weather_map_widgets, this, false);
        addView(root);
        fullscreenButton = root.findViewById(IdRes.base_radar_map_btn_fullscreen);
        typeButton = root.findViewById(IdRes.base_radar_map_btn_type);
        settingsPane = root.findViewById(R.id.base_radar_map_div_settings);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The function is read at tap time, so it can be swapped at any moment; with none
                // set a tap does nothing.
                if (fullscreenFunction != null) fullscreenFunction.onClick(v);
            }
        });
        typeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by AppContext.isFastClick leave the pane as it is.
                if (AppContext.isFastClick()) return;
                settingsPane.setVisibility(VISIBLE);
            }
        });
    }

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
    }

    public void loadGoWeatherMap(String locationKey, double latitude, double longitude) {
        this.locationKey = locationKey;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setFullscreenFunction(OnClickListener function) {
        this.fullscreenFunction = function;
    }

    public OnClickListener getFullscreenFunction() {
        return fullscreenFunction;
    }

    public void setFullscreenVisible(boolean visible) {
        fullscreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void performFullscreenClick() {
        // Goes through the button's own listener, so it runs the current fullscreen function under
        // the same null check as a real tap.
        fullscreenButton.performClick();
    }

    /**
     * Closes the layer settings; true if they were open.
     */
    public boolean hideSettings() {
        // Only VISIBLE counts as open; INVISIBLE or GONE return false and change nothing.
        if (settingsPane.getVisibility() == VISIBLE) {
            settingsPane.setVisibility(GONE);
            return true;
        }
        return false;
    }
}
