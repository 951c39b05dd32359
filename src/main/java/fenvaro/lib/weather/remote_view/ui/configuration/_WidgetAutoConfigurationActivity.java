package fenvaro.lib.weather.remote_view.ui.configuration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Configuration screen of the resizable widget, opened when one is placed on the home screen.
 */
public class _WidgetAutoConfigurationActivity extends AppCompatActivity {
}
