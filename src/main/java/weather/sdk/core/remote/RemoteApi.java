package weather.sdk.core.remote;

import android.app.Application;

/**
 * Entry of the widget library; WeatherAppBase fills it in at start.
 */
public class RemoteApi {
    public static String storeUrl;
    public static Application app;
    public static boolean debug;
    public static ListenerHub.Callback callback;

    public static void registerCallback(ListenerHub.Listener listener) {
        ListenerHub.listeners.add(listener);
    }
}
