package app.weather.card;

import android.view.View;

import androidx.lifecycle.Observer;

import fenvaro.app.weather.weather_14.MainActivity;

import fenvaro.lib.weather.ui_component.cos_view.nest_scroll.SwipeRefreshConstrainLayout;

import app.ui.binding.RefreshBinding;
import app.weather.city.WeatherDataApi;
import app.weather.city.WeatherData;
import app.weather.citypager.CityPageHolder;

import weather.radar.live.pro.R;

/**
 * The home pager's city page: the card list of CityPageHolder over a loading image and text, which
 * show while the city has no current weather yet. Pulling the page down updates the forecast.
 */
public class WeatherPageHolder extends CityPageHolder {
    public final RefreshBinding binding;

    /**
     * Update state changes of the hourly and daily data re-check whether data has arrived.
     */
    public final Observer<Integer> loadingObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer state) {
            // A state of 0 means no update is running.
            if (state == null || state == 0) {
                binding.refreshLayout.setRefreshing(false);
            }
            updateLoadingViews();
        }
    };

    public WeatherPageHolder(RefreshBinding binding, MainActivity activity, WeatherPagerFragment host) {
        super(binding.getRoot(), binding.recycler, activity, host);
        this.binding = binding;
        binding.titleText.setText(R.string.w_common_updating_weather);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshConstrainLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (cityPage != null) {
                    binding.refreshLayout.setRefreshing(true);
                    cityPage.updateWeatherData(WeatherDataApi.DATA_HOURLY_DAILY_WEATHER);
                }
            }
        });
    }

    @Override
    public void attachPage(int pagePosition, WeatherData cityPage) {
        super.attachPage(pagePosition, cityPage);
        cityPage.hourlyDailyUpdater.updateState.observeForever(loadingObserver);
        updateLoadingViews();
    }

    @Override
    public void detachPage() {
        cityPage.hourlyDailyUpdater.updateState.removeObserver(loadingObserver);
        super.detachPage();
    }

    public final void updateLoadingViews() {
        int visibility = cityPage != null && cityPage.dataQuery.getFirstHourlyWeather() == null ? View.VISIBLE : View.GONE;
        binding.backgroundImage.setVisibility(visibility);
        binding.titleText.setVisibility(visibility);
    }
}
