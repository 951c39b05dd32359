// Stand-in for the maker's gift SDK config: no localised titles, so the given texts are shown.
package net.fenvaro.android.xmlparser.gift;

import android.content.Context;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Both maps are always empty, so each setter always shows its last argument.
 */
public class GiftConfig {
    public static Map<String, String> getTitleMap(Context context) {
        return new HashMap<>();
    }

    public static Map<String, String> getDescriptionMap(Context context) {
        return new HashMap<>();
    }

    public static void setTitle(TextView view, Map<String, String> map, String key, String fallback) {
        String text = map.get(key);
        view.setText(text != null ? text : fallback);
    }

    public static void setDescription(TextView view, Map<String, String> map, String subtitle, String description) {
        String text = map.get(subtitle);
        view.setText(text != null ? text : description);
    }
}
