package fenvaro.lib.weather.ui_component.activity;

/**
 * Thrown while a page builds its content when the weather data it needs is not there yet; the
 * page then shows no content view.
 */
public class DataNotAvailableException extends Exception {
    public DataNotAvailableException() {
        super("Weather data not available");
    }
}
