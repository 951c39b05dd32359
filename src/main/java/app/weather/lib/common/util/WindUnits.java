package app.weather.lib.common.util;

import java.util.Locale;

/**
 * Beaufort scale per wind unit. Entries 0 to 11 are the lowest speeds of force 1 to 12; the last
 * entry is the display step, so force i spans entry i - 1 up to entry i less one step.
 */
public final class WindUnits {
    public static final float[] kmh = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118, 0.1f};
    public static final float[] mph = {1, 4, 8, 13, 19, 25, 32, 39, 47, 55, 64, 73, 0.1f};
    public static final float[] ms = {0.3f, 1.6f, 3.4f, 5.5f, 8.0f, 10.8f, 13.9f, 17.2f, 20.8f, 24.5f, 28.5f, 32.7f, 0.1f};
    public static final float[] kt = {1, 4, 7, 11, 17, 22, 28, 34, 41, 48, 56, 64, 0.1f};

    private WindUnits() {
    }

    /**
     * Rounds to one decimal and drops a zero decimal: 5.9 gives "5.9", 118 gives "118".
     */
    public static String formatValue(float value) {
        float rounded = Math.round(value * 10) / 10f;
        if (rounded == (int) rounded) {
            return String.valueOf((int) rounded);
        }
        return String.format(Locale.US, "%.1f", rounded);
    }
}
