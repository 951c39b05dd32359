/*
 * Decoded daily WeatherBit answer: a list of _Day entries under the city and time zone. Each day's
 * condition reuses _JsonHourly._Weather, so changing that class changes both answers.
 */
package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * WeatherBit daily forecast answer (forecast/daily, 16 days).
 */
public class _JsonDaily {
    public String city_name;
    public String timezone;
    public List<_Day> data;

    public static class _Day {
        public long ts;
        public String valid_date;
        public double max_temp;
        public double min_temp;
        public int pop;
        public long sunrise_ts;
        public long sunset_ts;
        public long moonrise_ts;
        public long moonset_ts;
        public double uv;
        public _JsonHourly._Weather weather;
    }
}
