// Stand-in for the promotion SDK's dialog callback: closes its promotion dialog when the ad is done.
package weather.app.core.ui.promotion;

import ads.promotion.sdk.core.callback.AdListener;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

public class PromotionDialogCallback implements AdListener {
    public final PromotionFunctionManager.PromotionHost.PromotionDialog dialog;

    public PromotionDialogCallback(PromotionFunctionManager.PromotionHost.PromotionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed() {
        dialog.hide();
    }

    @Override
    public void onAdFailed() {
        dialog.hide();
    }
}
