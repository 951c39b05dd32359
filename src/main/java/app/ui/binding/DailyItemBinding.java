/*
 * Binds the views of a daily row laid out in a ConstraintLayout. bind looks up each child of the
 * given root by resource ID, checks them one after another, and on success passes them to the
 * constructor, which keeps them in final fields. The lookups run in a fixed order and stop at the
 * first missing view; that view's ID is turned into a resource name and thrown in a
 * NullPointerException. getRoot returns the same root that bind was given, cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import fenvaro.app.weather.weather_14.cos_view.MainSunBridgeView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.radar.live.pro.R;

public final class DailyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout divItem;

    /**
     * findViewById's generic return is cast to the declared type, so a view of another class under
     * this ID fails with ClassCastException.
     */
    @NonNull
    public final MainSunBridgeView sunBridge;

    @NonNull
    public final FontScaleTextView tvDay;

    @NonNull
    public final FontScaleTextView tvDesc;

    @NonNull
    public final FontScaleTextView tvLongDesc;

    @NonNull
    public final FontScaleTextView tvSunrise;

    @NonNull
    public final FontScaleTextView tvSunset;

    @NonNull
    public final FontScaleTextView tvTemp;

    @NonNull
    public final CachedImageView weatherIcon;

    /**
     * The parameters are annotated non-null. bind only calls this constructor after every lookup
     * has returned a view, so on that path no field starts out null.
     */
    public DailyItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout divItem, @NonNull View line,
                             @NonNull MainSunBridgeView sunBridge, @NonNull FontScaleTextView tvDay,
                             @NonNull FontScaleTextView tvDesc, @NonNull FontScaleTextView tvDescAnchor,
                             @NonNull FontScaleTextView tvLongDesc, @NonNull FontScaleTextView tvSunrise,
                             @NonNull FontScaleTextView tvSunset, @NonNull FontScaleTextView tvTemp,
                             @NonNull CachedImageView weatherIcon,
                             @NonNull Guideline guideline) {
        this.root = rootView;
        this.divItem = divItem;
        this.sunBridge = sunBridge;
        this.tvDay = tvDay;
        this.tvDesc = tvDesc;
        this.tvLongDesc = tvLongDesc;
        this.tvSunrise = tvSunrise;
        this.tvSunset = tvSunset;
        this.tvTemp = tvTemp;
        this.weatherIcon = weatherIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DailyItemBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. It is assigned before each findViewById so that, when a
        // check fails, it still names the view that was not found.
        int id;
        // This labeled block has no break in it. A failed null check skips the rest of the nesting
        // and control falls out of the block to the throw below, while full success returns from
        // inside.
        missingId: {
            id = R.id.fg_daily_div_item;
            // findViewById searches rootView and its descendants and returns null when no view
            // carries the ID; that null is what each nested if tests.
            LinearLayout fgDailyDivItem = rootView.findViewById(id);
            if (fgDailyDivItem != null) {
                id = R.id.fg_daily_line;
                View fgDailyLine = rootView.findViewById(id);
                if (fgDailyLine != null) {
                    id = R.id.fg_daily_MainSunBridgeView;
                    MainSunBridgeView fgDailyMainSunBridgeView = rootView.findViewById(id);
                    if (fgDailyMainSunBridgeView != null) {
                        id = R.id.fg_daily_tv_day;
                        FontScaleTextView fgDailyTvDay = rootView.findViewById(id);
                        if (fgDailyTvDay != null) {
                            id = R.id.fg_daily_tv_des;
                            FontScaleTextView fgDailyTvDes = rootView.findViewById(id);
                            if (fgDailyTvDes != null) {
                                id = R.id.fg_daily_tv_des_ANCHOR;
                                FontScaleTextView fgDailyTvDesANCHOR = rootView.findViewById(id);
                                if (fgDailyTvDesANCHOR != null) {
                                    id = R.id.fg_daily_tv_long_des;
                                    FontScaleTextView fgDailyTvLongDes = rootView.findViewById(id);
                                    if (fgDailyTvLongDes != null) {
                                        id = R.id.fg_daily_tv_sunrise;
                                        FontScaleTextView fgDailyTvSunrise = rootView.findViewById(id);
                                        if (fgDailyTvSunrise != null) {
                                            id = R.id.fg_daily_tv_sunset;
                                            FontScaleTextView fgDailyTvSunset = rootView.findViewById(id);
                                            if (fgDailyTvSunset != null) {
                                                id = R.id.fg_daily_tv_temp;
                                                FontScaleTextView fgDailyTvTemp = rootView.findViewById(id);
                                                if (fgDailyTvTemp != null) {
                                                    id = R.id.fg_daily_WeatherIconImageView;
                                                    CachedImageView fgDailyWeatherIconImageView = rootView.findViewById(id);
                                                    if (fgDailyWeatherIconImageView != null) {
                                                        id = R.id.guideline;
                                                        Guideline guideline = rootView.findViewById(id);
                                                        if (guideline != null) {
                                                            // Reached only when all twelve lookups succeed. The
                                                            // cast requires rootView itself to be a
                                                            // ConstraintLayout; any other root type throws
                                                            // ClassCastException here, even after the lookups
                                                            // have passed.
                                                            return new DailyItemBinding((ConstraintLayout) rootView, fgDailyDivItem, fgDailyLine, fgDailyMainSunBridgeView, fgDailyTvDay, fgDailyTvDes, fgDailyTvDesANCHOR, fgDailyTvLongDes, fgDailyTvSunrise, fgDailyTvSunset, fgDailyTvTemp, fgDailyWeatherIconImageView, guideline);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if fg_daily_tv_des_ANCHOR is absent, id still equals
        // R.id.fg_daily_tv_des_ANCHOR because the later assignments were never reached.
        // getResourceName then gives that entry's full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view ends in this exception, and the caller gets no
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
