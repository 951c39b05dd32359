/*
 * Binds the title row of an hourly list. bind looks up four child views by resource ID inside a
 * given root and fails fast with the name of the first one that is absent. Otherwise it builds the
 * binding around the root cast to ConstraintLayout. Of those views, the date and week texts are
 * the ones kept as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.radar.live.pro.R;

public final class HourlyListTitleBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final FontScaleTextView dateText;
    public final FontScaleTextView weekText;

    public HourlyListTitleBinding(ConstraintLayout root,
                                  CachedImageView precipIconView,
                                  FontScaleTextView dateTextView,
                                  FontScaleTextView precipTextView,
                                  FontScaleTextView weekTextView
    ) {
        this.root = root;

        this.dateText = dateTextView;
        this.weekText = weekTextView;
    }

    public static HourlyListTitleBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves the labeled block it still
        // holds the ID of the view that came back null. Lookups run in a fixed order, so only the
        // first absent view is reported.
        missingId:
        {
            id = R.id.fg_hourly_list_title_iv_prec;
            CachedImageView iv = rootView.findViewById(id);
            if (iv == null) break missingId;

            id = R.id.fg_hourly_list_title_tv_date;
            FontScaleTextView tvDate = rootView.findViewById(id);
            if (tvDate == null) break missingId;

            id = R.id.fg_hourly_list_title_tv_prec;
            FontScaleTextView tvPrec = rootView.findViewById(id);
            if (tvPrec == null) break missingId;

            id = R.id.fg_hourly_list_title_tv_week;
            FontScaleTextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) break missingId;

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException
            // even after all four lookups succeed.
            return new HourlyListTitleBinding((ConstraintLayout) rootView, iv, tvDate, tvPrec, tvWeek);
        }
        // getResourceName turns the numeric ID into its full name, package then :id/ then entry,
        // for example ending in id/fg_hourly_list_title_tv_date.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }

}
