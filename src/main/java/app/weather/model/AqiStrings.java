/*
 * Holds string resource ids for the air quality level names, a description and the health detail
 * texts, as static fields that every reader shares.
 */
package app.weather.model;

/**
 * String resource ids of the air quality levels, set by AirQualityConfig.
 */
public class AqiStrings {
    /**
     * Static ints read 0 until something assigns them.
     */
    public static int noData;
    public static int excellent;
    public static int good;
    public static int lightPollution;
    public static int moderatePollution;
    public static int seriousPollution;
    public static int severePollution;
    public static int description;
    public static int detailGood;
    public static int detailModerate;
    public static int detailUnhealthyForSensitive;
    public static int detailUnhealthy;
    public static int detailVeryUnhealthy;
    public static int detailHazardous;
}
