/*
 * Holds a LinearLayout root with a title, a subtitle and two nested DailyListItemBinding rows. The
 * caller passes all of them in, they are kept in final fields, and getRoot returns that
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class DoubleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FontScaleTextView tvTitle;

    @NonNull
    public final FontScaleTextView tvSubtitle;

    /**
     * The left and right rows share one type, so the constructor's argument order alone decides
     * which row is which.
     */
    @NonNull
    public final DailyListItemBinding leftItem;

    @NonNull
    public final DailyListItemBinding rightItem;

    public DoubleItemBinding(@NonNull LinearLayout rootView, @NonNull FontScaleTextView tvTitle,
                              @NonNull FontScaleTextView tvSubtitle,
                              @NonNull DailyListItemBinding leftItem,
                              @NonNull DailyListItemBinding rightItem) {
        this.root = rootView;
        this.tvTitle = tvTitle;

        this.tvSubtitle = tvSubtitle;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
