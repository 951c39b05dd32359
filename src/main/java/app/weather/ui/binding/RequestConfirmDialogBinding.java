/*
 * Gives typed access to the views of a confirmation dialog layout that has a message and yes/no
 * buttons. inflate builds the view tree from the layout resource and attaches it to the parent
 * only when asked. It then looks up each required child by id in a fixed order. Only when every
 * lookup succeeds does it build the binding, and otherwise it throws with the name of the first id
 * that was not found. Callers read the public fields and getRoot after inflate returns.
 */
package app.weather.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import app.res.AppIds;
import app.res.AppLayouts;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class RequestConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FontScaleTextView btnNo;

    @NonNull
    public final FontScaleTextView btnYes;

    @NonNull
    public final FontScaleTextView messageText;

    public RequestConfirmDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull ContentLoadingProgressBar ProgressBar,
            @NonNull FontScaleTextView btnNo,
            @NonNull FontScaleTextView btnYes,
            @NonNull Group messageGroup,
            @NonNull FontScaleTextView messageText) {
        this.root = root;

        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RequestConfirmDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, while
        // still using the parent for layout params. Attaching by hand keeps root as the inflated
        // view, which the lookups and the cast below depend on.
        View root = inflater.inflate(AppLayouts._base_dialog_request_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id is reassigned before each lookup, so when the chain stops at a null the failure path
        // below still holds the id of the view that was missing.
        int id = AppIds.base_dialog_ProgressBar;
        ContentLoadingProgressBar ProgressBar = root.findViewById(id);
        if (ProgressBar != null) {

            id = AppIds.base_dialog_watch_video_msg_btn_no;
            FontScaleTextView btnNo = root.findViewById(id);
            if (btnNo != null) {

                id = AppIds.base_dialog_watch_video_msg_btn_yes;
                FontScaleTextView btnYes = root.findViewById(id);
                if (btnYes != null) {

                    id = AppIds.base_dialog_watch_video_msg_Group;
                    Group MessageGroup = root.findViewById(id);
                    if (MessageGroup != null) {

                        id = AppIds.base_dialog_watch_video_msg_tv_msg;
                        FontScaleTextView tvMsg = root.findViewById(id);
                        if (tvMsg != null) {

                            // The cast assumes the layout's top element is a ConstraintLayout, and
                            // any other root type throws ClassCastException here.
                            return new RequestConfirmDialogBinding((ConstraintLayout) root, ProgressBar,
                                    btnNo, btnYes, MessageGroup, tvMsg);
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the int id into
        // a readable name for the message, and it throws Resources.NotFoundException if the id is
        // not a known resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
