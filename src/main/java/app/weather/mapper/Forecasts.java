package app.weather.mapper;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Builds forecast entries for the mappers, filling every name under which the app reads a value.
 */
public class Forecasts {

    public static HourlyWeather hourly(String cityKey, String cityName, int cityId, int source, long time,
                                       long updateTime, boolean isDaytime, int code, int rawIcon,
                                       String description, double temperature, double feelsLike,
                                       double wind, int humidity, int precip, TimeZone zone) {
        // The day flag goes in twice: as the boolean and as 0 for day or 1 for night.
        HourlyWeather item = new HourlyWeather(cityKey, cityName, time, isDaytime, updateTime, source, code,
                rawIcon, ViewGroupUtilsApi14.iconDrawable(code), ViewGroupUtilsApi14.iconSign(code), description,
                isDaytime ? 0 : 1, temperature, wind, humidity, null);
        item.cityId = cityId;
        item.feelsLike = feelsLike;
        // One precipitation chance fills all four precipitation fields.
        item.precipChance = item.precipProbability = item.precipitationProbability = item.precipitation = precip;
        // hourIndex is the hour of day of time in the given zone, or in the device zone when it is
        // null; e.g. 15:30 local gives 15.
        Calendar calendar = Calendar.getInstance(zone != null ? zone : TimeZone.getDefault());
        calendar.setTimeInMillis(time);
        item.hourIndex = calendar.get(Calendar.HOUR_OF_DAY);
        return item;
    }

    public static DailyWeather daily(int cityId, long time, long updateTime, TimeZone zone,
                                     int dayCode, String dayText, int nightCode, String nightText,
                                     double max, double min, int dayPrecip, int nightPrecip,
                                     long sunrise, long sunset, long moonrise, long moonset) {
        DailyWeather item = new DailyWeather();
        item.cityId = cityId;
        item.time = item.timeMillis = item.date = item.dateTime = time;
        item.updateTime = updateTime;
        item.timeZone = zone;
        item.description = item.summary = item.dayShortDesc = item.dayLongDesc = dayText;
        // hasNight depends only on whether a night text was given, so a null text marks the day as
        // having no night part.
        item.hasNight = nightText != null;
        item.descriptionNight = item.nightShortDesc = item.nightLongDesc = nightText;
        item.iconRes = item.iconResId = item.dayIcon = item.dayIconRes = ViewGroupUtilsApi14.iconDrawable(dayCode);
        item.nightIcon = item.nightIconRes = ViewGroupUtilsApi14.iconDrawable(nightCode);
        item.maxTemp = item.maxTemperature = item.tempHigh = item.dayTemp = max;
        item.minTemp = item.minTemperature = item.tempLow = item.nightTemp = min;
        item.precipChance = item.precipDay = item.dayPrecip = item.dayPrecProbability = dayPrecip;
        item.precipNight = item.nightPrecip = item.nightPrecProbability = nightPrecip;
        item.sunriseTime = sunrise;
        item.sunsetTime = sunset;
        item.moonriseTime = moonrise;
        item.moonsetTime = moonset;
        // Daylight is sunset minus sunrise, or 0 when sunset is not later than sunrise, e.g. when
        // both are 0.
        item.daylightDuration = sunset > sunrise ? sunset - sunrise : 0;
        return item;
    }

    /**
     * Start of the day of a "yyyy-MM-dd" date in the zone, or -1 when it does not parse.
     */
    public static long dayStart(String date, TimeZone zone) {
        try {
            String[] parts = date.trim().split("-");
            Calendar calendar = Calendar.getInstance(zone != null ? zone : TimeZone.getDefault());
            // clear() zeroes the hour, minute, second and millisecond, so the result is midnight
            // of the date rather than the current time of day.
            calendar.clear();
            // Only the first two characters of the day part are read, so "2024-05-01" and
            // "2024-05-01T10:00" both give May 1, and the month is made zero-based. A null, short
            // or unreadable date throws a RuntimeException and gives -1.
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2].substring(0, 2)));
            return calendar.getTimeInMillis();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static int toInt(String s) {
        // Rounds the decimal value, e.g. "2.5" gives 3 and "-2.5" gives -2; "1500" stays 1500.
        return (int) Math.round(toDouble(s));
    }

    public static double toDouble(String s) {
        try {
            // Null or text that is not a number gives 0; surrounding spaces are ignored.
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
