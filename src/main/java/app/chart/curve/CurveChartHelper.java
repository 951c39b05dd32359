/*
 * Draws a horizontally scrolling curve chart in a RecyclerView. Each item view draws one slice of
 * the curve. An item decoration draws on top of them: a left value axis with three ticks, a bottom
 * axis whose per-item labels fade at the edges, and a bubble that rides the curve at the point
 * matching the scroll progress. setupRecyclerView must run before setData or setDataWithRange;
 * these fill the adapter and then call calculateLayout, which measures text, sets the RecyclerView
 * padding and lays the curve out for getPositionOnCurve. startAnimation first grows the items from
 * the bottom through itemScale, then scales the bubble through bubbleScale.
 */
package app.chart.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import app.ui.util.AnimationRunner;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;

import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;

import java.util.ArrayList;

/**
 * 基于曲线模型实现的 RecyclerView 曲线图辅助类
 */
public abstract class CurveChartHelper<T> extends CurveHelperBase<T> {

    public static final String TAG = "b";

    //-------------------核心------------------------
    public final Context context;

    /**
     * Set by setupRecyclerView; calculateLayout throws IllegalStateException while it is null.
     */
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public AnimationRunner animator;

    public final Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Width of each item in pixels, one sixth of the screen width by default, and also the curve's
     * x step per item in layoutCurve.
     */
    public int itemWidth;

    /**
     * Twice itemWidth by default; the curve spans this height less bubbleOffset at the top and at
     * the bottom.
     */
    public int itemHeight;

    public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //-------------------配置------------------------

    public int curveColor = Color.WHITE;

    public float curveWidth;

    public int pointColor = Color.WHITE;

    public float pointRadius;

    public int normalLineColor = 0x19FFFFFF;

    public float normalLineWidth;

    public int gradientColor = Color.WHITE;

    public int indicatorColor = 0x4DFFFFFF;

    public boolean showBubble;

    public float strokeWidth;

    public float arrowWidth;

    public float arrowPadding;

    /**
     * Vertical inset of 8dp kept above and below the curve in each item and at the left axis
     * ticks; CurveItemLayout reads it as its paddings.
     */
    public final float bubbleOffset;

    public float bubbleHeight;

    public float arrowHeight;

    public int labelColor = Color.WHITE;

    public float labelTextSize = 13;

    public int valueTextColor = 0x4DFFFFFF;

    public float valueTextSize = 13;

    /**
     * Left padding in LTR, measured in calculateLayout; the decoration also uses it as the x of
     * the vertical axis.
     */
    public float paddingStart;

    /**
     * Space below the items for the bottom labels; the decoration draws the horizontal axis at the
     * parent height minus this.
     */
    public float paddingBottom;

    /**
     * Distance from the view bottom to the bottom labels' baseline: 8dp plus the axis text
     * descent.
     */
    public float axisLabelBaseline;

    /**
     * Room above the items for the bubble: its text height plus cornerRadius and twice
     * arrowRadius, rounded up.
     */
    public int paddingTop;

    /**
     * Right padding in LTR, bubbleHeight rounded up, leaving space for the arrowhead at the end of
     * the horizontal axis.
     */
    public int paddingEnd;

    public int bubbleTextColor = Color.WHITE;

    public float bubbleTextSize = 13;

    /**
     * Descent minus ascent of bubbleTextPaint, the length of the bubble's straight vertical edges.
     */
    public float bubbleTextHeight;

    public float bubbleTextBaseline;

    /**
     * Side of the square area right of the bubble text: bubbleTextHeight plus twice arrowRadius
     * when showBubble is set, otherwise 0, which also skips drawExtra.
     */
    public float bubbleWidth;

    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path bubblePath = new Path();

    /**
     * Used as the height of the bubble's pointer triangle and as half its base width.
     */
    public float cornerRadius;

    /**
     * Radius of the bubble's rounded corners and the margin around its text.
     */
    public float arrowRadius;

    public int bubbleColor = 0x4D000000;

    public final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //-------------------数据模型------------------------
    public final ArrayList<String> labels = new ArrayList<>();

    /**
     * Holds the formatted max value and is drawn at the top tick; maxLabel holds the min and is
     * drawn at the bottom tick.
     */
    public String minLabel;

    public String maxLabel;

    public String midLabel;

    //-------------------逻辑------------------------

    public float bubbleScale = 1;

    /**
     * Vertical scale of every item view, pivoted at its bottom; 1 unless startAnimation has
     * changed it.
     */
    public float itemScale = 1;

    /**
     * Out-parameters for getPositionOnCurve, reused on every draw: point, tangent, item index,
     * offset within the item and data value.
     */
    public final float[] pointPosition = new float[2];

    public final float[] tangent = new float[2];

    public final int[] segmentIndex = new int[1];

    public final float[] segmentOffset = new float[1];

    public final double[] segmentValue = new double[1];

    public final SimpleDataAdapter<T> adapter = new SimpleDataAdapter<T>() {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Binding only passes the adapter position; the view was linked to this helper when it
            // was created.
            CurveItemView view = (CurveItemView) holder.itemView;
            view.setPosition(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view is sized itemWidth by itemHeight and gets its curve, point, gradient and
            // baseline styling from the current config fields.
            RecyclerView.LayoutParams params = layoutManager.generateDefaultLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            CurveItemView itemView = new CurveItemLayout(CurveChartHelper.this, context);
            itemView.setLayoutParams(params);
            itemView.setCurveHelper(CurveChartHelper.this);

            itemView.setCurve(curveColor, curveWidth);

            itemView.setPoint(true, pointColor, pointRadius);

            itemView.setGradient(true, gradientColor);

            itemView.setShowNormalLine(true, normalLineColor, normalLineWidth);

            return new ItemViewHolder(itemView);
        }
    };

    /**
     * Outline of the indicator axes, built on the first draw from the current paddings and parent
     * size and kept until calculateLayout sets it back to null.
     */
    public Path indicatorPath;

    public final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final float bubbleScaleTemp = bubbleScale;
            // In RTL the axes and bubble are mirrored around the parent's centre, so the code
            // below can use LTR coordinates; the mirror is undone before the bottom labels so
            // their text does not read backwards.
            final boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (rtl) {
                c.save();
                c.scale(-1, 1, parent.getWidth() / 2f, 0);
            }

            // 左侧数值描述，上限值、中值、下限值，左侧起点位置
            final float toolbarStart = parent.getHeight() - paddingBottom;
            // toolbarStart is the y of the horizontal axis and toolbarFinish the x of the vertical
            // axis; the ticks run from startMax at the top to finishMax at the bottom, each
            // bubbleOffset inside the item area so they line up with the curve's range.
            final float toolbarFinish = paddingStart;
            final float startMax = paddingTop + bubbleOffset, finishMax = toolbarStart - bubbleOffset;
            final float centerY = (startMax + finishMax) / 2f;

            if (indicatorPath == null) {
                indicatorPath = new Path();
                // The path is filled, not stroked, so each axis is traced as a band strokeWidth
                // thick: up the vertical axis with an outward tick arrowWidth long at the bottom,
                // middle and top, an arrowhead above the top, back down the inner side, along the
                // horizontal axis to an arrowhead past the right padding, then closed.
                float offset = strokeWidth / 2;
                indicatorPath.moveTo(toolbarFinish - offset, toolbarStart + offset);
                indicatorPath.lineTo(toolbarFinish - offset, finishMax - offset);
                indicatorPath.rLineTo(-arrowWidth, 0);
                indicatorPath.rLineTo(0, -strokeWidth);
                indicatorPath.rLineTo(arrowWidth, 0);
                indicatorPath.lineTo(toolbarFinish - offset, centerY - offset);
                indicatorPath.rLineTo(-arrowWidth, 0);
                indicatorPath.rLineTo(0, -strokeWidth);
                indicatorPath.rLineTo(arrowWidth, 0);
                indicatorPath.lineTo(toolbarFinish - offset, startMax - offset);
                indicatorPath.rLineTo(-arrowWidth, 0);
                indicatorPath.rLineTo(0, -strokeWidth);
                indicatorPath.rLineTo(arrowWidth, 0);

                indicatorPath.rLineTo(0, -bubbleHeight / 2);
                indicatorPath.rLineTo(-arrowHeight, 0);
                indicatorPath.rLineTo(arrowHeight + strokeWidth, -bubbleHeight / 2);
                indicatorPath.lineTo(toolbarFinish + offset, toolbarStart - offset);
                indicatorPath.lineTo(parent.getWidth() - paddingEnd + bubbleHeight / 2, toolbarStart - offset);
                indicatorPath.rLineTo(0, -arrowHeight);
                indicatorPath.rLineTo(bubbleHeight / 2, arrowHeight + strokeWidth);

                indicatorPath.close();
            }
            c.drawPath(indicatorPath, curvePaint);

            // 绘制Indicator左侧的标签
            float labelOffsetX = toolbarFinish - arrowWidth - arrowPadding;
            // The alignment flips in RTL because the canvas is mirrored, so the labels still end
            // next to the axis after mirroring.
            valueTextPaint.setTextAlign(rtl ? Paint.Align.LEFT : Paint.Align.RIGHT);
            {
                ViewGroupUtilsApi14.drawTextCentered(c, minLabel, labelOffsetX, startMax, valueTextPaint, rtl);
                ViewGroupUtilsApi14.drawTextCentered(c, maxLabel, labelOffsetX, finishMax, valueTextPaint, rtl);
                ViewGroupUtilsApi14.drawTextCentered(c, midLabel, labelOffsetX, centerY, valueTextPaint, rtl);
            }

            boolean hasPoint = false;
            // When bubbleScale is 0 or less, the point lookup is skipped and no bubble is drawn.
            if (bubbleScaleTemp > 0) {
                float[] position = pointPosition;
                // 根据水平滚动进度取曲线上的点
                int scrollOffset = parent.computeHorizontalScrollOffset();
                int scrollRange = parent.computeHorizontalScrollRange() - parent.computeHorizontalScrollExtent();
                // Example: offset 300 of a scroll range 1200 gives progress 0.25; with nothing to
                // scroll the progress is 0, the first item.
                float progress = scrollRange > 0 ? (scrollOffset + 0f) / scrollRange : 0f;
                // In RTL the offset counts from the other end, so progress 0.25 becomes 0.75 and
                // offset 300 becomes 900.
                if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    scrollOffset = scrollRange - scrollOffset;
                    progress = 1 - progress;
                }
                if (getPositionOnCurve(progress, position, tangent, segmentIndex, segmentOffset, segmentValue)) {
                    // getPositionOnCurve works in content coordinates; subtracting the scroll
                    // offset gives x within the visible area.
                    position[0] -= scrollOffset;
                    hasPoint = true;
                }
            }

            if (hasPoint) {
                // 曲线点上方的气泡
                float bubbleOffsetX = pointPosition[0] + toolbarFinish;

                float offsetY = pointPosition[1] + paddingTop;// 气泡尖端要插入的曲线点垂直坐标位置
                c.save();
                c.scale(bubbleScale, bubbleScale, bubbleOffsetX, offsetY);
                // 绘制气泡
                {
                    String bubble = formatBubble(segmentIndex[0], segmentOffset[0], segmentValue[0]);

                    float bubbleV = arrowRadius;
                    float textSize = bubbleTextPaint.measureText(bubble);

                    float bubbleLength = bubbleWidth + textSize;
                    float width = bubbleV * 2 + bubbleLength;// 宽度
                    float bubbleSize = bubbleLength / 2;// 气泡内容宽度的一半
                    float arrowSize = cornerRadius;// 气泡尖端高度

                    // 气泡参数计算，避免超出边界
                    float offsetBubbleX = bubbleOffsetX;
                    // The body leans along the slope: the tangent angle is squared with its sign
                    // kept, multiplied by 1.5 and clamped to [-1, 1]. An angle of 0.5 gives 0.375,
                    // so the body centre moves 0.375 of half its content width that way.
                    float radian = (float) Math.atan2(tangent[1], tangent[0]);
                    radian = radian * Math.abs(radian);// 二次方
                    radian *= 1.5f;
                    radian = MathUtils.clamp(radian, -1, 1);

                    float boundaryLength = width / 2 + strokeWidth * 2;// 预留边界范围的一半，超出范围即为越界，修正位置
                    // Near an edge the lean is replaced by an overshoot ratio: with boundaryLength
                    // 40 and the point 10 right of the axis, radian = (40 - 10) / 40 = 0.75,
                    // shifting the body right; the right edge gives a negative value.
                    if (offsetBubbleX - boundaryLength < toolbarFinish) {
                        radian = (toolbarFinish - offsetBubbleX + boundaryLength) / boundaryLength;// 按越界距离修正偏移
                    } else if (offsetBubbleX + boundaryLength > parent.getWidth() - paddingEnd) {
                        radian = (parent.getWidth() - paddingEnd - offsetBubbleX - boundaryLength) / boundaryLength;// 按越界距离修正偏移
                    }

                    float bubbleCenterX = offsetBubbleX + radian * bubbleSize;
                    float bubbleRight = bubbleCenterX + bubbleSize;

                    bubblePath.reset();
                    // Pointer triangle: its tip sits half a curve width above the point, and its
                    // base, arrowSize above, slides by arrowSize times radian along with the body.
                    bubblePath.moveTo(offsetBubbleX - arrowSize + arrowSize * radian, offsetY - arrowSize);
                    bubblePath.lineTo(offsetBubbleX, offsetY - curveWidth / 2);// 绘制尖端三角形
                    bubblePath.lineTo(offsetBubbleX + arrowSize + arrowSize * radian, offsetY - arrowSize);

                    // Body: a rounded rectangle centred on bubbleCenterX with bubbleTextHeight of
                    // straight edge between corners of radius arrowRadius, traced up from the
                    // bottom right, across the top and down the left back to the triangle.
                    bubblePath.lineTo(bubbleRight + bubbleV, offsetY - arrowSize);
                    bubblePath.rQuadTo(bubbleV, 0, bubbleV, -bubbleV);
                    bubblePath.rLineTo(0, -bubbleTextHeight);
                    bubblePath.rQuadTo(0, -bubbleV, -bubbleV, -bubbleV);
                    bubblePath.rLineTo(-(bubbleV + bubbleSize) * 2, 0);
                    bubblePath.rQuadTo(-bubbleV, 0, -bubbleV, bubbleV);
                    bubblePath.rLineTo(0, bubbleTextHeight);
                    bubblePath.rQuadTo(0, bubbleV, bubbleV, bubbleV);

                    bubblePath.close();
                    c.drawPath(bubblePath, bubblePaint);

                    // 绘制气泡里面的文字
                    ViewGroupUtilsApi14.drawTextOnBaseline(c, bubble, bubbleCenterX - bubbleSize + textSize / 2, offsetY - bubbleTextBaseline, bubbleTextPaint, rtl);
                    // 绘制气泡右侧的附加内容
                    if (bubbleWidth > 0) {
                        // Passes the item index, offset and value of the bubble's point, with a
                        // position taken from the body's right end and bottom edge.
                        float size = bubbleWidth / 2;
                        drawExtra(segmentIndex[0], segmentOffset[0], segmentValue[0], c, bubbleRight - size, offsetY - arrowSize - size, bubbleWidth);
                    }
                }
                c.restore();
            }

            if (rtl) {
                c.restore();
            }

            // 底部标签，底部起点位置
            // 靠近左右边界的标签按超出距离降低透明度，实现渐隐效果
            float left = rtl ? paddingEnd : toolbarFinish;
            // left and right bound the visible item area in unmirrored coordinates, because in RTL
            // the padding puts the axis on the right.
            float right = rtl ? parent.getWidth() - toolbarFinish : parent.getWidth() - paddingEnd;

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);

                float newLeft = child.getLeft();
                float newWidth = child.getWidth();
                float centerX = newLeft + newWidth / 2;// view中心位置
                // Each label is pinned at the visible edge and fades by how far its item centre
                // lies past it: an item 100 wide with its centre 20 beyond the edge gets alpha 1 -
                // 40/100 = 0.6, and at half a width beyond it vanishes.
                float x = MathUtils.clamp(centerX, left, right);
                float alpha = 1;
                if (x == left) {
                    alpha = 1 - Math.min((x - centerX) / newWidth * 2, 1);
                } else if (x == right) {
                    alpha = 1 - Math.min((centerX - x) / newWidth * 2, 1);
                }

                if (alpha > 0) {
                    axisTextPaint.setAlpha((int) (alpha * 255));

                    // calculateLayout fills labels in adapter order, so the child's adapter
                    // position indexes it.
                    String text = labels.get(layoutManager.getPosition(child));
                    ViewGroupUtilsApi14.drawTextOnBaseline(c, text, x, parent.getHeight() - axisLabelBaseline, axisTextPaint, false);
                }
            }
        }

    };

    // ---------------------子类实现----------------------------------
    public abstract String getLabel(T bean);

    /**
     * Text for the bubble, given the item index, the offset within that item and the data value at
     * the curve point.
     */
    public abstract String formatBubble(int i, float offset, double value);

    /**
     * Optional hook that draws into the square right of the bubble text; it is called only when
     * bubbleWidth is above 0.
     */
    public void drawExtra(int i, float offset, double value, Canvas c, float left, float top, float size) {
    }

    public CurveChartHelper(Context context) {
        // Sizes are converted from dp with the display metrics; on a screen 1080 pixels wide,
        // items are 180 by 360 pixels.
        this.context = context;

        // 是否显示渐变下的曲线和曲线点
        showLine = showPoints = smooth = true;

        // 菜单/子项View
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / 6;
        itemHeight = itemWidth * 2;

        // 子项点线（曲线）配置
        curveWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.getResources().getDisplayMetrics());
        pointRadius = curveWidth * 3;

        normalLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.getResources().getDisplayMetrics());

        // 标签值
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        arrowWidth = strokeWidth * 2;
        arrowPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        bubbleOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

        bubbleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        arrowHeight = bubbleHeight / 8;

        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        arrowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    @Override
    public void setData(ArrayList<? extends T> data) {
        // calculateLayout reads the adapter items and the model's range, so the items are set
        // after the data is computed and before the layout runs; recyclerView must already be set.
        computeData(data, true);

        adapter.setItems(data);

        calculateLayout();
    }

    @Override
    public void setDataWithRange(ArrayList<? extends T> data, double max, double min) {
        // Same order as setData, except that the caller's max and min go to the base class.
        super.setDataWithRange(data, max, min);

        adapter.setItems(data);

        calculateLayout();
    }

    /**
     * Formats the three value-axis labels; subclasses may override it.
     */
    public String formatValue(double value) {
        return ViewGroupUtilsApi14.formatNumber(value);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setItemAnimator(null);

        this.recyclerView.addItemDecoration(decoration);

        layoutManager = new LinearLayoutManager(this.recyclerView.getContext(), RecyclerView.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(layoutManager);

        this.recyclerView.setAdapter(adapter);

        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Views attached during the animation or after scrolling take the current
                // itemScale, pivoted at their bottom so they grow upward.
                view.setPivotY(view.getHeight());
                view.setScaleY(itemScale);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    public void startAnimation() {
        // The runner is built once with two steps and restarted on later calls: the items scale
        // over the window 0 to 450, then the bubble over 450 to 700.
        if (animator == null) {
            animator = new AnimationRunner();
            animator.addStep(new AnimationRunner.AnimationStepListener() {
                @Override
                public void onStep(float v) {
                    // Runs only on a change and applies the scale to every attached child;
                    // children attached later get it in onChildViewAttachedToWindow.
                    if (itemScale != v) {
                        itemScale = v;
                        if (recyclerView != null) {
                            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                View child = recyclerView.getChildAt(i);
                                child.setPivotY(child.getHeight());
                                child.setScaleY(itemScale);
                            }
                        }
                    }
                }
            }, 0, 450, new DecelerateInterpolator());

            animator.addStep(new AnimationRunner.AnimationStepListener() {
                @Override
                public void onStep(float v) {
                    if (bubbleScale != v) {
                        bubbleScale = v;

                        if (recyclerView != null) {
                            // The decoration draws the bubble, so redrawing the RecyclerView is
                            // enough.
                            recyclerView.invalidate();
                        }
                    }
                }
            }, 450, 700, new DecelerateInterpolator());
        }

        animator.valueAnimator.start();
    }

    public void calculateLayout() {
        if (recyclerView == null)
            throw new IllegalStateException("mRecyclerView == null, 请先调用setupRecyclerView()方法后在填充数据setNewData()");

        {
            // 绘制刻度文本和数据文本配置
            axisTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, labelTextSize, context.getResources().getDisplayMetrics()));
            axisTextPaint.setColor(labelColor);
            axisTextPaint.setTextAlign(Paint.Align.CENTER);

            valueTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueTextSize, context.getResources().getDisplayMetrics()));
            valueTextPaint.setColor(valueTextColor);

            // Indicator折线
            curvePaint.setStrokeWidth(strokeWidth);
            curvePaint.setStyle(Paint.Style.FILL);
            curvePaint.setStrokeCap(Paint.Cap.ROUND);
            curvePaint.setColor(indicatorColor);

            bubblePaint.setColor(bubbleColor);
            bubblePaint.setStyle(Paint.Style.FILL);

            bubbleTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, bubbleTextSize, context.getResources().getDisplayMetrics()));
            bubbleTextPaint.setColor(bubbleTextColor);
            bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        {
            // 获取项目标签值数据模型
            labels.clear();
            // One label per adapter item, kept in adapter order for the bottom axis.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                labels.add(getLabel(adapter.getItem(i)));
            }
        }

        {
            float leftOffset, bottomOffset;

            // 计算Indicator左侧三个值描述文本，获取最大宽度作为偏移值
            minLabel = formatValue(max);
            maxLabel = formatValue(min);
            midLabel = formatValue((min + max) / 2);

            // The widest of the three value labels sets the left padding: leftOffset = that width
            // + 4dp + arrowPadding + arrowWidth.
            float valueWidth = (float) maxOf(valueTextPaint.measureText(minLabel),
                    valueTextPaint.measureText(maxLabel),
                    valueTextPaint.measureText(midLabel));

            // labelTextHeight is reused below as a scratch value for several unrelated measures.
            float labelTextHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            leftOffset = valueWidth + labelTextHeight + arrowPadding + arrowWidth;

            labelTextHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            axisLabelBaseline = axisTextPaint.descent() + labelTextHeight;

            // Bottom padding = 8dp + descent - ascent + arrowPadding + half a strokeWidth, so the
            // labels and the axis fit below the items.
            labelTextHeight = axisLabelBaseline - axisTextPaint.ascent();
            labelTextHeight = labelTextHeight + arrowPadding + strokeWidth / 2;
            bottomOffset = labelTextHeight;

            // 气泡，气泡附加图标，描述文本的最大高度
            bubbleTextHeight = bubbleTextPaint.descent() - bubbleTextPaint.ascent();
            // The bubble text baseline sits cornerRadius + arrowRadius + descent above the curve
            // point, clearing the pointer and the bottom corner.
            bubbleTextBaseline = cornerRadius + arrowRadius + bubbleTextPaint.descent();

            labelTextHeight = showBubble ? bubbleTextHeight + arrowRadius * 2 : 0;
            bubbleWidth = labelTextHeight;

            // Example: cornerRadius 8, arrowRadius 4 and a text height of 15.2 give (int) 31.2 + 1
            // = 32 pixels of top padding.
            labelTextHeight = (int) (cornerRadius + arrowRadius * 2 + bubbleTextHeight) + 1;

            // 初始化布局偏移
            paddingStart = leftOffset;
            paddingBottom = bottomOffset;
            paddingTop = (int) labelTextHeight;
            paddingEnd = ((int) bubbleHeight) + 1;

            // In RTL the start and end paddings swap sides, matching the mirrored drawing in the
            // decoration.
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                recyclerView.setPadding(paddingEnd, paddingTop, (int) paddingStart, (int) paddingBottom);
            } else {
                recyclerView.setPadding((int) paddingStart, paddingTop, paddingEnd, (int) paddingBottom);
            }
            recyclerView.invalidateItemDecorations();
        }

        // The curve fills the item height less bubbleOffset at top and bottom, as CurveItemLayout
        // draws it, so the bubble follows the drawn curve.
        layoutCurve(itemWidth, itemHeight - 2 * bubbleOffset, bubbleOffset);

        // Makes the decoration rebuild the indicator from the new paddings on the next draw.
        indicatorPath = null;

    }
}
