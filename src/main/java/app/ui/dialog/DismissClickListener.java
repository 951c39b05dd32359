/*
 * Click handler that hides the given message dialog with its animation; the clicked view is
 * ignored.
 */
package app.ui.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
	public final MessageDialog dialog;
	
	public DismissClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.hide();
	}
}
