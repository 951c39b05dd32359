package app.wind.ui;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared lock that keeps shortcut updates from running at the same time.
 */
public class ShortcutState {
    /**
     * Shared by every ShortcutUpdater; only the holding thread may unlock it.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public static final String tag = ShortcutState.class.getSimpleName();
}
