/*
 * Holds the layer dialog's views: a CardView that getRoot returns and the RecyclerView listing the
 * layers. The constructor only stores the two views it is given.
 */
package app.weather.base.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayerDialogBinding implements ViewBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final RecyclerView layerList;

    public LayerDialogBinding(@NonNull CardView root, @NonNull RecyclerView layerList) {
        this.root = root;
        this.layerList = layerList;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
