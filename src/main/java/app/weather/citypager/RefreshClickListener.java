package app.weather.citypager;

import android.view.View;

import app.util.ClickGuard;
import app.weather.lib.res.citypager.ManagementFragment;

/**
 * Locates the device from the management page's toolbar: asks for location access, which starts
 * LocatingHelper once permission, provider and network are ready.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final ManagementFragment fragment;

    public RefreshClickListener(ManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isBlocked())
            return;
        fragment.activity.requestLocationAccess(true, false);
    }
}
