/*
 * Observes an androidx Lifecycle and forwards each event to its own abstract callback, logging the
 * event name under tag when log is set. Observation starts with attach and ends by itself on
 * ON_DESTROY. Attached to a lifecycle already past CREATED, addObserver replays the missed events
 * in order, so onCreated and the others still run.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Turns the lifecycle events of the page a scene lives in into plain callbacks. attach must run on
 * the main thread (Lifecycle.addObserver requires it).
 */
public abstract class _LifecycleHelper implements LifecycleEventObserver {
    public final boolean log;
    public final String tag;

    public _LifecycleHelper(boolean log, String tag) {
        this.log = log;
        this.tag = tag;
    }

    public void attach(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The name is the enum constant, e.g. ON_RESUME.
        if (log) Log.d(tag, event.name());
        switch (event) {
            case ON_CREATE:
                onCreated();
                break;
            case ON_START:
                onStarted();
                break;
            case ON_RESUME:
                onResumed();
                break;
            case ON_PAUSE:
                onPaused();
                break;
            case ON_STOP:
                onStopped();
                break;
            case ON_DESTROY:
                // The observer is removed before onDestroyed, so the lifecycle drops it even if
                // the callback throws.
                source.getLifecycle().removeObserver(this);
                onDestroyed();
                break;
            default:
                break;
        }
    }

    public abstract void onCreated();

    public abstract void onStarted();

    public abstract void onResumed();

    public abstract void onPaused();

    public abstract void onStopped();

    public abstract void onDestroyed();
}
