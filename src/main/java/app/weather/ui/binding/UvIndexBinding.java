/*
 * Binds an already inflated UV index layout to typed fields: an info icon, a description text and
 * the bar view. bind looks up the three children by id in order. It builds the binding only if all
 * three exist, and otherwise it throws with the name of the first missing id.
 */
package app.weather.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.uv_index.UvIndexBarView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.res.AppIds;

public final class UvIndexBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CachedImageView infoIcon;

    @NonNull
    public final FontScaleTextView descriptionText;

    @NonNull
    public final UvIndexBarView uvIndexBar;

    public UvIndexBinding(
            @NonNull ConstraintLayout root,
            @NonNull CachedImageView infoIcon,
            @NonNull FontScaleTextView descriptionText,
            @NonNull UvIndexBarView uvIndexBar) {
        this.root = root;

        this.infoIcon = infoIcon;
        this.descriptionText = descriptionText;
        this.uvIndexBar = uvIndexBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Takes a view that has already been inflated and does no inflating or attaching of its own.
     * The same view becomes the binding's root.
     */
    @NonNull
    public static UvIndexBinding bind(@NonNull View root) {
        // id is updated before every lookup so that the error path below reports exactly the view
        // that was absent.
        int id = AppIds.base_uv_index_iv_info;
        CachedImageView infoIcon = root.findViewById(id);
        if (infoIcon != null) {

            id = AppIds.base_uv_index_tv_des;
            FontScaleTextView descriptionText = root.findViewById(id);
            if (descriptionText != null) {

                id = AppIds.base_uv_index_UvIndexBarView;
                UvIndexBarView uvIndexBar = root.findViewById(id);
                if (uvIndexBar != null) {

                    // The cast requires the passed view to be a ConstraintLayout, and any other
                    // view type throws ClassCastException.
                    return new UvIndexBinding((ConstraintLayout) root, infoIcon, descriptionText, uvIndexBar);
                }
            }
        }
        // This is only reached after a null lookup. getResourceName converts the id to its
        // resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
