package app.chart.curve;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * 曲线位置查询：根据进度获取曲线上的坐标，以及对应的数据项和数值
 */
public abstract class CurveHelperBase<T> extends CurveModel<T> {

    public boolean showLine;
    public boolean showPoints;
    public boolean smooth = true;
    // 每个数据项的宽度
    public float factorX = 0;
    public float rangeLength;
    public float offsetX = 0;
    public float offsetY = 0;
    // 数值到纵坐标的缩放系数
    public float factorY;
    // 曲线上各节点对应的路径长度
    public float[] mLengthAll;
    public float pathLength;
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path path = new Path();

    /**
     * Returns the largest of all the arguments. The first two names place no order on their
     * values.
     */
    public static double maxOf(double min, double max, double... otherNumbers) {
        double maxNumber = Math.max(min, max);
        if (otherNumbers.length > 0) {
            for (double number : otherNumbers) {
                maxNumber = Math.max(maxNumber, number);
            }
        }
        return maxNumber;
    }

    public static double minOf(double min, double max, double... otherNumbers) {
        double minNumber = Math.min(min, max);
        if (otherNumbers.length > 0) {
            for (double number : otherNumbers) {
                minNumber = Math.min(minNumber, number);
            }
        }
        return minNumber;
    }


    /**
     * 根据x轴进度[0, 1]，获取曲线上坐标和切线值
     *
     * @param progress  x轴进度
     * @param point     曲线上坐标点值
     * @param tan       切线值，可为null
     * @param indexArr  坐标所在数据项的序号
     * @param offsetArr 坐标在该数据项内的相对偏移
     * @param valueArr  坐标对应的数值
     * @return 是否有效
     */
    public boolean getPositionOnCurve(float progress, float[] point, float[] tan, int[] indexArr, float[] offsetArr, double[] valueArr) {
        // Out-of-range progress is clamped to 0..1. Without values or with unset scale factors
        // there is no point and false is returned.
        if (progress < 0) progress = 0;
        if (progress > 1) progress = 1;
        if (normalizedValues.length <= 0) return false;
        if (factorX <= 0 || rangeLength <= 0 || factorY <= 0) return false;

        System.nanoTime();

        // Progress picks a segment between neighbouring nodes, capped at n - 2 so that progress 1
        // uses the last segment.
        int index = (int) ((normalizedValues.length - 1) * progress);
        if (index >= normalizedValues.length - 1) {
            index = normalizedValues.length - 2;
        }
        float start1 = (float) index / (mLengthAll.length - 1);
        float finish1 = (float) (index + 1) / (mLengthAll.length - 1);
        // Interpolates between the nodes' cumulative path lengths so the point follows the curve.
        // Example: 5 nodes and progress 0.6 give index 2 and fraction 0.4, so the distance is L2 +
        // 0.4 × (L3 - L2).
        float value = (mLengthAll[index + 1] - mLengthAll[index]) * ((progress - start1) / (finish1 - start1)) + mLengthAll[index];
        pathMeasure.getPosTan(value, point, tan);

        // 换算成所在数据项的序号及项内偏移
        int i = (int) ((point[0] - factorX / 2) / factorX);
        // Item centers are at factorX / 2 + i × factorX. Example: factorX 100 and x 300 give i 2
        // and offset 0.5. Before the first center, the cast truncates toward zero, so i is 0 and
        // the offset is negative.
        float currentX = (point[0] - factorX / 2) / factorX - i;

        if (indexArr != null && indexArr.length > 0) {
            indexArr[0] = i;
        }

        if (offsetArr != null && offsetArr.length > 0) {
            offsetArr[0] = currentX;
        }

        if (valueArr != null && valueArr.length > 0) {
            // This inverts getItemY's scaling. A normalized 0 maps to max and 1 maps to min.
            // Example: min 10, max 30 and 0.25 give 25.
            float valueY = (point[1] - offsetY) / factorY;
            valueArr[0] = max - (max - min) * valueY;
        }

        System.nanoTime();

        return true;
    }

    /**
     * Lays the curve out with items factorX wide and normalized values scaled by factorY below
     * offsetY, then builds the path through the item centres that getPositionOnCurve walks, with
     * the node lengths in mLengthAll. With fewer than two values rangeLength stays 0, so no point
     * is found on the curve.
     */
    public void layoutCurve(float factorX, float factorY, float offsetY) {
        this.factorX = factorX;
        this.factorY = factorY;
        this.offsetY = offsetY;
        final int count = normalizedValues.length;
        path.reset();
        mLengthAll = new float[count];
        rangeLength = 0;
        pathLength = 0;
        if (count < 2) {
            return;
        }
        rangeLength = factorX * count;
        final Path segment = new Path();
        final PathMeasure segmentMeasure = new PathMeasure();
        path.moveTo(getItemX(0), getItemY(0));
        for (int i = 0; i < count - 1; i++) {
            // Both control points sit on the border between the two items: the right control
            // value of node i and the left control value of node i + 1.
            float borderX = factorX * (i + 1);
            float c1 = controlPoints[i * 2 + 1] * factorY + offsetY;
            float c2 = controlPoints[(i + 1) * 2] * factorY + offsetY;
            float x = getItemX(i + 1), y = getItemY(i + 1);
            path.cubicTo(borderX, c1, borderX, c2, x, y);
            segment.reset();
            segment.moveTo(getItemX(i), getItemY(i));
            segment.cubicTo(borderX, c1, borderX, c2, x, y);
            segmentMeasure.setPath(segment, false);
            mLengthAll[i + 1] = mLengthAll[i] + segmentMeasure.getLength();
        }
        pathMeasure.setPath(path, false);
        pathLength = mLengthAll[count - 1];
    }

    //获取第i个数据的X坐标
    public float getItemX(int i) {
        return factorX * 0.5f + factorX * i;
    }

    //获取第i个数据的Y坐标
    public float getItemY(int i) {
        final float value;
        if (i < 0) {
            // Indices outside the data use startValue and endValue, so the curve can extend past
            // the first and last items.
            value = startValue;
        } else if (i >= normalizedValues.length) {
            value = endValue;
        } else {
            value = normalizedValues[i];
        }
        return value * factorY + offsetY;
    }

}
