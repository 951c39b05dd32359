/*
 * Static state shared across the UI component; app must be set before DrawableCache loads a
 * drawable, and debugMode turns on the stricter checks.
 */
package weather.ui.component;

import android.app.Application;
import android.content.SharedPreferences;

import weather.sdk.core.ui.log.DebugLogger;

public class UiGlobals {
    public static final DebugLogger log = new DebugLogger(0, "WeatherUiComponent");
    public static boolean debugMode = false;
    public static SharedPreferences prefs;
    public static Application app;
}
