/*
 * Common base for the weather page cards. It keeps the activity and host fragment, converts a 12dp
 * top margin to pixels and applies it to the card root, and routes refreshes to onDataUpdated.
 */
package app.weather.card;

import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import fenvaro.app.weather.weather_14.MainActivity;

import app.weather.citypager.CityItemHolder;

public abstract class BaseCardHolder extends CityItemHolder {
    public final MainActivity activity;
    public final WeatherPagerFragment host;

    public final int topMargin;

    public BaseCardHolder(ViewBinding binding, MainActivity activity, WeatherPagerFragment host) {
        super(binding.getRoot());
        this.activity = activity;
        this.host = host;
        // At density 2.0, 12dp gives 24px; the cast drops any fraction.
        topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, activity.getDisplayMetrics2());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.topMargin = topMargin;
    }

    @Override
    public void onDataRefreshed(int flags) {
        onDataUpdated(flags);
    }
}
