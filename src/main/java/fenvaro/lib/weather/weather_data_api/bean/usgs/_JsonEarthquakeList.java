package fenvaro.lib.weather.weather_data_api.bean.usgs;

import java.util.List;

/**
 * USGS GeoJSON summary feed (earthquakes of magnitude 2.5+ in the past week).
 */
public class _JsonEarthquakeList {
    public List<_feature> features;

    public static class _feature {
        public String id;
        public _Properties properties;
        public _Geometry geometry;
    }

    public static class _Properties {
        public double mag;
        public String place;
        public long time;
        public long updated;
        public String url;
        public String title;
    }

    public static class _Geometry {
        /** longitude, latitude, depth in km. */
        public List<Double> coordinates;
    }
}
