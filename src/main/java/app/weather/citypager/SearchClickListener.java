package app.weather.citypager;

import android.view.View;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

/**
 * A tap on the search box focuses the input and shows the keyboard.
 */
public class SearchClickListener implements View.OnClickListener {
    public final CitySearchActivityBase activity;

    public SearchClickListener(CitySearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.requestFocus();
        activity.showKeyboard();
    }
}
