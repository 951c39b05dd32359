package fenvaro.lib.weather.remote_view;

import weather.radar.live.pro.R;

/**
 * Styleable attributes of the widget library's views (aliases of R.styleable).
 */
public class StyleableIds {
    public static final int[] _WidgetRoundImageView = R.styleable._WidgetRoundImageView;
    public static final int _WidgetRoundImageView_card_radius = R.styleable._WidgetRoundImageView_card_radius;
}
