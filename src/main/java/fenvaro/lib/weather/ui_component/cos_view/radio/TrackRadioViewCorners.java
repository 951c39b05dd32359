/*
 * Holds the choice as an int in checked and redraws when it changes. The click listener set in
 * init flips the choice, and onDraw paints the full track first, then the thumb over the chosen
 * half, both with a corner radius of half the height.
 */
package fenvaro.lib.weather.ui_component.cos_view.radio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-choice switch drawn as a track with round corners and a thumb over the chosen half (0 the
 * start, 1 the end); a tap moves the thumb to the other half.
 */
public class TrackRadioViewCorners extends View {
    public int checked;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public TrackRadioViewCorners(Context context) {
        super(context);
        init();
    }

    public TrackRadioViewCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrackRadioViewCorners(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        trackPaint.setColor(0x33FFFFFF);
        thumbPaint.setColor(0xFF1E88E5);
        // 1 - checked turns 0 into 1 and 1 into 0.
        setOnClickListener(v -> setChecked(1 - checked));
    }

    public void setChecked(int checked) {
        // Setting the same value returns early, with no redraw.
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float corner = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, corner, corner, trackPaint);
        // Any value other than 0 puts the thumb on the end half: for a 200px width, checked 1
        // gives left 100 and right 200.
        rect.set(checked == 0 ? 0 : w / 2, 0, checked == 0 ? w / 2 : w, h);
        canvas.drawRoundRect(rect, corner, corner, thumbPaint);
    }
}
