package fenvaro.lib.weather.remote_view.ui.configuration;

/**
 * Configuration screen of the 5x2 widget, opened when one is placed on the home screen.
 */
public class _Widget5x2StyleConfigurationActivity extends WidgetConfigurationActivity {
}
