/*
 * Animation step that turns animation progress into a splash percentage. It passes that
 * percentage, with the current message, to SplashFragment.updateProgress.
 */
package app.weather.citypager;

import app.ui.util.AnimationRunner;

public class ProgressAnimationListener extends AnimationRunner.AnimationStepListener {

  public final SplashFragment owner;

  public ProgressAnimationListener(SplashFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onStep(final float progress) {
    // splash screen displays a progress bar
    final int percent = (int) (33f * progress) * 3;
    SplashFragment.updateProgress(owner, percent, owner.currentMessage);
  }
}
