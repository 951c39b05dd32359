package app.weather.mapper;

import app.weather.model.AirQuality;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import java.util.TimeZone;

/**
 * Converts a World Air Quality Index feed answer into the city's air quality.
 */
public class WaqiMapper {
    /** US EPA level limits and their names and colours. */
    public static final int[] LIMITS = {50, 100, 150, 200, 300};
    public static final String[] LEVELS = {"Good", "Moderate", "Unhealthy for Sensitive Groups", "Unhealthy", "Very Unhealthy", "Hazardous"};
    public static final int[] COLORS = {0xFF009966, 0xFFFFDE33, 0xFFFF9933, 0xFFCC0033, 0xFF660099, 0xFF7E0023};

    /**
     * Null unless the answer is "ok" with data; updateTime is the file time.
     */
    public static AirQuality toAirQuality(_JsonAirQualityBean_waqi bean, int cityId, long fileTime, TimeZone zone) {
        if (bean == null || bean.data == null || !"ok".equalsIgnoreCase(bean.status)) return null;
        AirQuality quality = new AirQuality();
        quality.aqi = bean.data.aqi;
        int level = 0;
        while (level < LIMITS.length && quality.aqi > LIMITS[level]) level++;
        quality.text = LEVELS[level];
        quality.color = COLORS[level];
        quality.updateTime = fileTime;
        _JsonAirQualityBean_waqi._Iaqi iaqi = bean.data.iaqi;
        if (iaqi != null) {
            quality.pm25 = value(iaqi.pm25);
            quality.pm10 = value(iaqi.pm10);
            quality.o3 = value(iaqi.o3);
            quality.no2 = value(iaqi.no2);
            quality.so2 = value(iaqi.so2);
            quality.co = value(iaqi.co);
        }
        return quality;
    }

    /** A pollutant the station does not report is NaN. */
    static double value(_JsonAirQualityBean_waqi._V v) {
        return v == null ? Double.NaN : v.v;
    }
}
