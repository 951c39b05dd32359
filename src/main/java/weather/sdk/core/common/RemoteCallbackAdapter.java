package weather.sdk.core.common;

import weather.sdk.core.remote.ListenerHub;

/**
 * Holds the app's widget callback for the shared helpers.
 */
public class RemoteCallbackAdapter {
    public final ListenerHub.Callback callback;

    public RemoteCallbackAdapter(ListenerHub.Callback callback) {
        this.callback = callback;
    }
}
