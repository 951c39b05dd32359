package app.ui.util;

import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;

import java.util.ArrayList;

/**
 * One ValueAnimator timeline that drives several steps. Each step has its own window [start, end]
 * in ms on the timeline and its own interpolator; on every frame a step gets its interpolated
 * progress 0..1 (0 before its window, 1 after it). The timeline lasts until the last step ends.
 */
public class AnimationRunner {

    /** One step of the timeline. */
    public abstract static class AnimationStepListener {
        public abstract void onStep(float progress);
    }

    /** The lambda form of a step. */
    public interface StepCallback {
        void onStep(float value);
    }

    public static class Step {
        public final AnimationStepListener listener;
        public final long start;
        public final long end;
        public final TimeInterpolator interpolator;

        public Step(AnimationStepListener listener, long start, long end, TimeInterpolator interpolator) {
            this.listener = listener;
            this.start = start;
            this.end = end;
            this.interpolator = interpolator;
        }
    }

    public final ArrayList<Step> steps = new ArrayList<>();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    /** The same animator (callers use both names). */
    public final ValueAnimator valueAnimator = animator;
    public long duration;

    public AnimationRunner() {
        animator.addUpdateListener(animation -> update(animation.getCurrentPlayTime()));
    }

    public void addStep(AnimationStepListener listener, long start, long end, TimeInterpolator interpolator) {
        steps.add(new Step(listener, start, end, interpolator));
        if (end > duration) {
            duration = end;
            animator.setDuration(duration);
        }
    }

    public void addAnimation(StepCallback callback, long start, long end, TimeInterpolator interpolator) {
        addStep(new AnimationStepListener() {
            @Override
            public void onStep(float progress) {
                callback.onStep(progress);
            }
        }, start, end, interpolator);
    }

    /** Gives every step its progress at the given time on the timeline. */
    public void update(long playTime) {
        if (animator.getAnimatedFraction() >= 1f) playTime = duration;
        for (Step step : steps) {
            float fraction;
            if (playTime <= step.start) {
                fraction = 0;
            } else if (playTime >= step.end) {
                fraction = 1;
            } else {
                fraction = (float) (playTime - step.start) / (step.end - step.start);
            }
            step.listener.onStep(step.interpolator == null ? fraction : step.interpolator.getInterpolation(fraction));
        }
    }
}
