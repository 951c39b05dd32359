package app.weather.citypager;

import android.view.View;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

/**
 * Empties the search input, which brings back the top cities, and shows the keyboard again.
 */
public class ClearTextClickListener implements View.OnClickListener {
    public final CitySearchActivityBase activity;

    public ClearTextClickListener(CitySearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.showKeyboard();
    }
}
