/*
 * Field names match the JSON keys of the hourly answer: a list of hours plus the city they belong
 * to.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather hourly forecast answer (forecast/hourly, 96 hours).
 */
public class _JsonHourly {
    public List<_hourly> list;
    public _City city;

    /**
     * Also used by _JsonDaily for its city field.
     */
    public static class _City {
        public String name;
        public String country;
        public long timezone;
    }

    public static class _hourly {
        public long dt;
        public _Main main;
        /**
         * Reuses _JsonOneCall's weather shape.
         */
        public List<_JsonOneCall._Weather> weather;
        public _Wind wind;
        public double visibility;
        public double pop;
    }

    /**
     * Temperature, felt temperature and humidity for the hour.
     */
    public static class _Main {
        public double temp;
        public double feels_like;
        public int humidity;
    }

    /**
     * Speed, direction in degrees and gust of the wind for the hour.
     */
    public static class _Wind {
        public double speed;
        public double deg;
        public double gust;
    }
}
