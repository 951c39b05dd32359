/*
 * Hosts a looping Lottie radar animation inside a FrameLayout and builds it only after the view is
 * attached. onAttachedToWindow posts attachRunnable to the view's message queue, and
 * onDetachedFromWindow removes it again. A view detached before the posted runnable runs therefore
 * never builds the animation.
 */
package fenvaro.lib.weather.base.base_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class RadarMapButtonView extends FrameLayout
{
	private LottieAnimationView lottieAnimationView;

	// Creates the animation lazily once the view is attached
	private final Runnable attachRunnable = new Runnable()
	{
		@Override
		public void run() {
			// The null check keeps a single child: a later reattach posts the runnable again, but
			// creation is skipped.
			if (null == lottieAnimationView) {
				lottieAnimationView = new LottieAnimationView(getContext());
				// In a FrameLayout the default layout params are MATCH_PARENT in both dimensions,
				// so the animation fills this view.
				LayoutParams fly = generateDefaultLayoutParams();
				addView(lottieAnimationView, fly);
				lottieAnimationView.setAnimation("radar/ic_nav_radar.json");
				// The animation loops without end at about two-thirds of its normal speed.
				lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
				lottieAnimationView.setSpeed(0.667f);
				lottieAnimationView.playAnimation();
			}
		}
	};

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(attachRunnable);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(attachRunnable);
	}

	public RadarMapButtonView(Context context) {
		super(context);
		init();
	}

	public RadarMapButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RadarMapButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public RadarMapButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init()
	{
	}
}
