package app.weather.model;

/**
 * The weather data of one city, as the views that only pass it on see it.
 */
public interface IWeatherData {
}
