package app.chart.math;

import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * Size helpers that follow the font size setting (0 small, 1 normal, 2 large).
 */
public class MathUtils {

    /** The font scale for the chosen font size, one step per level from normal: 1 - step, 1, 1 + step. */
    public static float scale(float step) {
        return 1f + (DateFormatUtil.getFontSize() - 1) * step;
    }
}
