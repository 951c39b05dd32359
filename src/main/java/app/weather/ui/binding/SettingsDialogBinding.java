/*
 * Gives typed access to the views of a settings dialog layout: title text, an items container and
 * ok/off buttons. inflate builds the tree from the layout, attaches it to the parent only when
 * asked, and then resolves the four children by id one after another. It returns a binding only if
 * all four are present, and otherwise it throws with the resource name of the first missing one.
 */
package app.weather.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.AppIds;
import app.res.AppLayouts;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class SettingsDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FontScaleTextView btnOff;

    @NonNull
    public final FontScaleTextView btnOk;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final FontScaleTextView titleText;

    public SettingsDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull FontScaleTextView btnOff,
            @NonNull FontScaleTextView btnOk,
            @NonNull LinearLayout itemsLayout,
            @NonNull FontScaleTextView titleText) {
        this.root = root;

        this.btnOff = btnOff;
        this.btnOk = btnOk;
        this.itemsLayout = itemsLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SettingsDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that root is the layout's own top view.
        // parent.addView then attaches it only when attachToParent is true.
        View root = inflater.inflate(AppLayouts._base_view_settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Each step overwrites id before its lookup, so after a failed nested check id still names
        // the view that was not found.
        int id = AppIds.base_settings_dialog_btn_off;
        FontScaleTextView btnOff = root.findViewById(id);
        if (btnOff != null) {

            id = AppIds.base_settings_dialog_btn_ok;
            FontScaleTextView btnOk = root.findViewById(id);
            if (btnOk != null) {

                id = AppIds.base_settings_dialog_div_items;
                LinearLayout itemsLayout = root.findViewById(id);
                if (itemsLayout != null) {

                    id = AppIds.base_settings_dialog_tv_title;
                    FontScaleTextView titleText = root.findViewById(id);
                    if (titleText != null) {

                        // The cast requires the layout's top element to be a ConstraintLayout.
                        return new SettingsDialogBinding((ConstraintLayout) root, btnOff,
                                btnOk, itemsLayout, titleText);
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null. The thrown message
        // carries the full resource name of that id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
