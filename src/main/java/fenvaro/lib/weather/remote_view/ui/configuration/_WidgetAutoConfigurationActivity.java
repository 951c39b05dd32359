package fenvaro.lib.weather.remote_view.ui.configuration;

/**
 * Configuration screen of the resizable widget, opened when one is placed on the home screen.
 */
public class _WidgetAutoConfigurationActivity extends WidgetConfigurationActivity {
}
