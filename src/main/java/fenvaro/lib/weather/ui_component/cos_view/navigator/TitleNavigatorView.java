package fenvaro.lib.weather.ui_component.cos_view.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The titles of the pages in a row: the current page's title in the middle, its neighbours half a
 * width away; titles slide with the pager and fade from the title colour to the side colour as
 * they leave the middle.
 */
public class TitleNavigatorView extends PagerNavigatorView {
    public final ArrayList<String> titles = new ArrayList<>();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int titleColor = 0xFFFFFFFF;
    public int sideColor = 0x00FFFFFF;

    public TitleNavigatorView(Context context) {
        super(context);
        init();
    }

    public TitleNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The page titles; a selected index of 0 or more also moves to that page, -1 keeps the position. */
    public void setTitleArray(ArrayList<String> titles, int selectedIndex) {
        this.titles.clear();
        if (titles != null) this.titles.addAll(titles);
        if (selectedIndex >= 0) {
            position = selectedIndex;
            offset = 0;
        }
        setCount(this.titles.size());
    }

    /** Colour of the middle title and of titles at the sides. */
    public void setColors(int titleColor, int sideColor) {
        this.titleColor = titleColor;
        this.sideColor = sideColor;
        invalidate();
    }

    public static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = Math.max(0, position - 1); i <= position + 2 && i < titles.size(); i++) {
            float distance = i - position - offset;
            if (Math.abs(distance) > 1.5f) continue;
            textPaint.setColor(blend(titleColor, sideColor, Math.min(1f, Math.abs(distance))));
            canvas.drawText(titles.get(i), half + distance * half, baseline, textPaint);
        }
    }
}
