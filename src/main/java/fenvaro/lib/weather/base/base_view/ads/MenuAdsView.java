/*
 * Shows one promotional item, as an icon with a title, inside this FrameLayout. init inflates the
 * icon layout once and keeps references to its root, icon and title views. Each attach calls
 * refreshPlayIcon. When the context is an Activity and PromotionFunctionManager allows promotion,
 * that method uses static counters on AdUtils to decide whether to refresh and which item to show,
 * then pulses the icon. The counters are shared by every MenuAdsView, so views take turns
 * advancing them.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.res.AppIds;
import app.res.AppLayouts;

import promo.sdk.core.main.AdItem;
import gift.sdk.ads.core.IconScaleListener;
import promo.sdk.core.main.AdUtils;

import java.util.ArrayList;

public class MenuAdsView extends FrameLayout {
    private View play_icon_root;
    private View play_icon_layout;

    private ImageView play_icon_iv_icon;
    private TextView play_icon_tv_title;
    public MenuAdsView(Context context) {
        super(context);
        init();
    }
    public MenuAdsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MenuAdsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflated with attachToRoot false, then added explicitly below with full width and
        // wrapped height; the layout starts out GONE.
        play_icon_layout = LayoutInflater.from(getContext()).inflate(AppLayouts._base_view_play_icon,this,false);
        play_icon_layout.setVisibility(GONE);
        play_icon_root = play_icon_layout.findViewById(AppIds.base_play_icon_root);
        play_icon_iv_icon = play_icon_layout.findViewById(AppIds.base_play_icon_iv_icon);
        play_icon_tv_title = play_icon_layout.findViewById(AppIds.base_play_icon_tv_title);
        addView(play_icon_layout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so each reattach also advances the shared refresh counter.
        refreshPlayIcon();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    public void refreshPlayIcon() {
        // In the layout editor preview, this returns early so the promotion checks and AdUtils
        // calls never run there.
        if (isInEditMode()) {
            return;
        }
        // The cast below needs an Activity; with any other context the view is left unchanged.
        if (getContext() instanceof Activity) {
            // 如果启用促销
            if (PromotionFunctionManager.shouldShowPromotion()) {
                Activity act = (Activity) getContext();
                // The shown item changes on every second refresh
                if (AdUtils.menuRefreshCount++ % 2 == 0) {
                    ArrayList<AdItem> items = AdUtils.menuAdItems;
                    if (items != null && !items.isEmpty()) {
                        // Example with three items and menuAdIndex at 4: 4 % 3 = 1, so the second
                        // item is shown and the index becomes 5.
                        AdUtils.showAdItem(act, items.get(AdUtils.menuAdIndex++ % items.size()),
                                play_icon_root, play_icon_iv_icon, play_icon_tv_title, 1);
                        // Grows the icon from 1.0 to 1.8 about its center over 200 ms; fillAfter
                        // keeps the enlarged scale once it ends.
                        ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.8f, 1.0f, 1.8f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleUp.setDuration(200L);
                        scaleUp.setFillAfter(true);
                        // The mirror animation, from 1.8 back to 1.0 about the center, is handed
                        // to the IconScaleListener attached to scaleUp.
                        ScaleAnimation scaleDown = new ScaleAnimation(1.8f, 1.0f, 1.8f, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleDown.setDuration(200L);
                        scaleDown.setFillAfter(true);
                        scaleUp.setAnimationListener(new IconScaleListener(play_icon_iv_icon, scaleDown));
                        play_icon_iv_icon.startAnimation(scaleUp);
                    } else {
                        // With no items, only the root is hidden; menuAdIndex is not advanced,
                        // because get is never evaluated.
                        play_icon_root.setVisibility(GONE);
                    }
                }
            }
        }

    }

}
