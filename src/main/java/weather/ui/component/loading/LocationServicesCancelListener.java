/*
 * When its dialog is cancelled, reports RefuseToEnableLocationServices to the activity through
 * onPermissionDenied; it does nothing if the activity is already finishing.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class LocationServicesCancelListener implements DialogInterface.OnCancelListener {

    public final BaseFragmentActivity activity;

    public LocationServicesCancelListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.isFinishing())
            return;
        activity.onPermissionDenied("RefuseToEnableLocationServices");
    }
}
