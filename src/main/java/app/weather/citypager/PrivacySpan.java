/*
 * Clickable text span that opens PrivacyActivity from the host SplashFragment's activity, passing
 * null and false. A click that ClickGuard.isFastClick flags returns before anything is launched,
 * so rapid repeated taps are ignored.
 */
package app.weather.citypager;

import android.text.style.ClickableSpan;
import android.view.View;

import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.util.ClickGuard;

import net.fenvaro.android.xmlparser.PrivacyActivity;

public class PrivacySpan extends ClickableSpan {
    public final SplashFragment host;

    public PrivacySpan(SplashFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        String splashTag = SplashFragment.TAG;
        String promotionTag = PromotionFunctionManager.TAG;
        PrivacyActivity.launch(this.host.activity, null, false);
    }
}
