/*
 * Field names match the JSON keys of the forecast answer so a reflective mapper can fill them.
 * Each _DailyForecast holds one day, with separate day and night halves.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * The AccuWeather 10-day forecast.
 */
public class _Json10DayWeatherBean {
    public List<_DailyForecast> DailyForecasts;

    public static class _DailyForecast {
        public String Date;
        public long EpochDate;
        public _Sun Sun;
        /**
         * The moon reuses the rise and set shape of _Sun.
         */
        public _Sun Moon;
        public _Temperature Temperature;
        public _HalfDay Day;
        public _HalfDay Night;
    }

    public static class _Sun {
        public long EpochRise;
        public long EpochSet;
    }

    public static class _Temperature {
        public _Value Minimum;
        public _Value Maximum;
    }

    public static class _Value {
        /**
         * A number in the unit named by Unit.
         */
        public double Value;
        public String Unit;
    }

    public static class _HalfDay {
        public int Icon;
        public String IconPhrase;
        public String ShortPhrase;
        public String LongPhrase;
        /**
         * Chance of precipitation for that half of the day.
         */
        public int PrecipitationProbability;
    }
}
