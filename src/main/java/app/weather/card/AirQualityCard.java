/*
 * Adds an air-quality card on top of the shared helper-card frame. The base class inflates the
 * layout and attaches the helper view. This class only sets the title, wires the bar tap to open a
 * detail fragment for the bound city, and reports which helper type to use.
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
import weather.base.ui.cards.view.airquality.AirQualityCardView;
import app.ui.scene.AirQualityFragment;
import app.util.ClickGuard;

public class AirQualityCard extends HelperCard {
    public AirQualityCard(LayoutInflater inflater, ViewGroup parent, final MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(inflater, parent, activity, pagerFragment);
        binding.tvTitle.setText(R.string.w_AirQuality_title);
        binding.barWizard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops taps that come too soon after the previous one, so a burst of taps opens
                // at most one fragment.
                if (ClickGuard.isFastClick()) return;

                WeatherActivityBase weatherActivityBase = AirQualityCard.this.activity;
                // Read at tap time, so it is the city from the most recent bind; a tap before any
                // bind throws on null cityInfo.
                int cityId = cityInfo.cityData.cityId;
                Objects.requireNonNull(weatherActivityBase);

                AirQualityFragment fragment = new AirQualityFragment();
                Bundle args = new Bundle();
                args.putInt("cityId", cityId);
                fragment.initWithActivity(weatherActivityBase, args);

                weatherActivityBase.showFragmentWithAd(fragment);
            }
        });

        // This is a static field, so every AirQualityCardView shares this color, and each new card
        // rewrites it from the theme resources.
        AirQualityCardView.textColorSub = itemView.getResources().getColor(R.color.text_color_sub);
    }

    @Override
    public PageController getHelperType() {
        // The base constructor calls this, so it must return a ready value without relying on this
        // subclass's fields.
        return ViewTypes.airQualityCard;
    }
}
