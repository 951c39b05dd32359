package app.weather.citypager;

import android.view.View;

import app.util.ClickGuard;
import app.weather.lib.res.citypager.ManagementFragment;

/**
 * Opens the city search page from the management page's search box, icon or hint.
 */
public class AddCityClickListener implements View.OnClickListener {
    public final ManagementFragment fragment;

    public AddCityClickListener(ManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isBlocked())
            return;
        fragment.openSearchPage();
    }
}
