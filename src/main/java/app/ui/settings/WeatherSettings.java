package app.ui.settings;

import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * The unit and format settings of {@link DateFormatUtil.DateFormats}, under the name the city
 * management page uses.
 */
public class WeatherSettings extends DateFormatUtil.DateFormats {
}
