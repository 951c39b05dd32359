// Stand-in for the promotion SDK's full-screen ad listener: once the ad has closed or failed, a
// splash request moves on to the main page.
package weather.app.core.ui.promotion;

import ads.promotion.sdk.core.callback.AdListener;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import weather.app.core.ui.main.SplashPromotionRequest;

public class PromotionAdCallback implements AdListener {
    public final PromotionFunctionManager.PromotionRequest request;

    public PromotionAdCallback(PromotionFunctionManager.PromotionRequest request) {
        this.request = request;
    }

    @Override
    public void onAdClosed() {
        if (request instanceof SplashPromotionRequest) {
            ((SplashPromotionRequest) request).owner.outer.jumpMainFragment();
        }
    }

    @Override
    public void onAdFailed() {
        onAdClosed();
    }
}
