/*
 * Shows an image clipped to a rounded rectangle whose corner radius, in pixels, is read once from
 * a styled attribute when the view is built. onLayout caches the laid-out size in width and
 * height, and onDraw builds the clip path from those cached values, so the clip always follows the
 * most recent layout.
 */
package fenvaro.lib.weather.remote_view.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import fenvaro.lib.weather.remote_view.StyleableIds;

public class _WidgetRoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels; with the default 0 every curve collapses to a corner point and the
     * clip is the plain view rectangle.
     */
    private int radius = 0;
    public float width, height;

    public _WidgetRoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public _WidgetRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public _WidgetRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Without attributes the radius stays 0; when the attribute is absent the current radius
        // is kept as the default, and recycle releases the TypedArray.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds._WidgetRoundImageView);
        radius = ta.getDimensionPixelOffset(StyleableIds._WidgetRoundImageView_card_radius, radius);
        ta.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {

        // Clips only when the view spans at least two radii each way, so no straight edge has
        // negative length. Before the first layout, width and height are 0 and the image draws
        // unclipped unless radius is 0.
        if (width >= radius + radius && height >= radius + radius) {
            // Corners are quadratic curves whose control point is the rectangle corner, not
            // circular arcs; for width 100, height 60, radius 10 the top edge runs from (10,0) to
            // (90,0) and then curves to (100,10).
            Path path = new Path();
            //起始点
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            //四分一个圆
            path.quadTo(width, 0, width, radius);

            path.lineTo(width, height - radius);
            //四分一个圆
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            //四分一个圆,0,height - radius
            path.quadTo(0, height, 0, height - radius);

            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);

            // The clip must be set before super.onDraw so the image is painted inside it.
            canvas.clipPath(path);

        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }
}
