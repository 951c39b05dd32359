/*
 * Handles the keyboard's search action. The trimmed text is stored as the pending query, progress
 * is shown, and a CitySearchTask runs on the shared ExecutorHolder pool. The result is posted back
 * to the main looper through handler and given to searchResultListener together with the text it
 * was searched for.
 */
package app.weather.citypager;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import app.weather.model.CityInfo;
import app.weather.city.CitySearchTask;
import app.weather.city.executor.ExecutorHolder;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

/**
 * The keyboard's search key searches the typed text on a worker thread and posts the cities to
 * the activity's searchResultListener, which ignores a reply for an older word.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final CitySearchActivityBase activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SearchEditorActionListener(CitySearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final String text = v.getText().toString().trim();
        // Blank input is consumed (true) without a search, so the editor's default action does not
        // run either.
        if (text.isEmpty()) {
            return true;
        }
        activity.pendingQuery = text;
        activity.hideKeyboard();
        activity.showProgress(1, text);
        ExecutorHolder.executor.register(new Runnable() {
            @Override
            public void run() {
                ArrayList<CityInfo> found = null;
                // A failing search is swallowed and counts as no results, so the listener always
                // gets a non-null list, empty in that case.
                try {
                    found = (ArrayList<CityInfo>) new CitySearchTask(text).call();
                } catch (Exception ignored) {
                }
                final ArrayList<CityInfo> list = found == null ? new ArrayList<CityInfo>() : found;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.searchResultListener.onResults(text, list);
                    }
                });
            }
        });
        return true;
    }
}
