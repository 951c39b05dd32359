/*
 * Holds the views of an item layout: a ConstraintLayout root, a title text and a nested
 * UvIndexBinding for the content. All three are passed in by the caller, and getRoot returns the
 * root given to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.binding.UvIndexBinding;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class ContentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FontScaleTextView titleText;

    /**
     * This is a binding of its own, so the content's views are reached through it rather than as
     * fields of this class.
     */
    @NonNull
    public final UvIndexBinding contentBinding;

    public ContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull FontScaleTextView titleText, @NonNull UvIndexBinding contentBinding) {
        this.root = rootView;
        this.titleText = titleText;
        this.contentBinding = contentBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
