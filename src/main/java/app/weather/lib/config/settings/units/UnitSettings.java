package app.weather.lib.config.settings.units;

import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * The unit settings of {@link DateFormatUtil.DateFormats}, under the name the radar view uses.
 */
public class UnitSettings extends DateFormatUtil.DateFormats {
}
