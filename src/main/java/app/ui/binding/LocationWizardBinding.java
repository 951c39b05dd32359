/*
 * Holds the views of the guide screen for adding a city: three buttons, four text views and a
 * location icon under a ConstraintLayout root. Everything is passed in already found, and callers
 * read or wire the views through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.app.weather.weather_14.cos_view.LocationWizardIconView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * 城市添加引导页面
 */
public final class LocationWizardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final FontScaleTextView descriptionText;
    public final FontScaleTextView hintText;
    public final LocationWizardIconView locationIcon;
    public final FontScaleTextView subtitleText;
    public final FontScaleTextView titleText;

    /**
     * Parameter order is buttons, then title, subtitle, icon, description, hint, which differs
     * from the field declaration order. Five of the parameters share FontScaleTextView, so a
     * swapped pair compiles but puts text in the wrong view.
     */
    public LocationWizardBinding(
            ConstraintLayout root,
            Button primaryButton,
            Button secondaryButton,
            Button tertiaryButton,
            FontScaleTextView titleText,
            FontScaleTextView subtitleText,
            LocationWizardIconView locationIcon,
            FontScaleTextView descriptionText,
            FontScaleTextView hintText
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.locationIcon = locationIcon;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
