/*
 * Runnable that finishes a city selection in the search screen after a CityLoader completes. A
 * null loadedCity means the load failed: progress is hidden and a failure toast is shown.
 * Otherwise progress is hidden and the activity is closed. In both cases selectedCity and
 * selectTask are then cleared.
 */
package app.weather.city;

import app.weather.model.CityInfo;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

import app.res.AppStrings;

/**
 * 搜索更新任务
 */
public class SearchUpdateTask implements Runnable {
    public final CityManager.CityLoader request;

    public SearchUpdateTask(CityManager.CityLoader request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.loadedCity == null) {
            CityManager.SearchResultCallback callback = this.request.callback;
            CityInfo city = this.request.city;
            // Only CitySearchActivityBase.SelectCityCallback is accepted; any other
            // SearchResultCallback throws ClassCastException.
            CitySearchActivityBase.SelectCityCallback resultCallback = (CitySearchActivityBase.SelectCityCallback) callback;
            // Acts only if the activity is still alive and still has this exact CityInfo selected
            // (== rather than equals), so the result of an older selection changes nothing after
            // the user picks another city.
            if (!resultCallback.activity.isFinishing() && resultCallback.activity.selectedCity == city) {
                resultCallback.activity.hideProgress();
                resultCallback.activity.showToast(resultCallback.activity.getString(AppStrings.w_common_update_data_failed));
                resultCallback.activity.selectedCity = null;
                resultCallback.activity.selectTask = null;
            }
        } else {
            CityManager.SearchResultCallback callback = this.request.callback;
            CityInfo city = this.request.city;
            CitySearchActivityBase.SelectCityCallback resultCallback = (CitySearchActivityBase.SelectCityCallback) callback;
            if (!resultCallback.activity.isFinishing() && resultCallback.activity.selectedCity == city) {
                resultCallback.activity.hideProgress();
                resultCallback.activity.close();
                resultCallback.activity.selectedCity = null;
                resultCallback.activity.selectTask = null;
            }
        }
    }
}
