/*
 * Wraps one ValueAnimator that runs from 0 to 1. setup sets its delay, duration and interpolator,
 * and forwards every animated value to an UpdateListener.
 */
package weather.lib.kit.ui.widget;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Runs a progress from 0 to 1 (start) or back (reverse) and reports each step.
 */
public class ExpandAnimator {
    public interface UpdateListener {
        void onProgress(float progress);
    }

    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * Each call adds another update listener and keeps the earlier ones, so after two calls each
     * frame reaches both listeners.
     */
    public void setup(final UpdateListener listener, long startDelay, long duration, TimeInterpolator interpolator) {
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because the animator was built with ofFloat, so every animated
                // value is a Float.
                listener.onProgress((Float) animation.getAnimatedValue());
            }
        });
    }
}
