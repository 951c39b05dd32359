/*
 * Holds the views of a layout whose root is a SwipeExpandConstraintLayout, with a nested layout of
 * the same type, three ConstraintLayout panels, a divider, four icons and three text views, one of
 * them a ClockTextView. The constructor stores its parameters under different field names. The
 * parameter names, not the field names, therefore show which view each field gets.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view.SwipeExpandConstraintLayout;
import fenvaro.lib.weather.ui_component.cos_view.text_view.ClockTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public final class SwipeClockBinding implements ViewBinding {
    @NonNull
    public final SwipeExpandConstraintLayout rootView;

    /**
     * backgroundLayout is the view passed as flMain.
     */
    @NonNull
    public final SwipeExpandConstraintLayout backgroundLayout;

    /**
     * bottomPanel, middlePanel and topPanel receive llTopEnd, llTopMiddle and llTopStart
     * respectively.
     */
    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final ConstraintLayout middlePanel;

    @NonNull
    public final ConstraintLayout topPanel;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout foregroundLayout;

    /**
     * iconOne to iconFour receive ivClose, ivIcon, ivPrecipitation and ivMenu, in that order.
     */
    @NonNull
    public final CachedImageView iconOne;

    @NonNull
    public final CachedImageView iconTwo;

    @NonNull
    public final CachedImageView iconThree;

    @NonNull
    public final CachedImageView iconFour;

    /**
     * titleMarquee and valueText receive tvAdd and tvDay respectively.
     */
    @NonNull
    public final MarqueeTextView titleMarquee;

    @NonNull
    public final FontScaleTextView valueText;

    /**
     * clockText receives tvClock, the only ClockTextView argument.
     */
    @NonNull
    public final ClockTextView clockText;

    /**
     * Five CachedImageView arguments and three ConstraintLayout panels share types, so only
     * position picks the field; passing ivMenu before ivPrecipitation, for example, swaps
     * iconThree and iconFour.
     */
    public SwipeClockBinding(@NonNull SwipeExpandConstraintLayout rootView,
            @NonNull SwipeExpandConstraintLayout flMain, @NonNull ConstraintLayout llTopEnd,
            @NonNull ConstraintLayout llTopMiddle, @NonNull ConstraintLayout llTopStart,
            @NonNull View divider, @NonNull CachedImageView ivAdd,
            @NonNull CachedImageView ivClose, @NonNull CachedImageView ivIcon,
            @NonNull CachedImageView ivPrecipitation, @NonNull CachedImageView ivMenu,
            @NonNull MarqueeTextView tvAdd, @NonNull FontScaleTextView tvDay,
            @NonNull ClockTextView tvClock) {
        this.rootView = rootView;
        this.backgroundLayout = flMain;
        this.bottomPanel = llTopEnd;
        this.middlePanel = llTopMiddle;
        this.topPanel = llTopStart;
        this.foregroundLayout = llTopStart;
        this.divider = divider;
        this.iconOne = ivClose;
        this.iconTwo = ivIcon;
        this.iconThree = ivPrecipitation;
        this.iconFour = ivMenu;
        this.titleMarquee = tvAdd;
        this.valueText = tvDay;
        this.clockText = tvClock;
    }

    /**
     * Returns the outer SwipeExpandConstraintLayout passed as rootView, not the one stored as
     * backgroundLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
