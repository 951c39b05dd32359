/*
 * Hosts one large banner ad for each city card slot, borrowing banner views from the host
 * fragment. bind attaches either a banner parked in host.adsViewQueue under the same
 * city-and-position key, or the host's prepared banner, which it then replaces with a fresh one.
 * setVisible parks the banner back in that queue. bannerListener shows the promotion text and
 * restores the top margin when a banner is created, and hides both when it is destroyed.
 */
package app.weather.card;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.base_view.ads.LargeBannerAdsView;
import fenvaro.lib.weather.base.base_view.ads._LifecycleAdsView;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.ui.binding.FrameTextBinding;
import app.weather.city.WeatherData;
import app.util.ClickGuard;

public class BannerAdsHolder extends BaseCardHolder {
    /**
     * Top margin used while no banner is showing, so the empty card leaves no vertical gap.
     */
    public static final int NO_MARGIN = 0;
    public final FrameTextBinding binding;
    /**
     * Key of the attached banner, or null when none is attached; bind and setVisible both test it
     * to decide whether to act.
     */
    public String bannerKey;
    public LargeBannerAdsView bannerView;

    public BannerAdsHolder(FrameTextBinding binding, MainActivity activity, WeatherPagerFragment host) {
        super(binding, activity, host);
        this.binding = binding;

        // The promotion text opens a market page; ClickGuard drops taps that follow another too
        // quickly.
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                PromotionFunctionManager.openMarketPage(activity, "weather.radar.live.pro");
            }
        });
        // Overrides the 12dp margin set by BaseCardHolder, so the card stays collapsed with no
        // text until a banner reports creation.
        binding.textView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.topMargin = NO_MARGIN;
    }

    /**
     * Changes the text visibility and the margin together and calls requestLayout, because
     * assigning the margin field alone does not relayout the view.
     */
    public final LargeBannerAdsView.BannerCreatedListener bannerListener = new LargeBannerAdsView.BannerCreatedListener() {
        @Override
        public void onCreated() {
            binding.textView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            lp.topMargin = topMargin;
            itemView.requestLayout();
        }

        @Override
        public void onDestroyed() {
            binding.textView.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            lp.topMargin = NO_MARGIN;
            itemView.requestLayout();
        }
    };

    @Override
    public void bind(ItemInfo itemInfo, int position, WeatherData weatherData) {
        // Runs only when no banner is attached, so repeated binds keep the same banner. The key
        // joins city id and position: city 42 at position 5 gives "42-5".
        if (bannerKey == null) {
            bannerKey = weatherData.cityData.cityId + "-" + position;
            WeatherPagerFragment host = this.host;
            View view;
            Pair<String, _LifecycleAdsView> pair = null;
            for (Pair<String, _LifecycleAdsView> p : host.adsViewQueue) {
                if (bannerKey.equals(p.first)) {
                    pair = p;
                    break;
                }
            }
            if (pair == null) {
                // No cached banner for this key: use the prepared one and prepare the next
                host.adsViewIndex++;
                _LifecycleAdsView newBanner = new LargeBannerAdsView(host.requireContext());
                // The new banner follows the fragment lifecycle until it is evicted from the
                // queue.
                newBanner.bindLifecycle(host.getLifecycle());
                view = host.adsView;
                host.adsView = newBanner;
            } else {
                host.adsViewQueue.remove(pair);
                view = pair.second;
            }
            bannerView = (LargeBannerAdsView) view;
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            binding.frameLayout.addView(bannerView, -1, -2);
            // A banner taken from the queue may already be loaded, so the shown state is applied
            // now, before the listener is registered for later changes.
            if (bannerView.isAdsCreated()) {
                bannerListener.onCreated();
            }
            bannerView.setOnBannerCreatedListener(bannerListener);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // The visible flag is not read. Any call while a banner is attached detaches it and parks
        // it under its key, so a later bind for the same city and position can reuse it.
        if (bannerKey != null) {
            // The listener is cleared first so the parked banner can no longer change this
            // holder's views.
            bannerView.setOnBannerCreatedListener(null);
            bannerListener.onDestroyed();
            binding.frameLayout.removeView(bannerView);
            WeatherPagerFragment host = this.host;
            host.adsViewQueue.add(new Pair<>(bannerKey, bannerView));
            // Keep at most three cached banners
            if (host.adsViewQueue.size() > 3) {
                Pair<String, _LifecycleAdsView> pair = host.adsViewQueue.remove(0);
                // The oldest entry, at index 0, is dropped and unbound from the lifecycle; a
                // fourth entry pushes out the first.
                pair.second.bindLifecycle(null);
            }
            // Resetting both fields lets the next bind attach a banner again.
            bannerKey = null;
            bannerView = null;
        }
    }

    /**
     * Data updates leave the banner untouched.
     */
    @Override
    public void onDataUpdated(int flags) {

    }

    @Override
    public int getCityId() {
        return 0;
    }
}
