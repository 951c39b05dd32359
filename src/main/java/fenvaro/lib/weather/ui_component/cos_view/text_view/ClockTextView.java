/*
 * Displays the current time in a chosen time zone and SimpleDateFormat pattern, and redraws it
 * once a second while the view is attached to a window. The tick runnable redraws and then
 * reschedules itself on the view's own message queue. Attaching starts the tick and detaching
 * removes it, so no pending callback outlives the window. Setting the zone or the pattern redraws
 * at once instead of waiting for the next tick.
 */
package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows the current time of a time zone in a pattern and refreshes itself every second while
 * attached.
 */
public class ClockTextView extends AppCompatTextView {
    public TimeZone timeZone = TimeZone.getDefault();
    public String format = "HH:mm";

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateTime();
            // removeCallbacks drops every pending copy before one new post, so a tick already
            // queued when onAttachedToWindow posts another still leaves a single repeating loop.
            removeCallbacks(tick);
            postDelayed(tick, 1000L);
        }
    };

    public ClockTextView(Context context) {
        super(context);
    }

    public ClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        updateTime();
    }

    public void setFormat(String format) {
        this.format = format;
        updateTime();
    }

    public void updateTime() {
        // A new formatter is built on each update from the current fields; a bad pattern makes the
        // constructor throw IllegalArgumentException, and text such as day names follows the
        // default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        setText(dateFormat.format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
