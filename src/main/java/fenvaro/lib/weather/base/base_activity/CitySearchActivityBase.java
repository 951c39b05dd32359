/*
 * Base screen for searching and picking a city. On creation it registers two loaders on the shared
 * executor. One fills results with a top-city list, and the other reports a located city, which is
 * kept in the static currentCity and shown by updateCurrentCityView. A city can be picked by a
 * subclass or come back from the folder screen under request code 101; either way it goes through
 * selectCity. selectCity shows progress and registers a SaveCityTask, and that task's outcome
 * reaches SelectCityCallback. Subclasses draw the progress through showProgress and hideProgress.
 */
package fenvaro.lib.weather.base.base_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.weather.city.CityListLoader;
import app.weather.city.TopCityListLoader;
import app.weather.city.CityManager;
import app.weather.city.CityManager.CityApi;
import app.weather.model.CityInfo;
import app.weather.city.CityNode;
import app.weather.city.executor.ExecutorHolder;
import app.weather.city.SaveCityTask;
import app.weather.city.executor.TaskExecutor;
import app.res.AppStrings;
import app.util.ClickGuard;
import app.ui.adapter.DataListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public abstract class CitySearchActivityBase extends AppCompatActivity {

    public static final String TAG = CitySearchActivityBase.class.getSimpleName();
    public final ArrayList<CityInfo> results = new ArrayList<>();
    public AppCompatEditText searchInput;
    public DataListAdapter<CityInfo, ?> adapter;
    /**
     * Replies reach searchResultListener only when their word equals this value. After a matching
     * reply it is reset to null.
     */
    public String pendingQuery;
    public Toast toast;

    //当前城市
    public static CityNode currentCity;
    public View currentCityView;
    public AppCompatTextView currentCityText;
    public Class<? extends CityFolderActivityBase> folderClass;
    public AppCompatImageView clearButton;

    /**
     * Always replaces results, but only pushes them to the adapter while the input is empty, so a
     * top-city list arriving late does not overwrite what the user's typed query shows.
     */
    public final CityApi.SearchCallback searchListener = new CityApi.SearchCallback() {
        @Override
        public void onResults(@NonNull String addressWord, @NonNull ArrayList<CityInfo> list) {
            results.clear();
            results.addAll(list);
            results.size();
            if (adapter != null && searchInput != null && TextUtils.isEmpty(searchInput.getText())) {
                adapter.setItems(results);
            }
        }
    };

    /**
     * Keeps only the first non-null location: once currentCity is set, later reports are ignored
     * until onDestroy clears it.
     */
    public final CityApi.LocationCallback cityListener = new CityApi.LocationCallback() {
        @Override
        public void onLocation(CityNode city) {
            if(isFinishing()){
                return;
            }
            if(city != null && currentCity == null){
                currentCity = city;
                updateCurrentCityView();
            }
        }
    };

    public final CityManager.SearchResultCallback selectListener = new SelectCityCallback(this);

    @SuppressLint("SetTextI18n")
    public final CityApi.SearchCallback searchResultListener = new CityApi.SearchCallback() {
        @Override
        public void onResults(@NonNull String addressWord, @NonNull ArrayList<CityInfo> list) {
            // Drops stale replies. For example, with pendingQuery "Par", a reply for "Pa" is
            // ignored and progress stays up.
            if (isFinishing() || !Objects.equals(pendingQuery, addressWord)) {
                return;
            }

            hideProgress();
            // An empty reply keeps the user in the input, with a hint to check spelling and the
            // keyboard raised again.
            if (list.isEmpty()) {
                showNoResultMessage();
                showKeyboard();
            } else {
                adapter.setItems(list);
            }
            // From here on, any further reply is dropped, even one for the same word, until a new
            // query is set.
            pendingQuery = null;
        }
    };

    public CityManager.CityLoader selectTask;
    public CityInfo selectedCity;

    /**
     * The previous toast is cancelled first, so rapid messages replace each other instead of
     * queueing.
     */
    public final void showToast(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    @SuppressLint("SetTextI18n")
    public final void showNoResultMessage() {
        showToast(getString(AppStrings.w_Manager_search_no_result) + "\n" +
                getString(AppStrings.w_Manager_search_check_spell));
    }

    public final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        hasWindowFocus();
        searchInput.isFocused();
        imm.isActive(searchInput);
        // When the field lacks focus, this call only requests focus; the keyboard is shown
        // directly only when the field is already focused.
        if (searchInput.isFocused()) {
            imm.showSoftInput(searchInput, 0);
        } else {
            searchInput.requestFocus();
        }
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        hasWindowFocus();
        searchInput.isFocused();
        imm.isActive(searchInput);
        // The keyboard is hidden through the field's window token, and then focus is dropped so it
        // does not reopen.
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.clearFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by the current-city row's click. The folder screen leaves
        // its choice in the static pendingCity, which is cleared here so it is consumed only once.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            CityInfo city = CityFolderActivityBase.pendingCity;
            if(city != null){
                CityFolderActivityBase.pendingCity = null;
                selectCity(city);
            }
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are held weakly and registered on the worker executor.
        TaskExecutor executor = ExecutorHolder.executor;
        // The listener fields keep these callbacks reachable for as long as the activity lives,
        // because the loaders hold them only weakly.
        executor.register(new TopCityListLoader(new WeakReference<>(searchListener)));
        executor.register(new CityListLoader(new WeakReference<>(cityListener)));

        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Set the navigation bar background to transparent.
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Lay the content out behind the status and navigation bars.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // currentCity is static, so it is cleared here; otherwise the next instance's cityListener
        // would never accept a new location.
        hideKeyboard();
        hideProgress();

        if (selectTask != null) {
            selectTask.cancel();
        }
        currentCity = null;
    }

    public void selectCity(CityInfo city){
        // A new selection starts only when there is no earlier task or the earlier task's cancel
        // returns true; otherwise this call does nothing.
        if (selectTask != null && !selectTask.cancel()) {
            return;
        }
        hideKeyboard();
        showProgress(2, getString(AppStrings.w_common_updating_weather));
        selectedCity = city;

        // selectTask remembers this loader, so that a later selection or onDestroy can cancel it.
        CityManager.CityLoader loader = new CityManager.CityLoader(city, selectListener, null);
        ExecutorHolder.executor.register(new SaveCityTask(city, false, 0, loader));
        selectTask = loader;
    }

    public void close() {
        finish();
    }

    /**
     * Called by selectCity before saving the chosen city; the type and text come from the caller.
     */
    public abstract void showProgress(int type, String extra);

    public abstract void hideProgress();

    /**
     * Callback of a city selection: CityLoader.cancel and SearchUpdateTask reach the activity
     * through it to hide the progress and close the screen or report the failure.
     */
    public static class SelectCityCallback implements CityManager.SearchResultCallback {
        /**
         * Holds the activity strongly; the activity in turn holds this callback through
         * selectListener.
         */
        public final CitySearchActivityBase activity;

        public SelectCityCallback(CitySearchActivityBase activity) {
            this.activity = activity;
        }
    }

    /**
     * Hides the row when no city is known. Its click opens folderClass for result 101, and
     * ClickGuard drops clicks that come too fast.
     */
    public final void updateCurrentCityView(){
        if(currentCityView != null){
            currentCityView.setVisibility(currentCity == null ? View.GONE : View.VISIBLE);
            if(currentCityText != null && currentCity != null) {
                currentCityText.setText(currentCity.name);
            }
            currentCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ClickGuard.isTooFast()){
                        return;
                    }
                    Intent intent = new Intent(CitySearchActivityBase.this, folderClass);
                    startActivityForResult(intent, 101);
                }
            });
        }
    }

}
