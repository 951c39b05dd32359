/*
 * Holds the views of a screen under a ConstraintLayout root, storing most constructor arguments
 * under field names that differ from their parameter names. For example llContainer becomes
 * container, fgTwentyfourHourIconImage becomes noCityImage and tvDetailTextviewDate becomes
 * marqueeTitle. Callers must follow the parameter order, because several arguments share a type
 * and only position decides which field gets which view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.cf_switch_view.CFTextView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public final class DetailPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    /**
     * highText is the AppCompatTextView passed as fgTwentyfourHourHint.
     */
    @NonNull
    public final AppCompatTextView highText;

    /**
     * iconImage receives the view passed as ivAirPollution.
     */
    @NonNull
    public final CachedImageView iconImage;

    /**
     * firstLabel and secondLabel receive fgTextviewAlert and fgTextviewAlertArrow, in that order.
     */
    @NonNull
    public final CFTextView firstLabel;

    @NonNull
    public final CFTextView secondLabel;

    /**
     * group receives groupAlert; as a ConstraintLayout Group it sets the visibility of all its
     * referenced views together.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final CachedImageView noCityImage;

    /**
     * listView is the RecyclerView passed as fgTwentyfourHourIconRecyclerview.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final FontScaleTextView fgTwentyfourHourLowTempText;

    @NonNull
    public final FontScaleTextView fgTwentyfourHourTemperatureText;

    /**
     * firstIcon, secondIcon and thirdIcon receive ivPrecipitation, ivTemperture and ivUVIndex in
     * that order.
     */
    @NonNull
    public final CachedImageView firstIcon;

    @NonNull
    public final CachedImageView secondIcon;

    @NonNull
    public final CachedImageView thirdIcon;

    @NonNull
    public final MarqueeTextView marqueeTitle;

    /**
     * Five CachedImageView arguments, two CFTextView and two FontScaleTextView share types, so an
     * ordering mistake compiles; swapping ivPrecipitation and ivTemperture, for example, puts each
     * view into the other's field, firstIcon or secondIcon.
     */
    public DetailPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llContainer,
            @NonNull AppCompatTextView fgTwentyfourHourHint,
            @NonNull CachedImageView ivAirPollution,
            @NonNull CFTextView fgTextviewAlert,
            @NonNull CFTextView fgTextviewAlertArrow,
            @NonNull Group groupAlert,
            @NonNull CachedImageView fgTwentyfourHourIconImage,
            @NonNull RecyclerView fgTwentyfourHourIconRecyclerview,
            @NonNull FontScaleTextView fgTwentyfourHourLowTempText,
            @NonNull FontScaleTextView fgTwentyfourHourTemperatureText,
            @NonNull BannerAdsLayout fgFiveItem,
            @NonNull ConstraintLayout fgTwentyfourHourConstraint,
            @NonNull CachedImageView ivPrecipitation,
            @NonNull CachedImageView ivTemperture, @NonNull CachedImageView ivUVIndex,
            @NonNull MarqueeTextView tvDetailTextviewDate) {
        this.rootView = rootView;
        this.container = llContainer;
        this.highText = fgTwentyfourHourHint;
        this.iconImage = ivAirPollution;
        this.firstLabel = fgTextviewAlert;
        this.secondLabel = fgTextviewAlertArrow;
        this.group = groupAlert;
        this.noCityImage = fgTwentyfourHourIconImage;
        this.listView = fgTwentyfourHourIconRecyclerview;
        this.fgTwentyfourHourLowTempText = fgTwentyfourHourLowTempText;
        this.fgTwentyfourHourTemperatureText = fgTwentyfourHourTemperatureText;
        this.firstIcon = ivPrecipitation;
        this.secondIcon = ivTemperture;
        this.thirdIcon = ivUVIndex;
        this.marqueeTitle = tvDetailTextviewDate;
    }

    /**
     * Returns the outer ConstraintLayout root, not the inner LinearLayout stored as container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
