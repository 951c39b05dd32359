/*
 * Holds a grid of nine NavItemBinding entries under a ConstraintLayout root. Each entry is passed
 * in and stored in its own final field, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NavGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Each item is a binding of its own, so its icon and title are reached as item1.icon and
     * item1.title.
     */
    @NonNull
    public final NavItemBinding item1;

    @NonNull
    public final NavItemBinding item2;

    @NonNull
    public final NavItemBinding item3;

    @NonNull
    public final NavItemBinding item4;

    @NonNull
    public final NavItemBinding item5;

    @NonNull
    public final NavItemBinding item6;

    @NonNull
    public final NavItemBinding item7;

    @NonNull
    public final NavItemBinding item8;

    @NonNull
    public final NavItemBinding item9;

    /**
     * The items do not come as one run. item1 to item4 come before ivMore and line, and item5 to
     * item9 come after them. Since all items share one type, only position decides which field
     * each fills.
     */
    public NavGridBinding(@NonNull ConstraintLayout rootView, @NonNull View divTitle,
                           @NonNull NavItemBinding item1,
                           @NonNull NavItemBinding item2,
                           @NonNull NavItemBinding item3,
                           @NonNull NavItemBinding item4,
                           @NonNull AppCompatImageView ivMore,
                           @NonNull LinearLayout line,
                           @NonNull NavItemBinding item5,
                           @NonNull NavItemBinding item6,
                           @NonNull NavItemBinding item7,
                           @NonNull NavItemBinding item8,
                           @NonNull NavItemBinding item9) {
        this.root = rootView;

        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.item9 = item9;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
