package app.weather.model;

import androidx.transition.ViewGroupUtilsApi14;

/**
 * One life index (UV, running, umbrella, ...) of a city.
 */
public class LifeIndex implements ListItem {
    /**
     * The time the index was issued for, epoch ms; it holds for 24 h.
     */
    public long time;
    /**
     * When the index was fetched, epoch ms.
     */
    public long updateTime;
    public int iconRes;
    public String title;
    public String value;
    public String description;

    /**
     * Expired once its 24 h have passed.
     */
    @Override
    public boolean isExpired() {
        return time + ViewGroupUtilsApi14.DAY <= System.currentTimeMillis();
    }

    @Override
    public long getTimestamp() {
        return time;
    }
}
