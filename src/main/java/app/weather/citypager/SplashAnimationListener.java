/*
 * Animation step that fades in the splash icon and progress container and slides the container up
 * into place.
 */
package app.weather.citypager;

import android.os.Build;
import android.view.View;

import app.ui.util.AnimationRunner;

public class SplashAnimationListener extends AnimationRunner.AnimationStepListener {

  public final SplashFragment owner;

  public SplashAnimationListener(SplashFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onStep(final float progress) {
    // splash screen displays a progress bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // The icon is made visible here only on Android 12 and later, while its alpha is set on
      // every version.
      owner.iconView.setVisibility(View.VISIBLE);
    }
    owner.progressContainer.setVisibility(View.VISIBLE);
    owner.progressContainer.setAlpha(progress);
    owner.iconView.setAlpha(progress);

    // The container starts four progress-bar heights below its place: a 10 px bar gives 40 px, and
    // progress 0.25 leaves 30 px.
    float deltaY = owner.progressBar.getHeight() * 4;
    owner.progressContainer.setTranslationY(deltaY * (1f - progress));
  }
}
