/*
 * Holds the views of a page rooted at a SwipeRefreshConstrainLayout: two
 * SwipeRefreshConstrainLayout references, a background image, a RecyclerView and a title text. The
 * constructor sets them all once, and getRoot returns refreshLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.nest_scroll.SwipeRefreshConstrainLayout;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class RefreshBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshConstrainLayout refreshLayout;

    @NonNull
    public final CachedImageView backgroundImage;

    /**
     * Shares its type with refreshLayout, so the two are told apart only by constructor position;
     * swapping them would change what getRoot returns.
     */
    @NonNull
    public final SwipeRefreshConstrainLayout nestedRefresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FontScaleTextView titleText;

    public RefreshBinding(@NonNull SwipeRefreshConstrainLayout refreshLayout,
                           @NonNull CachedImageView backgroundImage,
                           @NonNull SwipeRefreshConstrainLayout nestedRefresh,
                           @NonNull RecyclerView recycler,
                           @NonNull FontScaleTextView titleText) {
        this.refreshLayout = refreshLayout;
        this.backgroundImage = backgroundImage;
        this.nestedRefresh = nestedRefresh;
        this.recycler = recycler;
        this.titleText = titleText;
    }

    /**
     * Returns refreshLayout, the first constructor argument, as the root.
     */
    @Override
    public View getRoot() {
        return refreshLayout;
    }
}
