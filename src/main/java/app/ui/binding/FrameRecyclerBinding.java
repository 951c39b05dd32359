/*
 * Keeps a ConstraintLayout root with a barWizard view, a FrameLayout and a title text view for
 * direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View barWizard;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FontScaleTextView tvTitle;

    /**
     * wizardNoneText and tvTitle share the FontScaleTextView type, so only their position makes
     * the last argument become tvTitle; swapping them compiles and stores the wrong view.
     */
    public FrameRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull View barWizard,
            @NonNull FrameLayout frameLayout, @NonNull CachedImageView wizardNoneIcon,
            @NonNull FontScaleTextView wizardNoneText, @NonNull FontScaleTextView tvTitle) {
        this.rootView = rootView;
        this.barWizard = barWizard;
        this.frameLayout = frameLayout;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout root, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
