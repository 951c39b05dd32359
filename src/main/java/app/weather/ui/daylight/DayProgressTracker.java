/*
 * Computes how far the current time has progressed through either the sun range (sunrise to
 * sunset) or the moon range (moonrise to moonset) of one DailyWeather entry. The caller must set
 * dateFormat and dayTimes before calling updateProgress. That method fills in missing times, works
 * out a 0–1 fraction for both ranges, picks one by mode, and stores progress plus formatted start
 * and end labels. Subclasses react in onProgressChanged, which runs once directly and on every
 * animator frame.
 */
package app.weather.ui.daylight;

import android.animation.ValueAnimator;

import app.weather.model.DailyWeather;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DayProgressTracker {
    /**
     * Runs from 0 to 1 and calls onProgressChanged on each frame. It is only configured here, so
     * starting it is up to a subclass or caller.
     */
    public final ValueAnimator animator;
    /**
     * This must be set before updateProgress runs with non-null dayTimes, or the format calls
     * throw NullPointerException.
     */
    public SimpleDateFormat dateFormat;
    public DailyWeather dayTimes;
    public boolean useFirstRange;
    public int mode;
    /**
     * Holds 0.75 only until the first successful updateProgress overwrites it.
     */
    public float progress = 0.75f;
    public String startText;
    public String endText;

    public DayProgressTracker() {
        mode = 0;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            onProgressChanged();
        });
    }

    public final void updateProgress() {
        if (dayTimes == null)
            return;
        final float progress;
        long sunrise = dayTimes.sunriseTime;
        long sunset = dayTimes.sunsetTime;
        long moonrise = dayTimes.moonriseTime;
        long moonset = dayTimes.moonsetTime;

        // A zero time counts as missing. If both are missing, the range becomes a full day
        // starting at dateTime. If only one is missing, it is placed 86,400,000 ms (24 h) from the
        // other. For example, a sunset of 0 with a sunrise of 06:00 gives a sunset of 06:00 the
        // next day.
        if (sunrise + sunset == 0) {
            sunrise = dayTimes.dateTime;
            sunset = dayTimes.dateTime + 24 * 60 * 60 * 1000;
        } else if (sunrise == 0) {
            sunrise = sunset - 24 * 60 * 60 * 1000;
        } else if (sunset == 0) {
            sunset = sunrise + 24 * 60 * 60 * 1000;
        }

        // The moon times get the same fill-in rules as the sun times, using dateTime as the start
        // when both are missing.
        if (moonrise + moonset == 0) {
            moonrise = dayTimes.dateTime;
            moonset = moonrise + 24 * 60 * 60 * 1000;
        } else if (moonrise == 0) {
            moonrise = moonset - 24 * 60 * 60 * 1000;
        } else if (moonset == 0) {
            moonset = moonrise + 24 * 60 * 60 * 1000;
        }

        float currentTime = System.currentTimeMillis();
        float progress1, progress2;
        // Before the start gives 0 and after the end gives 1, so progress1 always ends up between
        // 0 and 1.
        if (sunrise > currentTime) {
            progress1 = 0;
        } else if (sunset < currentTime) {
            progress1 = 1;
        } else {
            // Equal ends inside this branch mean the current time equals both. A positive
            // daylightDuration then shows the midpoint, and otherwise 0.
            if (sunrise == sunset) {
                if (dayTimes.daylightDuration > 0) {
                    progress1 = 0.5f;
                } else {
                    progress1 = 0;
                }
            } else {
                // Elapsed time divided by range length. For sunrise 06:00, sunset 18:00 and now
                // 12:00, that is 6 h / 12 h = 0.5.
                progress1 = (currentTime - sunrise);
                progress1 /= (sunset - sunrise);
            }
        }

        if (moonrise > currentTime) {
            progress2 = 0;
        } else if (moonset < currentTime) {
            progress2 = 1;
        } else {
            if (moonrise == moonset) {
                progress2 = 0;
            } else {
                progress2 = (currentTime - moonrise);
                progress2 /= (moonset - moonrise);
            }
        }

        // mode 1 forces the first range, mode 2 the second; otherwise the range in progress is preferred
        if (mode == 1) {
            useFirstRange = true;
        } else if (mode == 2) {
            useFirstRange = false;
        } else {
            // Only a strictly in-between value counts as in progress. When neither range is, for
            // example late at night after moonset, the sun range is used.
            if (progress1 > 0 && progress1 < 1) {
                useFirstRange = true;
            } else if (progress2 > 0 && progress2 < 1) {
                useFirstRange = false;
            } else {
                useFirstRange = true;
            }
        }

        // The chosen range decides both the progress value and which pair of times is formatted
        // into the start and end labels.
        if (useFirstRange) {
            progress = progress1;
            startText = dateFormat.format(new Date(sunrise));
            endText = dateFormat.format(new Date(sunset));
        } else {
            progress = progress2;
            startText = dateFormat.format(new Date(moonrise));
            endText = dateFormat.format(new Date(moonset));
        }

        // A longer animation follows larger progress, from 1000 ms at 0 to 2000 ms at 1. For
        // example, 0.5 gives 1500 ms.
        animator.setDuration((long) (1000 + progress * 1000));

        // The local progress shadows the field, so this explicit assignment is what publishes the
        // new value to onProgressChanged.
        this.progress = progress;

        onProgressChanged();
    }

    /**
     * Called from updateProgress and from every animator frame, so an implementation can read
     * progress, startText, endText and the animator's current value.
     */
    public abstract void onProgressChanged();
}
