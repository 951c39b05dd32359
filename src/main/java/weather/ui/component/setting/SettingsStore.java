package weather.ui.component.setting;

import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * The settings store {@link DateFormatUtil}, under the name the home page uses.
 */
public class SettingsStore extends DateFormatUtil {
}
