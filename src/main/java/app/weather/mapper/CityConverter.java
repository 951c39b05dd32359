package app.weather.mapper;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.DailyPushItem;

import androidx.core.util.Pair;

import app.weather.core.source.mapper.WeatherIconMapper;
import app.weather.model.AlertData;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts World Weather Online answers: found places to cities, the local weather to hourly and
 * daily forecasts, and its alerts.
 */
public class CityConverter {
    /**
     * Source number stamped on every hourly entry built here.
     */
    public static final int SOURCE = 2;

    /**
     * One city per search result, in answer order; null for a null answer.
     */
    public static ArrayList<CityInfo> convert(_ApiResult_LocationSearch search) {
        if (search == null || search.search_api == null || search.search_api.result == null) return null;
        ArrayList<CityInfo> cities = new ArrayList<>();
        for (_ApiResult_LocationSearch._Result result : search.search_api.result) {
            if (result == null) continue;
            CityInfo city = new CityInfo();
            // Each field the answer gives as a list of value objects is read from its first
            // element only, through first.
            city.name = city.cityName = city.displayName = city.englishName = first(result.areaName);
            city.country = city.countryName = first(result.country);
            city.province = city.adminName = city.adminArea = city.region = city.regionName = first(result.region);
            city.latitude = Forecasts.toDouble(result.latitude);
            city.longitude = Forecasts.toDouble(result.longitude);
            // Keeps the raw latitude and longitude strings as given, joined by a comma.
            city.latLonKey = result.latitude + "," + result.longitude;
            TimeZone zone;
            if (result.timezone != null && result.timezone.zone != null) {
                zone = TimeZone.getTimeZone(result.timezone.zone);
                city.timezoneName = result.timezone.zone;
            } else {
                // Without a zone name, the numeric offset in hours becomes a GMT id, e.g. offset
                // "5.5" gives "GMT+05:30". No timezone block at all gives offset 0, that is
                // "GMT+00:00".
                double offset = result.timezone == null ? 0 : Forecasts.toDouble(result.timezone.offset);
                zone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:%02d", (int) offset, Math.abs(Math.round(offset * 60) % 60)));
            }
            // Derived from the chosen zone's raw offset in hours, e.g. 19800000 ms gives 5.5, so
            // daylight saving is left out.
            city.timezoneOffset = zone.getRawOffset() / 3600000.0;
            city.timeZone = city.zone = zone;
            cities.add(city);
        }
        return cities;
    }

    /**
     * The hourly and daily forecasts of a local weather answer, stamped with fileTime as their
     * update time. The pair is never null; its lists are null for a null answer.
     */
    public static Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> convert(_ApiResult_WeatherUpdate update, String lang, long fileTime, TimeZone zone) {
        if (update == null || update.data == null || update.data.weather == null) return new Pair<>(null, null);
        ArrayList<HourlyWeather> hourly = new ArrayList<>();
        ArrayList<DailyWeather> daily = new ArrayList<>();
        for (_ApiResult_WeatherUpdate._Day day : update.data.weather) {
            if (day == null) continue;
            // Days whose date does not parse are dropped with all their hours, since every time
            // below is built on the day's start.
            long start = Forecasts.dayStart(day.date, zone);
            if (start < 0) continue;
            // Only the first astronomy entry is used; without one, all four sun and moon times are
            // 0.
            _ApiResult_WeatherUpdate._Astronomy astronomy = day.astronomy == null || day.astronomy.isEmpty() ? null : day.astronomy.get(0);
            long sunrise = astronomy == null ? 0 : clock(start, astronomy.sunrise, zone);
            long sunset = astronomy == null ? 0 : clock(start, astronomy.sunset, zone);
            long moonrise = astronomy == null ? 0 : clock(start, astronomy.moonrise, zone);
            long moonset = astronomy == null ? 0 : clock(start, astronomy.moonset, zone);
            _ApiResult_WeatherUpdate._Hour noon = null;
            _ApiResult_WeatherUpdate._Hour night = null;
            int maxPrecip = 0;
            if (day.hourly != null) {
                for (_ApiResult_WeatherUpdate._Hour hour : day.hourly) {
                    if (hour == null) continue;
                    int hhmm = Forecasts.toInt(hour.time);
                    // time holds hours and minutes as one number, e.g. "1500" gives 15 h 00 min
                    // after the day's start.
                    long time = start + (hhmm / 100) * ViewGroupUtilsApi14.HOUR + (hhmm % 100) * 60000L;
                    // With no sunrise every hour counts as daytime; otherwise daytime runs from
                    // sunrise up to, but not including, sunset.
                    boolean isDay = sunrise == 0 || (time >= sunrise && time < sunset);
                    int code = WeatherIconMapper.fromWorldWeatherOnline(Forecasts.toInt(hour.weatherCode), isDay);
                    int precip = Forecasts.toInt(hour.chanceofrain);
                    // The day's precipitation chance is the highest hourly chance, used below for
                    // both day and night.
                    maxPrecip = Math.max(maxPrecip, precip);
                    hourly.add(Forecasts.hourly(null, null, 0, SOURCE, time, fileTime, isDay, code,
                            Forecasts.toInt(hour.weatherCode), text(hour), Forecasts.toDouble(hour.tempC),
                            Forecasts.toDouble(hour.FeelsLikeC), Forecasts.toDouble(hour.windspeedKmph),
                            Forecasts.toInt(hour.humidity), precip, zone));
                    HourlyWeather item = hourly.get(hourly.size() - 1);
                    item.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND_SPEED, Forecasts.toDouble(hour.windspeedKmph)));
                    item.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND_DIRECTION, Forecasts.toDouble(hour.winddirDegree)));
                    item.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND, Forecasts.toDouble(hour.winddirDegree)));
                    item.items.add(new DailyPushItem(ViewGroupUtilsApi14.VISIBILITY, Forecasts.toDouble(hour.visibility)));
                    item.items.add(new DailyPushItem(ViewGroupUtilsApi14.UV_INDEX, Forecasts.toDouble(hour.uvIndex)));
                    // Because hours are read in order, noon ends as the last hour whose hour part
                    // is at most 12 and night as the last at most 21. With 3-hourly steps these
                    // are 1200 and 2100.
                    if (hhmm / 100 <= 12) noon = hour;
                    if (hhmm / 100 <= 21) night = hour;
                }
            }
            // A day without such an hour falls back to icon code 5 and a null text.
            int dayCode = noon == null ? 5 : WeatherIconMapper.fromWorldWeatherOnline(Forecasts.toInt(noon.weatherCode), true);
            int nightCode = night == null ? 5 : WeatherIconMapper.fromWorldWeatherOnline(Forecasts.toInt(night.weatherCode), false);
            daily.add(Forecasts.daily(0, start, fileTime, zone, dayCode, noon == null ? null : text(noon),
                    nightCode, night == null ? null : text(night), Forecasts.toDouble(day.maxtempC),
                    Forecasts.toDouble(day.mintempC), maxPrecip, maxPrecip, sunrise, sunset, moonrise, moonset));
            // The day's UV index is added to the daily entry just created.
            daily.get(daily.size() - 1).items.add(new DailyPushItem(ViewGroupUtilsApi14.UV_INDEX, Forecasts.toDouble(day.uvIndex)));
        }
        return new Pair<>(hourly, daily);
    }

    /**
     * The alerts of a local weather answer; null for a null answer.
     */
    public static ArrayList<AlertData> toAlerts(_ApiResult_WeatherUpdate update, String lang, long fileTime, TimeZone zone) {
        // Returns null for a missing answer or data block, but an empty list when only the alerts
        // are absent.
        if (update == null || update.data == null) return null;
        ArrayList<AlertData> alerts = new ArrayList<>();
        if (update.data.alerts == null || update.data.alerts.alert == null) return alerts;
        for (_ApiResult_WeatherUpdate._Alert alert : update.data.alerts.alert) {
            if (alert == null) continue;
            AlertData data = new AlertData();
            // The headline is preferred as title, with the event name taken when it is missing.
            data.title = alert.headline != null ? alert.headline : alert.event;
            data.summary = alert.desc;
            data.startTime = isoTime(alert.effective, zone);
            data.endTime = isoTime(alert.expires, zone);
            // Without a readable start time, the issue time falls back to fileTime.
            data.issueTime = data.startTime != 0 ? data.startTime : fileTime;
            // The id is built from the event and effective texts, so two alerts with the same
            // event and start share an id.
            data.alertId = alert.event + "@" + alert.effective;
            data.color = severityColor(alert.severity);
            alerts.add(data);
        }
        return alerts;
    }

    /**
     * Picks an ARGB colour by severity, ignoring case; any other or null severity gets the last
     * colour.
     */
    public static int severityColor(String severity) {
        if ("Extreme".equalsIgnoreCase(severity)) return 0xFFD32F2F;
        if ("Severe".equalsIgnoreCase(severity)) return 0xFFF57C00;
        if ("Moderate".equalsIgnoreCase(severity)) return 0xFFFBC02D;
        return 0xFF1976D2;
    }

    /**
     * Returns the value text of the first element when it is a location search value; any other
     * element is cast as a weather update value. Gives null for a null or empty list or a null
     * first element.
     */
    static String first(List<? extends Object> values) {
        if (values == null || values.isEmpty() || values.get(0) == null) return null;
        Object value = values.get(0);
        return value instanceof _ApiResult_LocationSearch._Value ? ((_ApiResult_LocationSearch._Value) value).value
                : ((_ApiResult_WeatherUpdate._Value) value).value;
    }

    /**
     * Trimmed text of the first weather description, or null when there is none.
     */
    static String text(_ApiResult_WeatherUpdate._Hour hour) {
        return hour.weatherDesc == null || hour.weatherDesc.isEmpty() || hour.weatherDesc.get(0) == null ? null
                : hour.weatherDesc.get(0).value == null ? null : hour.weatherDesc.get(0).value.trim();
    }

    /** "06:12 AM" on the day that starts at dayStart; 0 when absent ("No moonrise"). */
    static long clock(long dayStart, String text, TimeZone zone) {
        // The clock text is parsed in UTC as a time on the epoch day, which gives milliseconds
        // since midnight; e.g. "06:12 AM" gives 22320000, added to the day's start. Text that does
        // not parse, a null included, gives 0.
        try {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dayStart + format.parse(text).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** "2024-05-01T10:00:00+09:00" or "2024-05-01 10:00" style times; 0 when absent. */
    static long isoTime(String text) {
        return isoTime(text, TimeZone.getTimeZone("UTC"));
    }

    /** As isoTime(text), reading times without an offset in the given zone (UTC when null). */
    private static long isoTime(String text, TimeZone zone) {
        if (text == null) return 0;
        // The offset pattern is tried first; the zone only matters for the second, which carries
        // no offset.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(zone != null ? zone : TimeZone.getTimeZone("UTC"));
                return format.parse(text).getTime();
            } catch (ParseException | IllegalArgumentException ignored) {
            }
        }
        return 0;
    }
}
