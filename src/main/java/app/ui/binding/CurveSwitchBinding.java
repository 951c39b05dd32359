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

/**
 * Row with an info button, a title icon, two RecyclerViews, a switch, and title and content texts.
 * FiveItemBinding holds five of these.
 */
public final class CurveSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CachedImageView btnInfo;

    @NonNull
    public final CachedImageView ivTitle;

    @NonNull
    public final RecyclerView rcvSwitch;

    @NonNull
    public final RecyclerView rcvUnit;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final FontScaleTextView tvContent;

    @NonNull
    public final FontScaleTextView tvTitle;

    public CurveSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull CachedImageView btnInfo,
            @NonNull CachedImageView ivTitle, @NonNull RecyclerView rcvSwitch,
            @NonNull RecyclerView rcvUnit, @NonNull SwitchCompat switchView,
            @NonNull FontScaleTextView tvContent, @NonNull FontScaleTextView tvTitle) {
        this.rootView = rootView;
        this.btnInfo = btnInfo;
        this.ivTitle = ivTitle;
        this.rcvSwitch = rcvSwitch;
        this.rcvUnit = rcvUnit;
        this.switchView = switchView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Finds the seven children under rootView, which must be a ConstraintLayout, and throws
     * NullPointerException naming the first id not found.
     */
    @NonNull
    public static CurveSwitchBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so the throw below names the missing view.
        int id;
        missingId: {
            id = R.id.fg_curve_btn_info;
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

            // Arguments bind by position, not by id name: fg_curve_iv_icon becomes ivTitle,
            // fg_curve_RecyclerView becomes rcvSwitch, fg_curve_RecyclerView_switch becomes
            // rcvUnit, and fg_curve_tv_now becomes tvContent. Reordering either list moves views
            // into other fields.
            return new CurveSwitchBinding((ConstraintLayout) rootView, fgCurveBtnInfo,
                    fgCurveIvIcon, fgCurveRecyclerView, fgCurveRecyclerViewSwitch,
                    fgCurveSwitchCompat, fgCurveTvNow, fgCurveTvTitle);
        }
        // The name has the "package:id/entry" form, for example ending in "id/fg_curve_tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
