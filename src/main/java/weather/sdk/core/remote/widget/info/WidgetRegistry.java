package weather.sdk.core.remote.widget.info;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import weather.sdk.core.remote.RemoteApi;

/**
 * The widget kinds of this app, registered at start, and the cities whose widgets are paused.
 */
public class WidgetRegistry {
    public static final CopyOnWriteArrayList<WidgetInfo> widgets = new CopyOnWriteArrayList<>();
    /**
     * Cities whose data is being changed; their widgets wait until the change has ended.
     */
    public static final HashSet<Integer> disabledCities = new HashSet<>();

    public static void updateAllWidgets() {
        for (WidgetInfo info : widgets) {
            info.update(RemoteApi.app);
        }
    }

    public static boolean isWidgetEnabled(int cityId) {
        synchronized (disabledCities) {
            return !disabledCities.contains(cityId);
        }
    }

    public static void setWidgetEnabled(int cityId, boolean enabled) {
        synchronized (disabledCities) {
            if (enabled) {
                disabledCities.remove(cityId);
            } else {
                disabledCities.add(cityId);
            }
        }
    }
}
