/*
 * Holds three text views and four nested WizardDialogBinding items under a ConstraintLayout root.
 * Each item's icon, radio control and labels are reached through firstItem to fourthItem. getRoot
 * returns only the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class WeatherCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontScaleTextView tvSide;

    @NonNull
    public final FontScaleTextView tvUnit;

    @NonNull
    public final FontScaleTextView tvVision;

    /**
     * Each WizardDialogBinding has its own root; WizardDialogBinding.bind can build one from an
     * inflated item view and throws NullPointerException if any of its five ids is absent.
     */
    @NonNull
    public final WizardDialogBinding firstItem;

    @NonNull
    public final WizardDialogBinding secondItem;

    @NonNull
    public final WizardDialogBinding thirdItem;

    @NonNull
    public final WizardDialogBinding fourthItem;

    /**
     * The four WizardDialogBinding arguments share a type, as do the FontScaleTextView ones, so
     * order alone decides which field each lands in; swapping secondItem and thirdItem compiles
     * silently.
     */
    public WeatherCardBinding(@NonNull ConstraintLayout rootView, @NonNull FontScaleTextView tvSide,
                              @NonNull FontScaleTextView tvUnit, @NonNull FontScaleTextView tvVision,
                              @NonNull LinearLayout layoutUnit, @NonNull CachedImageView locationPin,
                              @NonNull WizardDialogBinding firstItem, @NonNull WizardDialogBinding secondItem,
                              @NonNull WizardDialogBinding thirdItem, @NonNull WizardDialogBinding fourthItem,
                              @NonNull FontScaleTextView tvWeather) {
        this.rootView = rootView;
        this.tvSide = tvSide;
        this.tvUnit = tvUnit;
        this.tvVision = tvVision;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

    /**
     * Returns the outer ConstraintLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
