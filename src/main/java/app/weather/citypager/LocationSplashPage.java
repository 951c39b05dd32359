/*
 * Splash page shown while a first location is sought. It either moves straight on to the next
 * screen, or asks for location access and then follows the city manager's data source state
 * through a LiveData observer. Each state number updates the status text, an optional state label
 * and one abstract hook for subclasses. The observer is added in onContentShown and removed in
 * onContentHidden, so it reacts only while content is shown. Reaching idle after a locate success
 * or failure, or while cities are saved, hands off to openNextScreen.
 */
package app.weather.citypager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.res.AppStrings;
import app.weather.city.CityManager;
import app.weather.lib.res.citypager.ManagementFragment;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import weather.ui.component.loading.BaseLoadingFragment;

public abstract class LocationSplashPage extends BaseLoadingFragment<WeatherActivityBase> {

    public static final int state = 0;

    /**
     * Registered with observeForever, which also delivers the current value at once if one has
     * been set. The page therefore reacts to the state it finds when it is shown.
     */
    public final Observer<Integer> stateObserver = new Observer<Integer>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onChanged(Integer state) {
            // The delivered value is replaced by the holder's current value, so the switch follows
            // what the holder reads at the moment of the call.
            state = CityManager.DataSourceHolder.getDataSourceValue();
            switch (state) {
                case 0:
                    // stateText is optional and checked for null. statusText is used unchecked, so
                    // a subclass must assign it before content is shown.
                    if (stateText != null) {
                        stateText.setText("LOCATING_STATE_IDLE");
                    }
                    // Idle after state 3 or 4 means the attempt has ended. Idle with no attempt
                    // and no saved cities shows the permission explanation instead.
                    if (locationRequested || CityManager.getCityCount() > 0) // completed
                        openNextScreen();
                    else {
                        Resources resources = getResources();
                        String message = resources.getString(AppStrings.app_base_permission_msg_allow_location_explain);
                        String app_name = resources.getString(AppStrings.app_name);
                        // A fixed brand word in the explanation text is replaced by this app's
                        // name.
                        statusText.setText(message.replace("AccuWeather", app_name));
                        onIdle();
                    }
                    // Resetting here means a later idle with no new success or failure is judged
                    // by the city count alone.
                    locationRequested = false;
                    break;
                case 1:
                    if (stateText != null) {
                        stateText.setText("LOCATING_STATE_LOCATING");
                    }
                    statusText.setText(AppStrings.w_Manager_locating);
                    onLocating();
                    break;
                case 2:
                    if (stateText != null) {
                        stateText.setText("LOCATING_STATE_UPDATING");
                    }
                    statusText.setText(AppStrings.w_common_updating_weather);
                    onUpdating();
                    break;
                case 3:
                    if (stateText != null) {
                        stateText.setText("LOCATING_STATE_CURRENTLY_SUCCEED");
                    }
                    // Marks that an attempt has finished, so the idle state that follows opens the
                    // next screen.
                    locationRequested = true;
                    statusText.setText(AppStrings.w_Manager_locate_successful);
                    onLocated();
                    break;
                case 4:
                    if (stateText != null) {
                        stateText.setText("LOCATING_STATE_CURRENTLY_FAILED");
                    }
                    locationRequested = true;
                    statusText.setText(AppStrings.w_Manager_locate_failed);
                    onLocateFailed();
                    break;
            }
        }
    };
    public AppCompatTextView statusText;
    public AppCompatTextView stateText;
    public boolean locationRequested = false;

    @Override
    public void onContentShown() {
        // With saved cities and an idle data source there is nothing to wait for. Otherwise the
        // page requests access and starts observing.
        if (CityManager.getCityCount() > 0 && CityManager.DataSourceHolder.getDataSourceValue() == 0) {
            openNextScreen();
        } else {
            // ask for location access permission
            activity.requestLocationAccess(false, false);
            CityManager.DataSourceHolder.dataSourceLive.observeForever(stateObserver);
        }
    }

    @Override
    public void onContentHidden() {
        CityManager.DataSourceHolder.dataSourceLive.removeObserver(stateObserver);
    }

    public abstract void onIdle();

    public abstract void onLocating();

    public abstract void onUpdating();

    public abstract void onLocateFailed();

    public abstract void onLocated();

    /**
     * With no cities, the activity is reset to its root, the management fragment is queued and the
     * city search activity is started over it. With cities, the main fragment is shown.
     */
    public final void openNextScreen() {
        if (CityManager.getCityCount() == 0) {
            WeatherActivityBase activity = this.activity;
            ManagementFragment fragment = activity.createManagementFragment();
            activity.popToRoot();
            activity.scheduleFragment(fragment);
            startActivity(new Intent(this.activity, activity.getCitySearchActivityClass()));
        } else {
            activity.showMainFragment();
        }
    }
}
