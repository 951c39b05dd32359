/*
 * Field names match the JSON keys of one current-conditions reading.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One AccuWeather current-conditions reading (the proxy's /accuweather/current answers a list).
 */
public class _JsonCurrentWeatherBean {
    public String LocalObservationDateTime;
    public long EpochTime;
    public String WeatherText;
    public int WeatherIcon;
    public boolean IsDayTime;
    public _Temperature Temperature;
    public int RelativeHumidity;

    /**
     * Metric and Imperial hold the same reading in two unit systems, each with its own unit label.
     */
    public static class _Temperature {
        public _Value Metric;
        public _Value Imperial;
    }

    public static class _Value {
        public double Value;
        public String Unit;
    }
}
