/*
 * Shows a card's map view fullscreen by moving that view into this dialog. onCreateView takes the
 * view from the static mapViewRef, records its parent, index and layout params, detaches it, and
 * swaps its fullscreen handler for one that closes the dialog. onDestroyView undoes this in
 * reverse order: the old handler comes back, the view leaves the dialog's frame and returns to its
 * old parent at the saved index with the saved params. The caller must set mapViewRef before show.
 */
package app.weather.base.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import app.res.drawable.StyleRes;

import java.lang.ref.WeakReference;

/**
 * Shows a card's map view fullscreen: the view moves into the dialog and back to its card when the
 * dialog closes. The caller sets mapViewRef just before show.
 */
public class RadarMapDialog extends DialogFragment {
    /**
     * Static, so it is shared by every instance. Being weak, it does not keep a map view alive
     * once its card is gone.
     */
    public static WeakReference<_GoWeatherMapView> mapViewRef;

    private _GoWeatherMapView mapView;
    private ViewGroup oldParent;
    private int oldIndex;
    private ViewGroup.LayoutParams oldParams;
    private View.OnClickListener oldFunction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, StyleRes.DialogFullScreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no reference set, or one already cleared, the dialog dismisses itself and creates
        // no view.
        mapView = mapViewRef == null ? null : mapViewRef.get();
        if (mapView == null) {
            dismiss();
            return null;
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Parent, index and params are saved before removal, since after removeView the index can
        // no longer be read.
        oldParent = (ViewGroup) mapView.getParent();
        if (oldParent != null) {
            oldIndex = oldParent.indexOfChild(mapView);
            oldParams = mapView.getLayoutParams();
            oldParent.removeView(mapView);
        }
        // The fullscreen button now closes the dialog; the previous handler is put back in
        // onDestroyView.
        oldFunction = mapView.getFullscreenFunction();
        mapView.setFullscreenFunction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // -1 is MATCH_PARENT, so the map fills the fullscreen frame.
        frame.addView(mapView, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.setFullscreenFunction(oldFunction);
            ((ViewGroup) mapView.getParent()).removeView(mapView);
            if (oldParent != null) {
                oldParent.addView(mapView, oldIndex, oldParams);
            }
            mapView = null;
        }
        super.onDestroyView();
    }
}
