/*
 * Holds a root view and three wheel views for a three-column picker layout. It has no inflate or
 * bind method, so the caller must find the views itself and pass them in already resolved.
 */
package app.weather.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.WheelRvView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class ThreeWheelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WheelRvView leftWheel;

    @NonNull
    public final WheelRvView centerWheel;

    @NonNull
    public final WheelRvView rightWheel;

    /**
     * No null checks are made here, so the non-null contract on the fields rests entirely on the
     * caller.
     */
    public ThreeWheelBinding(
            @NonNull ConstraintLayout root,
            @NonNull FontScaleTextView text_view,
            @NonNull WheelRvView left,
            @NonNull WheelRvView center,
            @NonNull WheelRvView right) {
        this.root = root;

        this.leftWheel = left;
        this.centerWheel = center;
        this.rightWheel = right;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed to the constructor, which is the view to attach to or show in a
        // window.
        return root;
    }
}
