/*
 * Holds the views of one radar map widget layout as final fields so code can reach each one
 * directly. The constructor only stores the ten views it is given, and getRoot hands back the
 * outer ConstraintLayout that ViewBinding asks for. All fields are marked non-null and cannot be
 * reassigned, so a binding is complete once built and keeps no other state.
 */
package app.weather.lib.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The buttons and labels laid over a radar web map.
 */
public final class _base_view_msn_radar_map_widgetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout baseJmaWebBtnLoading;
    @NonNull
    public final AppCompatImageView baseJmaWebBtnRefresh;
    @NonNull
    public final AppCompatImageView baseRadarMapBtnFullscreen;
    @NonNull
    public final AppCompatImageView baseRadarMapBtnLocate;
    @NonNull
    public final AppCompatImageView baseRadarMapBtnType;
    @NonNull
    public final ConstraintLayout baseRadarMapDivBtn;
    @NonNull
    public final AppCompatImageView baseRadarMapIvThumb;
    @NonNull
    public final AppCompatTextView baseRadarMapTvDebugUrl;
    @NonNull
    public final AppCompatTextView baseRadarMapTvFailed;

    /**
     * Arguments are matched by position and several share a type (five AppCompatImageView, three
     * ConstraintLayout counting root, two AppCompatTextView). Swapping two of the same type at the
     * call still compiles but binds the wrong views; each argument is stored in the field of the
     * same name.
     */
    public _base_view_msn_radar_map_widgetBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout baseJmaWebBtnLoading,
            @NonNull AppCompatImageView baseJmaWebBtnRefresh, @NonNull AppCompatImageView baseRadarMapBtnFullscreen,
            @NonNull AppCompatImageView baseRadarMapBtnLocate, @NonNull AppCompatImageView baseRadarMapBtnType,
            @NonNull ConstraintLayout baseRadarMapDivBtn, @NonNull AppCompatImageView baseRadarMapIvThumb,
            @NonNull AppCompatTextView baseRadarMapTvDebugUrl, @NonNull AppCompatTextView baseRadarMapTvFailed) {
        this.root = root;
        this.baseJmaWebBtnLoading = baseJmaWebBtnLoading;
        this.baseJmaWebBtnRefresh = baseJmaWebBtnRefresh;
        this.baseRadarMapBtnFullscreen = baseRadarMapBtnFullscreen;
        this.baseRadarMapBtnLocate = baseRadarMapBtnLocate;
        this.baseRadarMapBtnType = baseRadarMapBtnType;
        this.baseRadarMapDivBtn = baseRadarMapDivBtn;
        this.baseRadarMapIvThumb = baseRadarMapIvThumb;
        this.baseRadarMapTvDebugUrl = baseRadarMapTvDebugUrl;
        this.baseRadarMapTvFailed = baseRadarMapTvFailed;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same layout object that was passed in as root.
        return root;
    }
}
