/*
 * Ends the rate dialog's intro animation by hiding its Lottie view and revealing the star group;
 * it reads the dialog's animationView field only once the animation ends.
 */
package app.promotion.exit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.Group;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final RateDialog dialog;
    public final Group starGroup;

    public AnimationEndListener(RateDialog dialog, Group starGroup) {
        this.dialog = dialog;
        this.starGroup = starGroup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE keeps the animation's layout space while the stars appear.
        dialog.animationView.setVisibility(View.INVISIBLE);
        starGroup.setVisibility(View.VISIBLE);
        // a Group hands its visibility to its views on its ConstraintLayout's next layout pass
        starGroup.requestLayout();
    }
}
