/*
 * Precipitation card: fills the shared card layout from the current hourly forecast and leaves the
 * daily hook empty.
 */
package app.weather.card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;

import app.weather.city.WeatherData;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import weather.radar.live.pro.R;

public class PrecipitationHolderCard extends WeatherHolderCard {

    public PrecipitationHolderCard(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, MainActivity activity, WeatherPagerFragment host) {
        super(inflater, parent, activity, host);
        setTitle(R.string.w_Data_Precipitation);
    }

    @Override
    public void bindDailyForecast(WeatherData data, DailyWeather forecast) {

    }

    @Override
    public void bindCurrentConditions(WeatherData data, HourlyWeather forecast) {
        playAnimation("ic_precipitation.json");

        DailyPushItem item;
        // When the forecast has a precipitation item, its formatted text is split into number and
        // unit for the large value; otherwise the probability percentage is shown with a null
        // unit.
        if ((item = forecast.getItem(ViewGroupUtilsApi14.PRECIPITATION)) != null) {
            String[] array = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(item));
            setTopValues(array[0], array[1]);
        } else {
            setTopValues(ViewGroupUtilsApi14.formatPercent(forecast.precipitationProbability), null);
        }

        // The key row shows the probability in both cases, so the same percentage appears twice
        // when there is no precipitation item.
        setKeyValue(R.string.w_Data_PrecipitationProbability, ViewGroupUtilsApi14.formatPercent(forecast.precipitationProbability));

        // The second row is written only when item 21 is present; otherwise it keeps whatever an
        // earlier bind set.
        if ((item = forecast.getItem(21)) != null) {
            setSecondKeyValue(item.nameResId, ViewGroupUtilsApi14.formatItem(item));
        }
    }
}
