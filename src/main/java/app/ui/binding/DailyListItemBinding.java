/*
 * Binds the views of a daily list row. bind looks up seven children of the given root by ID in a
 * fixed order. When all are present, it hands them, with the root cast to ConstraintLayout, to the
 * constructor. The first missing view ends the lookups, and its resource name goes into a thrown
 * NullPointerException. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.radar.live.pro.R;

public final class DailyListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FontScaleTextView tvDesc;

    @NonNull
    public final FontScaleTextView tvPrec;

    @NonNull
    public final FontScaleTextView tvPrecAnchor;

    @NonNull
    public final FontScaleTextView tvTemp;

    @NonNull
    public final FontScaleTextView tvTempAnchor;

    @NonNull
    public final CachedImageView weatherIcon;

    /**
     * Argument order matters here. Five text parameters share a type, so a swapped pair compiles
     * yet binds a field to the wrong view. bind passes the views in its lookup order.
     */
    public DailyListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CachedImageView iconPrec,
                                 @NonNull FontScaleTextView tvDesc, @NonNull FontScaleTextView tvPrec,
                                 @NonNull FontScaleTextView tvPrecAnchor,
                                 @NonNull FontScaleTextView tvTemp,
                                 @NonNull FontScaleTextView tvTempAnchor,
                                 @NonNull CachedImageView weatherIcon) {
        this.root = rootView;
        this.tvDesc = tvDesc;
        this.tvPrec = tvPrec;
        this.tvPrecAnchor = tvPrecAnchor;
        this.tvTemp = tvTemp;
        this.tvTempAnchor = tvTempAnchor;

        this.weatherIcon = weatherIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DailyListItemBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the error after the block can report exactly
        // which view was not found.
        int id;
        // Falling out of this labeled block means some lookup returned null; on success the method
        // returns from the innermost if instead.
        missingId: {
            // The image view is checked first, so a layout missing both it and a text view reports
            // this ID.
            id = R.id.fg_daily_list_iv_prec;
            CachedImageView fgDailyListIvPrec = rootView.findViewById(id);
            if (fgDailyListIvPrec != null) {
                id = R.id.fg_daily_list_tv_des;
                FontScaleTextView fgDailyListTvDes = rootView.findViewById(id);
                if (fgDailyListTvDes != null) {
                    id = R.id.fg_daily_list_tv_prec;
                    FontScaleTextView fgDailyListTvPrec = rootView.findViewById(id);
                    if (fgDailyListTvPrec != null) {
                        id = R.id.fg_daily_list_tv_prec_ANCHOR;
                        FontScaleTextView fgDailyListTvPrecANCHOR = rootView.findViewById(id);
                        if (fgDailyListTvPrecANCHOR != null) {
                            id = R.id.fg_daily_list_tv_temp;
                            FontScaleTextView fgDailyListTvTemp = rootView.findViewById(id);
                            if (fgDailyListTvTemp != null) {
                                id = R.id.fg_daily_list_tv_temp_ANCHOR;
                                FontScaleTextView fgDailyListTvTempANCHOR = rootView.findViewById(id);
                                if (fgDailyListTvTempANCHOR != null) {
                                    id = R.id.fg_daily_list_WeatherIconImageView;
                                    CachedImageView fgDailyListWeatherIconImageView = rootView.findViewById(id);
                                    if (fgDailyListWeatherIconImageView != null) {
                                        // The cast needs rootView itself to be a ConstraintLayout;
                                        // otherwise a ClassCastException is thrown even though
                                        // every child was found.
                                        return new DailyListItemBinding((ConstraintLayout) rootView, fgDailyListIvPrec, fgDailyListTvDes, fgDailyListTvPrec, fgDailyListTvPrecANCHOR, fgDailyListTvTemp, fgDailyListTvTempANCHOR, fgDailyListWeatherIconImageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except fg_daily_list_tv_temp, id stops at
        // R.id.fg_daily_list_tv_temp and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
