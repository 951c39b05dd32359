package weather.ui.component;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;

public final class DrawableCache {

    public static final SparseArray<Drawable> drawableCache = new SparseArray<>();

    /**
     * Only the read is done under the lock, so any code that writes drawableCache must also
     * synchronize on it. A miss loads from UiGlobals.app, which must be set by then.
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        Drawable result;
        synchronized (drawableCache) {
            result = drawableCache.get(resId);
        }
        if (result == null) {
            // Not cached: load it from the application resources
            result = b.i.k.a.c_2.b(UiGlobals.app, resId);
        }
        return result;
    }
}
