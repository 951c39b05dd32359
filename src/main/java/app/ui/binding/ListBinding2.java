/*
 * Holds a ConstraintLayout root, a RecyclerView and a nested ToolbarBinding, all set once by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

public final class ListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The list's adapter and layout manager are not set here; the code that holds this binding
     * configures them.
     */
    @NonNull
    public final RecyclerView recyclerList;

    /**
     * The toolbar's own views are reached through this nested binding.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    public ListBinding2(@NonNull ConstraintLayout rootView, @NonNull BannerAdsLayout adsLayout,
                        @NonNull RecyclerView recyclerList, @NonNull ToolbarBinding toolbar) {
        this.root = rootView;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
