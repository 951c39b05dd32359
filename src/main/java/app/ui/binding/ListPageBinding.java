/*
 * Holds a page made of a ConstraintLayout root with a RecyclerView, a header binding and a toolbar
 * binding. Each is passed in and kept in a final field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

public final class ListPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    /**
     * The header is a nested HourlyListTitleBinding, so its views are reached through it rather
     * than as fields here.
     */
    @NonNull
    public final HourlyListTitleBinding header;

    @NonNull
    public final ToolbarBinding toolbar;

    public ListPageBinding(@NonNull ConstraintLayout rootView, @NonNull BannerAdsLayout adsLayout,
                           @NonNull RecyclerView list, @NonNull HourlyListTitleBinding header,
                           @NonNull ToolbarBinding toolbar) {
        this.root = rootView;
        this.list = list;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
