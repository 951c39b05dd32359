/*
 * Popup that explains why location access is needed and lets the user allow or deny it. The
 * constructor inflates the permission layout into the base card, looks up each required view, and
 * throws with the first missing view's resource name. Allow, deny and dismissal hide the dialog
 * only when listener2 is set and ClickGuard does not reject the click. Allow also records the
 * request time on the owning activity and asks the system for the location permissions.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.ui.component.LayoutIds;
import weather.ui.component.LoadingViewIds;
import weather.ui.component.ResString;
import weather.ui.component.databinding.PermissionBinding;
import app.util.ClickGuard;

public class LocationPermissionDialog extends PopupDialog {
	public final PermissionBinding binding;
	/**
	 * Must be set before any button reacts; the allow button also casts it to
	 * BaseFragmentActivity.DialogDismissListener to reach the owning activity.
	 */
	public PermissionDialogListener listener2;
	
	public LocationPermissionDialog(Activity activity) {
		super(activity, PopupDialog.DIALOG_POP_UP, 1);
		View view = inflater.inflate(LayoutIds._base_view_request_location_permissions_dialog, card, false);
		card.addView(view);
		// Each required view is checked in turn; the first missing one is reported below
		int id = LoadingViewIds.base_dialog_btn_allow;
		FontScaleTextView allowButton = view.findViewById(id);
		if (allowButton != null) {
			id = LoadingViewIds.base_dialog_btn_deny;
			FontScaleTextView denyButton = view.findViewById(id);
			if (denyButton != null) {
				id = LoadingViewIds.base_dialog_divider1;
				View divider1 = view.findViewById(id);
				if (divider1 != null) {
					id = LoadingViewIds.base_dialog_divider2;
					View divider2 = view.findViewById(id);
					if (divider2 != null) {
						id = LoadingViewIds.base_dialog_iv_icon;
						CachedImageView iconView = view.findViewById(id);
						if (iconView != null) {
							id = LoadingViewIds.base_dialog_tv_message;
							FontScaleTextView messageView = view.findViewById(id);
							if (messageView != null) {
								binding = new PermissionBinding((ConstraintLayout) view, allowButton, denyButton, divider1, divider2, iconView, messageView);
								allowButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (listener2 != null && !ClickGuard.isFastClick()) {
											hide();
											BaseFragmentActivity owner = ((BaseFragmentActivity.DialogDismissListener) listener2).getOwner();
											String tag = BaseFragmentActivity.TAG;
											owner.lastPermissionRequestTime = System.currentTimeMillis();
											// Request code 101 identifies this request in the
											// activity's permission result callback.
											ActivityCompat.requestPermissions(owner, BaseFragmentActivity.LOCATION_PERMISSIONS, 101);
										}
									}
								});
								denyButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (listener2 != null && !ClickGuard.isFastClick()) {
											hide();
										}
									}
								});
								
								// Background taps and window dismissals reach this listener.
								listener = new PopupDialog.DismissListener() {
									@Override
									public void onDismiss(PopupDialog dialog) {
										// The background tap handler calls hide right after this
										// callback as well; the repeated call does not reverse the
										// animation twice, because hide skips that while
										// dismissing is set.
										if (listener2 != null && !ClickGuard.isFastClick()) {
											hide();
										}
									}
								};
								// A fixed name inside the explanation string is replaced with this
								// app's own name before it is displayed.
								messageView.setText(activity.getResources().getString(ResString.app_base_permission_msg_allow_location_explain)
										.replace("AccuWeather", activity.getResources().getString(ResString.app_name)));
								return;
							}
						}
					}
				}
			}
		}
		// id still holds the last lookup attempted, which is the first required view that was
		// missing.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	public interface PermissionDialogListener {

	}
	
}
