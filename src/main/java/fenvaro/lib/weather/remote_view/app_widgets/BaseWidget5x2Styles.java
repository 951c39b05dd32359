package fenvaro.lib.weather.remote_view.app_widgets;

import android.appwidget.AppWidgetProvider;

/**
 * Base of the app's 5x2 widget providers.
 */
public abstract class BaseWidget5x2Styles extends AppWidgetProvider {
}
