/*
 * Cancels the dialog when a button is clicked; on an Android Dialog this also calls any registered
 * OnCancelListener.
 */
package weather.ui.component.loading;

import android.content.DialogInterface;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(BaseFragmentActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
