/*
 * Item view for the curve chart that keeps its CurveChartHelper and takes the helper's
 * bubbleOffset as its top and bottom padding.
 */
package app.chart.curve;

import android.content.Context;

import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;

public class CurveItemLayout extends CurveItemView {

    public final CurveChartHelper<?> helper;

    public CurveItemLayout(CurveChartHelper<?> helper, Context context) {
        super(context);
        this.helper = helper;
    }

    @Override
    public void setPaddingTopBottom() {
        mPaddings[0] = mPaddings[1] = helper.bubbleOffset;
    }
}
