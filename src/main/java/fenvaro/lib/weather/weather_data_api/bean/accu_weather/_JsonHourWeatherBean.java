/*
 * Field names match the JSON keys of one forecast hour, such as its time, icon, temperatures,
 * precipitation chance, humidity and wind.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * One hour of the AccuWeather 72-hour forecast.
 */
public class _JsonHourWeatherBean {
    public String DateTime;
    public long EpochDateTime;
    public int WeatherIcon;
    public String IconPhrase;
    public boolean IsDaylight;
    public _Value Temperature;
    /**
     * Shares the _Value shape with Temperature.
     */
    public _Value RealFeelTemperature;
    public int PrecipitationProbability;
    public int RelativeHumidity;
    public _Wind Wind;

    public static class _Value {
        public double Value;
        public String Unit;
    }

    /**
     * Speed carries its own unit through _Value; direction comes as degrees plus a localized
     * label.
     */
    public static class _Wind {
        public _Value Speed;
        public _Direction Direction;
    }

    public static class _Direction {
        public double Degrees;
        public String Localized;
    }
}
