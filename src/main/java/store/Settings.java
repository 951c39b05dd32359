package store;

/**
 * Settings of the weather-data library; it holds none yet (WeatherDataApi.settings is unused).
 */
public class Settings {
}
