package weather.ui.component;

import weather.radar.live.pro.R;

/**
 * Colours of the UI component library (aliases of R.color).
 */
public class ColorIds {
    public static final int base_dialog_text_color = R.color.base_dialog_text_color;
}
