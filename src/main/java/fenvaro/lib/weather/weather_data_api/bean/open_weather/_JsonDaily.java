/*
 * Field names match the JSON keys of the daily answer; each day reuses the temperature and weather
 * shapes of _JsonOneCall and the city shape of _JsonHourly.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * OpenWeather daily forecast answer (forecast/daily, 16 days).
 */
public class _JsonDaily {
    public List<_daily> list;
    public _JsonHourly._City city;

    public static class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public _JsonOneCall._Temp temp;
        public List<_JsonOneCall._Weather> weather;
        /**
         * Wind speed and direction sit directly on the day, not in a nested object.
         */
        public double speed;
        public double deg;
        public double pop;
    }
}
