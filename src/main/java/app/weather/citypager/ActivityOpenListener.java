/*
 * Click handler for a LocationSplashPage view. Unless ClickGuard.isBlocked() reports true, it asks
 * the owner's activity for location access.
 */
package app.weather.citypager;

import android.view.View;

import app.util.ClickGuard;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

public class ActivityOpenListener implements View.OnClickListener {
  public final LocationSplashPage owner;

  public ActivityOpenListener(LocationSplashPage owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (ClickGuard.isBlocked())
      return;
    final WeatherActivityBase activity = owner.activity;
    // Passes true as the first flag, while the page's own onContentShown passes false for it.
    activity.requestLocationAccess(true, false);
  }
}
