/*
 * Holds an icon, a TrackRadioViewCorners control, two radio label text views and a title, and can
 * build itself from an inflated view through bind. bind looks up five ids in a fixed order, exits
 * at the first absent one and throws a NullPointerException naming that id. Otherwise it casts the
 * root to ConstraintLayout and passes the views to the constructor in field order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.radio.TrackRadioViewCorners;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import weather.radar.live.pro.R;

public final class WizardDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CachedImageView dialogWizardIvIcon;

    @NonNull
    public final TrackRadioViewCorners dialogWizardTrackRadioViewCorners;

    @NonNull
    public final FontScaleTextView dialogWizardTvRadioEnd;

    @NonNull
    public final FontScaleTextView dialogWizardTvRadioStart;

    @NonNull
    public final MarqueeTextView dialogWizardTvTitle;

    /**
     * dialogWizardTvRadioEnd comes before dialogWizardTvRadioStart, and both are
     * FontScaleTextView, so reversing them at a call site compiles and swaps the two labels.
     */
    public WizardDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CachedImageView dialogWizardIvIcon,
            @NonNull TrackRadioViewCorners dialogWizardTrackRadioViewCorners,
            @NonNull FontScaleTextView dialogWizardTvRadioEnd,
            @NonNull FontScaleTextView dialogWizardTvRadioStart,
            @NonNull MarqueeTextView dialogWizardTvTitle) {
        this.rootView = rootView;
        this.dialogWizardIvIcon = dialogWizardIvIcon;
        this.dialogWizardTrackRadioViewCorners = dialogWizardTrackRadioViewCorners;
        this.dialogWizardTvRadioEnd = dialogWizardTvRadioEnd;
        this.dialogWizardTvRadioStart = dialogWizardTvRadioStart;
        this.dialogWizardTvTitle = dialogWizardTvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout holding all five ids; findViewById also matches the root
     * itself, and a root of another type makes the cast in the return throw ClassCastException
     * after every lookup succeeds.
     */
    @NonNull
    public static WizardDialogBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each break skips the remaining lookups and jumps to the error path below; the return is
        // the only normal exit.
        missingId: {
            id = R.id.dialog_wizard_iv_icon;
            // findViewById is generic, so a view under this id but of another class fails here
            // with ClassCastException rather than returning null.
            CachedImageView dialogWizardIvIcon = rootView.findViewById(id);
            if (dialogWizardIvIcon == null) {
                break missingId;
            }

            id = R.id.dialog_wizard_TrackRadioViewCorners;
            TrackRadioViewCorners dialogWizardTrackRadioViewCorners = rootView.findViewById(id);
            if (dialogWizardTrackRadioViewCorners == null) {
                break missingId;
            }

            id = R.id.dialog_wizard_tv_radio_end;
            FontScaleTextView dialogWizardTvRadioEnd = rootView.findViewById(id);
            if (dialogWizardTvRadioEnd == null) {
                break missingId;
            }

            id = R.id.dialog_wizard_tv_radio_start;
            FontScaleTextView dialogWizardTvRadioStart = rootView.findViewById(id);
            if (dialogWizardTvRadioStart == null) {
                break missingId;
            }

            id = R.id.dialog_wizard_tv_title;
            MarqueeTextView dialogWizardTvTitle = rootView.findViewById(id);
            if (dialogWizardTvTitle == null) {
                break missingId;
            }

            // Argument order matches the constructor: icon, radio control, end label, start label,
            // title.
            return new WizardDialogBinding((ConstraintLayout) rootView, dialogWizardIvIcon,
                    dialogWizardTrackRadioViewCorners, dialogWizardTvRadioEnd,
                    dialogWizardTvRadioStart, dialogWizardTvTitle);
        }
        // Example: if only dialog_wizard_tv_title is missing, the first four lookups succeed, id
        // ends as R.id.dialog_wizard_tv_title, and the message ends with a name of the form
        // package:id/dialog_wizard_tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
