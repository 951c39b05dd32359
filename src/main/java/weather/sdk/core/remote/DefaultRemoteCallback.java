package weather.sdk.core.remote;

/**
 * The widget library's default listener; it adds nothing to the library's own handling.
 */
public class DefaultRemoteCallback implements ListenerHub.Listener {
}
