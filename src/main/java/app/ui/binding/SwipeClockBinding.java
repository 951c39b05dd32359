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

/**
 * Top bar split into start, middle and end layouts; close, icon, precipitation and menu images;
 * add, day and clock texts. rootView and flMain are separate references of the same type and are
 * kept as passed.
 */
public final class SwipeClockBinding implements ViewBinding {
    @NonNull
    public final SwipeExpandConstraintLayout rootView;

    @NonNull
    public final SwipeExpandConstraintLayout flMain;

    @NonNull
    public final ConstraintLayout llTopEnd;

    @NonNull
    public final ConstraintLayout llTopMiddle;

    @NonNull
    public final ConstraintLayout llTopStart;

    @NonNull
    public final View divider;

    @NonNull
    public final CachedImageView ivClose;

    @NonNull
    public final CachedImageView ivIcon;

    @NonNull
    public final CachedImageView ivPrecipitation;

    @NonNull
    public final CachedImageView ivMenu;

    @NonNull
    public final MarqueeTextView tvAdd;

    @NonNull
    public final FontScaleTextView tvDay;

    @NonNull
    public final ClockTextView tvClock;

    /**
     * ivAdd is not kept, so tvAdd is the only add view exposed as a field. The other arguments are
     * stored under their own names.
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
        this.flMain = flMain;
        this.llTopEnd = llTopEnd;
        this.llTopMiddle = llTopMiddle;
        this.llTopStart = llTopStart;
        this.divider = divider;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivPrecipitation = ivPrecipitation;
        this.ivMenu = ivMenu;
        this.tvAdd = tvAdd;
        this.tvDay = tvDay;
        this.tvClock = tvClock;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
