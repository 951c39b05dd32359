// Stand-in for the promotion SDK's splash ad request: when no ad is shown, the request's outer
// page jumps to the main page. No caller in the app makes one.
package weather.app.core.ui.main;

import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

public class SplashPromotionRequest extends PromotionFunctionManager.PromotionRequest {
    public final SplashPromotionRequest owner = this;
    public final MainPageJump outer;

    public SplashPromotionRequest(MainPageJump outer) {
        this.outer = outer;
    }

    public interface MainPageJump {
        void jumpMainFragment();
    }
}
