package weather.ui.component;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public final class DrawableCache {

    public static final SparseArray<Drawable> drawableCache = new SparseArray<>();

    /**
     * Reads and writes are done under the lock, so any other code that touches drawableCache must
     * also synchronize on it. A miss loads from UiGlobals.app, which must be set by then.
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        Drawable result;
        synchronized (drawableCache) {
            result = drawableCache.get(resId);
        }
        if (result == null) {
            // Not cached: load it from the application resources and keep it
            result = ContextCompat.getDrawable(UiGlobals.app, resId);
            synchronized (drawableCache) {
                drawableCache.put(resId, result);
            }
        }
        return result;
    }
}
