// Stand-in for the maker's gift SDK icon animation: when one animation ends, plays the next on the view.
package gift.sdk.ads.core;

import android.view.animation.Animation;
import android.widget.ImageView;

public class IconScaleListener implements Animation.AnimationListener {
    public final ImageView view;
    public final Animation next;

    public IconScaleListener(ImageView view, Animation next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
