/*
 * Keeps a unit label in step with the app-wide temperature unit held by
 * DateFormatUtil.DateFormats. updateState sets the text and opacity from viewTempC and the unit
 * now in use, and a click writes this label's unit back. A listener, registered only while the
 * view is attached, reruns updateState on every unit change, so both labels of a pair update after
 * either is tapped. The listener is added in onAttachedToWindow and removed in
 * onDetachedFromWindow.
 */
package fenvaro.lib.weather.ui_component.cos_view.cf_switch_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * Temperature unit label: "°C" or "°F". The label of the unit in use is fully opaque, the other
 * is dimmed; a tap switches the app to this label's unit.
 */
public class CFTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * True for the "°C" label and false for "°F"; it fixes which unit this label stands for, not
     * which unit is in use.
     */
    public boolean viewTempC = true;

    public final DateFormatUtil.DateFormats.UnitSettingsListener unitListener = new DateFormatUtil.DateFormats.UnitSettingsListener() {
        @Override
        public void onUnitSettingsChange() {
            updateState();
        }
    };

    public CFTextView(Context context) {
        this(context, null);
    }

    public CFTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        updateState();
    }

    public void setViewTempC(boolean tempC) {
        this.viewTempC = tempC;
        updateState();
    }

    public void updateState() {
        setText(viewTempC ? "°C" : "°F");
        // Compares the unit in use with this label's unit: with Celsius in use and viewTempC
        // false, the alpha is 0.4.
        setAlpha(DateFormatUtil.DateFormats.isCelsius() == viewTempC ? 1f : 0.4f);
    }

    @Override
    public void onClick(View v) {
        // Writes only when the units differ, so tapping the label of the unit already in use makes
        // no call.
        if (DateFormatUtil.DateFormats.isCelsius() != viewTempC) {
            DateFormatUtil.DateFormats.setTemperatureUnit(viewTempC);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DateFormatUtil.DateFormats.addUnitSettingsListener(unitListener);
        // Refreshes on attach, because a unit change made while the view was detached was not
        // heard.
        updateState();
    }

    @Override
    protected void onDetachedFromWindow() {
        DateFormatUtil.DateFormats.removeUnitSettingsListener(unitListener);
        super.onDetachedFromWindow();
    }
}
