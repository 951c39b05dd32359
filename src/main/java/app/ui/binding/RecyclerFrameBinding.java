/*
 * Keeps a ConstraintLayout root with a barUnit view, a RecyclerView and a title text view so list
 * code can reach them without lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View barUnit;

    @NonNull
    public final RecyclerView rcvUnit;

    @NonNull
    public final FontScaleTextView tvTitle;

    /**
     * unitNoneText and tvTitle share the FontScaleTextView type, so only position makes the last
     * argument become tvTitle; reversing them compiles and stores the wrong view.
     */
    public RecyclerFrameBinding(@NonNull ConstraintLayout rootView, @NonNull View barUnit,
            @NonNull RecyclerView rcvUnit, @NonNull CachedImageView unitNoneIcon,
            @NonNull FontScaleTextView unitNoneText, @NonNull FontScaleTextView tvTitle) {
        this.rootView = rootView;
        this.barUnit = barUnit;
        this.rcvUnit = rcvUnit;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
