package app.weather.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The forecast of one day, with its day and night parts.
 * <p>
 * Several values are read under more than one name (high and low temperature, icons, the
 * precipitation chances, time/timeMillis/date/dateTime); whoever builds an entry fills each.
 */
public class DailyWeather implements ListItem {
    public int cityId;
    public int index;

    /**
     * Start of the day in the city's zone, epoch ms.
     */
    public long time;
    public long timeMillis;
    public long date;
    public long dateTime;
    public TimeZone timeZone;
    public long updateTime;

    public String description;
    public String summary;
    public String dayShortDesc;
    public String dayLongDesc;
    public String descriptionNight;
    public String nightShortDesc;
    public String nightLongDesc;
    public boolean hasNight;

    public int iconRes;
    public int iconResId;
    public int dayIcon;
    public int dayIconRes;
    public int nightIcon;
    public int nightIconRes;

    public double maxTemp;
    public double maxTemperature;
    public double tempHigh;
    public double dayTemp;
    public double minTemp;
    public double minTemperature;
    public double tempLow;
    public double nightTemp;

    public int precipChance;
    public int precipDay;
    public int dayPrecip;
    public int dayPrecProbability;
    public int precipNight;
    public int nightPrecip;
    public int nightPrecProbability;

    public long sunriseTime;
    public long sunsetTime;
    public long moonriseTime;
    public long moonsetTime;
    public long daylightDuration;

    public final ArrayList<DailyPushItem> items = new ArrayList<>();
    public final ArrayList<DailyPushItem> dayItems = new ArrayList<>();
    public final ArrayList<DailyPushItem> nightItems = new ArrayList<>();

    public DailyPushItem getItem(int type) {
        for (DailyPushItem item : items) {
            if (item.type == type) return item;
        }
        return null;
    }

    public ArrayList<DailyPushItem> getItems() {
        return new ArrayList<>(items);
    }

    public ArrayList<DailyPushItem> getDayItems() {
        return new ArrayList<>(dayItems);
    }

    public ArrayList<DailyPushItem> getNightItems() {
        return new ArrayList<>(nightItems);
    }

    /**
     * Expired once the day has ended in the city's zone (the device zone when none is set).
     */
    @Override
    public boolean isExpired() {
        Calendar day = Calendar.getInstance(timeZone != null ? timeZone : TimeZone.getDefault());
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day.getTimeInMillis() <= System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return time;
    }
}
