/*
 * Same shape as MsnRadarMapBinding: a _HelperRootView root returned by getRoot and a
 * _MsnRadarMapWebView map view, both stored as passed.
 */
package app.weather.base.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public final class MsnRadarMapPageBinding implements ViewBinding {
    @NonNull
    public final _HelperRootView root;
    @NonNull
    public final _MsnRadarMapWebView mapView;

    public MsnRadarMapPageBinding(@NonNull _HelperRootView root, @NonNull _MsnRadarMapWebView mapView) {
        this.root = root;
        this.mapView = mapView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
