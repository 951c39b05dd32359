/*
 * Holds a ConstraintLayout root with one FrameLayout and one text view for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FontScaleTextView textView;

    /**
     * Both stored views are final and assigned once, so the binding always points at the views it
     * was built with.
     */
    public FrameTextBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull FontScaleTextView textView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.textView = textView;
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
