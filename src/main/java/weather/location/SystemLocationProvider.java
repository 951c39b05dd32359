/*
 * Gets one device position through LocationManager and reports it once through the inherited
 * callback. start checks GPS and then network and posts the newest fresh last-known fix. If there
 * is none, it registers for updates on each enabled provider and arms a timeout. deliver and fail
 * both check the running flag and then call stop, so whichever comes first of fix, update or
 * timeout wins and later ones are dropped.
 */
package weather.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.weather.city.WeatherDataApi;

/**
 * Position from android.location: a recent last-known fix (under 10 minutes old) answers at once;
 * otherwise the first update from the GPS or network provider does. Without an enabled provider,
 * or with no fix within 30 seconds, it fails.
 */
public class SystemLocationProvider extends LocationProvider {
    public static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    /**
     * A last-known fix counts only if it is less than 600,000 ms old: a fix 9 minutes old is used,
     * one 11 minutes old is not.
     */
    public static final long LAST_KNOWN_MAX_AGE_MS = 10 * 60 * 1000L;
    public static final long TIMEOUT_MS = 30 * 1000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public LocationManager manager;
    /**
     * Set by start and cleared by stop; deliver and fail do nothing while it is false.
     */
    public boolean running = false;

    public final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            fail();
        }
    };

    @SuppressLint("MissingPermission")
    @Override
    public void start() {
        // Set before any result is posted, since deliver and fail drop everything while it is
        // false.
        running = true;
        manager = (LocationManager) WeatherDataApi.app.getSystemService(Context.LOCATION_SERVICE);
        ArrayList<String> enabled = new ArrayList<>();
        try {
            Location best = null;
            for (String provider : PROVIDERS) {
                // A null manager skips both providers, which leaves the list empty and leads to an
                // immediate posted failure.
                if (manager == null || !manager.isProviderEnabled(provider)) {
                    continue;
                }
                enabled.add(provider);
                Location last = manager.getLastKnownLocation(provider);
                // Among fresh fixes the later timestamp wins; for example, a GPS fix from 5
                // minutes ago loses to a network fix from 2 minutes ago.
                if (last != null && System.currentTimeMillis() - last.getTime() < LAST_KNOWN_MAX_AGE_MS
                        && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                final Location fix = best;
                // Posted rather than called directly, so the callback runs on the main thread as
                // the other results do.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
                // Returning here means no timeout is ever posted, so no failure can follow this
                // fix.
                return;
            }
            for (String provider : enabled) {
                // A zero interval and zero distance ask for updates as soon as they exist; they
                // arrive on the main looper.
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // A missing permission empties the list, which turns the result into an immediate
            // failure.
            enabled.clear();
        }
        if (enabled.isEmpty()) {
            // With no provider to wait on, the failure is posted now instead of after 30 seconds.
            handler.post(timeoutRunnable);
        } else {
            handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(timeoutRunnable);
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    public void deliver(Location location) {
        if (!running) {
            return;
        }
        // stop runs before the callback, so a callback that calls start again begins a fresh
        // request that this cleanup does not touch.
        stop();
        if (callback != null) {
            callback.onLocation(this, location);
        }
    }

    public void fail() {
        if (!running) {
            return;
        }
        stop();
        if (callback != null) {
            callback.onFailure(this);
        }
    }
}
