/*
 * Checks ThreadRunner: a task runs on a pool thread whose name starts with the prefix given to the
 * constructor followed by "-thread-", and an exception thrown by a task is rethrown on the main
 * looper. The first task's thread name is captured through a one-element array, and a latch tells
 * the test that the task ran. The failing task is detected by idling the main looper repeatedly
 * until it throws.
 */
package app.ui.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadRunnerTest {

    @Test
    public void taskRunsOnNamedPoolThreadAndItsFailureReachesTheMainThread() throws Exception {
        ThreadRunner runner = new ThreadRunner(1, "io");
        // A lambda can only capture effectively final locals, so the thread name is passed out
        // through a one-element array.
        String[] name = new String[1];
        CountDownLatch ran = new CountDownLatch(1);
        runner.execute(() -> {
            name[0] = Thread.currentThread().getName();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(name[0].startsWith("io-thread-"));

        runner.execute(() -> {
            throw new IllegalArgumentException("broken task");
        });
        // The failure is posted to the main looper from the pool thread at some later point. The
        // loop idles the looper every 10 ms for up to 5 seconds, and the rethrown exception ends
        // the test as soon as it surfaces during idle.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalArgumentException thrown) {
                assertEquals("broken task", thrown.getMessage());
                return;
            }
            Thread.sleep(10);
        }
        fail("the task's failure never reached the main thread");
    }
}
