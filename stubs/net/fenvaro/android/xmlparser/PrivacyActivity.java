// Stand-in for the maker's privacy SDK screen (net.fenvaro.android.xmlparser.PrivacyActivity):
// shows the privacy policy as plain local text; no web page is loaded.
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * launch starts this screen, for result under REQUEST_CODE when asked, but onCreate ignores the
 * url extra and shows fixed text.
 */
public class PrivacyActivity extends Activity {
    public static final int REQUEST_CODE = 4369;

    public static void launch(Activity activity, String url, boolean forResult) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        if (url != null) intent.putExtra("url", url);
        if (forResult) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("Privacy Policy\n\nThis app stores your saved cities and settings on this device and uses your location only to show the weather where you are.");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
