/*
 * Dialog button handler that opens the system location settings screen; it does nothing while the
 * activity is finishing.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final BaseFragmentActivity activity;

    public LocationSettingsClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing())
            return;
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Uses request code 2202, where the app details listener uses 2201, then calls
        // onOverlayPermissionRequested as that listener does.
        activity.startActivityForResult(settings, 2202);
        activity.onOverlayPermissionRequested();
    }
}
