/*
 * Holds references to the views of a card: two curve views, two Groups, and four icon and text
 * slots. The constructor sets every field once, and all fields are final. The views are not looked
 * up here; a caller must find them first and pass them in. getRoot returns the ConstraintLayout
 * given as the root.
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

public final class CurveCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CurveItemView curveTemp;

    @NonNull
    public final CurveItemView curvePrec;

    /**
     * These are ConstraintLayout Groups, so setting one group's visibility applies it to every
     * view that group references, and a whole block can be shown or hidden through one field.
     */
    @NonNull
    public final Group groupTemp;

    @NonNull
    public final Group groupPrec;

    /**
     * The constructor takes icons and texts in A to D order. Since all four of each share one
     * type, passing them in another order still compiles but binds the wrong slot.
     */
    @NonNull
    public final CachedImageView iconA;

    @NonNull
    public final CachedImageView iconB;

    @NonNull
    public final CachedImageView iconC;

    @NonNull
    public final CachedImageView iconD;

    @NonNull
    public final FontScaleTextView textA;

    @NonNull
    public final FontScaleTextView textB;

    @NonNull
    public final FontScaleTextView textC;

    @NonNull
    public final FontScaleTextView textD;

    public CurveCardBinding(@NonNull ConstraintLayout rootView, @NonNull CurveItemView curveTemp,
                             @NonNull CurveItemView curvePrec,
                             @NonNull Group groupTemp,
                             @NonNull Group groupPrec,
                             @NonNull CachedImageView iconA,
                             @NonNull CachedImageView iconB,
                             @NonNull CachedImageView iconC,
                             @NonNull CachedImageView iconD,
                             @NonNull FontScaleTextView textA,
                             @NonNull FontScaleTextView textB,
                             @NonNull FontScaleTextView textC,
                             @NonNull FontScaleTextView textD) {
        this.root = rootView;
        this.curveTemp = curveTemp;
        this.curvePrec = curvePrec;

        this.groupTemp = groupTemp;
        this.groupPrec = groupPrec;

        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;

        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
