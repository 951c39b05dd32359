/*
 * Abstract pager page fragment whose setup stores the container, reads the "cityId" argument
 * (cityId keeps its prior value, 0 at first, when there are no arguments) and looks the city up
 * through CityManager, throwing DataNotAvailableException when nothing matches. A found city is
 * passed to bindCity, then the container goes to the subclass's PageController for lifecycle
 * binding and init. Later show and hide calls reuse the stored container and cityId, so setup must
 * run before onContentShown or onContentHidden.
 */
package app.weather.citypager;

import android.os.Bundle;
import android.view.ViewGroup;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import weather.ui.component.loading.BaseLoadingFragment;
import weather.base.ui.cards.view.PageController;

public abstract class CityFragment extends BaseLoadingFragment<WeatherActivityBase> {
    public int cityId = 0;
    public ViewGroup container2;

    @Override
    public void onContentHidden() {
        getPageController().hide(container2);
    }

    public abstract PageController getPageController();

    @Override
    public void onContentShown() {
        getPageController().show(container2, cityId);
    }

    public void setup(ViewGroup container, int pageNo, int pageCount, float offset, boolean fadeIn) throws DataNotAvailableException {
        container2 = container;
        Bundle arguments = getArguments();
        if (arguments != null) {
            cityId = arguments.getInt("cityId");
        }
        WeatherData weatherData = CityManager.findCityById(cityId);
        if (weatherData == null) {
            throw new DataNotAvailableException();
        }

        bindCity(weatherData);
        getPageController().bindLifecycle(container, getLifecycle());
        getPageController().init(container, pageNo, pageCount, offset, fadeIn);
    }

    public abstract void bindCity(WeatherData city);
}
