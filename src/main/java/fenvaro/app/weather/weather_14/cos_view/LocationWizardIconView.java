/*
 * Draws a state-coloured dot and, while locating, an expanding ring that fades out, driven by one
 * repeating animator. The four shortcut methods all go through setState, which starts the animator
 * for the locating state and, for every other state, stops it and clears the pulse before
 * redrawing. The animator writes its 0 to 1 fraction into pulse and invalidates on each frame.
 * onDraw reads pulse to size and fade the ring.
 */
package fenvaro.app.weather.weather_14.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Location icon of the location wizard: a dot in the colour of the state (idle grey, locating
 * blue with a pulsing ring, succeeded green, failed red).
 */
public class LocationWizardIconView extends View {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOCATING = 1;
    public static final int STATE_SUCCEED = 2;
    public static final int STATE_FAILED = 3;

    public int state = STATE_IDLE;
    public float pulse = 0f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator pulseAnimator = ValueAnimator.ofFloat(0f, 1f);

    public LocationWizardIconView(Context context) {
        this(context, null);
    }

    public LocationWizardIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationWizardIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One pulse lasts 1.2 s and repeats until cancelled.
        pulseAnimator.setDuration(1200L);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulse = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void idle() {
        setState(STATE_IDLE);
    }

    public void locating() {
        setState(STATE_LOCATING);
    }

    public void succeed() {
        setState(STATE_SUCCEED);
    }

    public void failed() {
        setState(STATE_FAILED);
    }

    public void setState(int state) {
        this.state = state;
        if (state == STATE_LOCATING) {
            // The isStarted check keeps repeated locating calls from restarting the pulse
            // mid-cycle.
            if (!pulseAnimator.isStarted()) {
                pulseAnimator.start();
            }
        } else {
            pulseAnimator.cancel();
            // Resetting pulse means the redraw below, and a later locating state's first frame,
            // start without a leftover ring size.
            pulse = 0f;
        }
        invalidate();
    }

    public int getStateColor() {
        switch (state) {
            case STATE_LOCATING:
                return Color.rgb(0x29, 0x79, 0xFF);
            case STATE_SUCCEED:
                return Color.rgb(0x43, 0xA0, 0x47);
            case STATE_FAILED:
                return Color.rgb(0xE5, 0x39, 0x35);
            default:
                return Color.GRAY;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so cancelling on detach stops it invalidating a view no
        // longer on screen.
        pulseAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(getStateColor());
        if (state == STATE_LOCATING) {
            // The ring grows as it fades, e.g. pulse 0.5 gives alpha 127 and 0.7 of the radius; at
            // pulse 1 it is invisible at full radius.
            paint.setAlpha((int) (255 * (1f - pulse)));
            canvas.drawCircle(cx, cy, radius * (0.4f + 0.6f * pulse), paint);
            // Restoring full opacity keeps the centre dot solid.
            paint.setAlpha(255);
        }
        canvas.drawCircle(cx, cy, radius * 0.4f, paint);
    }
}
