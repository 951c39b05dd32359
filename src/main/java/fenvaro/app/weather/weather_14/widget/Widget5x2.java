package fenvaro.app.weather.weather_14.widget;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;

/**
 * The app's 5x2 home-screen widget.
 */
public class Widget5x2 extends BaseWidget5x2Styles {
}
