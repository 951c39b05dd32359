/*
 * Holds a LottieAnimationView, two MarqueeTextView titles and seven FontScaleTextView fields under
 * one ConstraintLayout root. The constructor also takes a Guideline and a divider view ahead of
 * the stored views. Callers fill the text fields and drive the animation directly through these
 * references.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public final class LottieWeatherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A LottieAnimationView from the Lottie library, so animation playback is controlled through
     * that library's API on this field.
     */
    @NonNull
    public final LottieAnimationView lottieWeather;

    @NonNull
    public final MarqueeTextView tvTitle;

    @NonNull
    public final MarqueeTextView tvWeather;

    @NonNull
    public final FontScaleTextView tvDewpoint;

    @NonNull
    public final FontScaleTextView tvHumidity;

    @NonNull
    public final FontScaleTextView tvPressure;

    @NonNull
    public final FontScaleTextView tvSide;

    @NonNull
    public final FontScaleTextView tvTemperature;

    @NonNull
    public final FontScaleTextView tvVision;

    @NonNull
    public final FontScaleTextView tvWindSpeed;

    /**
     * The seven FontScaleTextView arguments from tvDewpoint to tvWindSpeed share one type, so a
     * swapped pair such as tvHumidity and tvPressure compiles and shows each value in the other's
     * view; tvTitle and tvWeather, both MarqueeTextView, carry the same risk.
     */
    public LottieWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull View divider, @NonNull LottieAnimationView lottieWeather,
            @NonNull MarqueeTextView tvTitle, @NonNull MarqueeTextView tvWeather,
            @NonNull FontScaleTextView tvDewpoint, @NonNull FontScaleTextView tvHumidity,
            @NonNull FontScaleTextView tvPressure, @NonNull FontScaleTextView tvSide,
            @NonNull FontScaleTextView tvTemperature, @NonNull FontScaleTextView tvVision,
            @NonNull FontScaleTextView tvWindSpeed) {
        this.rootView = rootView;
        this.lottieWeather = lottieWeather;
        this.tvTitle = tvTitle;
        this.tvWeather = tvWeather;
        this.tvDewpoint = tvDewpoint;
        this.tvHumidity = tvHumidity;
        this.tvPressure = tvPressure;
        this.tvSide = tvSide;
        this.tvTemperature = tvTemperature;
        this.tvVision = tvVision;
        this.tvWindSpeed = tvWindSpeed;
    }

    /**
     * Returns the ConstraintLayout root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
