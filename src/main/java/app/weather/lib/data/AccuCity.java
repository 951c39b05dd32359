package app.weather.lib.data;

/**
 * An AccuWeather location, as far as its key.
 */
public class AccuCity {
    public String key;
}
