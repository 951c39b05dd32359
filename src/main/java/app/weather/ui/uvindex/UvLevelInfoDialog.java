/*
 * Shows a popup that explains the UV levels. The constructor inflates the dialog body into the
 * inherited card container and fills five rows, each with a color swatch and a message from
 * resources. It also wires the OK text to hide the dialog. bindItem does the per-row lookup and
 * assignment, and show is left to the caller.
 */
package app.weather.ui.uvindex;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.AppColors;
import app.res.AppIds;
import app.res.AppLayouts;
import app.res.AppStrings;
import app.ui.dialog.PopupDialog;

public class UvLevelInfoDialog extends PopupDialog {
    public UvLevelInfoDialog(Activity activity) {
        super(activity, 1, 1.0F);
        // inflater and card come from PopupDialog. The body is inflated unattached and then added
        // to card, so root is the body itself and the lookups below search inside it.
        View root = inflater.inflate(AppLayouts._base_dialog_uv_level_info, card, false);
        card.addView(root);

        // Each row is an included item layout found by its own id. bindItem then finds the swatch
        // and text inside that row, so rows with identical child ids do not clash.
        bindItem(root.findViewById(AppIds.dialog_uv_level_info_item_0),
                AppColors.uv_level_0,
                AppStrings.w_UV_level_msg_low);

        bindItem(root.findViewById(AppIds.dialog_uv_level_info_item_1),
                AppColors.uv_level_1,
                AppStrings.w_UV_level_msg_mid);

        bindItem(root.findViewById(AppIds.dialog_uv_level_info_item_2),
                AppColors.uv_level_3,
                AppStrings.w_UV_level_msg_high);

        bindItem(root.findViewById(AppIds.dialog_uv_level_info_item_3),
                AppColors.uv_level_4,
                AppStrings.w_UV_level_msg_very_hight);

        bindItem(root.findViewById(AppIds.dialog_uv_level_info_item_4),
                AppColors.uv_level_5,
                AppStrings.w_UV_level_msg_ex);


        AppCompatTextView tvOk = root.findViewById(AppIds.dialog_uv_level_info_tv_ok);
        // The listener hides this dialog rather than creating anything new, so a later show can
        // reuse the same instance.
        tvOk.setOnClickListener(view -> this.hide());
    }

    /**
     * root here is a single row, not the dialog body. A missing row or child makes findViewById
     * return null, and the following call then throws NullPointerException.
     */
    public final void bindItem(View root, int backgroundResId, int infoResId) {
        View iv = root.findViewById(AppIds.item_uv_level_iv_color);
        iv.setBackgroundResource(backgroundResId);

        AppCompatTextView tvUvLevelInfo = root.findViewById(AppIds.item_uv_level_tv_info);
        tvUvLevelInfo.setText(infoResId);
    }
}
