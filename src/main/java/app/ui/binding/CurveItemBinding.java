/*
 * Bundles a ConstraintLayout row holding a CurveItemView, a Group, an image and the three text
 * views tvHigh, tvLow and tvNow, so row code can fill them without lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class CurveItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CurveItemView lineAirQuality;

    /**
     * A ConstraintLayout Group applies visibility to all the views it references at once, so
     * hiding groupValue hides every member, not one view.
     */
    @NonNull
    public final Group groupValue;

    @NonNull
    public final CachedImageView ivImage;

    @NonNull
    public final FontScaleTextView tvHigh;

    @NonNull
    public final FontScaleTextView tvLow;

    @NonNull
    public final FontScaleTextView tvNow;

    /**
     * tvHigh, tvLow and tvNow share one type, as do ivIcon and ivImage, so a swapped pair at the
     * call site compiles but shows values in the wrong views.
     */
    public CurveItemBinding(@NonNull ConstraintLayout rootView, @NonNull CurveItemView lineAirQuality,
            @NonNull Group groupValue, @NonNull CachedImageView ivIcon,
            @NonNull CachedImageView ivImage, @NonNull FontScaleTextView tvHigh,
            @NonNull FontScaleTextView tvLow, @NonNull FontScaleTextView tvNow,
            @NonNull FontScaleTextView tvTitle) {
        this.rootView = rootView;
        this.lineAirQuality = lineAirQuality;
        this.groupValue = groupValue;
        this.ivImage = ivImage;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
        this.tvNow = tvNow;
    }

    /**
     * Returns the ConstraintLayout row root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
