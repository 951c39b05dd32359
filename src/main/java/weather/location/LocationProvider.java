package weather.location;

import android.location.Location;

/**
 * A source of one device position. start() asks for it, and the callback is told on the main
 * thread of the fix or of the failure; stop() drops the request.
 */
public abstract class LocationProvider {
    public Callback callback;

    public abstract void start();

    public abstract void stop();

    public interface Callback {
        void onFailure(LocationProvider provider);

        void onLocation(LocationProvider provider, Location location);
    }
}
