/*
 * Holds the message dialog's root constraint layout and its three font-scaling text views, the
 * message, cancel and confirm, as one view binding.
 */
package weather.ui.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * Views of the message dialog (_base_view_message_dialog).
 */
public final class MessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FontScaleTextView cancelButton;
    @NonNull
    public final FontScaleTextView confirmButton;
    @NonNull
    public final FontScaleTextView messageText;

    /**
     * Only stores the views passed in; it neither inflates nor looks them up, so the caller must
     * pass them from the inflated dialog layout.
     */
    public MessageBinding(@NonNull ConstraintLayout rootView, @NonNull FontScaleTextView cancelButton,
                          @NonNull FontScaleTextView confirmButton, @NonNull FontScaleTextView messageText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    /**
     * Returns the constraint layout, the outermost view of the dialog.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
