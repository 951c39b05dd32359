package app.ui.prefs;

import weather.lib.base.data.settings.store.DateFormatUtil;

/**
 * The settings store {@link DateFormatUtil}, under the name the splash page uses.
 */
public class AppPreferences extends DateFormatUtil {
    /**
     * The same consent listeners as {@link DateFormatUtil.PrivacyState}.
     */
    public static class PrivacyAgreement extends DateFormatUtil.PrivacyState {
    }
}
