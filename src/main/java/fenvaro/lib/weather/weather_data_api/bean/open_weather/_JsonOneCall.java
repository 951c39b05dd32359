/*
 * Plain public fields hold a decoded One Call answer, and the nested static classes mirror its
 * nesting. The top level carries position and time zone over the hourly and daily lists, and every
 * hour or day entry carries its own list of _Weather conditions. No method checks or fills
 * anything, so any field left unset keeps its Java default of 0 or null.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather One Call answer (hourly and daily parts).
 */
public class _JsonOneCall {
    public double lat;
    public double lon;
    public String timezone;
    public long timezone_offset;
    public List<_hourly> hourly;
    public List<_daily> daily;

    /**
     * Both _hourly and _daily use _Weather, so a change to it affects hours and days alike.
     */
    public static class _Weather {
        public int id;
        public String main;
        public String description;
        public String icon;
    }

    public static class _hourly {
        public long dt;
        public double temp;
        public double feels_like;
        public int humidity;
        public double uvi;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public double visibility;
        public double pop;
        public List<_Weather> weather;
    }

    public static class _Temp {
        public double day;
        public double min;
        public double max;
        public double night;
    }

    public static class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public long moonrise;
        public long moonset;
        public _Temp temp;
        public double pop;
        public double uvi;
        public List<_Weather> weather;
    }
}
