/*
 * Draws the page dots centred in the view, spacing apart, and then draws the current dot over them
 * at position + offset, so the highlight moves smoothly between dots while a page is dragged.
 * Radius and spacing are fixed in dp at construction.
 */
package fenvaro.lib.weather.ui_component.cos_view.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A row of dots, one per page; the current page's dot is solid and the highlight slides to the
 * next dot as the pager scrolls.
 */
public class PointNavigatorView extends PagerNavigatorView {
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;
    public float spacing;

    public PointNavigatorView(Context context) {
        super(context);
        init();
    }

    public PointNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        float density = getResources().getDisplayMetrics().density;
        radius = 2.5f * density;
        spacing = 8 * density;
        dotPaint.setColor(0x66FFFFFF);
        currentPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none, nothing is drawn.
        if (count <= 1) return;
        // Span from the first dot centre to the last: 4 pages at 8dp spacing span 24dp, which
        // startX then centres.
        float width = (count - 1) * spacing;
        float startX = (getWidth() - width) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, cy, radius, dotPaint);
        }
        // The highlight's x lies between dot centres: position 1 with offset 0.5 lands halfway
        // between dots 1 and 2.
        canvas.drawCircle(startX + (position + offset) * spacing, cy, radius, currentPaint);
    }
}
