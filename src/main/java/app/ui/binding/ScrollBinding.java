package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

/**
 * Scrolling root holding a title and two DailyItemBinding halves, leftPanel and rightPanel. Each half is a
 * separate binding with its own root.
 */
public final class ScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FontScaleTextView tvTitle;

    @NonNull
    public final DailyItemBinding leftPanel;

    @NonNull
    public final DailyItemBinding rightPanel;

    public ScrollBinding(@NonNull NestedScrollView scrollView, @NonNull FontScaleTextView tvTitle,
            @NonNull DailyItemBinding leftPanel, @NonNull DailyItemBinding rightPanel) {
        this.scrollView = scrollView;
        this.tvTitle = tvTitle;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollView;
    }

}
