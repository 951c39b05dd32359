/*
 * Decoded air-quality feed: a status beside a _Data that holds the overall aqi, the dominant
 * pollutant, the readings per pollutant, the measurement time and the station city. Each reading
 * in _Iaqi is wrapped in a _V that keeps its number in v.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

/**
 * World Air Quality Index project feed answer (feed/geo:lat;lon/).
 */
public class _JsonAirQualityBean_waqi {
    public String status;
    public _Data data;

    public static class _Data {
        public int aqi;
        public String dominentpol;
        public _Iaqi iaqi;
        public _Time time;
        public _City city;
    }

    public static class _V {
        public double v;
    }

    /**
     * Any _V here may be null when it is unset, so readers must check it before reading v.
     */
    public static class _Iaqi {
        public _V pm25;
        public _V pm10;
        public _V o3;
        public _V no2;
        public _V so2;
        public _V co;
    }

    public static class _Time {
        public String s;
        public String tz;
        public long v;
    }

    public static class _City {
        public double[] geo;
        public String name;
    }
}
