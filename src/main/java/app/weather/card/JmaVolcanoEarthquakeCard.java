/*
 * Adds a volcano and earthquake card on the helper frame. It sets the title, opens the matching
 * fragment for the bound city when the body or the bar is tapped, and names its helper type for
 * the base constructor.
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
import app.ui.scene.VolcanoEarthquakeFragment;
import app.util.ClickGuard;

public class JmaVolcanoEarthquakeCard extends HelperCard {

    public JmaVolcanoEarthquakeCard(LayoutInflater inflater, ViewGroup parent, final MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(inflater, parent, activity, pagerFragment);
        binding.tvTitle.setText(R.string.w_jma_VolcanoEarthquake);

        // Shared by the body and the bar, so both open the same fragment behind one click guard.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;

                WeatherActivityBase weatherActivityBase = JmaVolcanoEarthquakeCard.this.activity;
                // Read when tapped, so it follows the last bind; tapping before any bind throws on
                // null cityInfo.
                int cityId = cityInfo.cityData.cityId;
                Objects.requireNonNull(weatherActivityBase);

                VolcanoEarthquakeFragment fragment = new VolcanoEarthquakeFragment();
                Bundle args = new Bundle();
                args.putInt("cityId", cityId);
                fragment.initWithActivity(weatherActivityBase, args);

                // Opened through the activity's showFragmentWithAd, with the city id already in
                // the fragment's arguments.
                weatherActivityBase.showFragmentWithAd(fragment);
            }
        };

        binding.frameLayout.setOnClickListener(onClick);
        binding.barWizard.setOnClickListener(onClick);
    }

    @Override
    public PageController getHelperType() {
        // The base constructor calls this, so it must not depend on subclass fields.
        return ViewTypes.jmaVolcanoEarthquakeCard;
    }
}
