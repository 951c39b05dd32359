package weather.sdk.core.helper;

import android.view.ViewGroup;

/**
 * What the app lends the scene helpers: its banner ads view and its date format.
 */
public interface UiHelperHost {
    Object createAdsView(ViewGroup parent, String id);

    String getDateFormat();
}
