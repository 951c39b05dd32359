/*
 * Adds an earthquake card on the no-margin helper frame. It titles the card, opens an earthquake
 * fragment for the bound city when the bar is tapped, and names its helper type for the base
 * class.
 */
package app.weather.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import java.util.Objects;

import weather.radar.live.pro.R;

import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;
import app.ui.scene.EarthquakeFragment;
import app.util.ClickGuard;

public class EarthquakeCard extends HelperCardNoMargin {

    public EarthquakeCard(LayoutInflater inflater, ViewGroup parent, final MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(inflater, parent, activity, pagerFragment);
        binding.tvValue.setText(R.string.w_Earthquake_title);
        binding.bar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops taps that come too soon after the last one, so a burst of taps opens one
                // fragment.
                if (ClickGuard.isFastClick()) return;

                WeatherActivityBase weatherActivityBase = EarthquakeCard.this.activity;
                // Read at tap time, so it is the city from the last bind; a tap before any bind
                // throws on null cityInfo.
                int cityId = cityInfo.cityData.cityId;
                Objects.requireNonNull(weatherActivityBase);

                EarthquakeFragment fragment = new EarthquakeFragment();
                Bundle args = new Bundle();
                args.putInt("cityId", cityId);
                fragment.initWithActivity(weatherActivityBase, args);

                weatherActivityBase.showFragmentWithAd(fragment);
            }
        });
    }

    @Override
    public PageController getHelperType() {
        // The base constructor calls this, so it must not depend on this class's fields.
        return ViewTypes.earthquakeMapCard;
    }
}
