/*
 * Dialog button handler that opens this app's details page in system settings, unless the activity
 * is already finishing.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final BaseFragmentActivity activity;

    public AppSettingsClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing())
            return;
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settings.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Starts the page for a result with request code 2201, then calls
        // onOverlayPermissionRequested so the activity can record the request before the result
        // arrives.
        activity.startActivityForResult(settings, 2201);
        activity.onOverlayPermissionRequested();
    }
}
