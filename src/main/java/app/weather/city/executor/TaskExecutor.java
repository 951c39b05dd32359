package app.weather.city.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An unbounded pool: every task gets a thread at once (idle threads are reused, and end after
 * 60 s), so tasks may wait on other tasks of the same pool.
 */
public class TaskExecutor extends ThreadPoolExecutor {
    public TaskExecutor(int coreSize, final String name) {
        super(coreSize, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
            final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + "-" + count.incrementAndGet());
            }
        });
    }

    public void register(Runnable task) {
        execute(task);
    }
}
