package app.weather.lib.common.util;

import androidx.annotation.StringRes;

/**
 * One row of the Beaufort table: the force level, its name and its speed range in the wind unit
 * the row was made for.
 */
public class WindForceItem {
    public final int level;
    public final int unit;
    @StringRes
    public final int title;
    public final String subTitle;

    public WindForceItem(int level, int unit, @StringRes int title, String subTitle) {
        this.level = level;
        this.unit = unit;
        this.title = title;
        this.subTitle = subTitle;
    }
}
