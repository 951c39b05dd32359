package app.res.drawable;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import weather.sdk.core.helper.UiHelperHost;

/**
 * What the scene helpers take from the app; WeatherAppBase fills it in at start.
 */
public class AppContext {
    public static Application app;
    public static boolean debug;
    /**
     * The app side of the helpers (ads views, date format).
     */
    public static UiHelperHost host;
    public static OkHttpClient client;
    /**
     * The helpers' own preferences (file "WeatherUiHelperApi").
     */
    public static SharedPreferences preferences;

    public interface ChangeListener {
        void notifyChanged();
    }

    /**
     * Told when city data or the units change.
     */
    public static final Set<ChangeListener> listeners = Collections.synchronizedSet(new LinkedHashSet<ChangeListener>());

    public static final long CLICK_INTERVAL = 500L;
    private static long lastClickTime;
    private static boolean clicked = false;

    /**
     * True for a tap that comes within CLICK_INTERVAL of the one before it, which is then ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }

    public static boolean isRepeatedClick() {
        return isFastClick();
    }
}
