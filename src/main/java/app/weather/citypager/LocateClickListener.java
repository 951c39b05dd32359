/*
 * Click handler that, unless ClickGuard.isBlocked() reports true, sends the owning
 * LocationSplashPage on to its next screen through openNextScreen.
 */
package app.weather.citypager;

import android.view.View;

import app.util.ClickGuard;

public class LocateClickListener implements View.OnClickListener {
  public final LocationSplashPage owner;

  public LocateClickListener(LocationSplashPage owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (ClickGuard.isBlocked())
      return;
    owner.openNextScreen();
  }
}
