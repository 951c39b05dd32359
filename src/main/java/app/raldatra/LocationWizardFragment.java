/*
 * Shows the location setup page. It binds the layout's views, wires titleText and subtitleText to
 * locate and activity-opening listeners, and mirrors the LocationSplashPage state callbacks onto
 * the icon view. Two animation runners drive the same views: fadeIn grows subtitleText and
 * titleText from scale 0 on the first onIdle, and fadeOut shrinks them and moves and enlarges the
 * icon when locating or updating begins. createContentView must run before any callback, since
 * every callback reads binding.
 */
package app.raldatra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.app.weather.weather_14.cos_view.LocationWizardIconView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.ui.binding.LocationWizardBinding;
import app.weather.citypager.ActivityOpenListener;
import app.weather.citypager.LocateClickListener;
import app.weather.citypager.LocationSplashPage;
import app.ui.util.AnimationRunner;

import weather.radar.live.pro.R;

public class LocationWizardFragment extends LocationSplashPage {
    /**
     * Tracks for both runners are added in createContentView, and the runners are started only
     * from onIdle, onLocating and onUpdating.
     */
    public final AnimationRunner fadeIn = new AnimationRunner();
    public final AnimationRunner fadeOut = new AnimationRunner();

    /**
     * Set once fadeIn has started, and fadeOut is gated on it. If locating begins before any
     * onIdle, no fade-out runs and both views stay at scale 0.
     */
    public boolean animationStarted = false;
    public boolean fadeOutStarted = false;

    public LocationWizardBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_location_wizard, container, false);
        // Holds the ID last looked up, so after a break the exception can name the missing view
        // through getResourceName.
        int id;
        // Required views are looked up in turn; the first missing one ends in the exception below
        missingView:
        {
            id = R.id.fg_location_btn_debug_failed;
            Button debugFailedButton = view.findViewById(id);
            if (debugFailedButton == null) break missingView;
            id = R.id.fg_location_btn_debug_start;
            Button debugStartButton = view.findViewById(id);
            if (debugStartButton == null) break missingView;
            id = R.id.fg_location_btn_debug_succeed;
            Button debugSucceedButton = view.findViewById(id);
            if (debugSucceedButton == null) break missingView;
            id = R.id.fg_location_btn_manual;
            FontScaleTextView manualButton = view.findViewById(id);
            if (manualButton == null) break missingView;
            id = R.id.fg_location_btn_ok;
            FontScaleTextView okButton = view.findViewById(id);
            if (okButton == null) break missingView;
            id = R.id.fg_location_LocationWizardIconView;
            LocationWizardIconView iconView = view.findViewById(id);
            if (iconView == null) break missingView;
            id = R.id.fg_location_tv_explain;
            FontScaleTextView explainText = view.findViewById(id);
            if (explainText == null) break missingView;
            id = R.id.fg_location_tv_state;
            FontScaleTextView stateView = view.findViewById(id);
            if (stateView == null) break missingView;

            // The cast assumes the layout root is a ConstraintLayout, and any other root throws
            // ClassCastException.
            binding = new LocationWizardBinding((ConstraintLayout) view, debugFailedButton, debugStartButton,
                    debugSucceedButton, manualButton, okButton, iconView, explainText, stateView);

            // 初始化 LocationSplashPage 的必需组件
            statusText = binding.descriptionText;
            stateText = binding.hintText;
            String tag = WeatherAppBase.TAG;

            binding.subtitleText.setOnClickListener(new ActivityOpenListener(this));
            binding.titleText.setOnClickListener(new LocateClickListener(this));

            // 配置淡入动画
            binding.subtitleText.setScaleX(0);
            binding.subtitleText.setScaleY(0);
            binding.titleText.setScaleX(0);
            binding.titleText.setScaleY(0);

            fadeIn.addAnimation(value -> {
                binding.subtitleText.setScaleX(value);
                binding.subtitleText.setScaleY(value);
            }, 200, 400, new DecelerateInterpolator());

            // This titleText track gets the pair 300, 500, against 200, 400 for subtitleText, so
            // its window is offset by 100 in AnimationRunner's timing.
            fadeIn.addAnimation(value -> {
                binding.titleText.setScaleX(value);
                binding.titleText.setScaleY(value);
            }, 300, 500, new DecelerateInterpolator());

            // Writing 1 - value mirrors the fadeIn tracks, taking each view from full size back to
            // scale 0.
            fadeOut.addAnimation(value -> {
                binding.subtitleText.setScaleX(1 - value);
                binding.subtitleText.setScaleY(1 - value);
            }, 0, 200, new DecelerateInterpolator());

            fadeOut.addAnimation(value -> {
                binding.titleText.setScaleX(1 - value);
                binding.titleText.setScaleY(1 - value);
            }, 100, 300, new DecelerateInterpolator());

            fadeOut.addAnimation(value -> {
                // Recomputed on every frame from the live layout. y is the icon's vertical centre,
                // addY is half its distance to the root's middle, and textAddY is half the height
                // added by the extra 0.2 scale. Example: root height 1000, icon top 200 and height
                // 100 give y 250, addY 125 and textAddY 10. At value 1 the icon moves down 125 and
                // scales to 1.2, while descriptionText moves 135, following the icon's lower edge
                // as the icon grows about its centre.
                final float y = binding.locationIcon.getTop() + (binding.locationIcon.getHeight() / 2f);
                final float addY = ((binding.root.getHeight() / 2f) - y) / 2f;
                final float textAddY = binding.locationIcon.getHeight() * 0.20000005f / 2f;
                binding.locationIcon.setTranslationY(addY * value);
                binding.descriptionText.setTranslationY(addY * value + (textAddY * value));
                binding.locationIcon.setScaleX(1f + (0.20000005f * value));
                binding.locationIcon.setScaleY(1f + (0.20000005f * value));
            }, 0, 300, new AccelerateInterpolator());

            return binding.root;
        }
        // Reached only through a break above, with id naming the first view not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onLocateFailed() {
        binding.locationIcon.failed();
    }

    @Override
    public void onIdle() {
        binding.locationIcon.idle();
        // Later onIdle calls only reset the icon, so the fade-in plays once.
        if (!animationStarted) {
            fadeIn.animator.start();
            animationStarted = true;
        }
    }

    @Override
    public void onLocating() {
        binding.locationIcon.locating();
        if (animationStarted && !fadeOutStarted) {
            // fadeIn is ended before fadeOut starts, so fadeIn stops driving the scales before
            // fadeOut takes them over.
            fadeIn.animator.end();
            fadeOut.animator.start();
            fadeOutStarted = true;
        }
    }

    @Override
    public void onLocated() {
        binding.locationIcon.succeed();
    }

    @Override
    public void onUpdating() {
        // Runs the same gated fade-out as onLocating, so whichever of the two callbacks comes
        // first triggers it.
        binding.locationIcon.locating();
        if (animationStarted && !fadeOutStarted) {
            fadeIn.animator.end();
            fadeOut.animator.start();
            fadeOutStarted = true;
        }
    }
}
