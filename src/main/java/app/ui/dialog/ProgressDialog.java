/*
 * Popup with a progress indicator and message text in the base card. showMessage sets the text
 * from a string resource and shows the dialog. showWithTimeout schedules an automatic hide on the
 * inherited main-thread handler.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import weather.ui.component.LayoutIds;
import weather.ui.component.LoadingViewIds;

@SuppressLint("NonConstantResourceId")
public class ProgressDialog extends PopupDialog {
	public final AppCompatTextView messageView;
	
	public ProgressDialog(Activity activity) {
		super(activity, 1, 1);
		View view = inflater.inflate(LayoutIds._base_view_progress_dialog, card, false);
		card.addView(view);
		messageView = view.findViewById(LoadingViewIds.base_dialog_tv_message);
		ProgressBar progressBar = view.findViewById(LoadingViewIds.base_dialog_ProgressBar);
	}
	
	public void showMessage(@StringRes int message) {
		messageView.setText(message);
		show();
	}
	
	/**
	 * Shows the dialog and hides it after timeout ms unless it is hidden earlier.
	 */
	public void showWithTimeout(long timeout) {
		show();
		// Removing the pending callback first makes each call restart the timeout instead of
		// queuing several hides.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, timeout);
	}
	
	public final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};
	
}
