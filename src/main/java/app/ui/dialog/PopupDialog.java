/*
 * Base for the app's animated popups. It inflates a full-screen frame with a tappable background
 * and a card, hosts it in a DialogWindow, and drives a fade and slide-up with one ValueAnimator.
 * show runs the animator forward; hide reverses it and sets dismissing, and the end listener
 * closes the window only when that flag is set. A background tap or a window dismiss notifies
 * listener and hides, but only while dismissible is true; hide clears it, and
 * disableDismissTemporarily sets it back later.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import weather.ui.component.LayoutIds;
import weather.ui.component.LoadingViewIds;
import app.util.ClickGuard;

public abstract class PopupDialog {
	public static final int DIALOG_POP_UP = 1;
	public final Activity activity;
	
	public final LayoutInflater inflater;
	public final DialogWindow window;
	public final View background;
	public final CardView card;
	public final ValueAnimator animator;
	/**
	 * Checked by background taps and by DialogWindow.dismiss; hide sets it to false.
	 */
	public boolean dismissible = true;
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * True while the animation is reversing toward close; show clears it to send the animation
	 * forward again.
	 */
	public boolean dismissing = false;
	
	public DismissListener listener;
	
	public final Runnable enableDismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismissible = true;
		}
	};
	
	public PopupDialog(Activity activity) {
		this(activity, PopupDialog.DIALOG_POP_UP, 1);
	}
	
	@SuppressLint("InflateParams")
	public PopupDialog(Activity activity, int style, float percent) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
		// Any style other than DIALOG_POP_UP picks the percent layout.
		View contentView = inflater.inflate(style != DIALOG_POP_UP ? LayoutIds._base_view_popup_dialog_percent : LayoutIds._base_view_popup_dialog_warp, null);
		window = new DialogWindow(contentView, this);
		
		background = contentView.findViewById(LoadingViewIds._base_dialog_background);
		card = contentView.findViewById(LoadingViewIds._base_dialog_CardView);
		
		Guideline guidelineTop = contentView.findViewById(LoadingViewIds.guidelineTop);
		Guideline guidelineBottom = contentView.findViewById(LoadingViewIds.guidelineBottom);
		
		if (guidelineTop != null && guidelineBottom != null) {
			// percent is the span the guidelines enclose around the centre: 0.8 halves to 0.4,
			// giving guidelines at 0.1 and 0.9.
			percent = percent / 2;
			
			float topPercent = 0.5f - percent;
			guidelineTop.setGuidelinePercent(topPercent);
			
			float bottomPercent = 0.5f + percent;
			guidelineBottom.setGuidelinePercent(bottomPercent);
		}
		
		animator = ValueAnimator.ofFloat(0, 1f);
		animator.setDuration(350);
		animator.setInterpolator(new DecelerateInterpolator());
		
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@SuppressLint("RtlHardcoded")
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				background.setAlpha(animation.getAnimatedFraction());
				
				FrameLayout cardView = card;
				float alpha = animation.getAnimatedFraction();
				cardView.setAlpha(alpha);
				// At fraction 0 the card sits one card height below its resting place and rises as
				// the fraction reaches 1; reversing plays this backwards.
				cardView.setTranslationY((1 - alpha) * cardView.getHeight());
			}
		});
		
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// An end is also reported after a forward run; only an end reached while hiding
				// closes the window.
				if (dismissing) {
					window.forceDismiss();
					dismissing = false;
				}
			}
		});
		
		background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickGuard.isFastClick()) return;
				if (dismissible) {
					if (listener != null) {
						listener.onDismiss(PopupDialog.this);
					}
					hide();
				}
			}
		});
	}
	
	public void show() {
		// If showAtLocation throws, the method returns without starting the animation.
		if (!window.isShowing()) {
			try {
				window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				return;
			}
			animator.start();
		} else if (dismissing) {
			dismissing = false;
			animator.reverse();
		}
	}
	
	public void hide() {
		if (window.isShowing() && !dismissing) {
			dismissing = true;
			animator.reverse();
		}
		// Runs even when the window is already hidden, and cancels any pending re-enable.
		setDismissible(false);
	}
	
	/**
	 * Blocks dismissal for duration ms; removing the earlier callback first means only the latest
	 * timer re-enables it.
	 */
	public void disableDismissTemporarily(long duration) {
		dismissible = false;
		handler.removeCallbacks(enableDismissRunnable);
		handler.postDelayed(enableDismissRunnable, duration);
	}
	
	/**
	 * Also cancels a pending re-enable from disableDismissTemporarily, so the value set here
	 * stays.
	 */
	public void setDismissible(boolean cancelable) {
		this.dismissible = cancelable;
		handler.removeCallbacks(enableDismissRunnable);
	}
	
	public interface DismissListener {
		void onDismiss(PopupDialog dialog);
	}
}
