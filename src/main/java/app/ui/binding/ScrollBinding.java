package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * Scrolling root holding a title and two DailyItemBinding halves, left and right. Each half is a
 * separate binding with its own root.
 */
public final class ScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final FontScaleTextView tvTitle;

    @NonNull
    public final DailyItemBinding left;

    @NonNull
    public final DailyItemBinding right;

    public ScrollBinding(@NonNull NestedScrollView rootView, @NonNull FontScaleTextView tvTitle,
            @NonNull DailyItemBinding left, @NonNull DailyItemBinding right) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.left = left;
        this.right = right;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
