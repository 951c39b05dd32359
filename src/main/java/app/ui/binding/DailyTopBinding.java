/*
 * Binds the views of a top daily block. bind checks seven children of the given root in a fixed
 * order, starting with a Group, and on success builds the binding with the root cast to
 * ConstraintLayout. The first ID whose lookup yields null is named in a thrown
 * NullPointerException. The constructor sets the final fields once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.radar.live.pro.R;

public final class DailyTopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * This is a ConstraintLayout Group, so changing its visibility changes every view it
     * references at once.
     */
    @NonNull
    public final Group precGroup;

    @NonNull
    public final CachedImageView weatherIcon;

    @NonNull
    public final FontScaleTextView tvDate;

    @NonNull
    public final FontScaleTextView tvPrec;

    @NonNull
    public final FontScaleTextView tvTemp;

    @NonNull
    public final FontScaleTextView tvWeek;

    public DailyTopBinding(@NonNull ConstraintLayout rootView, @NonNull Group precGroup,
                            @NonNull CachedImageView icon, @NonNull CachedImageView iconPrec,
                            @NonNull FontScaleTextView tvDate, @NonNull FontScaleTextView tvPrec,
                            @NonNull FontScaleTextView tvTemp, @NonNull FontScaleTextView tvWeek) {
        this.root = rootView;

        this.precGroup = precGroup;

        // The icon parameter is stored under the name weatherIcon; bind supplies the view with ID
        // main_holder_top_daily_ic_icon here.
        this.weatherIcon = icon;
        this.tvDate = tvDate;
        this.tvPrec = tvPrec;
        this.tvTemp = tvTemp;
        this.tvWeek = tvWeek;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DailyTopBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after the block it holds the ID of the first view that
        // was not found.
        int id;
        missingId: {
            // The Group is required like any other child; a layout without it fails before any
            // other view is checked.
            id = R.id.main_holder_top_daily_group_prec;
            Group mainHolderTopDailyGroupPrec = rootView.findViewById(id);
            if (mainHolderTopDailyGroupPrec != null) {
                id = R.id.main_holder_top_daily_ic_icon;
                CachedImageView mainHolderTopDailyIcIcon = rootView.findViewById(id);
                if (mainHolderTopDailyIcIcon != null) {
                    id = R.id.main_holder_top_daily_iv_umbrella;
                    CachedImageView mainHolderTopDailyIvUmbrella = rootView.findViewById(id);
                    if (mainHolderTopDailyIvUmbrella != null) {
                        id = R.id.main_holder_top_daily_tv_date;
                        FontScaleTextView mainHolderTopDailyTvDate = rootView.findViewById(id);
                        if (mainHolderTopDailyTvDate != null) {
                            id = R.id.main_holder_top_daily_tv_prec;
                            FontScaleTextView mainHolderTopDailyTvPrec = rootView.findViewById(id);
                            if (mainHolderTopDailyTvPrec != null) {
                                id = R.id.main_holder_top_daily_tv_temp;
                                FontScaleTextView mainHolderTopDailyTvTemp = rootView.findViewById(id);
                                if (mainHolderTopDailyTvTemp != null) {
                                    id = R.id.main_holder_top_daily_tv_week;
                                    FontScaleTextView mainHolderTopDailyTvWeek = rootView.findViewById(id);
                                    if (mainHolderTopDailyTvWeek != null) {
                                        // Reached only after all seven lookups succeed. A root
                                        // that is not a ConstraintLayout throws ClassCastException
                                        // at this cast.
                                        return new DailyTopBinding((ConstraintLayout) rootView, mainHolderTopDailyGroupPrec, mainHolderTopDailyIcIcon, mainHolderTopDailyIvUmbrella, mainHolderTopDailyTvDate, mainHolderTopDailyTvPrec, mainHolderTopDailyTvTemp, mainHolderTopDailyTvWeek);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only main_holder_top_daily_tv_week is missing, the first six lookups pass,
        // id ends at R.id.main_holder_top_daily_tv_week, and that resource name ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
