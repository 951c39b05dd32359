/*
 * Popup that shows a message with off and OK buttons on the base PopupDialog card. The constructor
 * inflates the message layout, checks that each required view exists, and wraps them in a
 * MessageBinding; otherwise it throws with the first missing view's resource name. No button
 * handlers are set here; clickListener holds the action that ConfirmClickListener runs before
 * hiding.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.ui.component.LayoutIds;
import weather.ui.component.LoadingViewIds;
import weather.ui.component.databinding.MessageBinding;

@SuppressLint("NonConstantResourceId")
public class MessageDialog extends PopupDialog {
	public final MessageBinding binding;
	public View.OnClickListener clickListener;
	
	public MessageDialog(Activity activity) {
		super(activity, 1, 1);
		View view = inflater.inflate(LayoutIds._base_view_message_dialog, card, false);
		card.addView(view);
		// Each required view is checked in turn; the first missing one is reported below
		int id = LoadingViewIds.base_dialog_btn_off;
		FontScaleTextView offButton = view.findViewById(id);
		if (offButton != null) {
			id = LoadingViewIds.base_dialog_btn_ok;
			FontScaleTextView okButton = view.findViewById(id);
			if (okButton != null) {
				id = LoadingViewIds.base_dialog_tv_message;
				FontScaleTextView messageView = view.findViewById(id);
				if (messageView != null) {
					binding = new MessageBinding((ConstraintLayout) view, offButton, okButton, messageView);
					return;
				}
			}
		}
		// id ends on the lookup that failed, so the error names that view.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
}
