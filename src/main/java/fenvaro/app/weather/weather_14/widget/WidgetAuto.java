package fenvaro.app.weather.weather_14.widget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

/**
 * The app's resizable home-screen widget.
 */
public class WidgetAuto extends BaseWidgetAuto {
}
