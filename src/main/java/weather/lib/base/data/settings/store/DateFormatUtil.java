package weather.lib.base.data.settings.store;

import android.content.SharedPreferences;

import java.util.HashSet;

import weather.ui.component.UiGlobals;

/**
 * The app's settings store: units, date and time formats, theme, push and privacy consent, all
 * kept in one SharedPreferences ({@link UiGlobals#prefs}, filled by the application).
 */
public class DateFormatUtil {

    public static SharedPreferences getPreferences() {
        return UiGlobals.prefs;
    }

    public static int getTimeFormat() {
        return DateFormats.getTimeFormat();
    }

    public static void setTimeFormat(int format) {
        DateFormats.setTimeFormat(format);
    }

    public static int getVisibilityUnit() {
        return DateFormats.getVisibilityUnit();
    }

    public static void setVisibilityUnit(int unit) {
        DateFormats.setVisibilityUnit(unit);
    }

    public static int getWindSpeedUnit() {
        return DateFormats.getWindSpeedUnit();
    }

    public static int getFontSize() {
        return DateFormats.getFontSize();
    }

    public static void setWindSpeedUnit(int unit) {
        DateFormats.setWindSpeedUnit(unit);
    }

    /**
     * Units and formats. Every setter stores the value and then tells the unit listeners.
     * <ul>
     * <li>wind 0 km/h, 1 mph, 2 m/s, 3 kt; precipitation 0 mm, 1 in, 2 cm;</li>
     * <li>visibility 0 km, 1 mi, 2 nmi; altitude 0 m, 1 ft; pressure 0..3;</li>
     * <li>time 0 as the system, 1 24-hour, 2 12-hour; date 0 y/M/d, 1 d/M/y, 2 M/d/y.</li>
     * </ul>
     */
    public static class DateFormats {
        /**
         * A time value that means "none".
         */
        public static final long UNSET = Long.MIN_VALUE;

        public static final HashSet<UnitSettingsListener> listeners = new HashSet<>();

        public interface UnitSettingsListener {
            void onUnitSettingsChange();
        }

        public static void addUnitSettingsListener(UnitSettingsListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        public static void removeUnitSettingsListener(UnitSettingsListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }

        public static void notifyUnitSettingsChange() {
            HashSet<UnitSettingsListener> copy;
            synchronized (listeners) {
                copy = new HashSet<>(listeners);
            }
            for (UnitSettingsListener listener : copy) {
                listener.onUnitSettingsChange();
            }
        }

        public static void putInt(String key, int value) {
            getPreferences().edit().putInt(key, value).apply();
            notifyUnitSettingsChange();
        }

        public static void setTemperatureUnit(boolean celsius) {
            getPreferences().edit().putBoolean("u.celsius", celsius).apply();
            notifyUnitSettingsChange();
        }

        public static boolean isCelsius() {
            return getPreferences().getBoolean("u.celsius", true);
        }

        public static boolean isTemperatureC() {
            return isCelsius();
        }

        public static void setWindSpeedUnit(int unit) {
            putInt("u.wind", unit);
        }

        public static int getWindSpeedUnit() {
            return getPreferences().getInt("u.wind", 0);
        }

        public static int getWindUnit() {
            return getWindSpeedUnit();
        }

        public static void setPrecipitationUnit(int unit) {
            putInt("u.precipitation", unit);
        }

        public static int getPrecipUnit() {
            return getPreferences().getInt("u.precipitation", 0);
        }

        public static int getPrecipitationUnit() {
            return getPrecipUnit();
        }

        public static void setVisibilityUnit(int unit) {
            putInt("u.visibility", unit);
        }

        public static void setDistanceUnit(int unit) {
            setVisibilityUnit(unit);
        }

        public static int getVisibilityUnit() {
            return getPreferences().getInt("u.visibility", 0);
        }

        public static void setAltitudeUnit(int unit) {
            putInt("u.altitude", unit);
        }

        public static void setPressureUnit(int unit) {
            putInt("u.pressure", unit);
        }

        public static int getPressureUnit() {
            return getPreferences().getInt("u.pressure", 0);
        }

        public static void setTimeFormat(int format) {
            putInt("f.time", format);
        }

        public static int getTimeFormat() {
            return getPreferences().getInt("f.time", 0);
        }

        public static void setDateFormat(int format) {
            putInt("f.date", format);
        }

        public static int getDateFormatType() {
            return getPreferences().getInt("f.date", 0);
        }

        /**
         * Font size of the texts: 0 small, 1 normal, 2 large.
         */
        public static void setFontSize(int size) {
            putInt("f.font.size", size);
        }

        public static int getFontSize() {
            return getPreferences().getInt("f.font.size", 1);
        }

        /**
         * The text scale of the font size: 0.85, 1 or 1.15.
         */
        public static float getFontScale() {
            int size = getFontSize();
            return size == 0 ? 0.85f : size == 2 ? 1.15f : 1f;
        }

        /**
         * Whether times show as 24-hour: format 1, or format 0 with the system set so.
         */
        public static boolean is24Hour() {
            int format = getTimeFormat();
            if (format == 0) {
                return UiGlobals.app == null || android.text.format.DateFormat.is24HourFormat(UiGlobals.app);
            }
            return format == 1;
        }

        public static String datePattern() {
            switch (getDateFormatType()) {
                case 1:
                    return "dd/MM/yyyy";
                case 2:
                    return "MM/dd/yyyy";
                default:
                    return "yyyy/MM/dd";
            }
        }

        public static String getDatePattern() {
            return datePattern();
        }

        public static String getPattern() {
            return datePattern();
        }

        /**
         * Month and day alone, in the order of the date format.
         */
        public static String dayPattern() {
            return getDateFormatType() == 1 ? "dd/MM" : "MM/dd";
        }

        public static String getDayPattern() {
            return dayPattern();
        }

        public static String timePattern() {
            return is24Hour() ? "HH:mm" : "h:mm a";
        }

        public static String getTimePattern() {
            return timePattern();
        }

        public static String getClockFormat() {
            return timePattern();
        }

        public static String hourPattern() {
            return is24Hour() ? "HH:mm" : "h a";
        }

        public static String getHourPattern() {
            return hourPattern();
        }
    }

    /**
     * The theme and the daily forecast style.
     */
    public static class Style {
        /**
         * The current theme, once read from "ui.theme"; null until then.
         */
        public static Integer theme;

        public static final HashSet<Listener> listeners = new HashSet<>();

        public interface Listener {
            void onThemeChanged(int oldTheme, int newTheme);
        }

        /**
         * 0..4.
         */
        public static void setDailyForecastStyle(int style) {
            getPreferences().edit().putInt("ui.daily.style", style).apply();
        }

        public static int getTheme() {
            if (theme == null) {
                theme = getPreferences().getInt("ui.theme", 0);
            }
            return theme;
        }

        /**
         * Stores the theme in "ui.theme" and tells the listeners the old and the new one.
         */
        public static void setTheme(int newTheme) {
            int oldTheme = getTheme();
            theme = newTheme;
            getPreferences().edit().putInt("ui.theme", newTheme).apply();
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.onThemeChanged(oldTheme, newTheme);
                }
            }
        }
    }

    /**
     * The daily push time ("HH:mm", null for off) and the alert push switch.
     */
    public static class Push {
        public static void setPushTime(String time) {
            getPreferences().edit().putString("push.daily.time", time).apply();
        }

        public static void setPushAlert(boolean enabled) {
            getPreferences().edit().putBoolean("push.alert.enabled", enabled).apply();
        }

        public static String getPushTime() {
            return getPreferences().getString("push.daily.time", null);
        }

        public static boolean isPushAlert() {
            return getPreferences().getBoolean("push.alert.enabled", true);
        }
    }

    /**
     * The privacy consent ("privacy.agreed?") and the listeners told when the user agrees.
     */
    public static class PrivacyState {
        public static final HashSet<Listener> listeners = new HashSet<>();

        public interface Listener {
            void onAgreed();
        }
    }
}
