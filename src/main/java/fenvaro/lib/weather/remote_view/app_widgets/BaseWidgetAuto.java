package fenvaro.lib.weather.remote_view.app_widgets;

import weather.radar.live.pro.R;

/**
 * Base of the app's resizable widget providers.
 */
public abstract class BaseWidgetAuto extends WeatherWidgetProvider {
    @Override
    public int getLayoutId() {
        return R.layout.widget_auto;
    }
}
