/*
 * Scroll listener for a city search list that hides the activity's keyboard once the list moves
 * vertically.
 */
package app.weather.citypager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;

public class CitySearchScrollListener extends RecyclerView.OnScrollListener {
    public final CitySearchActivityBase activity;

    public CitySearchScrollListener(CitySearchActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy is zero for purely horizontal movement, so only vertical scrolls, up or down, close
        // the keyboard.
        if (dy != 0)
            activity.hideKeyboard();
    }
}
