package weather.sdk.core.remote;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The widget library's link to the app: the app's callback, and the listeners that hear of widget
 * events.
 */
public class ListenerHub {
    public static final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Supplied by the app (WeatherAppBase.RemoteApiCallback).
     */
    public interface Callback {
        /**
         * The concrete service that updates the weather for the widgets.
         */
        Class<?> getMainServiceClass();

        /**
         * The city that follows cityId, for a widget's "next city" button.
         */
        int getNextId(int cityId);
    }

    /**
     * Hears of widget events.
     */
    public interface Listener {
    }
}
