/*
 * Card that shows a city's life indexes, using the lifeIndexPage helper type. A tap on the header
 * bar opens LifeIndexFragment for the city the card is bound to, with an ad shown by the activity.
 */
package app.weather.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenvaro.app.weather.weather_14.MainActivity;

import weather.radar.live.pro.R;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;
import app.ui.scene.LifeIndexFragment;
import app.util.ClickGuard;

/**
 * Life index card: the city's life indexes in the life-index scene. Tapping the header opens
 * LifeIndexFragment for the bound city.
 */
public class LifeIndexCard extends HelperCard {
    public LifeIndexCard(LayoutInflater inflater, ViewGroup parent, final MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(inflater, parent, activity, pagerFragment);
        binding.tvTitle.setText(R.string.w_LifeIndex_title);
        binding.barWizard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within ClickGuard.INTERVAL of the last accepted tap are dropped, so a
                // double tap opens one page.
                if (ClickGuard.isFastClick()) return;
                LifeIndexFragment fragment = new LifeIndexFragment();
                Bundle args = new Bundle();
                // The city is read at tap time from cityInfo, so the page shows whichever city is
                // bound when the tap comes.
                args.putInt("cityId", cityInfo.cityData.cityId);
                fragment.initWithActivity(activity, args);
                activity.showFragmentWithAd(fragment);
            }
        });
    }

    /**
     * The helper type tells HelperCard which scene helper this card shows.
     */
    @Override
    public PageController getHelperType() {
        return ViewTypes.lifeIndexPage;
    }
}
