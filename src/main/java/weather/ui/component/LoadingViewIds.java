/*
 * Republishes the view ids of the loading page and the popup dialogs under the same names as in
 * R.id. Each constant equals the R.id value of that name, so code in this package can use the ids
 * from one class.
 */
package weather.ui.component;

import weather.radar.live.pro.R;

/**
 * View ids of the loading page and the popup dialogs (aliases of R.id).
 */
public class LoadingViewIds {
    public static final int _base_dialog_CardView = R.id._base_dialog_CardView;
    public static final int _base_dialog_background = R.id._base_dialog_background;
    public static final int _base_fg_loading_ProgressBar = R.id._base_fg_loading_ProgressBar;
    public static final int _base_fg_loading_tv_debug = R.id._base_fg_loading_tv_debug;
    public static final int base_dialog_ProgressBar = R.id.base_dialog_ProgressBar;
    public static final int base_dialog_btn_allow = R.id.base_dialog_btn_allow;
    public static final int base_dialog_btn_deny = R.id.base_dialog_btn_deny;
    public static final int base_dialog_btn_off = R.id.base_dialog_btn_off;
    public static final int base_dialog_btn_ok = R.id.base_dialog_btn_ok;
    public static final int base_dialog_divider1 = R.id.base_dialog_divider1;
    public static final int base_dialog_divider2 = R.id.base_dialog_divider2;
    public static final int base_dialog_iv_icon = R.id.base_dialog_iv_icon;
    public static final int base_dialog_tv_message = R.id.base_dialog_tv_message;
    /**
     * The two guideline ids carry no base prefix, but they are copied under their R.id names like
     * the rest.
     */
    public static final int guidelineBottom = R.id.guidelineBottom;
    public static final int guidelineTop = R.id.guidelineTop;
}
