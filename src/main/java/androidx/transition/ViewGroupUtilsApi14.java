package androidx.transition;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import app.weather.city.WeatherDataApi;
import app.weather.model.CityInfo;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.Earthquake;
import app.weather.model.HourlyWeather;
import app.weather.model.ListItem;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;
import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

/**
 * The app's own helper class: unit formatting of weather values, drawing helpers, time arithmetic
 * in a city's zone, list merging, JSON-to-model mapping of cached data, package checks and the
 * analytics hook. Values are stored in metric units (°C, km/h, mm, km) and converted here for
 * display in the units chosen in the settings.
 */
public class ViewGroupUtilsApi14 {

    /** Default data provider set at application start. */
    public static Object defaultProvider;
    /** Remote callback adapter set at application start. */
    public static Object remoteCallbackAdapter;

    /**
     * Detail item types (DailyPushItem.type); values are metric: km/h, degrees, km, mm. WIND and
     * WIND_NAME hold the wind direction in degrees and show as its compass name; readers take
     * WIND_NAME only where WIND is missing.
     */
    public static final int WIND_SPEED = 13;
    public static final int WIND_DIRECTION = 14;
    public static final int WIND = 15;
    public static final int WIND_NAME = 16;
    public static final int VISIBILITY = 22;
    public static final int PRECIPITATION = 25;
    public static final int UV_INDEX = 32;

    public static final long HOUR = 3600000L;
    public static final long DAY = 24 * HOUR;

    // region ==== formatting ====

    /** The locale dates and numbers are shown in. */
    public static Locale displayLocale() {
        return Locale.getDefault();
    }

    /** Temperature unit suffix: "°", or "°C" / "°F" with the unit letter. */
    public static String temperatureUnit(boolean withUnit) {
        if (!withUnit) return "\u00B0";
        return DateFormatUtil.DateFormats.isCelsius() ? "\u00B0C" : "\u00B0F";
    }

    /** A Celsius value in the chosen temperature unit. */
    public static double toTemperature(double celsius) {
        return DateFormatUtil.DateFormats.isCelsius() ? celsius : celsius * 1.8 + 32;
    }

    /** A temperature rounded to whole degrees, e.g. "23°", or "23°C" with the unit letter. */
    public static String formatTemperature(double celsius, boolean withUnit) {
        return Math.round(toTemperature(celsius)) + temperatureUnit(withUnit);
    }

    /** A temperature range "high°/low°". */
    public static String formatTemperatureRange(double high, double low, boolean withUnit) {
        return Math.round(toTemperature(high)) + "\u00B0/" + formatTemperature(low, withUnit);
    }

    /** A percentage, e.g. "40%". */
    public static String formatPercent(double percent) {
        return Math.round(percent) + "%";
    }

    /** A compact number: whole values without decimals, others with one decimal ("12", "0.4"). */
    public static String formatNumber(double value) {
        double rounded = Math.round(value * 10) / 10.0;
        if (rounded == Math.rint(rounded)) {
            return String.valueOf((long) rounded);
        }
        return String.format(Locale.US, "%.1f", rounded);
    }

    /** A km/h speed in the chosen wind unit (0 km/h, 1 mph, 2 m/s, 3 kt). */
    public static double toWindSpeed(double kmh) {
        switch (DateFormatUtil.DateFormats.getWindSpeedUnit()) {
            case 1:
                return kmh * 0.621371;
            case 2:
                return kmh / 3.6;
            case 3:
                return kmh * 0.539957;
            default:
                return kmh;
        }
    }

    /** A km/h speed with its unit, e.g. "12 km/h". */
    public static String formatWindSpeed(double kmh) {
        String unit;
        switch (DateFormatUtil.DateFormats.getWindSpeedUnit()) {
            case 1:
                unit = "mph";
                break;
            case 2:
                unit = "m/s";
                break;
            case 3:
                unit = "kt";
                break;
            default:
                unit = "km/h";
                break;
        }
        return formatNumber(toWindSpeed(kmh)) + " " + unit;
    }

    /** A millimetre amount in the chosen precipitation unit (0 mm, 1 in, 2 cm), with its unit. */
    public static String formatPrecipitation(double mm) {
        switch (DateFormatUtil.DateFormats.getPrecipUnit()) {
            case 1:
                return String.format(Locale.US, "%.2f", mm * 0.0393701) + " in";
            case 2:
                return formatNumber(mm * 0.1) + " cm";
            default:
                return formatNumber(mm) + " mm";
        }
    }

    /** A kilometre distance in the chosen visibility unit (0 km, 1 mi, 2 nautical miles), with its unit. */
    public static String formatVisibility(double km) {
        switch (DateFormatUtil.DateFormats.getVisibilityUnit()) {
            case 1:
                return formatNumber(km * 0.621371) + " mi";
            case 2:
                return formatNumber(km * 0.539957) + " nmi";
            default:
                return formatNumber(km) + " km";
        }
    }

    /** The raw value of a detail item. */
    public static double itemValue(DailyPushItem item) {
        return item.value;
    }

    /**
     * The display text of a detail item: its value in the chosen unit of its kind (wind speed,
     * direction, visibility, precipitation amount), the compass name of a wind direction name
     * item; other kinds as a plain number.
     */
    public static String formatItem(DailyPushItem item) {
        // An entry without this detail (a source that gives none) shows the missing-value dash.
        if (item == null) return "--";
        switch (item.type) {
            case WIND_SPEED:
                return formatWindSpeed(item.value);
            case WIND:
            case WIND_NAME:
                return COMPASS[(int) Math.round((item.value % 360 + 360) % 360 / 22.5) % 16];
            case WIND_DIRECTION:
                return Math.round(item.value) % 360 + "\u00B0";
            case VISIBILITY:
                return formatVisibility(item.value);
            case PRECIPITATION:
                return formatPrecipitation(item.value);
            default:
                return formatNumber(item.value);
        }
    }

    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    /** The text of the first present item; null when both are missing. */
    public static String formatFirstItem(DailyPushItem first, DailyPushItem second) {
        if (first != null) return formatItem(first);
        if (second != null) return formatItem(second);
        return null;
    }

    /**
     * Splits a value text into its number and its unit: "12 km/h" gives {"12", "km/h"}, "40%"
     * gives {"40", "%"}. A text without a leading number is kept whole with an empty unit.
     */
    public static String[] splitNumberUnit(String text) {
        int end = 0;
        while (end < text.length()) {
            char c = text.charAt(end);
            if (Character.isDigit(c) || c == '.' || c == ',' || (end == 0 && (c == '-' || c == '+'))) {
                end++;
            } else {
                break;
            }
        }
        if (end == 0 || !Character.isDigit(text.charAt(end - 1))) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, end), text.substring(end).trim()};
    }

    // endregion

    // region ==== drawing ====

    /** Draws a drawable into the given bounds. */
    public static void drawDrawable(Canvas canvas, Drawable drawable, float left, float top, float right, float bottom) {
        drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
        drawable.draw(canvas);
    }

    /** Draws a drawable of the given size centred on (cx, cy). */
    public static void drawDrawableCentered(Canvas canvas, Drawable drawable, float cx, float cy, float width, float height) {
        drawDrawable(canvas, drawable, cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
    }

    /** Draws text vertically centred on centerY; on a mirrored (RTL) canvas the text itself is un-mirrored. */
    public static void drawTextCentered(Canvas canvas, String text, float x, float centerY, Paint paint, boolean rtl) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        drawTextOnBaseline(canvas, text, x, centerY - (fm.ascent + fm.descent) / 2, paint, rtl);
    }

    /** Draws text on the given baseline; on a mirrored (RTL) canvas the text itself is un-mirrored. */
    public static void drawTextOnBaseline(Canvas canvas, String text, float x, float baseline, Paint paint, boolean rtl) {
        if (rtl) {
            int save = canvas.save();
            canvas.scale(-1, 1, x, baseline);
            canvas.drawText(text, x, baseline, paint);
            canvas.restoreToCount(save);
        } else {
            canvas.drawText(text, x, baseline, paint);
        }
    }

    // endregion

    // region ==== time in a city's zone ====

    /** Whole hours between the hour starts of t1 and t2 in the zone (t2 later gives a positive count). */
    public static long hoursBetween(long t1, long t2, TimeZone zone) {
        return Math.floorDiv(t2 + zone.getOffset(t2), HOUR) - Math.floorDiv(t1 + zone.getOffset(t1), HOUR);
    }

    /** Calendar days between t1 and t2 in the zone (t2 on the next day gives 1). */
    public static long daysBetween(long t1, long t2, TimeZone zone) {
        return Math.floorDiv(t2 + zone.getOffset(t2), DAY) - Math.floorDiv(t1 + zone.getOffset(t1), DAY);
    }

    // endregion

    // region ==== data ====

    /*
     * Icon codes: 1 clear day, 2 clear night, 3 partly cloudy day, 4 partly cloudy night, 5 cloudy,
     * 6 rain, 7 thunderstorm, 8 snow, 9 sleet, 10 ice, 11 fog, 12 hot, 13 flurries, 14 windy (the
     * codes WeatherAnimView and CurrentWeatherCard switch on).
     */
    public static final String[] ICON_SIGNS = {"", "clear_day", "clear_night", "partly_cloudy_day",
            "partly_cloudy_night", "cloudy", "rain", "thunderstorm", "snow", "sleet", "ice", "fog", "hot",
            "flurries", "windy"};

    public static final int[] ICON_DRAWABLES = {0, R.drawable.ic_weather_clear_day, R.drawable.ic_weather_clear_night,
            R.drawable.ic_weather_partly_cloudy_day, R.drawable.ic_weather_partly_cloudy_night,
            R.drawable.ic_weather_cloudy, R.drawable.ic_weather_rain, R.drawable.ic_weather_thunderstorm,
            R.drawable.ic_weather_snow, R.drawable.ic_weather_sleet, R.drawable.ic_weather_ice,
            R.drawable.ic_weather_fog, R.drawable.ic_weather_hot, R.drawable.ic_weather_flurries,
            R.drawable.ic_weather_windy};

    /** AccuWeather icon number (1..44) to icon code; 0 where the number is unused. */
    public static final int[] ACCU_ICONS = {0,
            1, 1, 3, 3, 3, 5, 5, 5, 0, 0,       // 1-10
            11, 6, 6, 6, 7, 7, 7, 6, 13, 13,    // 11-20
            13, 8, 8, 10, 9, 9, 0, 0, 9, 12,    // 21-30
            5, 14, 2, 2, 4, 4, 4, 5, 6, 6,      // 31-40
            7, 7, 13, 8};                       // 41-44

    /** The per-city cache directory of a provider, created when missing (no trailing slash). */
    public static String providerCacheDir(String cacheKey, String provider) {
        File dir = new File(WeatherDataApi.app.getCacheDir(), "WeatherDataDownload/" + provider + "/" + cacheKey);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Merges two lists by time, sorted: where both hold items of the same time, the newer list's
     * items win (several items may share a time, as the life indices of one day do). Either list
     * may be null; both null gives null.
     */
    public static <T extends ListItem> ArrayList<T> mergeByTime(ArrayList<T> newer, ArrayList<T> older) {
        if (newer == null && older == null) return null;
        TreeMap<Long, ArrayList<T>> byTime = new TreeMap<>();
        for (ArrayList<T> list : java.util.Arrays.asList(older, newer)) {
            if (list == null) continue;
            TreeMap<Long, ArrayList<T>> groups = new TreeMap<>();
            for (T item : list) {
                ArrayList<T> group = groups.get(item.getTimestamp());
                if (group == null) groups.put(item.getTimestamp(), group = new ArrayList<>());
                group.add(item);
            }
            byTime.putAll(groups);
        }
        ArrayList<T> result = new ArrayList<>();
        for (ArrayList<T> group : byTime.values()) result.addAll(group);
        return result;
    }

    /**
     * Icon code of a provider icon. The mapper class names the provider's table; the AccuWeather
     * table is the one the code uses. A variant other than 0 (night) turns the clear and partly
     * cloudy day codes into their night codes.
     */
    public static int accuWeatherIcon(int providerIcon, int variant, Class<?> mapper) {
        int code = providerIcon >= 0 && providerIcon < ACCU_ICONS.length ? ACCU_ICONS[providerIcon] : 0;
        if (code == 0) code = 5;
        if (variant != 0 && (code == 1 || code == 3)) code++;
        return code;
    }

    /** Drawable of an icon code. */
    public static int iconDrawable(int code) {
        return ICON_DRAWABLES[code >= 1 && code < ICON_DRAWABLES.length ? code : 5];
    }

    /** Sign (short key) of an icon code. */
    public static String iconSign(int code) {
        return ICON_SIGNS[code >= 1 && code < ICON_SIGNS.length ? code : 5];
    }

    /** A bundled top city: its names, place and zone. */
    public static CityInfo newTopCity(_JsonLocalTopCityBean bean) {
        CityInfo city = new CityInfo();
        city.cityKey = bean.key;
        city.name = city.cityName = city.displayName = bean.name;
        city.englishName = bean.englishName;
        city.region = bean.region;
        city.country = bean.country;
        city.countryCode = bean.countryCode;
        city.latitude = bean.lat;
        city.longitude = bean.lon;
        city.setTimeZone(bean.timezone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(bean.timezone));
        return city;
    }

    /** OpenWeather 4-day hourly list (metric units); null input gives null. */
    public static ArrayList<HourlyWeather> openWeatherHourly(_JsonHourly json, String cityKey, long fileTime, TimeZone zone) {
        if (json == null || json.list == null) return null;
        ArrayList<HourlyWeather> result = new ArrayList<>();
        for (_JsonHourly._hourly h : json.list) {
            HourlyWeather item = newHourly(cityKey, h.dt * 1000L, fileTime, h.weather.get(0).id, h.weather.get(0).icon,
                    h.weather.get(0).description, h.main.temp, h.main.feels_like, h.pop * 100);
            item.humidity = h.main.humidity;
            item.items.add(new DailyPushItem(WIND_SPEED, h.wind.speed * 3.6));
            item.items.add(new DailyPushItem(WIND_DIRECTION, h.wind.deg));
            item.items.add(new DailyPushItem(WIND, h.wind.deg));
            item.items.add(new DailyPushItem(VISIBILITY, h.visibility / 1000.0));
            result.add(item);
        }
        return result;
    }

    /** OpenWeather 16-day daily list (metric units); null input gives null. */
    public static ArrayList<DailyWeather> openWeatherDaily(_JsonDaily json, String cityKey, long fileTime, TimeZone zone) {
        if (json == null || json.list == null) return null;
        ArrayList<DailyWeather> result = new ArrayList<>();
        for (_JsonDaily._daily d : json.list) {
            DailyWeather item = newDaily(d.dt * 1000L, fileTime, d.weather.get(0).id,
                    d.weather.get(0).description, d.temp.max, d.temp.min, d.pop * 100,
                    d.sunrise * 1000L, d.sunset * 1000L, 0, 0);
            item.items.add(new DailyPushItem(WIND_SPEED, d.speed * 3.6));
            item.items.add(new DailyPushItem(WIND_DIRECTION, d.deg));
            item.items.add(new DailyPushItem(WIND, d.deg));
            result.add(item);
        }
        return result;
    }

    /** OpenWeather One Call: hourly and daily lists (each null when missing), never a null pair. */
    public static Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> openWeatherOneCall(_JsonOneCall json, String cityKey, long fileTime, TimeZone zone) {
        if (json == null) return new Pair<>(null, null);
        ArrayList<HourlyWeather> hourly = null;
        if (json.hourly != null) {
            hourly = new ArrayList<>();
            for (_JsonOneCall._hourly h : json.hourly) {
                HourlyWeather item = newHourly(cityKey, h.dt * 1000L, fileTime, h.weather.get(0).id, h.weather.get(0).icon,
                        h.weather.get(0).description, h.temp, h.feels_like, h.pop * 100);
                item.humidity = h.humidity;
                item.items.add(new DailyPushItem(WIND_SPEED, h.wind_speed * 3.6));
                item.items.add(new DailyPushItem(WIND_DIRECTION, h.wind_deg));
                item.items.add(new DailyPushItem(WIND, h.wind_deg));
                item.items.add(new DailyPushItem(VISIBILITY, h.visibility / 1000.0));
                item.items.add(new DailyPushItem(UV_INDEX, h.uvi));
                hourly.add(item);
            }
        }
        ArrayList<DailyWeather> daily = null;
        if (json.daily != null) {
            daily = new ArrayList<>();
            for (_JsonOneCall._daily d : json.daily) {
                DailyWeather item = newDaily(d.dt * 1000L, fileTime, d.weather.get(0).id,
                        d.weather.get(0).description, d.temp.max, d.temp.min, d.pop * 100,
                        d.sunrise * 1000L, d.sunset * 1000L, d.moonrise * 1000L, d.moonset * 1000L);
                item.items.add(new DailyPushItem(UV_INDEX, d.uvi));
                daily.add(item);
            }
        }
        return new Pair<>(hourly, daily);
    }

    /** USGS feed: the earthquakes; null input gives null. */
    public static ArrayList<Earthquake> usgsEarthquakes(_JsonEarthquakeList json, long fileTime) {
        if (json == null || json.features == null) return null;
        ArrayList<Earthquake> result = new ArrayList<>();
        for (_JsonEarthquakeList._feature f : json.features) {
            Earthquake quake = new Earthquake();
            quake.magnitude = f.properties.mag;
            quake.time = f.properties.time;
            quake.title = f.properties.place;
            quake.longitude = f.geometry.coordinates.get(0);
            quake.latitude = f.geometry.coordinates.get(1);
            result.add(quake);
        }
        return result;
    }

    /** OpenWeather condition id and icon ("10d" / "10n") to an icon code. */
    public static int openWeatherIcon(int id, boolean day) {
        int code;
        if (id < 300) code = 7;
        else if (id < 600) code = (id == 511) ? 9 : 6;
        else if (id < 700) code = (id >= 611 && id <= 616) ? 9 : 8;
        else if (id < 800) code = (id == 771 || id == 781) ? 14 : 11;
        else if (id == 800) code = 1;
        else if (id <= 802) code = 3;
        else code = 5;
        if (!day && (code == 1 || code == 3)) code++;
        return code;
    }

    public static HourlyWeather newHourly(String cityKey, long time, long updateTime, int conditionId, String icon,
                                          String description, double temperature, double feelsLike, double precipProbability) {
        HourlyWeather item = new HourlyWeather();
        item.cityKey = cityKey;
        item.time = item.timeMillis = item.hourId = time;
        item.updateTime = updateTime;
        item.isDaytime = icon == null || !icon.endsWith("n");
        item.weatherCode = openWeatherIcon(conditionId, item.isDaytime);
        item.iconRes = item.iconResId = item.iconId = iconDrawable(item.weatherCode);
        item.sign = iconSign(item.weatherCode);
        item.description = description;
        item.temperature = temperature;
        item.feelsLike = feelsLike;
        item.precipChance = item.precipProbability = item.precipitationProbability = (int) Math.round(precipProbability);
        return item;
    }

    public static DailyWeather newDaily(long time, long updateTime, int conditionId, String description,
                                        double maxTemp, double minTemp, double precipChance,
                                        long sunrise, long sunset, long moonrise, long moonset) {
        DailyWeather item = new DailyWeather();
        item.time = item.timeMillis = item.date = item.dateTime = time;
        item.updateTime = updateTime;
        item.iconRes = item.iconResId = item.dayIcon = item.dayIconRes = iconDrawable(openWeatherIcon(conditionId, true));
        item.nightIcon = item.nightIconRes = iconDrawable(openWeatherIcon(conditionId, false));
        item.description = item.summary = description;
        item.maxTemp = item.maxTemperature = item.tempHigh = item.dayTemp = maxTemp;
        item.minTemp = item.minTemperature = item.tempLow = item.nightTemp = minTemp;
        item.precipChance = item.precipDay = item.dayPrecip = item.dayPrecProbability = (int) Math.round(precipChance);
        item.sunriseTime = sunrise;
        item.sunsetTime = sunset;
        item.moonriseTime = moonrise;
        item.moonsetTime = moonset;
        return item;
    }

    // endregion

    // region ==== packages, store, analytics ====

    /** Whether a package is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the Google Play Store is installed. */
    public static boolean isPlayStoreInstalled(Context context) {
        return isPackageInstalled(context, "com.android.vending");
    }

    /** Opens the store page of a package for rating. */
    public static void openStorePage(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (isPlayStoreInstalled(activity)) {
            intent.setPackage("com.android.vending");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** The other rating flow: the app's own store page. */
    public static void openOwnStorePage(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /** Logs an analytics event with one parameter. */
    public static void logEvent(String event, String key, String value) {
        Log.d("Analytics", event + " " + key + "=" + value);
    }

    // endregion
}
