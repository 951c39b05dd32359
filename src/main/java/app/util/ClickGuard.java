package app.util;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A static click debounce shared by the whole app: a tap within {@link #INTERVAL} ms of the last
 * accepted tap is reported as too fast and should be dropped. All the check names mean the same.
 */
public class ClickGuard {
    public static final long INTERVAL = 500L;
    public static long lastClickTime = -INTERVAL;

    /** True when this tap follows the last accepted one too closely; otherwise accepts it. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isRepeatedClick() {
        return isFastClick();
    }

    public static boolean isTooFast() {
        return isFastClick();
    }

    /** Inflates a layout for a parent without attaching it. */
    public static View inflate(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }
}
