/*
 * Holds a MainSunBridgeView and five value text views under a ConstraintLayout root. The
 * constructor takes labels and values interleaved in pairs, such as tvSunriseLabel then
 * tvSunriseValue. Only the value views and the bridge view are kept in fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import fenvaro.app.weather.weather_14.cos_view.MainSunBridgeView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public final class SunBridgeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * fgSunBridge is a MainSunBridgeView, a view type specific to this app module.
     */
    @NonNull
    public final MainSunBridgeView fgSunBridge;

    @NonNull
    public final FontScaleTextView tvSunriseValue;

    @NonNull
    public final FontScaleTextView tvSunsetValue;

    @NonNull
    public final FontScaleTextView tvLengthValue;

    @NonNull
    public final FontScaleTextView tvNoonValue;

    @NonNull
    public final FontScaleTextView tvTwilightValue;

    /**
     * Value parameters share the FontScaleTextView type, so swapping two of them, say
     * tvSunsetValue and tvLengthValue, compiles and fills the wrong fields; tvTwilightValue is the
     * only value with no label parameter before it.
     */
    public SunBridgeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull MainSunBridgeView fgSunBridge, @NonNull MarqueeTextView tvSunriseLabel,
            @NonNull FontScaleTextView tvSunriseValue, @NonNull MarqueeTextView tvSunsetLabel,
            @NonNull FontScaleTextView tvSunsetValue, @NonNull MarqueeTextView tvLengthLabel,
            @NonNull FontScaleTextView tvLengthValue, @NonNull MarqueeTextView tvNoonLabel,
            @NonNull FontScaleTextView tvNoonValue, @NonNull FontScaleTextView tvTwilightValue) {
        this.rootView = rootView;
        this.fgSunBridge = fgSunBridge;
        this.tvSunriseValue = tvSunriseValue;
        this.tvSunsetValue = tvSunsetValue;
        this.tvLengthValue = tvLengthValue;
        this.tvNoonValue = tvNoonValue;
        this.tvTwilightValue = tvTwilightValue;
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
