/*
 * Holds references for a layout whose root is a CardView, with a bar view, a FrameLayout and one
 * value text view, and returns the CardView from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final View bar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FontScaleTextView tvValue;

    /**
     * Views are matched to fields by parameter position; tvTitle and tvValue share the
     * FontScaleTextView type, so swapping them at the call site compiles and shows the value in
     * the wrong view.
     */
    public CardTextBinding(@NonNull CardView rootView, @NonNull View bar,
            @NonNull FrameLayout frameLayout, @NonNull CachedImageView icon,
            @NonNull FontScaleTextView tvTitle, @NonNull FontScaleTextView tvValue) {
        this.rootView = rootView;
        this.bar = bar;
        this.frameLayout = frameLayout;
        this.tvValue = tvValue;
    }

    /**
     * Returns the CardView root rather than a ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
