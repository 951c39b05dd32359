package app.weather.city.storage;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide locks on cache files, one per absolute path. They are re-entrant per thread, so a
 * loader holding a file may lock it again.
 */
public class FileLockManager {
    public static final FileLockManager instance = new FileLockManager();

    public static final HashMap<String, ReentrantLock> locks = new HashMap<>();

    public static ReentrantLock lockOf(File file) {
        String path = file.getAbsolutePath();
        synchronized (locks) {
            ReentrantLock lock = locks.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(path, lock);
            }
            return lock;
        }
    }

    public static void lock(File file) {
        lockOf(file).lock();
    }

    public static void unlock(File file) {
        lockOf(file).unlock();
    }
}
