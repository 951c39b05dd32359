/*
 * Field names match the JSON keys of one location; Region, Country and AdministrativeArea share
 * the _Named shape of ID plus localized and English names.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One AccuWeather location (search and geoposition answers).
 */
public class _JsonCityBean {
    public String Key;
    public String LocalizedName;
    public String EnglishName;
    public _Named Region;
    public _Named Country;
    public _Named AdministrativeArea;
    public _TimeZone TimeZone;
    public _GeoPosition GeoPosition;

    public static class _Named {
        public String ID;
        public String LocalizedName;
        public String EnglishName;
    }

    public static class _TimeZone {
        public String Code;
        public String Name;
        /**
         * Kept as a double so fractional offsets fit.
         */
        public double GmtOffset;
        public boolean IsDaylightSaving;
        /**
         * Only whole-second timestamps are held elsewhere; this one stays a string as answered.
         */
        public String NextOffsetChange;
    }

    public static class _GeoPosition {
        public double Latitude;
        public double Longitude;
    }
}
