package app.weather.model;

import java.util.ArrayList;
import androidx.transition.ViewGroupUtilsApi14;

/**
 * The forecast of one hour.
 * <p>
 * Some values are read under more than one name (iconRes/iconResId/iconId, the precipitation
 * chance names, time/timeMillis/hourId); whoever builds an entry fills each of them.
 */
public class HourlyWeather implements ListItem {
    public String cityKey;
    public String cityName;
    public int cityId;
    public int source;

    /**
     * Start of the hour, epoch ms.
     */
    public long time;
    public long timeMillis;
    public long hourId;
    /**
     * When the forecast was fetched, epoch ms.
     */
    public long updateTime;
    public int hourIndex;

    public boolean isDaytime;
    public int variant;
    public int weatherCode;
    public int rawIcon;
    public int iconRes;
    public int iconResId;
    public int iconId;
    public String sign;
    public String description;

    public double temperature;
    public double feelsLike;
    public double wind;
    public int humidity;

    public int precipChance;
    public int precipProbability;
    public int precipitationProbability;
    public int precipitation;

    public String formattedTime;

    /**
     * Detail rows, one per type code.
     */
    public final ArrayList<DailyPushItem> items = new ArrayList<>();

    public HourlyWeather() {
    }

    public HourlyWeather(String cityKey, String cityName, long time, boolean isDaytime, long updateTime,
                         int source, int weatherCode, int rawIcon, int iconResId, String sign,
                         String description, int variant, double temperature, double wind,
                         int humidity, String formattedTime) {
        this.cityKey = cityKey;
        this.cityName = cityName;
        this.time = this.timeMillis = this.hourId = time;
        this.isDaytime = isDaytime;
        this.updateTime = updateTime;
        this.source = source;
        this.weatherCode = weatherCode;
        this.rawIcon = rawIcon;
        this.iconRes = this.iconResId = this.iconId = iconResId;
        this.sign = sign;
        this.description = description;
        this.variant = variant;
        this.temperature = temperature;
        this.wind = wind;
        this.humidity = humidity;
        this.formattedTime = formattedTime;
    }

    public String formattedTime() {
        return formattedTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The detail row of the given type code, or null.
     */
    public DailyPushItem getItem(int type) {
        for (DailyPushItem item : items) {
            if (item.type == type) return item;
        }
        return null;
    }

    public DailyPushItem get(int type) {
        return getItem(type);
    }

    public DailyPushItem getDetail(int type) {
        return getItem(type);
    }

    public ArrayList<DailyPushItem> getDetailItems() {
        return new ArrayList<>(items);
    }

    public ArrayList<DailyPushItem> getPushItems() {
        return new ArrayList<>(items);
    }

    /**
     * Expired once the hour has ended.
     */
    @Override
    public boolean isExpired() {
        return time + ViewGroupUtilsApi14.HOUR <= System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return time;
    }
}
