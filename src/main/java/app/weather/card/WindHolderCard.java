/*
 * Wind card: binds wind items from the current hourly forecast into the shared layout and ignores
 * daily data.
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

public class WindHolderCard extends WeatherHolderCard {

    public WindHolderCard(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, MainActivity activity, WeatherPagerFragment host) {
        super(inflater, parent, activity, host);
        setTitle(R.string.w_Data_Wind);
    }

    @Override
    public void bindDailyForecast(WeatherData data, DailyWeather forecast) {

    }

    @Override
    public void bindCurrentConditions(WeatherData data, HourlyWeather forecast) {
        playAnimation("ic_wind_direction.json");

        // Falls back to the WIND_NAME item when there is no WIND item; with neither, the key row
        // is not set.
        DailyPushItem item = forecast.getItem(ViewGroupUtilsApi14.WIND);
        if (item == null) {
            item = forecast.getItem(ViewGroupUtilsApi14.WIND_NAME);
        }
        if (item != null) {
            setKeyValue(item.nameResId, ViewGroupUtilsApi14.formatItem(item));
        }

        // Item 17 fills the second row only when present.
        if ((item = forecast.getItem(17)) != null) {
            setSecondKeyValue(item.nameResId, ViewGroupUtilsApi14.formatItem(item));
        }

        // Wind speed, split into number and unit, becomes the large value; this is the same item
        // WeatherHolderCard measures when sizing its anchor views.
        if ((item = forecast.getItem(ViewGroupUtilsApi14.WIND_SPEED)) != null) {
            String[] array = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(item));
            setTopValues(array[0], array[1]);
        }
    }
}
