/*
 * Decoded local weather answer, with nested classes that mirror its layout. _Data groups the
 * current condition, the days, the time zone and the alerts. _Hour is the element type of
 * current_condition and also of each _Day's hourly list. Nothing is parsed here, so every number
 * and time stays a string until a reader converts it.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * World Weather Online local weather answer (format=json): current condition, days with their
 * hours, the time zone and the alerts. Numbers come as strings, as the service sends them.
 */
public class _ApiResult_WeatherUpdate {
    public _Data data;

    public static class _Data {
        /**
         * This is a list even for the current condition, so readers take its entries by index and
         * must allow for null or empty.
         */
        public List<_Hour> current_condition;
        public List<_Day> weather;
        /**
         * The time zone also comes as a list of _TimeZone entries, with its offset kept as a
         * string.
         */
        public List<_TimeZone> time_zone;
        public _Alerts alerts;
    }

    public static class _Value {
        public String value;
    }

    public static class _Day {
        public String date;
        /**
         * Sun and moon times per day sit in a list of _Astronomy entries, kept as the text the
         * service sends.
         */
        public List<_Astronomy> astronomy;
        public String maxtempC;
        public String mintempC;
        public String uvIndex;
        public List<_Hour> hourly;
    }

    public static class _Astronomy {
        public String sunrise;
        public String sunset;
        public String moonrise;
        public String moonset;
    }

    public static class _Hour {
        public String time;
        /**
         * temp_C and tempC are both declared, so one _Hour class can hold either block's
         * temperature key; a reader should take whichever is non-null.
         */
        public String temp_C;
        public String tempC;
        public String FeelsLikeC;
        public String weatherCode;
        /**
         * The description is a list of _Value wrappers, like the name parts of the location search
         * answer.
         */
        public List<_Value> weatherDesc;
        public String chanceofrain;
        public String humidity;
        public String windspeedKmph;
        public String winddirDegree;
        public String visibility;
        public String uvIndex;
    }

    public static class _TimeZone {
        public String localtime;
        public String utcOffset;
        public String zone;
    }

    public static class _Alerts {
        /**
         * alert is null when _Alerts or its list is unset, and readers must check before looping
         * over it.
         */
        public List<_Alert> alert;
    }

    public static class _Alert {
        public String headline;
        public String event;
        public String severity;
        public String effective;
        public String expires;
        public String desc;
    }
}
