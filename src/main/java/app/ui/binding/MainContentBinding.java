/*
 * Holds the views of a main content screen: nested layouts, two DailyTopBinding blocks, a detail
 * area with its Group, weather text and image views, and a WeatherAnimView. The constructor
 * receives every view already found and stores it in a final field that is never reassigned.
 * getRoot returns the ConstraintLayout root given first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import fenvaro.app.weather.weather_14.cos_view.WeatherAnimView;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class MainContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * topDaily and bottomDaily are two instances of the same binding type, so each exposes its own
     * set of the same views.
     */
    @NonNull
    public final DailyTopBinding topDaily;

    @NonNull
    public final DailyTopBinding bottomDaily;

    @NonNull
    public final ConstraintLayout detailLayout;

    /**
     * This is a ConstraintLayout Group; toggling its visibility shows or hides every view it
     * references together.
     */
    @NonNull
    public final Group detailGroup;

    @NonNull
    public final CachedImageView weatherIcon;

    /**
     * This tvTemp belongs to this screen and is separate from the tvTemp inside topDaily and
     * bottomDaily.
     */
    @NonNull
    public final FontScaleTextView tvTemp;

    @NonNull
    public final FontScaleTextView tvDesc;

    @NonNull
    public final FontScaleTextView tvDay;

    @NonNull
    public final FontScaleTextView tvSunrise;

    @NonNull
    public final FontScaleTextView tvSunset;

    @NonNull
    public final FontScaleTextView tvPrec;

    @NonNull
    public final FontScaleTextView tvWind;

    @NonNull
    public final FontScaleTextView tvHumidity;

    @NonNull
    public final WeatherAnimView animView;

    /**
     * Many parameters share a type: four ConstraintLayout, six CachedImageView and nine
     * FontScaleTextView. Arguments in the wrong position compile but bind the wrong views, so
     * callers must match this exact order.
     */
    public MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdsLayout adsContainer,
                               @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout topLayout,
                               @NonNull DailyTopBinding topDaily, @NonNull DailyTopBinding bottomDaily,
                               @NonNull ConstraintLayout detailLayout,
                               @NonNull Group detailGroup, @NonNull CachedImageView ivRainGauge,
                               @NonNull CachedImageView weatherIcon, @NonNull CachedImageView ivSunrise,
                               @NonNull CachedImageView ivSunset, @NonNull CachedImageView ivQpf,
                               @NonNull CachedImageView ivHumidity, @NonNull FontScaleTextView tvTemp,
                               @NonNull FontScaleTextView tvDesc, @NonNull FontScaleTextView tvDay,
                               @NonNull FontScaleTextView tvSunrise, @NonNull FontScaleTextView tvRainGauge,
                               @NonNull FontScaleTextView tvSunset, @NonNull FontScaleTextView tvPrec,
                               @NonNull FontScaleTextView tvWind, @NonNull FontScaleTextView tvHumidity,
                               @NonNull WeatherAnimView animView) {
        this.root = rootView;

        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.topDaily = topDaily;
        this.bottomDaily = bottomDaily;

        this.detailLayout = detailLayout;
        this.detailGroup = detailGroup;

        this.weatherIcon = weatherIcon;
        this.tvTemp = tvTemp;
        this.tvDesc = tvDesc;
        this.tvDay = tvDay;
        this.tvSunrise = tvSunrise;
        this.tvSunset = tvSunset;
        this.tvPrec = tvPrec;
        this.tvWind = tvWind;
        this.tvHumidity = tvHumidity;

        this.animView = animView;
    }

    /**
     * Returns the first ConstraintLayout argument, not contentLayout, topLayout or detailLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
