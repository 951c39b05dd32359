/*
 * Turns WeatherBit hourly and daily answers into forecast lists built by Forecasts. Hourly entries
 * carry SOURCE as their source number, and icon codes come from WeatherIconMapper.fromWeatherBit.
 * Wind speed is stored in km/h, and times in epoch seconds become milliseconds.
 */
package app.weather.mapper;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.core.source.mapper.WeatherIconMapper;
import app.weather.core.source.util.text.TextSanitizer;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Converts WeatherBit forecasts (metric units, wind in m/s). A null answer gives null.
 */
public class WeatherBitMapper {
    public static final int SOURCE = 4;

    public static ArrayList<HourlyWeather> mapHourly(_JsonHourly json, int cityId, long fileTime, TimeZone zone, String lang) {
        if (json == null || json.data == null) return null;
        ArrayList<HourlyWeather> list = new ArrayList<>();
        for (_JsonHourly._Hour hour : json.data) {
            if (hour == null) continue;
            // Any part-of-day value except "n", null included, counts as daytime.
            boolean day = !"n".equals(hour.pod);
            // Without a weather block, the raw code falls back to 804 and the text to null.
            int rawCode = hour.weather == null ? 804 : hour.weather.code;
            // wind_spd × 3.6 turns m/s into km/h, e.g. 5 m/s gives 18 km/h; the same value goes
            // into the wind extra below.
            list.add(Forecasts.hourly(null, null, cityId, SOURCE, hour.ts * 1000L, fileTime, day,
                    WeatherIconMapper.fromWeatherBit(rawCode, day), rawCode,
                    hour.weather == null ? null : TextSanitizer.sanitize(hour.weather.description),
                    hour.temp, hour.app_temp, hour.wind_spd * 3.6, hour.rh, hour.pop, zone));
            HourlyWeather item = list.get(list.size() - 1);
            item.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND_SPEED, hour.wind_spd * 3.6));
            item.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND_DIRECTION, hour.wind_dir));
            item.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND, hour.wind_dir));
            item.items.add(new DailyPushItem(ViewGroupUtilsApi14.VISIBILITY, hour.vis));
            item.items.add(new DailyPushItem(ViewGroupUtilsApi14.UV_INDEX, hour.uv));
        }
        return list;
    }

    public static ArrayList<DailyWeather> mapDaily(_JsonDaily json, int cityId, long fileTime, TimeZone zone, String lang) {
        if (json == null || json.data == null) return null;
        ArrayList<DailyWeather> list = new ArrayList<>();
        for (_JsonDaily._Day day : json.data) {
            if (day == null) continue;
            long start = Forecasts.dayStart(day.valid_date, zone);
            int rawCode = day.weather == null ? 804 : day.weather.code;
            String text = day.weather == null ? null : TextSanitizer.sanitize(day.weather.description);
            // The day starts at midnight of valid_date in the zone, or at ts when that date does
            // not parse. One code and text serve both day and night through the day and night icon
            // variants, and pop fills both precipitation chances.
            list.add(Forecasts.daily(cityId, start >= 0 ? start : day.ts * 1000L, fileTime, zone,
                    WeatherIconMapper.fromWeatherBit(rawCode, true), text, WeatherIconMapper.fromWeatherBit(rawCode, false), text,
                    day.max_temp, day.min_temp, day.pop, day.pop, day.sunrise_ts * 1000L, day.sunset_ts * 1000L,
                    day.moonrise_ts * 1000L, day.moonset_ts * 1000L));
            // The UV index is added to the daily entry just built.
            list.get(list.size() - 1).items.add(new DailyPushItem(ViewGroupUtilsApi14.UV_INDEX, day.uv));
        }
        return list;
    }
}
