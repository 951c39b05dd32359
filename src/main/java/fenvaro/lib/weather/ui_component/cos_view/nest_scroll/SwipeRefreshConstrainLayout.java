/*
 * Detects a pull-down gesture over its children. onInterceptTouchEvent takes the gesture once a
 * downward move passes the touch slop while no visible child can scroll up and no refresh is
 * running. onTouchEvent then ends the drag on release and calls the listener if the pull went
 * further than 64dp. The refreshing flag set at that point blocks new pulls until the owner calls
 * setRefreshing(false).
 */
package fenvaro.lib.weather.ui_component.cos_view.nest_scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout with pull-to-refresh: a downward drag that starts while no child can scroll
 * up, and goes further than the trigger distance, calls the refresh listener on release.
 */
public class SwipeRefreshConstrainLayout extends ConstraintLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener onRefreshListener;
    /**
     * Set true when a refresh is triggered and cleared only through setRefreshing; while it is
     * true no drag starts.
     */
    public boolean refreshing;
    public float downY;
    public boolean dragging;
    public final int touchSlop;
    public final float triggerDistance;

    public SwipeRefreshConstrainLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * True if any visible child can still scroll up, in which case the pull belongs to that child;
     * gone and invisible children are ignored.
     */
    public boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward motion from the down point counts, so an upward or sideways move
                // never starts a drag.
                if (!refreshing && !dragging && ev.getY() - downY > touchSlop && !canChildScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true on the move where dragging starts sends the rest of the gesture to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events outside a drag get the normal ConstraintLayout handling.
        if (!dragging) return super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            dragging = false;
            // The pull is measured at release from the down point: at density 2 the trigger is
            // 128px, so a release 100px below the down point triggers nothing.
            if (ev.getY() - downY > triggerDistance && onRefreshListener != null) {
                refreshing = true;
                onRefreshListener.onRefresh();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
