package fenvaro.lib.weather.ui_component.utils;

/**
 * Thrown at start when a settings file cannot be opened.
 */
public class GetSharedPreferencesNullPointerException extends NullPointerException {
    public GetSharedPreferencesNullPointerException(String message) {
        super(message);
    }
}
