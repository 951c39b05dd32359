/*
 * Moves the last child sideways by the progress times the callback's distance. Every change goes
 * through applyExpandSch, which clamps the progress to [0,1], sets the foreground's translation
 * and tells the listener. setExpandSch jumps there after cancelling any running animation, and
 * setDoExpandOrCollapse animates from the current progress over 200 ms. A horizontal drag past the
 * touch slop maps the finger's movement to progress, relative to the progress at the down event;
 * release or cancel animates to the nearer end. The distance is asked of the callback on every
 * apply.
 */
package fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row whose top-most child (the last one, the foreground) slides aside to reveal the panels under
 * it. The progress runs from 0 (closed) to 1 (open); a horizontal drag moves it and the release
 * settles it open or closed.
 */
public class SwipeExpandConstraintLayout extends ConstraintLayout {

    /** Gives the distance in px that the foreground moves when fully open. */
    public interface CalculateExpandDistanceCallback {
        /**
         * Negative results are treated as 0 by getExpandDistance.
         */
        float calculateExpandDistance();
    }

    /** Told every change of the progress. */
    public interface OnExpandChangeListener {
        default void onExpandChanged(float progress) {
        }
    }

    public CalculateExpandDistanceCallback distanceCallback;
    public OnExpandChangeListener expandChangeListener;
    /** 1 moves the foreground towards the start, -1 towards the end. */
    public int expandDirection = 1;
    /**
     * Current progress, kept within [0,1] by applyExpandSch.
     */
    public float expandSch = 0f;
    public ValueAnimator animator;
    public final int touchSlop;
    public float downX;
    /**
     * Progress at the down event; drag moves apply relative to it, so a drag that starts half open
     * continues from there.
     */
    public float downSch;
    public boolean dragging;

    public SwipeExpandConstraintLayout(Context context) {
        this(context, null);
    }

    public SwipeExpandConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeExpandConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCalculateExpandDistanceCallback(CalculateExpandDistanceCallback callback) {
        this.distanceCallback = callback;
    }

    public void setOnExpandChangeListener(OnExpandChangeListener listener) {
        this.expandChangeListener = listener;
    }

    public void setExpandDirection(int direction) {
        this.expandDirection = direction;
    }

    public float getExpandDistance() {
        // With no callback the distance is 0: the foreground stays in place and drags leave the
        // progress unchanged.
        return distanceCallback == null ? 0f : Math.max(0f, distanceCallback.calculateExpandDistance());
    }

    /** Places the foreground at the given progress at once. */
    public void setExpandSch(float sch) {
        if (animator != null) {
            animator.cancel();
        }
        applyExpandSch(sch);
    }

    public void applyExpandSch(float sch) {
        expandSch = Math.max(0f, Math.min(1f, sch));
        if (getChildCount() > 0) {
            View foreground = getChildAt(getChildCount() - 1);
            // With direction 1, progress 0.5 and a distance of 300px, the foreground sits at
            // -150px, moved to the left.
            foreground.setTranslationX(-expandDirection * expandSch * getExpandDistance());
        }
        if (expandChangeListener != null) {
            expandChangeListener.onExpandChanged(expandSch);
        }
    }

    /** Animates to fully open (true) or closed (false). */
    public void setDoExpandOrCollapse(boolean expand) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so an interrupted animation carries on from where it
        // stopped; the cancel before it keeps two animators from writing the progress at once.
        animator = ValueAnimator.ofFloat(expandSch, expand ? 1f : 0f);
        animator.setDuration(200L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Goes through applyExpandSch and not setExpandSch, which would cancel this very
                // animator.
                applyExpandSch((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downSch = expandSch;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Once the horizontal movement passes the slop, ancestors may no longer take
                    // over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float distance = getExpandDistance();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down event so that later moves still arrive here when no child
                // handles it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (distance > 0f) {
                    // With direction 1 and a distance of 300px, dragging 150px left from downSch 0
                    // gives 0 - 1 × (-150) / 300 = 0.5.
                    setExpandSch(downSch - expandDirection * (ev.getX() - downX) / distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles open at progress 0.5 or more and closed below that.
                setDoExpandOrCollapse(expandSch >= 0.5f);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
