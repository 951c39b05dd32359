/*
 * Holds the views of one layer row: a ConstraintLayout root, which getRoot returns, an image view
 * for the selected mark, and a text view for the layer's label.
 */
package app.weather.base.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView selectIcon;
    @NonNull
    public final AppCompatTextView layerText;

    /**
     * Stores the three views exactly as passed; it looks nothing up.
     */
    public LayerItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView selectIcon,
                            @NonNull AppCompatTextView layerText) {
        this.root = root;
        this.selectIcon = selectIcon;
        this.layerText = layerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
