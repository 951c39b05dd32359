package weather.base.ui.cards.view.airquality;

import app.weather.city.AirQualityConfig;
import app.weather.model.AirQuality;
import app.weather.model.AqiStrings;

/**
 * The level of an AQI value (0-50, 51-100, 101-150, 151-200, 201-300, above 300): its name and its
 * health advice. A negative value means no data.
 */
public class AirQualityLevel {
    public static final int NO_DATA_COLOR = 0xFF9E9E9E;

    static {
        // Loads AirQualityConfig, which fills AqiStrings.
        boolean configLoaded = AirQualityConfig.enabled;
    }

    /**
     * Band 0 to 5, or -1 for no data.
     */
    public static int band(int aqi) {
        if (aqi < 0) return -1;
        if (aqi <= 50) return 0;
        if (aqi <= 100) return 1;
        if (aqi <= 150) return 2;
        if (aqi <= 200) return 3;
        if (aqi <= 300) return 4;
        return 5;
    }

    /**
     * String resource of the level name.
     */
    public static int levelText(int aqi) {
        switch (band(aqi)) {
            case 0:
                return AqiStrings.excellent;
            case 1:
                return AqiStrings.good;
            case 2:
                return AqiStrings.lightPollution;
            case 3:
                return AqiStrings.moderatePollution;
            case 4:
                return AqiStrings.seriousPollution;
            case 5:
                return AqiStrings.severePollution;
            default:
                return AqiStrings.noData;
        }
    }

    /**
     * String resource of the health advice for the level.
     */
    public static int detailText(int aqi) {
        switch (band(aqi)) {
            case 0:
                return AqiStrings.detailGood;
            case 1:
                return AqiStrings.detailModerate;
            case 2:
                return AqiStrings.detailUnhealthyForSensitive;
            case 3:
                return AqiStrings.detailUnhealthy;
            case 4:
                return AqiStrings.detailVeryUnhealthy;
            case 5:
                return AqiStrings.detailHazardous;
            default:
                return AqiStrings.description;
        }
    }

    /**
     * The colour the data gives the level, grey without data.
     */
    public static int color(AirQuality airQuality) {
        return airQuality == null ? NO_DATA_COLOR : airQuality.color;
    }
}
