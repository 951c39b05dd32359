package fenvaro.lib.weather.ui_component.cos_view.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.chart.curve.CurveHelperBase;

/**
 * One column of a curve chart laid out as list items: it draws the part of the helper's smooth
 * curve that crosses its own width (from the border with the previous item to the border with the
 * next), the point of its own item, an optional gradient under the curve, an optional horizontal
 * normal line and a value label above or below the point.
 */
public class CurveItemView extends View {
    /** Top and bottom insets of the plot, in px. */
    public final float[] mPaddings = new float[2];

    public CurveHelperBase<?> curveHelper;
    public int position;

    public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public boolean showPoint;
    public float pointRadius;
    public boolean showGradient;
    public int gradientColor;
    public boolean showNormalLine;
    public boolean showText;
    public float textPadding;

    public String text;
    public boolean textAbove = true;
    public boolean textVisible;

    public CurveItemView(Context context) {
        super(context);
        init();
    }

    public CurveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPaddingTopBottom();
    }

    /** Sets the top and bottom insets of the plot (at layout); subclasses take them from their chart. */
    public void setPaddingTopBottom() {
        float inset = 24 * getResources().getDisplayMetrics().density;
        mPaddings[0] = mPaddings[1] = inset;
    }

    public void setCurveHelper(CurveHelperBase<?> helper) {
        this.curveHelper = helper;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setCurve(int color, float width) {
        curvePaint.setColor(color);
        curvePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setPoint(boolean show, int color, float radius) {
        showPoint = show;
        pointPaint.setColor(color);
        pointRadius = radius;
        invalidate();
    }

    public void setGradient(boolean show, int color) {
        showGradient = show;
        gradientColor = color;
        invalidate();
    }

    public void setShowNormalLine(boolean show, int color, float width) {
        showNormalLine = show;
        linePaint.setColor(color);
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    /** Label style: shown or not, colour, size and gap to the point in px, bold or not. */
    public void setText(boolean show, int color, float textSize, float padding, boolean bold) {
        showText = show;
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPadding = padding;
        invalidate();
    }

    /** Label text, drawn above (or below) the point when visible. */
    public void setText(String text, boolean above, boolean visible) {
        this.text = text;
        this.textAbove = above;
        this.textVisible = visible;
        invalidate();
    }

    /** Normalised value (0 top .. 1 bottom) of item i; before the first and after the last, the extrapolated ends. */
    public float valueAt(int i) {
        float[] values = curveHelper.normalizedValues;
        if (i < 0) return curveHelper.startValue;
        if (i >= values.length) return curveHelper.endValue;
        return values[i];
    }

    public float yOf(float normalized) {
        float top = mPaddings[0];
        return top + normalized * (getHeight() - top - mPaddings[1]);
    }

    /** Adds the curve between item i (centre at cx) and item i+1 (centre at cx + w). */
    public void addSegment(Path path, int i, float cx, float w) {
        float[] cp = curveHelper.controlPoints;
        int count = curveHelper.normalizedValues.length;
        float y0 = yOf(valueAt(i));
        float y1 = yOf(valueAt(i + 1));
        float border = cx + w / 2;
        if (path.isEmpty()) path.moveTo(cx, y0); else path.lineTo(cx, y0);
        if (cp != null && i >= 0 && i + 1 < count) {
            path.cubicTo(border, yOf(cp[i * 2 + 1]), border, yOf(cp[(i + 1) * 2]), cx + w, y1);
        } else {
            path.lineTo(cx + w, y1);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (curveHelper == null || position < 0 || position >= curveHelper.normalizedValues.length) return;
        float w = getWidth();
        float cx = w / 2;
        int count = curveHelper.normalizedValues.length;

        path.reset();
        if (position > 0) addSegment(path, position - 1, cx - w, w);
        if (position < count - 1) addSegment(path, position, cx, w);

        int save = canvas.save();
        canvas.clipRect(0, 0, w, getHeight());
        if (showNormalLine) {
            float y = yOf(valueAt(position));
            canvas.drawLine(0, y, w, y, linePaint);
        }
        if (showGradient) {
            Path fill = new Path(path);
            fill.lineTo(position < count - 1 ? cx + w : cx, getHeight());
            fill.lineTo(position > 0 ? cx - w : cx, getHeight());
            fill.close();
            gradientPaint.setShader(new LinearGradient(0, mPaddings[0], 0, getHeight(),
                    gradientColor & 0x66FFFFFF, gradientColor & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawPath(fill, gradientPaint);
        }
        canvas.drawPath(path, curvePaint);
        float y = yOf(valueAt(position));
        if (showPoint) {
            canvas.drawCircle(cx, y, pointRadius, pointPaint);
        }
        if (showText && textVisible && text != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = textAbove ? y - pointRadius - textPadding - fm.descent
                    : y + pointRadius + textPadding - fm.ascent;
            canvas.drawText(text, cx, baseline, textPaint);
        }
        canvas.restoreToCount(save);
    }
}
