/*
 * Draws a ring with N, S, E and W just inside it and a kite-shaped arrow that points up before
 * rotation and is turned by degree about the centre. setDegree either sets degree and redraws or
 * runs a ValueAnimator that updates degree on each frame; onDraw rebuilds the arrow from the
 * current size every time.
 */
package fenvaro.lib.weather.base.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A compass dial with N/E/S/W marks and an arrow pointing where the wind blows from, at the
 * given degrees (0 north, clockwise).
 */
public class WindDirectionCompassView extends View {
    /**
     * Passed straight to canvas.rotate, where positive values turn clockwise on screen because the
     * y axis points down.
     */
    public float degree;
    public ValueAnimator animator;
    public final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path arrow = new Path();

    public WindDirectionCompassView(Context context) {
        super(context);
        init();
    }

    public WindDirectionCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WindDirectionCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        float density = getResources().getDisplayMetrics().density;
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(1.5f * density);
        dialPaint.setColor(0x99FFFFFF);
        arrowPaint.setColor(0xFF42A5F5);
        textPaint.setColor(0xCCFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Turns the arrow to the degrees, over duration ms (0 turns at once). */
    public void setDegree(float degree, int duration) {
        // The running animation is cancelled first so two animators never write degree; the new
        // one starts from wherever the old one stopped.
        if (animator != null) animator.cancel();
        if (duration <= 0) {
            this.degree = degree;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.degree, degree);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            this.degree = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The stroke width is subtracted so the ring stays inside the view: 200x200 at density 2
        // gives 100 - 3 = 97 px.
        float radius = Math.min(cx, cy) - dialPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, dialPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Letters sit one text size inside the ring: with 24 px text and a 97 px ring they are 73
        // px from the centre.
        float inner = radius - textPaint.getTextSize();
        // ascent is negative, so half of -(ascent + descent) moves the baseline down and centres
        // each letter vertically on its point.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        canvas.drawText("N", cx, cy - inner + textOffset, textPaint);
        canvas.drawText("S", cx, cy + inner + textOffset, textPaint);
        canvas.drawText("E", cx + inner, cy + textOffset, textPaint);
        canvas.drawText("W", cx - inner, cy + textOffset, textPaint);

        // The tip lies length above the centre, the back corners 0.6 length below and a notch at
        // 0.3 length; with inner 73 px, length is 51.1 px and the half-width 12.8 px.
        float length = inner * 0.7f;
        float width = length * 0.25f;
        arrow.reset();
        arrow.moveTo(cx, cy - length);
        arrow.lineTo(cx - width, cy + length * 0.6f);
        arrow.lineTo(cx, cy + length * 0.3f);
        arrow.lineTo(cx + width, cy + length * 0.6f);
        arrow.close();
        // Save and restore limit the rotation to the arrow; the letters were already drawn
        // upright.
        int save = canvas.save();
        canvas.rotate(degree, cx, cy);
        canvas.drawPath(arrow, arrowPaint);
        canvas.restoreToCount(save);
    }
}
