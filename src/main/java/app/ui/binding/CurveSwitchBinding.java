/*
 * Holds the views of a row with an info button, an icon, two RecyclerViews, a SwitchCompat and two
 * text views, and can build itself from an inflated view through bind. bind looks up each required
 * id in a fixed order, stops at the first one not found and reports that id by resource name in a
 * NullPointerException. When all seven are found, it casts the root and passes the views by
 * position to the constructor. The two RecyclerView fields share a type, so only that argument
 * order decides which list is which.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.radar.live.pro.R;

public final class CurveSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CachedImageView infoButton;

    @NonNull
    public final CachedImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * switchRecyclerView receives the view found under fg_curve_RecyclerView_switch, separate from
     * recyclerView.
     */
    @NonNull
    public final RecyclerView switchRecyclerView;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final FontScaleTextView nowText;

    @NonNull
    public final FontScaleTextView titleText;

    /**
     * Every field is final and set once here; nothing checks the arguments beyond their declared
     * types.
     */
    public CurveSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull CachedImageView infoButton,
            @NonNull CachedImageView iconView, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView switchRecyclerView, @NonNull SwitchCompat switchView,
            @NonNull FontScaleTextView nowText, @NonNull FontScaleTextView titleText) {
        this.rootView = rootView;
        this.infoButton = infoButton;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.switchRecyclerView = switchRecyclerView;
        this.switchView = switchView;
        this.nowText = nowText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout holding all seven ids; findViewById
     * matches the view itself as well as its descendants, and a root of another type makes the
     * cast in the return throw ClassCastException after all lookups succeed.
     */
    @NonNull
    public static CurveSwitchBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each break jumps past this block to the error path; the return inside is the only normal
        // exit.
        missingId: {
            id = R.id.fg_curve_btn_info;
            // findViewById is generic, so a view found under this id but of another class fails
            // with ClassCastException at this assignment instead of yielding null.
            CachedImageView fgCurveBtnInfo = rootView.findViewById(id);
            if (fgCurveBtnInfo == null) {
                break missingId;
            }

            id = R.id.fg_curve_iv_icon;
            CachedImageView fgCurveIvIcon = rootView.findViewById(id);
            if (fgCurveIvIcon == null) {
                break missingId;
            }

            id = R.id.fg_curve_RecyclerView;
            RecyclerView fgCurveRecyclerView = rootView.findViewById(id);
            if (fgCurveRecyclerView == null) {
                break missingId;
            }

            id = R.id.fg_curve_RecyclerView_switch;
            RecyclerView fgCurveRecyclerViewSwitch = rootView.findViewById(id);
            if (fgCurveRecyclerViewSwitch == null) {
                break missingId;
            }

            id = R.id.fg_curve_SwitchCompat;
            SwitchCompat fgCurveSwitchCompat = rootView.findViewById(id);
            if (fgCurveSwitchCompat == null) {
                break missingId;
            }

            id = R.id.fg_curve_tv_now;
            FontScaleTextView fgCurveTvNow = rootView.findViewById(id);
            if (fgCurveTvNow == null) {
                break missingId;
            }

            id = R.id.fg_curve_tv_title;
            FontScaleTextView fgCurveTvTitle = rootView.findViewById(id);
            if (fgCurveTvTitle == null) {
                break missingId;
            }

            // Arguments bind by position, not by id name: fg_curve_iv_icon becomes iconView,
            // fg_curve_RecyclerView becomes recyclerView, fg_curve_RecyclerView_switch becomes
            // switchRecyclerView, and fg_curve_tv_now becomes nowText. Reordering either list moves views
            // into other fields.
            return new CurveSwitchBinding((ConstraintLayout) rootView, fgCurveBtnInfo,
                    fgCurveIvIcon, fgCurveRecyclerView, fgCurveRecyclerViewSwitch,
                    fgCurveSwitchCompat, fgCurveTvNow, fgCurveTvTitle);
        }
        // Example: if fg_curve_tv_now is absent, id was last set to R.id.fg_curve_tv_now, so the
        // message ends with a name of the form package:id/fg_curve_tv_now, and fg_curve_tv_title
        // is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
