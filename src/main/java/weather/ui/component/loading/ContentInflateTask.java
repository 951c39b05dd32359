/*
 * Builds a fragment's content view, then posts to the fragment's handler so that binding and
 * updateContentState run there, and folds the elapsed time into the running average for the
 * fragment's class.
 */
package weather.ui.component.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import weather.ui.component.UiGlobals;

import java.util.Locale;

public class ContentInflateTask implements Runnable {
    public final BaseLoadingFragment fragment;

    public ContentInflateTask(BaseLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        long start = System.nanoTime();
        fragment.createTime = System.currentTimeMillis();
        // Stand-in parent for inflation only; the real container receives the view later
        final FrameLayout fakeContainer = new FrameLayout(fragment.activity) {

            @Override
            public void addView(View child, int index, ViewGroup.LayoutParams params) {
                // Drops any child added here, so createContentView cannot attach to this parent
                // even with attachToRoot true; in debug mode it throws instead.
                if (UiGlobals.debugMode) {
                    throw new IllegalStateException("不可以向 fakeContainer 中添加任何View！");
                }
            }
        };
        try {
            fragment.contentView = fragment.createContentView(LayoutInflater.from(fragment.activity), fakeContainer);
        } catch (Throwable ex) {
            throw new IllegalStateException(fragment.getClass().getSimpleName()
                    + ".onCreateContentView() 运行问题", ex);
        }
        // A null view is still posted, one second later, and updateContentState then pops the
        // fragment.
        if (fragment.contentView == null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.bindContentView(fragment.contentView);
                fragment.contentReady = true;
                fragment.updateContentState();
                fragment.onContentAttached();
            }
        });
        long inflate = System.nanoTime() - start;
        Class<? extends BaseLoadingFragment> fc = fragment.getClass();
        // Running average of the inflate time per fragment class
        Long inflateTimeLong = BaseLoadingFragment.inflateTimes.get(fc);
        if (inflateTimeLong != null) {
            // Example: a stored 400 ms and a new 800 ms give (1200 + 800) / 4 = 500 ms; the first
            // sample for a class is stored unchanged.
            inflate = (inflateTimeLong * 3 + inflate) / 4;
        }
        synchronized (BaseLoadingFragment.inflateTimes) {
            BaseLoadingFragment.inflateTimes.put(fc, inflate);
        }
        final float inflateTime = inflate / 1_000_000f;
        final float BASE_TIME = 250f;
        // Puts the average into a 250 ms bucket: 620 ms gives index 2, begin 500 and end 750,
        // formatted as "0500-0750ms"; no label is built once begin exceeds 10000.
        final int index = (int) (inflateTime / BASE_TIME);
        final int begin = (int) (index * BASE_TIME);
        if (begin > 10_000) {
            return;
        }
        final int end = (int) ((index + 1) * BASE_TIME);
        final String append = String.format(Locale.US, "%04d-%04dms", begin, end);
    }
}
