/*
 * Draws five coloured segments across the full width, each as wide as its share of 13 index units,
 * then a white ring centred in the unit of the current index. setUvIndex stores the value and
 * redraws; nothing is animated.
 */
package fenvaro.lib.weather.base.base_view.uv_index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The UV index scale as a bar of five coloured levels (low 0-2, moderate 3-5, high 6-7, very high
 * 8-10, extreme 11+) with a marker at the given index.
 */
public class UvIndexBarView extends View {
    /**
     * Paired by position with LEVEL_ENDS, so both arrays must keep the same length.
     */
    public static final int[] LEVEL_COLORS = {0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800, 0xFFF44336, 0xFF9C27B0};
    /** Upper bound (exclusive) of each level, in UV index units. */
    public static final int[] LEVEL_ENDS = {3, 6, 8, 11, 13};

    public int uvIndex;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UvIndexBarView(Context context) {
        super(context);
        init();
    }

    public UvIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UvIndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        markerPaint.setColor(0xFFFFFFFF);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // The ring radius is three stroke widths and the bar is one radius tall, so the ring
        // overhangs the bar: at density 2 the stroke is 4 px, the radius 12 px and the bar 12 px
        // high.
        float radius = markerPaint.getStrokeWidth() * 3;
        float top = h / 2 - radius / 2, bottom = h / 2 + radius / 2;
        float max = LEVEL_ENDS[LEVEL_ENDS.length - 1];
        float start = 0;
        for (int i = 0; i < LEVEL_ENDS.length; i++) {
            // Each end is scaled by w/13: on a 260 px view the first level spans 0..60 px and the
            // last 220..260 px.
            float end = w * LEVEL_ENDS[i] / max;
            barPaint.setColor(LEVEL_COLORS[i]);
            canvas.drawRect(start, top, end, bottom, barPaint);
            start = end;
        }
        // Clamps the index to 0..12 and centres the ring in that unit: index 5 on a 260 px view
        // gives 260 * 5.5 / 13 = 110 px, and 20 is drawn as 12, at 250 px.
        float x = w * (Math.min(Math.max(uvIndex, 0), max - 1) + 0.5f) / max;
        canvas.drawCircle(x, h / 2, radius, markerPaint);
    }
}
