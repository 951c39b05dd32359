/*
 * When its dialog is cancelled, reports RefuseToGrantPermission to the activity through
 * onPermissionDenied; the finishing check comes first so the call never reaches an activity that
 * is shutting down.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class RefuseGrantCancelListener implements DialogInterface.OnCancelListener {
    public final BaseFragmentActivity activity;

    public RefuseGrantCancelListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.isFinishing())
            return;
        activity.onPermissionDenied("RefuseToGrantPermission");
    }
}
