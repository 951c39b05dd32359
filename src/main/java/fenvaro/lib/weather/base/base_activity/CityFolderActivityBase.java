package fenvaro.lib.weather.base.base_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.model.CityInfo;

/**
 * Base for the city folder screen; it only sets up an edge-to-edge window, and the chosen city
 * goes back through the static pendingCity.
 */
public abstract class CityFolderActivityBase extends AppCompatActivity {

    // City chosen in this screen, picked up by the search screen when it gets RESULT_OK.
    public static CityInfo pendingCity;

    public Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The transparent bar colors go with the layout flags below, so content drawn behind the
        // bars shows through.
        window.setStatusBarColor(Color.TRANSPARENT);
        // Set the navigation bar background to transparent.
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Lay the content out behind the status and navigation bars.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
