package fenvaro.lib.weather.remote_view.app_widgets;

import weather.radar.live.pro.R;

/**
 * Base of the app's 5x2 widget providers.
 */
public abstract class BaseWidget5x2Styles extends WeatherWidgetProvider {
    @Override
    public int getLayoutId() {
        return R.layout.widget_5x2;
    }
}
