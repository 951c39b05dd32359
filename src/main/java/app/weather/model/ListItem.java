package app.weather.model;

/**
 * One entry of a time-ordered forecast list.
 */
public interface ListItem {
    /**
     * True when the entry lies wholly in the past.
     */
    boolean isExpired();

    /**
     * The time the entry stands for, epoch ms.
     */
    long getTimestamp();
}
