/*
 * Visibility card: binds the current hourly forecast into the shared layout; daily data is not
 * used.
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

public class VisibilityHolderCard extends WeatherHolderCard {

    public VisibilityHolderCard(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, MainActivity activity, WeatherPagerFragment host) {
        super(inflater, parent, activity, host);
        setTitle(R.string.w_Data_Visibility);
    }

    @Override
    public void bindDailyForecast(WeatherData data, DailyWeather forecast) {

    }

    @Override
    public void bindCurrentConditions(WeatherData data, HourlyWeather forecast) {
        playAnimation("ic_visibility.json");

        DailyPushItem item;
        // With no visibility item, the large value is not set and keeps any earlier text.
        if ((item = forecast.getItem(ViewGroupUtilsApi14.VISIBILITY)) != null) {
            String[] array = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(item));
            setTopValues(array[0], array[1]);
        }

        // Item 23 takes precedence for the key row, and item 72 is used only when 23 is absent;
        // with neither, the row is left as it was.
        if ((item = forecast.getItem(23)) != null) {
            setKeyValue(item.nameResId, ViewGroupUtilsApi14.formatItem(item));
        } else if ((item = forecast.getItem(72)) != null) {
            setKeyValue(item.nameResId, ViewGroupUtilsApi14.formatItem(item));
        }

        // Item 24 fills the second row only when present.
        if ((item = forecast.getItem(24)) != null) {
            setSecondKeyValue(item.nameResId, ViewGroupUtilsApi14.formatItem(item));
        }
    }
}
