/*
 * Splash fragment that shows city loading progress, or a privacy panel until the user agrees, and
 * then hands off to the next screen. The city manager's progress LiveData drives updateProgress
 * and, on reaching 100, scheduleFinish, while the two animation listeners in this package move the
 * bar in between. While the privacy panel is shown, progress and scheduled finishing are ignored;
 * only the agree button or activity result 4369 ends the splash. Observers, posted tasks and
 * animations start in onContentShown and stop in onContentHidden, and finishSplash does its work
 * at most once.
 */
package app.weather.citypager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.res.AppColors;
import app.res.AppIds;
import app.res.AppLayouts;
import app.res.AppStrings;
import app.ui.prefs.AppPreferences;
import app.ui.util.AnimationRunner;
import app.util.ClickGuard;
import app.weather.city.CityManager;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import weather.ui.component.loading.BaseLoadingFragment;

import java.util.Objects;

public class SplashFragment extends BaseLoadingFragment<WeatherActivityBase> {
    public static final String tag = SplashFragment.class.getSimpleName();
    /**
     * Main-thread handler for the delayed finish. onContentHidden clears both finishTask and
     * progressTick from it.
     */
    public final Handler handler2 = new Handler(Looper.getMainLooper());
    /**
     * Evaluates to 0, so scheduleFinish finishes at once unless the clock reads earlier than
     * startTime.
     */
    public final int minDisplayMillis = Math.max(0, 0);
    public View rootView;
    public AppCompatImageView iconView;
    public View progressContainer;
    public ProgressBar progressBar;
    public AppCompatTextView progressText;
    public View privacyPanel;
    /**
     * Decided in createContentView from the stored privacy agreement and not changed afterwards,
     * even by the agree button.
     */
    public boolean showPrivacy;
    /**
     * Set at each onContentShown; scheduleFinish and isLoadingOverlayEnabled both measure from it.
     */
    public long startTime = 0L; // System.currentTimeMillis()
    /**
     * Guards finishSplash so the fragment removal and handoff happen only once, whichever path
     * calls first.
     */
    public boolean finished = false;
    public boolean initialized = false;

    /**
     * Built on the first show while the privacy panel is needed, and started again on each later
     * show.
     */
    public AnimationRunner fadeInAnimation;

    /**
     * Each update raises the bar through updateProgress. The first value below 100 also builds and
     * starts the auto progress animation, which moves the bar between updates.
     */
    public final Observer<Pair<Integer, String>> progressObserver = new Observer<Pair<Integer, String>>() {
        @Override
        public void onChanged(Pair<Integer, String> progress) {
            if (showPrivacy)
                return;
            // A null pair counts as 0 with an empty message.
            int val = (progress == null) ? 0 : progress.first;
            String msg = (progress == null) ? "" : progress.second;
            if (val != 100) {
                // Created once. It is not cleared when cancelled on hide, so a later show does not
                // restart it.
                if (autoProgressAnimation == null) {
                    autoProgressAnimation = new AnimationRunner();
                    // The fade-in step starts at 0 and the progress step at 450, where the fade-in
                    // ends, so the bar advances only after the container has appeared.
                    autoProgressAnimation.addStep(new SplashAnimationListener(SplashFragment.this), 0, 150 * 3, new DecelerateInterpolator());
                    autoProgressAnimation.addStep(new ProgressAnimationListener(SplashFragment.this), 150 * 3, 5000, new DecelerateInterpolator());
                    autoProgressAnimation.animator.start();
                }
            }
            updateProgress(SplashFragment.this, val, msg);
            // CityManager reports 100 once the cities are loaded: the splash may end then.
            if (val == 100) {
                pendingFinish = true;
                scheduleFinish();
            }
        }
    };

    public int currentProgress = 0;
    public String currentMessage = "";

    /**
     * Keeps progress from going down: with current 48, a value of 30 keeps 48. Nothing is redrawn
     * unless the percentage or the message changes. The text is the message, a space and the
     * percent, or only the percent for an empty message, e.g. "Loading 48%".
     */
    public static void updateProgress(SplashFragment owner, int val, String msg) {
        int newProgress = Math.max(owner.currentProgress, val);
        if (newProgress == owner.currentProgress && Objects.equals(msg, owner.currentMessage))
            return; // nothing changed
        owner.currentProgress = newProgress;
        owner.currentMessage = msg;
        // The animated setter exists from API 24. 100 is set without animation so the bar fills at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && newProgress < 100) {
            owner.progressBar.setProgress(newProgress, true);
        } else {
            owner.progressBar.setProgress(newProgress);
        }
        String prefix = TextUtils.isEmpty(msg) ? "" : (msg + " ");
        owner.progressText.setText(prefix + newProgress + "%");
    }

    /**
     * Returns at once while the privacy panel is shown and does nothing else; onContentShown runs
     * it directly.
     */
    public final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (showPrivacy)
                return;
        }
    };
    /**
     * Set by progressObserver on the first update below 100 and cancelled in onContentHidden.
     */
    public AnimationRunner autoProgressAnimation;

    /**
     * Remembers that 100 has been reported, so onContentShown can try finishing again after a hide
     * and show, or after finishing was held back.
     */
    public boolean pendingFinish = false;
    /**
     * Posted by scheduleFinish when the minimum display time has not passed, and removed again in
     * onContentHidden.
     */
    public final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finishSplash();
        }
    };

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike scheduleFinish, this path ignores showPrivacy.
        if (requestCode == 4369 && resultCode == Activity.RESULT_OK) {
            finishSplash();
        }
    }

    @Override
    public void onContentShown() {
        // Restarting the clock on each show resets both the overlay window and the minimum display
        // time.
        startTime = System.currentTimeMillis();

        if (showPrivacy) {
            if (fadeInAnimation == null) {
                fadeInAnimation = new AnimationRunner();
                fadeInAnimation.addStep(new AnimationRunner.AnimationStepListener() {
                    @Override
                    public void onStep(float progress) {
                        // The panel fades in while rising from one panel height below its place: a
                        // 200 px panel is offset 200 px at progress 0 and 100 px at 0.5.
                        privacyPanel.setVisibility(View.VISIBLE);
                        privacyPanel.setAlpha(progress);
                        float deltaY = privacyPanel.getHeight();
                        privacyPanel.setTranslationY(deltaY * (1f - progress));
                    }
                }, 0, 400, new DecelerateInterpolator());
            }
            fadeInAnimation.animator.start();
            // The panel is also made visible at once, before the animation's first step runs.
            privacyPanel.setVisibility(View.VISIBLE);
        }

        // observeForever delivers the current value at once if one is set, so a 100 that was
        // already reported can finish the splash right here.
        CityManager.progressLiveData.observeForever(progressObserver);
        progressTick.run();
        // Retries a finish that was requested while content was hidden or while finishing was held
        // back.
        if (pendingFinish)
            scheduleFinish();
    }

    @Override
    public boolean isLoadingOverlayEnabled() {
        // True only for the first second after showing: with startTime 5000, until 5999 ms.
        return System.currentTimeMillis() < startTime + 1000L;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Read before the view is built; when true, the panel is revealed in onContentShown.
        showPrivacy = !PromotionFunctionManager.isPrivacyAgreed();

        rootView = ClickGuard.inflate(inflater, container, AppLayouts._base_fragment_splash);
        iconView = rootView.findViewById(AppIds._base_fragment_splash_icon);
        progressContainer = rootView.findViewById(AppIds._base_fragment_splash_progress);
        progressBar = rootView.findViewById(AppIds._base_fg_splash_ProgressBar);
        progressText = rootView.findViewById(AppIds._base_fg_splash_tv_progress);
        privacyPanel = rootView.findViewById(AppIds._base_fragment_splash_privacy);

        AppCompatTextView privacy_content = rootView.findViewById(AppIds._base_fragment_splash_privacy_tv_clause);
        // LinkMovementMethod lets taps reach the clickable PrivacySpan.
        privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder privacySpanner = new SpannableStringBuilder();
        String privacy = activity.getString(AppStrings.fenvaro_setting_privacypolicy_title);
        String content = String.format(activity.getString(AppStrings.promotion_term_of_service_privacy_policy), privacy);
        // The three spans cover the first occurrence of the title in the formatted text. With the
        // title "Privacy Policy" at index 20, they cover 20 to 34. The format must contain the
        // title for this index to be valid.
        int privacyStart = content.indexOf(privacy);
        int privacyEnd = privacyStart + privacy.length();
        privacySpanner.append(content);
        privacySpanner.setSpan(new PrivacySpan(this), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, AppColors.splash_color_privacy_highlight)), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpanner.setSpan(new UnderlineSpan(), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacySpanner.append("\n\n");
        // Each section's start and end come from the builder length before and after the append,
        // so the bold span covers exactly that text.
        int perm1Start = privacySpanner.length();
        privacySpanner.append(activity.getString(AppStrings.promotion_term_of_service_permission));
        int perm1End = privacySpanner.length();
        privacySpanner.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), perm1Start, perm1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacySpanner.append("\n\n");
        int perm2Start = privacySpanner.length();
        privacySpanner.append(activity.getString(AppStrings.co_location_permission));
        int perm2End = privacySpanner.length();
        privacySpanner.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), perm2Start, perm2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The explanation in parentheses is appended after perm2End, so it stays outside the bold
        // span.
        privacySpanner.append("(").append(activity.getString(AppStrings.Accu_WeWillTargetWeather)).append(")");
        privacy_content.setText(privacySpanner);

        rootView.findViewById(AppIds._base_fragment_splash_privacy_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isBlocked())
                    return;
                // Stores the agreement and notifies the registered listeners before finishing.
                // finishSplash does not check showPrivacy, so this ends the splash directly.
                AppPreferences.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
                for (AppPreferences.PrivacyAgreement.Listener listener : AppPreferences.PrivacyAgreement.listeners)
                    listener.onAgreed();
                finishSplash();
            }
        });

        rootView.findViewById(AppIds._base_fragment_splash_privacy_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isBlocked())
                    return;
                WeatherActivityBase a = activity;
                // Closing the panel is handled as a back press on the activity.
                a.onBackPressed();
            }
        });

        return rootView;
    }

    @Override
    public void onContentHidden() {
        CityManager.progressLiveData.removeObserver(progressObserver);
        handler2.removeCallbacks(progressTick); // cancel all progress tasks
        // The fade-in is ended, not cancelled, while the auto progress animation is cancelled.
        if (fadeInAnimation != null)
            fadeInAnimation.animator.end();
        if (autoProgressAnimation != null)
            autoProgressAnimation.animator.cancel();
        handler2.removeCallbacks(finishTask); // cancel the finish task
    }

    /**
     * While the privacy panel is shown, finishing waits for the agree button, and pendingFinish
     * keeps the request. With startTime 1000, now 1200 and the 0 ms minimum, the splash finishes
     * at once.
     */
    public void scheduleFinish() {
        if (showPrivacy)
            return;
        long now = System.currentTimeMillis();
        if (now >= startTime + minDisplayMillis) {
            // ensure not displaying too shortly
            finishSplash();
        } else {
            handler2.postDelayed(finishTask, startTime + minDisplayMillis - now);
        }
    }

    /**
     * finished is set before the activity check, so a call made with no activity still blocks
     * later calls.
     */
    public final void finishSplash() {
        if (finished)
            return;
        finished = true;
        WeatherActivityBase activity = this.activity;
        if (activity != null) {
            // remove splash before activating main fragment
            Fragment splash = activity.fragmentManager
                    .findFragmentByTag("splash");
            if (splash != null) {
                FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
                transaction.remove(splash);
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                transaction.commitAllowingStateLoss();
            }

            // With no saved cities, the location splash page is queued on a reset back stack.
            // Otherwise the activity handles its launch intent.
            if (CityManager.getCityCount() == 0) {
                LocationSplashPage fragment = activity.createSplashFragment();
                activity.popToRoot();
                activity.scheduleFragment(fragment);
            } else {
                activity.handleIntent(activity.getIntent());
            }
        }
    }
}
