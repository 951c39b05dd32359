/*
 * Decoded hourly WeatherBit answer: a list of _Hour entries under the city and time zone, with one
 * condition per hour.
 */
package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * WeatherBit hourly forecast answer (forecast/hourly, 120 hours).
 */
public class _JsonHourly {
    public String city_name;
    public String timezone;
    public List<_Hour> data;

    /**
     * _JsonDaily._Day also uses this as its condition type, so its fields must suit both answers.
     */
    public static class _Weather {
        public String icon;
        public int code;
        public String description;
    }

    public static class _Hour {
        public long ts;
        public String timestamp_local;
        public double temp;
        public double app_temp;
        public int rh;
        public int pop;
        public double wind_spd;
        public double wind_dir;
        public double uv;
        public double vis;
        public String pod;
        public _Weather weather;
    }
}
