/*
 * Runs the dialog's click listener if one is set, then always hides the dialog, so confirming
 * closes it even without a listener.
 */
package app.ui.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
	
	public final MessageDialog dialog;
	
	public ConfirmClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		View.OnClickListener clickListener = dialog.clickListener;
		if (clickListener != null) {
			clickListener.onClick(v);
		}
		dialog.hide();
	}
}
