/*
 * Opens the curve detail screen for the city shown on a WeatherHolderCard when that card is
 * tapped, passing the city id in a Bundle under "cityId".
 */
package app.weather.card;

import android.os.Bundle;
import android.view.View;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import app.ui.current.WeatherCurveFragment;
import weather.ui.component.loading.BaseLoadingFragment;
import app.util.ClickGuard;

public class HolderClickListener implements View.OnClickListener {

    public final WeatherHolderCard holder;

    public HolderClickListener(WeatherHolderCard holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard treats as too quick are ignored; holder.weatherData must already be
        // set by bind.
        if (ClickGuard.isFastClick()) {
            return;
        }
        BaseLoadingFragment<WeatherActivityBase> fragment = new WeatherCurveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", holder.weatherData.cityData.cityId);
        fragment.initWithActivity(holder.activity, bundle);
        holder.activity.showFragmentWithAd(fragment);
    }
}
