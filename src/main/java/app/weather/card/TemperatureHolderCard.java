/*
 * Temperature card: shows the current temperature with an animation chosen by the unit setting,
 * and puts the day's maximum and minimum in the two key rows.
 */
package app.weather.card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;

import app.weather.city.WeatherData;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import weather.radar.live.pro.R;

public class TemperatureHolderCard extends WeatherHolderCard {

    public TemperatureHolderCard(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, MainActivity activity, WeatherPagerFragment host) {
        super(inflater, parent, activity, host);
        setTitle(R.string.w_Data_Temperature);
    }

    @Override
    public void bindDailyForecast(WeatherData data, DailyWeather forecast) {
        // Only daily data fills the key rows, while current data sets just the top value, so the
        // rows come from bindDailyForecast alone.
        setKeyValue(R.string.w_Data_MaxTemperature, ViewGroupUtilsApi14.formatTemperature(forecast.maxTemperature, false));
        setSecondKeyValue(R.string.w_Data_MinTemperature, ViewGroupUtilsApi14.formatTemperature(forecast.minTemperature, false));
    }

    @Override
    public void bindCurrentConditions(WeatherData data, HourlyWeather forecast) {
        // The animation file follows the unit setting, picking the Celsius or the Fahrenheit
        // variant.
        if (DateFormats.isCelsius()) {
            playAnimation("ic_feels_like_temperature_c.json");
        } else {
            playAnimation("ic_feels_like_temperature_f.json");
        }
        // An empty unit string clears the unit view instead of leaving text from an earlier bind.
        setTopValues(ViewGroupUtilsApi14.formatTemperature(forecast.temperature, false), "");
    }
}
