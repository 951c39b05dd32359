package weather.sdk.core.ui.log;

import app.weather.city.executor.ExecutorHolder;

/**
 * The same named pool as {@link ExecutorHolder}, under the name the UI code uses.
 */
public class DebugLogger extends ExecutorHolder {
    public DebugLogger(int coreSize, String name) {
        super(coreSize, name);
    }
}
