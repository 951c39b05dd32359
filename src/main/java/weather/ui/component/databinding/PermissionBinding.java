/*
 * Groups the location permission dialog's views as one view binding: the root constraint layout, a
 * cached icon, the message text, the allow and deny buttons and two divider views. The constructor
 * only assigns what it is handed, and getRoot returns the root layout.
 */
package weather.ui.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * Views of the location permission dialog (_base_view_request_location_permissions_dialog).
 */
public final class PermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FontScaleTextView allowButton;
    @NonNull
    public final FontScaleTextView denyButton;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final CachedImageView iconView;
    @NonNull
    public final FontScaleTextView messageText;

    /**
     * The two buttons share a type, and so do the two dividers, so passing either pair swapped
     * still compiles. Keep the argument order: root, allow, deny, divider1, divider2, icon,
     * message.
     */
    public PermissionBinding(@NonNull ConstraintLayout rootView, @NonNull FontScaleTextView allowButton,
                             @NonNull FontScaleTextView denyButton, @NonNull View divider1, @NonNull View divider2,
                             @NonNull CachedImageView iconView, @NonNull FontScaleTextView messageText) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.denyButton = denyButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.iconView = iconView;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
