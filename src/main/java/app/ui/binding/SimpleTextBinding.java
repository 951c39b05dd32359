/*
 * Holds a ConstraintLayout root with a single text view, both returned directly to callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontScaleTextView textView;

    public SimpleTextBinding(@NonNull ConstraintLayout rootView, @NonNull FontScaleTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    /**
     * Returns the ConstraintLayout root, not the text view inside it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
