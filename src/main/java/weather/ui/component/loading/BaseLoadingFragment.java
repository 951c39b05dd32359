/*
 * Fragment base that shows a loading container at once and swaps in a content view built by
 * ContentInflateTask, which UiGlobals.log runs. Whichever of initWithActivity or onAttach first
 * sets activity under lock starts that task, so it runs once per instance. The task posts back
 * through handler to set contentReady, and onCreateView and onDestroyView toggle viewCreated. Each
 * of these paths calls updateContentState, which attaches the content only once both the container
 * and the content exist, in whatever order they arrive, and fires onContentShown or
 * onContentHidden on each change. A null content view makes the fragment pop itself off the back
 * stack.
 */
package weather.ui.component.loading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

import app.weather.citypager.SplashFragment;

import app.util.ClickGuard;

import weather.ui.component.LayoutIds;
import weather.ui.component.LoadingViewIds;
import weather.ui.component.UiGlobals;

import java.util.HashMap;

public abstract class BaseLoadingFragment<T extends BaseFragmentActivity> extends Fragment {

    public static final String TAG = BaseLoadingFragment.class.getSimpleName();
    /**
     * Running average of inflate time per fragment class, in nanoseconds, written by
     * ContentInflateTask.
     */
    public static final HashMap<Class<?>, Long> inflateTimes = new HashMap<>();
    public T activity;
    public FrameLayout container;
    public View contentView;
    /**
     * Bound to the looper of the thread that constructs the fragment; the inflate task posts its
     * completion through it.
     */
    public final Handler handler = new Handler();

    public final Object lock = new Object();
    /**
     * contentReady is set by the posted completion, viewCreated follows the view lifecycle,
     * contentShown guards the callbacks, and pendingPop with resumed delays popping until
     * onResume.
     */
    public boolean contentReady = false;
    public boolean viewCreated = false;
    public boolean contentShown = false;
    public boolean pendingPop = false;
    public boolean resumed = false;

    public long createTime = System.currentTimeMillis();

    /**
     * Lets the activity hand itself and the arguments over before attachment, so inflation starts
     * early; the null check under lock then stops onAttach from starting a second task.
     */
    public void initWithActivity(T activity, Bundle args) {
        synchronized (lock) {
            if (this.activity == null) {
                setArguments(args);
                this.activity = activity;
                UiGlobals.log.execute(new ContentInflateTask(this));
            }
        }
    }

    public void setupBackButton(final AppCompatImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        synchronized (lock) {
            if (activity == null) {
                // Only debug mode gives this explicit error; otherwise a wrong context fails the
                // cast below with ClassCastException, because T erases to BaseFragmentActivity.
                if (UiGlobals.debugMode && !(context instanceof BaseFragmentActivity)) {
                    throw new IllegalStateException("BaseLoadingFragment的子类只能显示在 BaseFragmentActivity的子类上");
                }
                //noinspection unchecked
                activity = (T) context;
                UiGlobals.log.execute(new ContentInflateTask(this));
            }
        }
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void onContentShown();

    public abstract void onContentHidden();

    /**
     * Called on the handler's thread before contentReady is set, with the inflated view, which may
     * be null.
     */
    public void bindContentView(View contentView) {
    }

    public void onContentAttached() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // The container is inflated only once and is reused after onDestroyView, so content
        // already added to it survives view recreation.
        if (this.container == null) {
            this.container = (FrameLayout) inflater.inflate(
                    !(this instanceof SplashFragment) ? LayoutIds._base_fragment_loading : LayoutIds._base_fragment_loading_no_progress,
                    container, false);
            if (UiGlobals.debugMode) {
                final AppCompatTextView tvDebug = this.container.findViewById(
                        LoadingViewIds._base_fg_loading_tv_debug);
                tvDebug.setText(getClass().getSimpleName());
                tvDebug.setVisibility(View.VISIBLE);
            }
        }
        viewCreated = true;
        updateContentState();
        return this.container;
    }

    @Override
    public final void onDestroyView() {
        viewCreated = false;
        updateContentState();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Runs the popBackStack() call that updateContentState deferred because the fragment was not resumed.
        if (pendingPop) {
            pendingPop = false;
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Example: if onCreateView runs first, contentReady is false and this returns. When the task's
     * post later sets contentReady, the content is added at full size (-1 is MATCH_PARENT), the
     * progress bar is removed and onContentShown runs. If the task finishes first, container stays
     * null until onCreateView calls this again.
     */
    public final void updateContentState() {
        if (container == null || !contentReady)
            return;
        if (contentView == null) {
            // No content could be created: leave the page, deferred until resumed
            if (resumed) {
                getParentFragmentManager().popBackStack();
            } else {
                pendingPop = true;
            }
            return;
        }
        // The parent check stops the view from being added twice when this method runs again.
        if (contentView.getParent() == null) {
            container.addView(contentView, -1, -1);
            View profEm = container.findViewById(LoadingViewIds._base_fg_loading_ProgressBar);
            if (profEm != null) {
                container.removeView(profEm);
            }
        }
        if (viewCreated && !contentShown) {
            contentShown = true;
            onContentShown();
        }
        if (!viewCreated && contentShown) {
            contentShown = false;
            onContentHidden();
        }
    }

    public boolean isLoadingOverlayEnabled() {
        return false;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
