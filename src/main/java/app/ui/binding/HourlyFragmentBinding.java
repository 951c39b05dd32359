/*
 * Groups the views of the hourly screen under one ConstraintLayout root: a marquee line, six text
 * readings, an icon and a nested title-row binding. Callers fill these fields directly after
 * construction, and getRoot hands back the root for attaching to the screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public final class HourlyFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final MarqueeTextView marqueeText;
    public final FontScaleTextView currentTemp;
    public final FontScaleTextView feelsLike;
    public final FontScaleTextView humidity;
    public final FontScaleTextView windSpeed;
    public final FontScaleTextView pressure;
    public final FontScaleTextView uvIndex;

    public final CachedImageView icon;

    /**
     * Nested binding for the title row. HourlyListTitleBinding.bind builds it and throws if any of
     * its four child views is absent.
     */
    public final HourlyListTitleBinding hourlyTitle;

    /**
     * Arguments are positional, and several share the type FontScaleTextView or CachedImageView,
     * so swapping two in a call still compiles but binds the wrong view. Only the trailing icon
     * argument becomes the icon field.
     */
    public HourlyFragmentBinding(
            ConstraintLayout root,
            CachedImageView iconBackground,
            CachedImageView iconView,
            MarqueeTextView marqueeTextView,
            FontScaleTextView currentTemp,
            FontScaleTextView feelsLike,

            FontScaleTextView humidity,
            FontScaleTextView windSpeed,
            FontScaleTextView pressure,
            FontScaleTextView uvIndex,
            CachedImageView icon,
            HourlyListTitleBinding hourlyTitle
    ) {
        this.root = root;

        this.marqueeText = marqueeTextView;
        this.currentTemp = currentTemp;
        this.feelsLike = feelsLike;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.pressure = pressure;
        this.uvIndex = uvIndex;

        this.icon = icon;
        this.hourlyTitle = hourlyTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
