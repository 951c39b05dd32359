/*
 * Turns a list of items into a smoothed curve description. computeData reads each item's number
 * through the subclass's getValue and either finds the vertical range or takes one already set. It
 * maps every value into 0..1, with larger values nearer 0, then derives a pair of Bezier control
 * values around each point plus start and end values extrapolated past the ends. setData computes
 * the range from the data, while setDataWithRange stores the caller's max and min first; each call
 * rebuilds the public arrays.
 */
package app.chart.curve;

import weather.ui.component.UiGlobals;

import java.util.ArrayList;

public abstract class CurveModel<T> {

    public final ArrayList<T> items = new ArrayList<>();
    /**
     * values[i] is getValue(items[i]), so the two stay index-aligned and have the same length.
     */
    public double[] values = new double[0];
    /**
     * Normalization range; computeData overwrites it only when computeRange is true, otherwise it
     * keeps whatever was last stored.
     */
    public double max, min;

    /**
     * {@link #normalizedValues}的下一个数的插值
     */
    public float endValue;

    /**
     * {@link #normalizedValues}的上一个数的插值
     */
    public float startValue;

    /**
     * Two entries per point: [2k] is the control value on the side toward point k-1, [2k+1] the
     * one toward point k+1, and each pair averages to normalizedValues[k]; null when there are
     * fewer than two values.
     */
    public float[] controlPoints;
    /**
     * 已归一化。
     */
    public float[] normalizedValues = new float[0];

    public abstract double getValue(T item);

    public T getItem(int index) {
        return items.get(index);
    }

    public void setData(ArrayList<? extends T> items) {
        computeData(items, true);
    }

    /**
     * The range is stored before computeData so normalization uses it; the debug check runs
     * afterwards, so the arrays are already rebuilt when it throws.
     */
    public void setDataWithRange(ArrayList<? extends T> items, double max, double min) {
        this.max = max;
        this.min = min;
        computeData(items, false);
        if (max < min && UiGlobals.debugMode) {
            throw new IllegalArgumentException(
                    "曲线的max 不应该小于 min、除非你的纵轴是向下的。如果非要这么画、就捕获现在这个Exception");
        }
    }

    /**
     * Runs for any input, including null or empty, and ends by casting this to CurveHelperBase, so
     * only CurveHelperBase subclasses can call it.
     */
    public final void computeData(ArrayList<? extends T> items, boolean computeRange) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        this.values = new double[this.items.size()];
        for (int i = 0; i < this.items.size(); i++) {
            values[i] = getValue(getItem(i));
        }
        if (computeRange && this.values.length > 0) {
            double max = values[0], min = values[0];
            for (int i = 1; i < values.length; i++) {
                double v = values[i];
                if (v > max) max = v;
                if (v < min) min = v;
            }
            // All-equal data such as {5,5} gives the range 4..6, so every point normalizes to 0.5
            // instead of dividing by zero.
            if (max == min) {
                // 防止max == min，导致后续除以0
                max += 1;
                min -= 1;
            }
            this.max = max;
            this.min = min;
        }
        normalizedValues = new float[values.length];
        controlPoints = null;
        if (normalizedValues.length != 0) {
            for (int i = 0; i < normalizedValues.length; i++) {
                // Inverted so the maximum maps to 0 and the minimum to 1: values {2,4,6} give {1,
                // 0.5, 0}.
                normalizedValues[i] = ((float) values[i] - (float) min) / ((float) max - (float) min);
                normalizedValues[i] = 1 - normalizedValues[i];
            }
            if (normalizedValues.length == 1) {
                endValue = normalizedValues[0];
                startValue = normalizedValues[0]; // 只有一个数无需处理
            } else {
                // Bezier 控制点
                float[] mid1 = new float[normalizedValues.length - 1];
                for (int i = 0; i < normalizedValues.length - 1; i++) {
                    mid1[i] = (normalizedValues[i] + normalizedValues[i + 1]) / 2; // 原数据点和下一个数据点中间的数据点y
                }
                float[] mid2 = new float[mid1.length - 1];
                for (int i = 0; i < mid1.length - 1; i++) {
                    mid2[i] = (mid1[i] + mid1[i + 1]) / 2; // mid2[0]是mid1[0]和mid1[1]的平均值。
                }
                controlPoints = new float[normalizedValues.length * 2]; // bezier控制点
                for (int i = 0; i < mid2.length; i++) {
                    float c1x = normalizedValues[i + 1];
                    float c1y;
                    // A local peak or valley (or flat run) gets both control values equal to the
                    // point, which gives a flat tangent there.
                    if ((c1x >= normalizedValues[i] && c1x >= normalizedValues[i + 2])
                            || (c1x <= normalizedValues[i] && c1x <= normalizedValues[i + 2])) {
                        c1y = c1x;
                    } else {
                        // mid1[i] and mid1[i+1] average to mid2[i], so shifting both by diff makes
                        // them average to the point itself; for {1,0.5,0}, diff is 0 and the pair
                        // is 0.75 and 0.25.
                        float diff = normalizedValues[i + 1] - mid2[i];
                        c1y = mid1[i] + diff;
                        c1x = mid1[i + 1] + diff;
                        // Each clamp moves one value by offset and the other by the opposite
                        // amount, keeping their sum and so keeping the point as the pair's
                        // midpoint.
                        if (c1y < 0) {
                            float offset = 0 - c1y;
                            c1y += offset;
                            c1x -= offset;
                        } else if (c1y > 1) {
                            float offset = 1 - c1y;
                            c1y += offset;
                            c1x -= offset;
                        }
                        if (c1x < 0) { // 检查越界，边界不能超出数据点。
                            float offset = 0 - c1x;
                            c1x += offset;
                            c1y -= offset;
                        } else if (c1x > 1) {
                            float offset = 1 - c1x;
                            c1x += offset;
                            c1y -= offset;
                        }
                    }
                    controlPoints[(i + 1) * 2] = c1y;
                    controlPoints[(i + 1) * 2 + 1] = c1x;
                }
                // Linear extrapolation one step before the first point, clamped to 0..1: for
                // {1,0.5,0}, 1.5 becomes 1, and at the end -0.5 becomes 0.
                startValue = normalizedValues[0] + (normalizedValues[0] - normalizedValues[0 + 1]);
                if (startValue > 1) startValue = 1;
                if (startValue < 0) startValue = 0;
                endValue = normalizedValues[normalizedValues.length - 1];
                endValue += normalizedValues[normalizedValues.length - 1] - normalizedValues[normalizedValues.length - 2];
                if (endValue > 1) endValue = 1;
                if (endValue < 0) endValue = 0;
                // 首碰取 首值和控制点中值 的 中值
                float startX = (normalizedValues[0] + startValue) / 2;
                float startY = normalizedValues[0] - ((mid1[0] + startX) / 2);
                controlPoints[0] = startX + startY;
                controlPoints[1] = mid1[0] + startY;
                float endX = (normalizedValues[normalizedValues.length - 1] + endValue) / 2;
                float endY = normalizedValues[normalizedValues.length - 1] - ((mid1[mid1.length - 1] + endX) / 2);
                controlPoints[controlPoints.length - 1] = endX + endY;
                controlPoints[controlPoints.length - 2] = mid1[mid1.length - 1] + endY;
            }
        }
        ((CurveHelperBase<T>) this).smooth = true;
    }

}
