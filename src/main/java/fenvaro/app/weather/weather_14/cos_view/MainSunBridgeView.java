/*
 * Draws a sun and a moon moving along arcs that the SunMoonView base class supplies as a path, its
 * PathMeasure and two progress values; this subclass only paints. Each arc hook first draws the
 * whole path dashed. It then draws the part from the start up to length × progress ×
 * currentSchedule in a solid colour and centres the icon on the end of that part. Both hooks reuse
 * the same scratch path and position array, so they rely on being called one at a time. A
 * throttled tap runs a two-second decelerating animator that passes its fraction, from 0 to 1, to
 * setAnimSch on every frame.
 */
package fenvaro.app.weather.weather_14.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.lib.weather.base.base_view.sunrise_bridge.SunMoonView;

import weather.radar.live.pro.R;

import app.util.ClickGuard;

public class MainSunBridgeView extends SunMoonView {
    private VectorDrawable moon;
    private VectorDrawable sun;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBaseLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSunArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMoonArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float[] pos = new float[2];
    private ValueAnimator valueAnimator;

    public MainSunBridgeView(Context context) {
        super(context);
        init();
    }

    public MainSunBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MainSunBridgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainSunBridgeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // This is 2dp converted to pixels, not the screen density; on a 3x screen it is 6px,
        // giving dashes 6px long with 9px gaps, 3px for the dashed arc and base line, and 6px for
        // the solid arcs.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{density, density * 1.5f}, 0);

        // The cast requires both resources to inflate as VectorDrawable; any other drawable type
        // throws ClassCastException here, during construction.
        sun = (VectorDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_ac_main_sunrise_sun);
        moon = (VectorDrawable) ContextCompat.getDrawable(getContext(), R.drawable.ic_ac_main_sunrise_moon);


        mArcPaint.setColor(getResources().getColor(R.color.text_color_sub));
        mArcPaint.setPathEffect(dashPathEffect);
        mBaseLinePaint.setColor(getResources().getColor(R.color.text_color_sub));
        mSunArcPaint.setColor(0xffffd902);
        mMoonArcPaint.setColor(0xffbdc1c8);

        mArcPaint.setStyle(Paint.Style.STROKE);
        mBaseLinePaint.setStyle(Paint.Style.STROKE);
        mSunArcPaint.setStyle(Paint.Style.STROKE);
        mMoonArcPaint.setStyle(Paint.Style.STROKE);

        mArcPaint.setStrokeWidth(density / 2);
        mBaseLinePaint.setStrokeWidth(density / 2);
        mSunArcPaint.setStrokeWidth(density);
        mMoonArcPaint.setStrokeWidth(density);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                startAnim();
            }
        });
    }

    @Override
    public void onDrawBaseLine(Canvas canvas, float lineY) {
        canvas.drawLine(0, lineY, getWidth(), lineY, mBaseLinePaint);
    }

    @Override
    public void onDrawSunArc(Canvas canvas, Path path, PathMeasure pathMeasure, float progress, float currentSchedule) {
        canvas.drawPath(path, mArcPaint);
        // Both factors scale the filled length; for a 300px arc with progress 0.5 and
        // currentSchedule 0.4, the solid part and the icon stop at 60px.
        float length = pathMeasure.getLength() * progress * currentSchedule;
        // getSegment appends to its destination, so the scratch path must be cleared or the
        // previous frame's segment would be drawn again.
        this.path.reset();
        pathMeasure.getSegment(0, length, this.path, true);
        canvas.drawPath(this.path, mSunArcPaint);
        // Only the end point is needed to place the icon, so the tangent output is null.
        pathMeasure.getPosTan(length, pos, null);

        ViewGroupUtilsApi14.drawDrawableCentered(canvas, sun, pos[0], pos[1], getSunDrawableSize(), getSunDrawableSize());
    }

    @Override
    public void onDrawMoonArc(Canvas canvas, Path path, PathMeasure pathMeasure, float progress, float currentSchedule) {
        canvas.drawPath(path, mArcPaint);
        float length = pathMeasure.getLength() * progress * currentSchedule;
        this.path.reset();
        pathMeasure.getSegment(0, length, this.path, true);
        canvas.drawPath(this.path, mMoonArcPaint);
        pathMeasure.getPosTan(length, pos, null);
        // Half the moon arc's stroke width, 3px on a 3x screen, shifts the moon icon right and up
        // off the line's centre.
        float strokeWidth = mMoonArcPaint.getStrokeWidth() / 2;
        ViewGroupUtilsApi14.drawDrawableCentered(canvas, moon, pos[0] + strokeWidth, pos[1] - strokeWidth, getMoonDrawableSize(), getMoonDrawableSize());
    }

    public void startAnim() {
        // The animator is built once on the first tap and reused by later taps.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(2000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction is read from the field, which holds the same animator that
                    // fires this callback.
                    MainSunBridgeView.this.setAnimSch(valueAnimator.getAnimatedFraction());
                }
            });
        }
        valueAnimator.start();
    }
}
