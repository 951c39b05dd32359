/*
 * Runs jobs on a growable thread pool and watches each job's Future on one background thread, so
 * that a job's exception, which submit would otherwise keep inside the Future, is rethrown on the
 * main thread. execute submits the job, then queues a FutureWatcher that blocks until that job
 * ends. Because the watcher executor has a single thread, watchers run one after another, and a
 * long-running job delays reporting of failures in jobs queued after it. Pool threads come from
 * NamedThreadFactory: numbered names, non-daemon, normal priority.
 */
package app.ui.adapter2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadRunner {
    public static final String TAG = "f";
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor singleExecutor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor threadPool;

    public ThreadRunner(int nThreads, String name) {
        // 线程池,重复利用线程,超出核心数的空闲线程60秒后回收
        // 同时监控作业异常,通过 Handler 在主线程上抛出
        threadPool = new ThreadPoolExecutor(
                nThreads,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new NamedThreadFactory(name)
        );
    }

    public void execute(Runnable runnable) {
        Future<?> future = threadPool.submit(runnable);
        // The watcher is queued only after submit returns, so it always has the job's Future to
        // wait on.
        singleExecutor.execute(new FutureWatcher(future));
    }

    public static class FutureWatcher implements Runnable {

        public final Future<?> future;

        public FutureWatcher(Future future) {
            this.future = future;
        }

        @Override
        public void run() {
            // get blocks until the job finishes; a job's exception arrives wrapped in
            // ExecutionException, while cancellation and interruption are silently ignored.
            try {
                future.get();
            }
            catch (CancellationException | InterruptedException ignored) {}
            catch (Throwable t) {
                // Throwing inside a Runnable posted to the main Handler makes the exception
                // uncaught on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unwraps nested ExecutionExceptions; a wrapped NullPointerException is
                        // rethrown as is, while a checked exception or an Error ends up inside an
                        // IllegalStateException.
                        Throwable tt = t;
                        // cause-chase
                        while (tt instanceof ExecutionException) {
                            tt = tt.getCause();
                        }
                        if (tt != null) {
                            if (tt instanceof RuntimeException)
                                throw (RuntimeException) tt;
                            throw new IllegalStateException(tt);
                        }
                        // Reached only when the cause chain ends in null, so the original
                        // throwable is wrapped instead.
                        throw new IllegalStateException(t);
                    }
                });
            }
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final ThreadGroup group;
        public final AtomicInteger threadCount = new AtomicInteger(1);
        public final String namePrefix;


        public NamedThreadFactory(String name) {
            SecurityManager sm = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the
            // calling thread's group.
            group = sm != null ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = name + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 1, so a name of "io" gives io-thread-1, io-thread-2 and so on;
            // a stack size of 0 requests no particular size.
            Thread t = new Thread(group, runnable, namePrefix + threadCount.getAndIncrement(), 0);
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
