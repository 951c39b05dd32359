/*
 * Full-screen, focusable popup window that hosts a PopupDialog's content and sends dismiss
 * requests back through that dialog instead of closing at once.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

@SuppressLint({"InflateParams", "RtlHardcoded"})
public class DialogWindow extends PopupWindow {
	
	@SuppressWarnings("unused")
	public static final String TAG = DialogWindow.class.getSimpleName();
	public final PopupDialog owner;
	
	public DialogWindow(View view, PopupDialog dialog) {
		super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		owner = dialog;
		setClippingEnabled(false);
		setBackgroundDrawable(null);
		setAnimationStyle(0);
	}
	
	// Closes the window immediately without checking dismissible; PopupDialog calls it when the
	// hide animation ends, and any exception from the close is swallowed.
	public void forceDismiss() {
		try {
			super.dismiss();
		}catch (Exception ignore){}
	}
	
	// Dismiss requests notify the owner's listener and start the owner's animated hide, and do
	// nothing while the owner is not dismissible.
	@Override
	public void dismiss() {
		if (owner.dismissible) {
			if (owner.listener != null){
				owner.listener.onDismiss(owner);
			}
			owner.hide();
		}
	}
}
