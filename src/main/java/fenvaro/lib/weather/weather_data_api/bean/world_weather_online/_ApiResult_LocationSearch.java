/*
 * Decoded location search answer: search_api holds a list of _Result matches, each with name
 * parts, coordinates and a time zone. Names come as lists of _Value wrappers and coordinates as
 * strings, so readers must unwrap and parse them.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * World Weather Online location search answer (search.ashx, format=json, timezone=yes).
 */
public class _ApiResult_LocationSearch {
    public _SearchApi search_api;

    public static class _SearchApi {
        public List<_Result> result;
    }

    public static class _Value {
        public String value;
    }

    public static class _Result {
        public List<_Value> areaName;
        public List<_Value> country;
        public List<_Value> region;
        public String latitude;
        public String longitude;
        public _TimeZone timezone;
    }

    public static class _TimeZone {
        public String offset;
        public String zone;
    }
}
