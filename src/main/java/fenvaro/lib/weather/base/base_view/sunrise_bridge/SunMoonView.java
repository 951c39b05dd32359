package fenvaro.lib.weather.base.base_view.sunrise_bridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;

import app.weather.model.DailyWeather;

/**
 * The sun and moon "bridge": a half-ellipse arc from rise to set over a base line for the sun
 * (full width) and the moon (a smaller inner arc). The part of each arc that the current time has
 * covered between rise and set is its progress; the animation schedule (0..1) scales how much of
 * that progress is drawn. Subclasses paint the base line and the arcs. Type 1 shows the sun only,
 * type 2 the moon only, type 0 (default) both.
 */
public abstract class SunMoonView extends View {
    public static final long DAY = 24 * 3600000L;

    public int type;
    public float animSchedule = 1f;
    public long sunrise, sunset, moonrise, moonset;
    /** Sunrise, sunset, moonrise and moonset formatted by the last setData. */
    public final String[] texts = {"", "", "", ""};

    public final Path sunPath = new Path();
    public final Path moonPath = new Path();
    public final PathMeasure sunMeasure = new PathMeasure();
    public final PathMeasure moonMeasure = new PathMeasure();
    public final RectF oval = new RectF();

    public SunMoonView(Context context) {
        super(context);
    }

    public SunMoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SunMoonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void onDrawBaseLine(Canvas canvas, float lineY);

    public abstract void onDrawSunArc(Canvas canvas, Path path, PathMeasure pathMeasure, float progress, float currentSchedule);

    public abstract void onDrawMoonArc(Canvas canvas, Path path, PathMeasure pathMeasure, float progress, float currentSchedule);

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** Animation schedule 0..1. */
    public void setAnimSch(float schedule) {
        this.animSchedule = schedule;
        invalidate();
    }

    public void setData(DailyWeather day, SimpleDateFormat format) {
        sunrise = day.sunriseTime;
        sunset = day.sunsetTime;
        moonrise = day.moonriseTime;
        moonset = day.moonsetTime;
        texts[0] = sunrise == 0 ? "--" : format.format(sunrise);
        texts[1] = sunset == 0 ? "--" : format.format(sunset);
        texts[2] = moonrise == 0 ? "--" : format.format(moonrise);
        texts[3] = moonset == 0 ? "--" : format.format(moonset);
        invalidate();
    }

    /** {sunrise, sunset, moonrise, moonset} as formatted by setData. */
    public String[] getText() {
        return texts;
    }

    public int getSunDrawableSize() {
        return (int) (24 * getResources().getDisplayMetrics().density);
    }

    public int getMoonDrawableSize() {
        return (int) (20 * getResources().getDisplayMetrics().density);
    }

    /** Share of the span from rise to set that lies before now, 0..1; a set before the rise counts on the next day. */
    public static float progress(long rise, long set, long now) {
        if (rise == 0 || set == 0) return 0;
        if (set <= rise) set += DAY;
        if (now <= rise) return 0;
        if (now >= set) return 1;
        return (float) (now - rise) / (set - rise);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float margin = getSunDrawableSize() / 2f;
        float lineY = h - margin;
        onDrawBaseLine(canvas, lineY);
        long now = System.currentTimeMillis();
        if (type != 2) {
            sunPath.reset();
            oval.set(margin, margin, w - margin, 2 * lineY - margin);
            sunPath.addArc(oval, 180, 180);
            sunMeasure.setPath(sunPath, false);
            onDrawSunArc(canvas, sunPath, sunMeasure, progress(sunrise, sunset, now), animSchedule);
        }
        if (type != 1) {
            moonPath.reset();
            float inset = type == 2 ? 0 : w * 0.15f;
            float top = type == 2 ? margin : lineY - (lineY - margin) * 0.6f;
            oval.set(margin + inset, top, w - margin - inset, 2 * lineY - top);
            moonPath.addArc(oval, 180, 180);
            moonMeasure.setPath(moonPath, false);
            onDrawMoonArc(canvas, moonPath, moonMeasure, progress(moonrise, moonset, now), animSchedule);
        }
    }
}
