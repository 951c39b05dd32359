/*
 * Holds references to the views of a weather detail screen: spacers, a title navigator,
 * temperature, feels-like and summary texts, a pager and a wind compass. It has no inflate or bind
 * method, so whoever creates it must find every view first and pass them all to the constructor.
 * After that, getRoot returns the top layout.
 */
package app.weather.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import fenvaro.lib.weather.base.cos_view.WindDirectionCompassView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.TitleNavigatorView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class WeatherDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View topSpacer;

    @NonNull
    public final View bottomSpacer;

    @NonNull
    public final TitleNavigatorView titleNavigator;

    @NonNull
    public final FontScaleTextView temperatureText;

    @NonNull
    public final FontScaleTextView feelsLikeText;

    @NonNull
    public final FontScaleTextView summaryText;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final WindDirectionCompassView windCompass;

    /**
     * The constructor only assigns and checks nothing, so the non-null annotations on the fields
     * hold only if the caller passes non-null views. The argument order must match the parameter
     * list, because several parameters share the type FontScaleTextView.
     */
    public WeatherDetailBinding(
            @NonNull ConstraintLayout root,
            @NonNull View topSpacer,
            @NonNull View bottomSpacer,
            @NonNull TitleNavigatorView navigator,
            @NonNull FontScaleTextView temperatureText,
            @NonNull FontScaleTextView feelsLikeText,
            @NonNull FontScaleTextView summaryText,
            @NonNull FontScaleTextView test,
            @NonNull ViewPager2 viewPager,
            @NonNull WindDirectionCompassView compass) {

        this.root = root;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.titleNavigator = navigator;
        this.temperatureText = temperatureText;
        this.feelsLikeText = feelsLikeText;
        this.summaryText = summaryText;
        this.viewPager = viewPager;
        this.windCompass = compass;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout given to the constructor, which is the view a host
        // attaches.
        return root;
    }
}
