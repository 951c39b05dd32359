// Stand-in for the maker's promotion SDK utilities: privacy consent is always asked for, no EU
// country list, and the normal rate flow.
package promo.sdk.core.main.util;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LayoutUtils {
    public static boolean needsPrivacyConsent(Context context) {
        return true;
    }

    public static List<String> getEuCountries(Context context) {
        return new ArrayList<>();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean useAlternativeRate() {
        return false;
    }
}
