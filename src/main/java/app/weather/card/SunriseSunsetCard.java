/*
 * Fills the sunrise/sunset card from the first daily forecast. The sun-bridge view gets the
 * forecast and a time formatter, animates, and returns four strings. These go to the sunrise,
 * sunset, day-length and noon labels in that order. Updates happen only in bind(), because
 * onDataUpdated() does nothing.
 */
package app.weather.card;

import fenvaro.app.weather.weather_14.MainActivity;

import app.ui.binding.SunBridgeBinding;
import app.weather.citypager.CityItemHolder.ItemInfo;
import app.weather.city.WeatherData;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.weather.model.DailyWeather;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

import weather.radar.live.pro.R;

public class SunriseSunsetCard extends BaseCardHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final SunBridgeBinding binding;

    public SunriseSunsetCard(SunBridgeBinding binding, MainActivity activity, WeatherPagerFragment cityHolder) {
        super(binding, activity, cityHolder);
        this.binding = binding;
        binding.tvTwilightValue.setText(R.string.w_SunriseSunset_title);
    }

    public WeatherData cityWeather;
    public boolean forceUpdate = false;
    /**
     * Starts as a fresh Object, so the first non-null or null forecast compares unequal and is
     * processed.
     */
    public Object lastSunData = new Object();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormats.getHourPattern(), Locale.US);

    @Override
    public int getCityId() {
        return 8;
    }

    @Override
    public void setVisible(boolean isSelected) {
    }

    @Override
    public void bind(ItemInfo value, int cursor, WeatherData cityWeather) {
        forceUpdate = consumeChange();
        this.cityWeather = cityWeather;
        if (cityWeather != null) {
            DailyWeather item = cityWeather.dataQuery.getFirstDailyWeather();
            if (!Objects.equals(item, lastSunData) || forceUpdate) {
                lastSunData = item;
                // A null forecast is cached but leaves the labels with whatever they last showed.
                if (item != null) {
                    timeFormat.setTimeZone(cityWeather.cityData.timeZone);
                    timeFormat.applyPattern(DateFormats.getTimePattern());
                    binding.fgSunBridge.setData(item, timeFormat);
                    binding.fgSunBridge.startAnim();
                    // The labels rely on getText() returning at least four entries in this order.
                    String[] texts = binding.fgSunBridge.getText();
                    binding.tvSunriseValue.setText(texts[0]);
                    binding.tvSunsetValue.setText(texts[1]);
                    binding.tvLengthValue.setText(texts[2]);
                    binding.tvNoonValue.setText(texts[3]);
                }
            }
        }
        forceUpdate = false;
    }

    @Override
    public void onDataUpdated(int updateMask) {

    }
}
