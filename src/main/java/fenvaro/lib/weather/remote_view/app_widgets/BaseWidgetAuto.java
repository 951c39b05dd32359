package fenvaro.lib.weather.remote_view.app_widgets;

import android.appwidget.AppWidgetProvider;

/**
 * Base of the app's resizable widget providers.
 */
public abstract class BaseWidgetAuto extends AppWidgetProvider {
}
