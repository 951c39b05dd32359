/*
 * Button handler that reports NetworkNotConnect through onPermissionDenied, the same reason as the
 * cancel listener, so clicking and cancelling end the same way; it does nothing if the activity is
 * finishing.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class NetworkDialogClickListener implements DialogInterface.OnClickListener {

    public final BaseFragmentActivity activity;

    public NetworkDialogClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isFinishing())
            return;
        activity.onPermissionDenied("NetworkNotConnect");
    }
}
