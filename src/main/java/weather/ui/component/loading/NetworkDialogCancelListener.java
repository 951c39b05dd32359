/*
 * When its dialog is cancelled, reports NetworkNotConnect to the activity through
 * onPermissionDenied, the same reason the button listener reports; it does nothing once the
 * activity is finishing.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class NetworkDialogCancelListener implements DialogInterface.OnCancelListener {

    public final BaseFragmentActivity activity;

    public NetworkDialogCancelListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.isFinishing())
            return;
        activity.onPermissionDenied("NetworkNotConnect");
    }
}
