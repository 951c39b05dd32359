/*
 * Runs promotion and ad startup for the app's activities and gates when ads may be shown. A
 * LocalLifecycleEventObserver attached to an activity stores it on ON_CREATE. On ON_RESUME it
 * posts delayedInit after 200 ms, either right away or once privacy is agreed, and on ON_DESTROY
 * it cancels that work, saves counters and resets the static AdUtils state. delayedInit sets the
 * shared promotionReady flag and notifies readyCallbacks the first time. After that it preloads
 * ads, sets up AdUtils paths, runs launch tasks and loads the app list that drives the promotion
 * icon badge. Static predicates combine privacy, city count, premium and ad-free checks to decide
 * whether showPromotionAd may display an ad.
 */
package fenvaro.lib.weather.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.transition.ViewGroupUtilsApi14;

import ads.promotion.sdk.core.callback.AdListener;
import ads.promotion.sdk.core.helper.BannerAdCallback;
import ads.promotion.sdk.core.helper.DimenRes;
import ads.promotion.sdk.core.helper.NativeAdCallback;
import ads.promotion.sdk.core.source.AdSource;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.ui.dialog.ProgressDialog;
import weather.lib.base.data.settings.store.DateFormatUtil;
import app.weather.city.CityManager;
import weather.app.core.ui.main.SplashPromotionRequest;
import weather.app.core.ui.promotion.PromotionAdCallback;
import weather.app.core.ui.promotion.PromotionDialogCallback;

import promo.sdk.core.main.AdItem;
import promo.sdk.core.main.AdUtils;
import promo.sdk.core.main.AppListListener;
import promo.sdk.core.main.LaunchRunnable;
import promo.sdk.core.main.stats.Statistics;
import promo.sdk.core.main.stats.StatisticsTask;
import promo.sdk.core.main.util.LayoutUtils;
import weather.radar.live.pro.R;
import promo.sdk.res.ArrayRes;
import promo.sdk.res.DrawableRes;
import promo.sdk.res.IdRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.update.UpdateManager;

/**
 * 广告功能管理
 */
public class PromotionFunctionManager {

    public static final String TAG = PromotionFunctionManager.class.getSimpleName();
    /**
     * Read once when the class is initialised, so WeatherAppBase.instance must already be set by
     * then or this field stays null for the process.
     */
    public static final WeatherAppBase weatherApp = WeatherAppBase.instance;
    /**
     * Computed once at class load; isPrivacyAgreed uses it as the default, so when no privacy
     * consent is needed, an unstored agreement counts as given.
     */
    public static final boolean adsEnabled = !LayoutUtils.needsPrivacyConsent(weatherApp);

    /**
     * Set to true only by delayedInit in this class and never cleared here, so the one-time setup
     * runs once per process.
     */
    public static boolean promotionReady = false;

    public static final HashSet<ResultCallback> resultCallbacks = new HashSet<>();
    /**
     * Drained when promotionReady first turns true; callbacks added after that are not invoked by
     * this class.
     */
    public static final HashSet<PromotionCallback> readyCallbacks = new HashSet<>();
    /**
     * Ties promotion setup to one activity's lifecycle; the per-instance flags make repeated
     * resumes of the same activity do the heavy work only once.
     */
    public static class LocalLifecycleEventObserver implements LifecycleEventObserver {
        public final Runnable delayedInit = new Runnable() {
            @Override
            public void run() {
                // ON_DESTROY nulls activity, and later steps dereference it, so a run that fires
                // late must stop here.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                if (!promotionReady) {
                    new WebView(weatherApp);
                    for (AdSource item : new ArrayList<AdSource>()) {
                        item.init(weatherApp);
                    }
                    promotionReady = true;

                    // The set is iterated directly, so an onReady callback must not register
                    // another ready callback while this loop runs.
                    for (PromotionCallback callback : readyCallbacks) {
                        callback.onReady();
                    }
                    readyCallbacks.clear();
                }

                // Per-observer guard: preloads, AdUtils setup and app-list loading happen on the
                // first run after resume, not on every resume.
                if (!adsShown) {
                    adsShown = true;
                    // Preloads only for users who are neither premium nor ad-free, and only the ad
                    // types not already loaded.
                    if (PromotionFunctionManager.isPromotionAvailable()) {
                        if (!AdsHelper.getInstance(weatherApp).isInterstitialLoaded(weatherApp)) {
                            AdsHelper.getInstance(weatherApp).loadInterstitial();
                        }
                        if (!AdsHelper.getInstance(weatherApp).isOpenAdLoaded()) {
                            AdsHelper helper = AdsHelper.getInstance(weatherApp);
                            AdsHelper.loadOpenAdWithDefaults(helper, weatherApp, null, 2);
                        }
                    }

                    Context context = weatherApp;
                    // Restores AdUtils counters from default shared preferences once until
                    // ON_DESTROY clears the initialized flag.
                    if (!AdUtils.initialized) {
                        AdUtils.preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        AdUtils.configMode = 2;
                        AdUtils.appOpenTimes = AdUtils.preferences.getInt("app_open_times", 0);
                        // Country path example: locale country "DE" gives "/de" and
                        // "V3/de/ToolAppList.xml" if target_country lists "de"; otherwise "/eu"
                        // and "V3/eu/ToolAppList.xml" if the EU list has "DE"; otherwise
                        // "V3/ToolAppList.xml". Target entries are matched lowercase, EU entries
                        // uppercase.
                        if (ViewGroupUtilsApi14.isPlayStoreInstalled(context)) {
                            List<String> euCountryLists = LayoutUtils.getEuCountries(context);
                            String country = Locale.getDefault().getCountry();
                            List<String> targetCountryLists = new ArrayList<>(Collections.emptyList());
                            if (context != null) {
                                targetCountryLists = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(ArrayRes.target_country)));
                            }
                            if (targetCountryLists.contains(country.toLowerCase())) {
                                AdUtils.countryPath = country.toLowerCase();
                            } else if (euCountryLists.contains(country.toUpperCase())) {
                                AdUtils.countryPath = "eu";
                            } else {
                                AdUtils.countryPath = "";
                            }

                            if (!TextUtils.isEmpty(AdUtils.countryPath)) {
                                AdUtils.countryPath = "/" + AdUtils.countryPath;
                                AdUtils.appListPath = "V3" + AdUtils.countryPath + "/" + "ToolAppList.xml";
                            } else {
                                AdUtils.countryPath = "";
                                AdUtils.appListPath = "V3/ToolAppList.xml";
                            }

                            // Icon and splash image folders live under the app's private files
                            // directory and are created if missing.
                            AdUtils.iconDir = context.getFilesDir() + "/icon/";
                            AdUtils.flashImageDir = context.getFilesDir() + "/flashimg/";
                            File file = new File(AdUtils.iconDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            file = new File(AdUtils.flashImageDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            AdUtils.startDialogTimes = AdUtils.preferences.getInt("start_dialog_times", 0);
                            AdUtils.playIconIndex = AdUtils.preferences.getInt("PLAY_ICON_INDEX", 0);
                            AdUtils.exitDialogShowedCount = AdUtils.preferences.getInt("exit_dialog_showed_count", 0);
                        }
                        // Set even when isPlayStoreInstalled returns false, so the country and directory setup is
                        // not retried until ON_DESTROY resets the flag.
                        AdUtils.initialized = true;
                    }

                    // Reads the activity field when the list arrives, so a list that loads after
                    // destruction updates no views.
                    AppListListener eventListener = new AppListListener() {
                        @Override
                        public boolean onLoaded(ArrayList<AdItem> items) {
                            if (activity != null) {
                                AdUtils.setAppList(items);

                                // 宣传图标
                                try {
                                    AppCompatActivity activity_func = activity;
                                    TextView numberTextView = activity_func.findViewById(IdRes.newcount_tv);
                                    final int count = AdUtils.getNewAppCount();
                                    if (count > 0) {
                                        activity_func.findViewById(IdRes.promotion_icon).setVisibility(View.VISIBLE);
                                        // Two-digit counts get the smaller background and 9 sp
                                        // text; for example 12 takes this branch, while 5 uses the
                                        // regular background at 11 sp.
                                        if (count > 9) {
                                            numberTextView.setBackgroundResource(DrawableRes.newcount_bg_little);
                                            numberTextView.setText(count + "");
                                            numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
                                        } else {
                                            numberTextView.setBackgroundResource(DrawableRes.newcount_bg);
                                            numberTextView.setText(count + "");
                                            numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                                        }
                                        numberTextView.setVisibility(View.VISIBLE);
                                        Animation in = AnimationUtils.loadAnimation(activity_func, R.anim.newcount_in);
                                        numberTextView.startAnimation(in);
                                    } else {
                                        // Hides the icon when no new apps are counted; any
                                        // exception from missing views is swallowed so the badge
                                        // never crashes the activity.
                                        activity_func.findViewById(IdRes.promotion_icon).setVisibility(View.GONE);
                                    }
                                } catch (Exception ignored) {}
                            }
                            return true;
                        }
                    };
                    AppCompatActivity activity_func = activity;
                    // Launch tasks run once until ON_DESTROY resets launchTasksDone, even if
                    // several observers initialise in between.
                    if (!AdUtils.launchTasksDone) {
                        AdUtils.updateManager = new UpdateManager();
                        AdUtils.updateManager.checkForUpdate(activity_func);
                        // LaunchRunnable runs 300 ms later on the main looper, after the update
                        // check has been started.
                        new Handler(Looper.getMainLooper()).postDelayed(new LaunchRunnable(activity_func), 300);

                        if (activity_func.getApplication() instanceof AbstractApplication) {
                        }

                        // Replaces any earlier native ad container with a fresh one bound to this
                        // activity before loading.
                        AdsHelper helper = AdsHelper.getInstance(activity_func.getApplication());
                        if (!helper.adSources.isEmpty()) {
                            FrameLayout oldLayout = helper.nativeAdLayout;
                            if (oldLayout != null) {
                                oldLayout.removeAllViews();
                            }
                            helper.nativeAdLayout = null;
                            helper.nativeAdLayout = new FrameLayout(activity_func);
                            Resources resources = activity_func.getResources();
                            int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, activity_func.getResources().getDisplayMetrics());
                            int heightPixels = resources.getDisplayMetrics().heightPixels;
                            int identifier = activity_func.getResources().getIdentifier("status_bar_height", "dimen", "android");
                            // 根据屏幕剩余高度选择广告类型
                            int adType = heightPixels
                                    - (identifier > 0 ? (int) activity_func.getResources().getDimension(identifier) : 0)
                                    - resources.getDimensionPixelSize(DimenRes.promotion_ads_exit_rate_dialog_content_height)
                                    < minHeight ? 203 : 204;
                            ListIterator<AdSource> iterator = helper.adSources.listIterator();
                            FrameLayout nativeLayout = helper.nativeAdLayout;
                            // Ad sources are tried through a new iterator from the first source,
                            // loading into the container just created.
                            AdsHelper.loadNativeAdWithDefaults(helper, activity_func, iterator, nativeLayout, adType, "", -1, 0, 0,
                                    new NativeAdCallback(helper, null), 192);
                        }

                        // Destroys the previous banner before attaching a new container, so only
                        // one banner is held by the helper.
                        AdsHelper bannerHelper = AdsHelper.getInstance(activity_func.getApplication());
                        if (!bannerHelper.adSources.isEmpty()) {
                            bannerHelper.destroyBannerAd();
                            FrameLayout layout = new FrameLayout(activity_func);
                            bannerHelper.bannerAdLayout = layout;
                            BannerAdCallback bannerCallback = new BannerAdCallback(bannerHelper, null);
                            if (!bannerHelper.adSources.isEmpty()) {
                                bannerHelper.loadBannerAd(activity_func, bannerHelper.adSources.listIterator(), layout, 308, "", 0, 0, bannerCallback);
                            }
                        }

                        Statistics statistics_func = AdUtils.statistics;
                        // 只在初始化时调用一次
                        {
                            // Prefers the "statistics" file's tomorrow_time and copies a value
                            // found only in default preferences into it. A stored 0 means the task
                            // runs at once; otherwise it runs on the io executor once the current
                            // time reaches the stored time.
                            SharedPreferences shaPref = activity_func.getSharedPreferences("statistics", Context.MODE_PRIVATE);
                            SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(activity_func);
                            long lastTime = defaultPref.getLong("tomorrow_time", 0);
                            long oldLastTime = shaPref.getLong("tomorrow_time", 0);
                            long finalStoreTime = oldLastTime != 0 ? oldLastTime : lastTime;
                            if (oldLastTime == 0 && lastTime != 0) {
                                shaPref.edit().putLong("tomorrow_time", lastTime).apply();
                            }
                            if (System.currentTimeMillis() >= finalStoreTime) {
                                statistics_func.executors.io.execute(new StatisticsTask(statistics_func, activity_func, defaultPref, shaPref));
                            }
                        }

                        AdUtils.launchTasksDone = true;
                    }

                    // Runs on each observer's first delayedInit, outside the launchTasksDone
                    // guard, so every activity refreshes its own badge.
                    AdUtils.loadAppList(activity_func.getApplication(), activity_func.getFilesDir().getPath(), eventListener);
                }
            }
        };
        /**
         * The no-argument Handler binds to the creating thread's looper, so the observer must be
         * built on a looper thread such as main, where delayedInit then runs.
         */
        public final Handler handler = new Handler();
        public boolean adsShown = false;
        public AppCompatActivity activity;
        /**
         * Registered on resume while privacy is not yet agreed; agreement schedules the same 200
         * ms delayed init.
         */
        public final DateFormatUtil.PrivacyState.Listener privacyListener = new DateFormatUtil.PrivacyState.Listener() {
            @Override
            public void onAgreed() {
                handler.postDelayed(delayedInit, 200);
            }
        };

        public LocalLifecycleEventObserver(Object owner) {}

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            switch (event) {
                case ON_CREATE:
                    // The lifecycle owner must be an AppCompatActivity; any other owner fails this
                    // cast.
                    activity = (AppCompatActivity) source;
                    break;
                case ON_RESUME:
                    // Every resume posts delayedInit; the flags inside make repeated runs cheap.
                    if (isPrivacyAgreed()) {
                        handler.postDelayed(delayedInit, 200);
                    } else {
                        DateFormatUtil.PrivacyState.listeners.add(privacyListener);
                    }
                    break;
                case ON_DESTROY:
                    // Cancels the pending init and unregisters the privacy listener so neither
                    // fires against the destroyed activity.
                    handler.removeCallbacks(delayedInit);
                    DateFormatUtil.PrivacyState.listeners.remove(privacyListener);
                    // Once promotion is ready, sets the helper's skipNextAppOpen flag on
                    // destruction.
                    if (promotionReady) {
                        AdsHelper.getInstance(weatherApp).skipNextAppOpen = true;
                    }

                    // Only an observer that ran its init saves counters. For example,
                    // app_open_times loaded as 4 is written back as 5; with the store installed,
                    // the exit dialog count is incremented and the icon index saved too.
                    if (adsShown) {
                        WeatherAppBase context = weatherApp;
                        {
                            AdUtils.dialogShowing = false;
                            if (AdUtils.preferences != null && AdUtils.initialized) {
                                SharedPreferences.Editor editor = AdUtils.preferences.edit();
                                editor.putInt("app_open_times", AdUtils.appOpenTimes + 1);
                                if (ViewGroupUtilsApi14.isPlayStoreInstalled(context)) {
                                    editor.putInt("exit_dialog_showed_count", AdUtils.exitDialogShowedCount + 1);
                                    editor.putInt("PLAY_ICON_INDEX", AdUtils.playIconIndex);
                                }
                                editor.apply();
                            }

                            // Resetting these statics makes the next activity's delayedInit redo
                            // AdUtils setup and the launch tasks.
                            AdUtils.initialized = false;
                            AdUtils.launchTasksDone = false;
                            AdUtils.appOpenTimes = 0;
                            String AD_TAG = AdUtils.TAG;
                            AdUtils.promotionApps = null;
                            AdUtils.startApps = null;
                            AdUtils.exitApps = null;
                            AdUtils.appCount = 0;

                            AdUtils.updateManager = null;
                            AdUtils.exitDialogShowedCount = 0;
                        }
                        // Releases the shared helper after its counters are saved.
                        AdsHelper.getInstance(context).release();
                    }
                    // Drops the activity reference so the late checks in delayedInit and the
                    // app-list listener see null.
                    activity = null;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Holds the promotion config and the dialog types that connect a settings target to ad
     * callbacks.
     */
    public static class PromotionHost {
        public final PromotionConfig config = new PromotionConfig();

        public interface PromotionListener {
        }

        public static class PromotionConfig {
            private PromotionConfig() {
            }
        }

        public static class PromotionDialog extends ProgressDialog {
            public final PromotionConfig config;
            public final DialogCallback presenter;
            public final PromotionListener listener = new PromotionListener() {
            };
            public final SettingsTarget target;
            public boolean isShowing = false;
            public PromotionDialogCallback callback;

            /**
             * Both the DialogCallback presenter and the PromotionDialogCallback are built here,
             * the first with the same target and the second wrapping this dialog.
             */
            private PromotionDialog(final Activity context, final PromotionConfig reqConfig, final SettingsTarget targetParam) {
                super(context);
                this.config = reqConfig;
                this.target = targetParam;
                this.presenter = new PromotionDialog.DialogCallback(targetParam);
                this.callback = new PromotionDialogCallback(this);
            }

            /**
             * Ad listener bound to a settings target; close and failure events are accepted
             * without any action.
             */
            public static class DialogCallback implements AdListener {

                public final SettingsTarget target;

                private DialogCallback(final SettingsTarget target) {
                    this.target = target;
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailed() {
                }
            }
        }
    }

    /**
     * Showing ads needs one-time setup finished, at least one saved city, and a user who is
     * neither premium nor ad-free.
     */
    public static boolean canShowPromotionAds() {
        return promotionReady && CityManager.getCityCount() > 0 && isPromotionAvailable();
    }


    /**
     * Unlike canShowPromotionAds, this checks privacy agreement rather than readiness and ignores
     * the ad-free state.
     */
    public static boolean shouldShowPromotion() {
        return isPrivacyAgreed() && CityManager.getCityCount() > 0 && !(isPremiumUser());
    }


    public static boolean isPromotionAvailable() {
        return !isPremiumUser() && !AdUtils.isAdFree(weatherApp);
    }

    public static boolean isPremiumUser() {
        return AdUtils.isVip(weatherApp);
    }

    /**
     * Sets skipNextAppOpen on the helper before sending the user to the store page.
     */
    public static void openMarketPage(Activity context, String packageName) {
        AdsHelper.getInstance(context.getApplication()).skipNextAppOpen = true;
        ViewGroupUtilsApi14.openStorePage(context, packageName);
    }

    public static abstract class PromotionRequest {
    }

    /**
     * Uses showFullScreenAd or showAd depending on needFullscreenAd, and only when
     * canShowPromotionAds passes; the result is whether an ad was shown.
     */
    public static boolean showPromotionAd(Activity context, PromotionRequest callback, boolean needFullscreenAd) {
        boolean hasShownAd = false;
        String TAG = WeatherAppBase.TAG;
        if (canShowPromotionAds()) {
            PromotionAdCallback requestRate = new PromotionAdCallback(callback);
            if (needFullscreenAd) {
                hasShownAd = AdsHelper.getInstance(weatherApp).showFullScreenAd(context, "", requestRate);
            } else {
                hasShownAd = AdsHelper.getInstance(weatherApp).showAd(context, "", requestRate);
            }
        }

        // When no ad is shown, a non-null request is treated as a SplashPromotionRequest and its
        // owner opens the main fragment directly.
        if (!hasShownAd && callback != null) {
            ((SplashPromotionRequest) callback).owner.outer.jumpMainFragment();
        }

        return hasShownAd;
    }


    public static boolean isPrivacyAgreed() {
        // Falls back to adsEnabled when the "privacy.agreed?" key has never been stored.
        return DateFormatUtil.getPreferences().getBoolean("privacy.agreed?", adsEnabled);
    }

    public interface ResultCallback {
        void onResult(boolean ok);
    }

    public interface PromotionCallback {
        void onReady();
    }

    public interface SettingsTarget {
    }
}
