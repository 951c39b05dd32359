package app.res.drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The live scene helpers that ViewTypes.dispatchUpdate passes city data changes to. Held weakly,
 * so a helper whose page is gone drops out.
 */
public class ListenerRegistry {
    public interface Listener {
        void onPageChanged(int cityId, int flags, boolean changed);
    }

    public static final WeakListeners listeners = new WeakListeners();

    /**
     * Helpers are added from the inflate thread while updates arrive on the main thread, so
     * iteration walks a copy taken under the lock.
     */
    public static class WeakListeners implements Iterable<Listener> {
        public final Set<Listener> set = Collections.newSetFromMap(new WeakHashMap<Listener, Boolean>());

        public synchronized void add(Listener listener) {
            set.add(listener);
        }

        public synchronized void remove(Listener listener) {
            set.remove(listener);
        }

        @Override
        public synchronized Iterator<Listener> iterator() {
            return new ArrayList<>(set).iterator();
        }
    }
}
