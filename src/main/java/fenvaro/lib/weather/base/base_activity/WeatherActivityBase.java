/*
 * Hosts every page of the weather app in one fragment container. It shows a splash page first,
 * then the main page, and pushes detail pages onto the back stack above it. Intent targets reach
 * handleIntent, which pops back to the root and schedules the target page. scheduleFragment queues
 * a PendingNavigation and posts pendingRunnable after a delay, and runPendingActions commits the
 * queue once the FragmentManager's state is no longer saved. popToRoot, showMainFragment,
 * runPendingActions and backStackListener share pendingActions, processingPending and
 * backStackPopping, so the order of their calls decides what ends up on screen. The activity also
 * runs the back-press exit flow, rebuilds launcher shortcuts on stop and shows a unit-setup
 * wizard, while subclasses supply the concrete pages through the abstract factory methods.
 */
package fenvaro.lib.weather.base.base_activity;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.ViewGroupUtilsApi14;

import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

import weather.radar.live.pro.R;
import app.weather.lib.res.AppDrawables;
import app.res.AppIds;
import app.res.AppLayouts;
import app.res.AppStrings;
import app.weather.lib.res.event.RefreshEvent;
import app.weather.lib.res.launch.LaunchCity;

import app.weather.citypager.CityFragment;
import app.weather.citypager.HomeFragment;
import app.weather.citypager.LocationSplashPage;
import app.weather.lib.res.citypager.ManagementFragment;
import app.weather.citypager.SettingsPagerHost;
import app.weather.citypager.SplashFragment;
import app.weather.citypager.TabbedWeatherPage;
import app.weather.citypager.WeatherPageNoop;
import app.weather.citypager.WeatherPageStub;

import app.wind.ui.ShortcutUpdater;

import app.ui.dialog.ConfirmClickListener;
import app.ui.dialog.DismissClickListener;
import app.ui.dialog.MessageDialog;
import app.ui.binding.WizardDialogBinding;
import weather.lib.base.data.settings.store.DateFormatUtil;

import promotion.app.rate.core.ui.exit.ExitRateDialog;
import app.promotion.exit.RateDialog;

import app.weather.city.CityManager;
import weather.location.LocatingHelper;
import weather.ui.component.DrawableCache;
import weather.ui.component.loading.BaseLoadingFragment;

import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import promo.sdk.core.main.AdItem;
import promo.sdk.core.main.AdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class WeatherActivityBase extends BaseFragmentActivity {
    public static final String TAG2 = WeatherActivityBase.class.getSimpleName();

    /**
     * Captured once when the object is built, before onCreate. Every lookup, listener and
     * transaction in this class, including the instance initializer below, goes through this same
     * manager.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Every replace in this class targets this view id, so the splash, the main page and pushed
     * pages take each other's place in a single container.
     */
    public final int containerId = AppIds._base_ac_weather_div_fragment;
    /**
     * Only pendingRunnable is posted here. onDestroy removes it, so a delayed navigation run never
     * fires after the activity is destroyed.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Runs the queued navigation actions
    public final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            runPendingActions();
        }
    };

    /**
     * Set in onCreate either to the fragment restored under tag "main" or to a fresh
     * createMainFragment result. showMainFragment reuses this instance instead of building a new
     * one, and handleIntent calls selectPendingCity on it.
     */
    public HomeFragment mainFragment;
    /**
     * Set by popToRoot just before it pops the whole back stack. backStackListener clears it the
     * next time the entry count reaches 0, so that one pop does not show the main page or finish
     * the activity.
     */
    public boolean backStackPopping = false;

    // Pending navigation
    public final ArrayList<PendingNavigation> pendingActions = new ArrayList<>();
    /**
     * True only while runPendingActions is looping. It stops popToRoot from clearing the list that
     * is being walked.
     */
    public boolean processingPending = false;

    @Override
    public void onPermissionDenied(@NonNull String reason) {
        // Only logs the reason as an event. No retry or dialog follows here.
        ViewGroupUtilsApi14.logEvent("LocateFailed", "reason", reason);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onLocationReady(boolean fromService) {
        // fromService is ignored, so locating starts the same way in both cases.
        LocatingHelper.startLocating();
    }

    // Shows the main page or finishes once the back stack is empty
    public final FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        // The first time getBackStackEntryCount() reaches 0 after popToRoot only clears the flag. Later times show the
        // main page if any city exists, or finish the activity when the city count is 0.
        @Override public void onBackStackChanged() {
            // Example: a cold start with one city, then three pushed pages. handleIntent calls
            // popToRoot, which pops all three, and the count reaches 0 with the flag set, so the
            // flag is only cleared. Later the user backs out of a single pushed page, the count
            // reaches 0 again, and the main page is shown.
            if (fragmentManager.getBackStackEntryCount() == 0 && backStackPopping) {
                backStackPopping = false;
            } else if (fragmentManager.getBackStackEntryCount() == 0) {
                if (CityManager.getCityCount() > 0) {
                    showMainFragment();
                } else {
                    finish();
                }
            }
        }
    };

    {
        // Full screen while the splash page is attached, normal mode afterwards
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
                // The callback is registered with recursive set to false, so only fragments
                // attached directly to this manager are seen. The first attach of a fragment not
                // tagged "splash" restores the normal window, calls onSplashFinished and
                // unregisters. On a restore without a splash, the first restored fragment triggers
                // this path, so onSplashFinished still runs once.
                if ("splash".equals(f.getTag())) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // OR adds the three immersive flags and keeps any others already set. The
                    // comparison skips setSystemUiVisibility when nothing would change.
                    int options = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    if (getWindow().getDecorView().getSystemUiVisibility() != options) {
                        getWindow().getDecorView().setSystemUiVisibility(options);
                    }
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // AND with each inverted flag clears only those three flags and leaves the
                    // rest of the visibility bits as they were.
                    int options = getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    if (getWindow().getDecorView().getSystemUiVisibility() != options) {
                        getWindow().getDecorView().setSystemUiVisibility(options);
                    }
                    onSplashFinished();
                    // Unregistering here means later page changes never touch the window flags and
                    // onSplashFinished is not called again.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this); // Remove the listener
                }
            }
        }, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.nanoTime();
        System.nanoTime();

        getLifecycle().addObserver(new PromotionFunctionManager.LocalLifecycleEventObserver(null));

        setContentView(AppLayouts._base_activity_weather);

        // Location access is requested at creation only when the privacy flag is already set.
        // Otherwise nothing in this method asks for it.
        if (PromotionFunctionManager.isPrivacyAgreed())
            requestLocationAccess(false, false);

        // Looking up the tag first lets a recreated activity keep the main page the system
        // restored. A new one would sit beside it unattached.
        HomeFragment mainFragment = (HomeFragment) fragmentManager.findFragmentByTag("main");
        if (mainFragment == null) {
            mainFragment = createMainFragment();
        }
        this.mainFragment = mainFragment;

        // Added after mainFragment is set, because the listener's showMainFragment call
        // dereferences it.
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        // The splash is added only when getFragments() returns an empty list, so a restored activity that
        // already holds fragments gets no second splash.
        if (fragmentManager.getFragments().isEmpty()) {
            // Create and show SplashFragment
            BaseLoadingFragment<WeatherActivityBase> splashFragment = new SplashFragment();
            splashFragment.initWithActivity(this, null);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fg_open_enter,
                    R.anim.fg_open_exit,
                    R.anim.fg_close_enter,
                    R.anim.fg_close_exit
            );
            transaction.replace(containerId, splashFragment, "splash");
            // Unlike commit, this does not throw when the manager's state is already saved.
            transaction.commitAllowingStateLoss();
        }
        System.nanoTime();

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // onCreate only logs the launch source and does not route the intent. In this class
        // handleIntent is called from onNewIntent alone.
        Intent intent = getIntent();
        if (intent != null) {
            String startBy = intent.getStringExtra("startBy");
            ViewGroupUtilsApi14.logEvent("WeatherActivity",
                    "startBy", startBy == null ? "Launcher" : startBy);
        }
    }

    /**
     * Abstract in the same way as the factories below. Each subclass builds the page for the given
     * city id.
     */
    public abstract CityFragment createNotificationFragment(int cityId);

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent returns at once when the activity is finishing, but the launch-source event
        // below is still logged.
        handleIntent(intent);

        if (intent != null) {
            String startBy = intent.getStringExtra("startBy");
            ViewGroupUtilsApi14.logEvent("WeatherActivity",
                    "startBy", startBy == null ? "Launcher" : startBy);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.nanoTime();
    }

    @Override
    public void onStart() {
        super.onStart();
        System.nanoTime();

        // The restored queue can only be committed once the state is no longer saved, which is why
        // it is retried here.
        runPendingActions(); // Ensure queued navigation resumes after Activity restoration

        // A RefreshEvent is handed to the shared executor on every start, not only the first.
        WeatherAppBase.executor.execute(new RefreshEvent());
    }

    @Override
    public void onStop() {
        super.onStop();

        // ShortcutInfo and ShortcutManager need API level 25. On older devices shortcuts are
        // skipped and the rest of onStop still runs.
        if (Build.VERSION.SDK_INT >= 25) {
            ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>();
            Application instance = WeatherAppBase.instance;
            // Each shortcut intent targets getClass(), the concrete subclass, and carries a
            // launchTo value that handleIntent's switch handles ("hourly", "daily", "current",
            // "widgets"). It also carries a startBy value that onCreate and onNewIntent log. The
            // short and long labels use the same string. All four are rebuilt on every stop and
            // passed to ShortcutUpdater on the executor.
            ShortcutInfo shortcutInfo1 = new ShortcutInfo.Builder(instance, "shortcut_hourly").setShortLabel(instance.getResources().getString(AppStrings.w_Hourly_HourlyForecast)).setLongLabel(instance.getResources().getString(AppStrings.w_Hourly_HourlyForecast)).setIcon(Icon.createWithResource(instance, AppDrawables.ic_desktop_icon_hourly))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, instance, getClass()).putExtra("launchTo", "hourly").putExtra("startBy", "shortcut_hourly"))
                    .build();
            shortcutInfos.add(shortcutInfo1);
            ShortcutInfo shortcutInfo2 = new ShortcutInfo.Builder(instance, "shortcut_daily").setShortLabel(instance.getResources().getString(AppStrings.w_Daily_DailyForecast)).setLongLabel(instance.getResources().getString(AppStrings.w_Daily_DailyForecast)).setIcon(Icon.createWithResource(instance, AppDrawables.ic_desktop_icon_daily))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, instance, getClass()).putExtra("launchTo", "daily").putExtra("startBy", "shortcut_daily"))
                    .build();
            shortcutInfos.add(shortcutInfo2);
            ShortcutInfo shortcutInfo3 = new ShortcutInfo.Builder(instance, "shortcut_today").setShortLabel(instance.getResources().getString(AppStrings.w_CurrentWeather_title)).setLongLabel(instance.getResources().getString(AppStrings.w_CurrentWeather_title)).setIcon(Icon.createWithResource(instance, AppDrawables.ic_desktop_icon_today))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, instance, getClass()).putExtra("launchTo", "current").putExtra("startBy", "shortcut_today"))
                    .build();
            shortcutInfos.add(shortcutInfo3);
            ShortcutInfo shortcutInfo4 = new ShortcutInfo.Builder(instance, "shortcut_widget").setShortLabel(instance.getResources().getString(AppStrings.w_Widget_title)).setLongLabel(instance.getResources().getString(AppStrings.w_Widget_title)).setIcon(Icon.createWithResource(instance, AppDrawables.ic_desktop_icon_widgets))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, instance, getClass()).putExtra("launchTo", "widgets").putExtra("startBy", "shortcut_widget"))
                    .build();
            shortcutInfos.add(shortcutInfo4);
            WeatherAppBase.executor.execute(new ShortcutUpdater(shortcutInfos));
        }

        // With no saved city, this reuses onOverlayPermissionRequested, which only marks the next
        // app-open ad as skipped when promotion is ready.
        if (CityManager.getCityCount() == 0) {
            onOverlayPermissionRequested();
        }

        // Asks a shown rate dialog to close
        Intent rateIntent = new Intent(getPackageName() + ".DISMISS_RATE");
        // setPackage limits delivery to receivers inside this app's own package.
        rateIntent.setPackage(getPackageName());
        sendBroadcast(rateIntent);
    }

    @Override
    public void onOverlayPermissionRequested() {
        // When promotionReady is false this does nothing.
        if (PromotionFunctionManager.promotionReady) {
            AdsHelper.getInstance(PromotionFunctionManager.weatherApp).skipNextAppOpen = true;
        }
    }

    @Override
    public void onDestroy() {
        // Removed first, so pops during teardown cannot call showMainFragment or finish.
        fragmentManager.removeOnBackStackChangedListener(backStackListener);

        // DrawableCache.drawableCache is a static cache, so clearing it on destroy also empties it
        // for any other user of the same class.
        SparseArray<Drawable> drawableCache = DrawableCache.drawableCache;
        // Cleared under the SparseArray's own lock. Other users of DrawableCache.drawableCache must lock
        // the same object.
        synchronized (drawableCache) {
            drawableCache.clear();
        }

        // Pairs with LocatingHelper.startLocating from onLocationReady.
        LocatingHelper.finishLocating();
        mainHandler.removeCallbacks(pendingRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (!fragments.isEmpty()) {
            // The last fragment in getFragments() is taken as the one on top.
            Fragment top = fragments.get(fragments.size() - 1);

            if (top instanceof BaseLoadingFragment) {
                BaseLoadingFragment<?> frag = (BaseLoadingFragment<?>) top;
                if (frag.isLoadingOverlayEnabled()) {
                    return; // ignore back press if overlay is active
                }
            }
        }

        // Checks run in order. A loading overlay swallows the press. With no splash, getBackStackEntryCount() at 0 and
        // at least one city, the rate or exit flow runs. Otherwise, if getBackStackEntryCount() is above 1 or any city
        // exists, super.onBackPressed() runs. Otherwise a confirmation dialog is shown and finish runs only on
        // confirm.
        Fragment splashFragment = fragmentManager.findFragmentByTag("splash");
        if (splashFragment == null && fragmentManager.getBackStackEntryCount() == 0 && CityManager.getCityCount() > 0) {
            // In landscape, the first branch finishes at once with no rate or exit dialog.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                finish();
            } else if (!isFinishing()) {
                // The shared preferences field is filled on first use here with the default
                // preferences.
                if (AdUtils.preferences == null) AdUtils.preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // While "APP_RATE" is false, RateDialog is shown and the activity stays open. Once
                // it is true, the exit flow below decides between finishing and ExitRateDialog.
                if (AdUtils.preferences.getBoolean("APP_RATE", false)) {

                    if (AdUtils.isRateCompleted(this)) {
                        finish();
                    } else {
                        boolean show = false;
                        FrameLayout bannerLayout = AdsHelper.getInstance(getApplication()).bannerAdLayout;
                        // show becomes true only when the banner layout exists and holds at least
                        // one child view.
                        if (bannerLayout != null && 0 < bannerLayout.getChildCount()) {
                            show = true;
                        }

                        ArrayList<AdItem> adItems = AdUtils.adItems;
                        if (adItems != null && !adItems.isEmpty()) {
                            // An adIndex out of range falls back to the first item. With 2 items,
                            // adIndex 2 picks item 0 and adIndex 1 picks item 1.
                            AdItem adItem = (adItems.size() <= AdUtils.adIndex ? adItems.get(0) : adItems.get(AdUtils.adIndex));
                            // The activity finishes without a dialog only when that item's package
                            // is installed and no banner is shown. Any other case shows
                            // ExitRateDialog.
                            if (ViewGroupUtilsApi14.isPackageInstalled(this, adItem.packageName) && !show) {
                                finish();
                            } else {
                                new ExitRateDialog().show(getSupportFragmentManager(), ExitRateDialog.TAG);
                            }
                        } else {
                            // With no ad items, ExitRateDialog appears only when a banner is shown
                            // and shouldShowRateDialog returns false. Otherwise the activity
                            // finishes.
                            if (show && !AdUtils.shouldShowRateDialog(WeatherActivityBase.this)) {
                                new ExitRateDialog().show(getSupportFragmentManager(), ExitRateDialog.TAG);
                            } else {
                                finish();
                            }
                        }
                    }
                } else {
                    new RateDialog().show(getSupportFragmentManager(), RateDialog.TAG);
                }
            }
        } else if (fragmentManager.getBackStackEntryCount() > 1 || CityManager.getCityCount() > 0) {
            super.onBackPressed();
        } else {
            // Reached only with no city and at most one back-stack entry. The confirm button gets
            // a ConfirmClickListener over this dialog, and the finish call is held in
            // dialog.clickListener.
            MessageDialog dialog = new MessageDialog(this);
            dialog.binding.messageText.setText(dialog.activity.getString(AppStrings.w_common_exit_app_comfirm));
            dialog.binding.confirmButton.setText(dialog.activity.getString(AppStrings.w_common_exit));
            dialog.binding.confirmButton.setOnClickListener(new ConfirmClickListener(dialog));
            dialog.binding.confirmButton.setVisibility(View.VISIBLE);
            dialog.binding.cancelButton.setText(dialog.activity.getString(AppStrings.w_common_cancel));
            dialog.binding.cancelButton.setOnClickListener(new DismissClickListener(dialog));
            dialog.binding.cancelButton.setVisibility(View.VISIBLE);
            dialog.clickListener = new View.OnClickListener() {
                @Override public void onClick(View v) {finish();}
            };
            dialog.show();
        }
    }

    public void showMainFragment() {
        // While isStateSaved() is true, the request is queued as POP, which clears everything queued before
        // it. runPendingActions turns POP back into this method.
        if (fragmentManager.isStateSaved()) {
            addPendingAction(PENDING_TYPE_POP, null);
        } else {
            // Called outside runPendingActions, this clears any queued navigation before the main
            // page is shown.
            popToRoot();
            // If the main page is already added, popping the stack is all that is needed, because
            // popping reverses the replace transactions that covered it.
            if (!mainFragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.fg_open_enter,
                        R.anim.fg_open_exit,
                        R.anim.fg_close_enter,
                        R.anim.fg_close_exit);
                transaction.replace(containerId, mainFragment, "main");
                // A plain commit is used because the state-saved case was sent to the queue above.
                transaction.commit();
            }
        }
    }

    public final void handleIntent(Intent intent) {
        // No navigation is started for an activity that is already finishing.
        if (isFinishing()) return;
        if (intent == null) {
            showMainFragment();
            return;
        }
        String launchTo = intent.getStringExtra("launchTo");
        // -1 marks a missing city id. Any other value becomes the selected city even when no city
        // is saved.
        int cityId = intent.getIntExtra("cityId", -1);
        if (cityId != -1) {
            LaunchCity.selectedCityId = cityId;
            mainFragment.selectPendingCity();
        }
        // With no saved city, nothing beyond the city selection above happens.
        if (CityManager.getCityCount() > 0) {
            // Without launchTo the main page is shown only when getBackStackEntryCount() is 0, so a page that is
            // already open stays. An unknown launchTo value does nothing.
            if (launchTo == null) {
                if (fragmentManager.getBackStackEntryCount() == 0)
                    showMainFragment();
            } else {
                // Example: a "daily" shortcut carries no cityId, so the default city is used and
                // the missing "timestamp" extra gives 0.
                if (cityId == -1)
                    cityId = LaunchCity.getDefaultCityId();

                switch (launchTo) {
                    case "management":
                        // Each page is built before popToRoot and queued after it. The pop and the
                        // later SHOW commit then run in that order, either directly or through the
                        // queue.
                        ManagementFragment managementFragment = createManagementFragment();
                        popToRoot();
                        scheduleFragment(managementFragment);
                        break;
                    case "alert":
                        CityFragment alertFragment = createAlertFragment(cityId);
                        popToRoot();
                        scheduleFragment(alertFragment);
                        break;
                    case "current":
                        WeatherPageStub weatherPageStub = createCurrentFragment(cityId);
                        popToRoot();
                        scheduleFragment(weatherPageStub);
                        break;
                    case "hourly": {
                        long hourlyTime = intent.getLongExtra("timestamp", 0L);
                        TabbedWeatherPage<HourlyWeather> hourlyFragment = createHourlyFragment(cityId, hourlyTime);
                        popToRoot();
                        scheduleFragment(hourlyFragment);
                        break;
                    }
                    case "daily": {
                        long dailyTime = intent.getLongExtra("timestamp", 0L);
                        TabbedWeatherPage<DailyWeather> dailyFragment = createDailyFragment(cityId, dailyTime);
                        popToRoot();
                        scheduleFragment(dailyFragment);
                        break;
                    }
                    case "widgets":
                        // The widgets page is always built with 0, not with the resolved cityId.
                        SettingsPagerHost settingsPagerHost = createWidgetsFragment(0);
                        popToRoot();
                        scheduleFragment(settingsPagerHost);
                        break;
                    case "settings":
                        WeatherPageNoop weatherPageNoop = createSettingsFragment();
                        popToRoot();
                        scheduleFragment(weatherPageNoop);
                        break;
                    case "main":
                        showMainFragment();
                        break;
                }
            }
        }
    }

    public void scheduleFragment(Fragment fragment) {
        // A null page is ignored and nothing is posted.
        if (fragment == null) return;
        addPendingAction(PENDING_TYPE_SHOW, fragment);
        // Removing before posting restarts the 300 ms wait. Example: two calls 100 ms apart give
        // one run 300 ms after the second, and both SHOW actions are committed in queue order.
        mainHandler.removeCallbacks(pendingRunnable);
        mainHandler.postDelayed(pendingRunnable, WAIT_DELAY_MS);
    }

    public void showFragmentWithAd(Fragment fragment) {
        boolean showAd = false;

        if (fragment instanceof BaseLoadingFragment) {
            BaseLoadingFragment<?> loadingFragment = (BaseLoadingFragment<?>) fragment;

            // Get previous inflate time
            HashMap inflateTimes = BaseLoadingFragment.inflateTimes;
            Long inflateTime;
            synchronized (inflateTimes) {
                // The map is shared across fragments of many classes and keyed by class, so it is
                // read under its own lock. A class with no entry counts as 0.
                inflateTime = (Long) inflateTimes.get(loadingFragment.getClass());
            }
            if (inflateTime == null) inflateTime = 0L;

            // Example: createTime 10,000, stored inflate time 6,000,000,000 (divided down to
            // 6,000), and now 11,000 give remaining 5,000. That is above 4,000, so showAd is true.
            long remaining = loadingFragment.createTime + inflateTime / 1000000L - System.currentTimeMillis();
            showAd = remaining > 4_000; // Only show Ad if more than 4 seconds remain
        }

        // The promotion call runs whether showAd is true or false. Only the flag differs, and the
        // page is then scheduled as usual.
        PromotionFunctionManager.showPromotionAd(WeatherActivityBase.this, null, showAd);
        scheduleFragment(fragment);
    }

    public final void addPendingAction(int type, Fragment fragment) {
        // POP and JUMP discard everything queued before them, while SHOW appends. Example: with
        // [SHOW a] queued, adding JUMP gives [JUMP], and adding SHOW b then gives [JUMP, SHOW b].
        switch (type) {
            case PENDING_TYPE_POP: {
                pendingActions.clear();
                break;
            }
            case PENDING_TYPE_JUMP: {
                pendingActions.clear();
                break;
            }
        }
        pendingActions.add(new PendingNavigation(type, fragment));
    }

    /**
     * Does nothing while isStateSaved() is true; onStart calls it again so the queue survives until it can
     * run. processingPending stops popToRoot, reached through JUMP or showMainFragment, from
     * clearing the list mid-loop. The loop reads size() on every pass, so actions appended during
     * the loop also run before the final clear.
     */
    public final void runPendingActions() {
        if (!pendingActions.isEmpty() && !fragmentManager.isStateSaved()) {
            processingPending = true;
            for (int i = 0; i < pendingActions.size(); i++) {
                PendingNavigation pending = pendingActions.get(i);
                switch (pending.action) {
                    case PENDING_TYPE_POP:
                        // Inside the loop, processingPending keeps showMainFragment's popToRoot
                        // from clearing the list being walked.
                        showMainFragment();
                        break;
                    case PENDING_TYPE_JUMP:
                        popToRoot();
                        break;
                    case PENDING_TYPE_SHOW:
                        Fragment fragment = pending.fragment;
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Add to back stack without a name
                        transaction.addToBackStack(null);
                        transaction.setCustomAnimations(
                                R.anim.fg_open_enter,
                                R.anim.fg_open_exit,
                                R.anim.fg_close_enter,
                                R.anim.fg_close_exit);
                        // The tag is the page's class name, so findFragmentByTag with that name
                        // returns the last page of that class committed.
                        transaction.replace(containerId, fragment, fragment.getClass().getName());
                        transaction.commit();
                        break;
                }
            }
            // Cleared only after the loop, so every action queued during this pass has already
            // run.
            pendingActions.clear();
            processingPending = false;
        }
    }

    /**
     * Must run before scheduleFragment in every handleIntent case. When isStateSaved() is false it clears
     * pendingActions unless processingPending is set, so a SHOW queued earlier would be wiped.
     * When isStateSaved() is true it queues a JUMP, which also clears the queue, so the result is JUMP then
     * SHOW.
     */
    public final void popToRoot() {
        if (fragmentManager.isStateSaved()) {
            addPendingAction(PENDING_TYPE_JUMP, null);
        } else {
            if (!processingPending) {
                pendingActions.clear();
            }
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // Set before popBackStack so backStackListener treats the next time getBackStackEntryCount() reaches 0 as this
                // pop. Without it, the listener would call showMainFragment or finish while
                // handleIntent is about to schedule a new page.
                backStackPopping = true;
                // Popping to the id of entry 0 with POP_BACK_STACK_INCLUSIVE removes every entry.
                // Example: with 3 entries, all 3 are popped and the listener sees the count reach
                // 0 once.
                fragmentManager.popBackStack(
                        fragmentManager.getBackStackEntryAt(0).getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                );
            }
        }
    }

    /**
     * First-run wizard, opened once by the home page when the first city is there: four two-way
     * unit choices (temperature, wind speed, precipitation, visibility), each saved when tapped.
     */
    public void startWizard() {
        // Inflated with no parent. The four rows are found by id inside this view and bound one by
        // one.
        View view = getLayoutInflater().inflate(AppLayouts._base_dialog_units_wizard, null, false);
        // For temperature, index 0 saves Celsius through setTemperatureUnit(true) and index 1
        // saves false.
        bindWizardItem(view.findViewById(AppIds._base_dialog_wizard_temperature), AppStrings.shell_wizard_temperature,
                "\u00B0C", "\u00B0F", DateFormatUtil.DateFormats.isCelsius() ? 0 : 1,
                index -> DateFormatUtil.DateFormats.setTemperatureUnit(index == 0));
        bindWizardItem(view.findViewById(AppIds._base_dialog_wizard_wind), AppStrings.shell_wizard_wind,
                "km/h", "mph", DateFormatUtil.DateFormats.getWindSpeedUnit() == 1 ? 1 : 0,
                index -> DateFormatUtil.DateFormats.setWindSpeedUnit(index));
        bindWizardItem(view.findViewById(AppIds._base_dialog_wizard_precipitation), AppStrings.shell_wizard_precipitation,
                "mm", "in", DateFormatUtil.DateFormats.getPrecipUnit() == 1 ? 1 : 0,
                index -> DateFormatUtil.DateFormats.setPrecipitationUnit(index));
        bindWizardItem(view.findViewById(AppIds._base_dialog_wizard_visibility), AppStrings.shell_wizard_visibility,
                "km", "mi", DateFormatUtil.DateFormats.getVisibilityUnit() == 1 ? 1 : 0,
                index -> DateFormatUtil.DateFormats.setVisibilityUnit(index));
        // The OK button has no listener and only closes the dialog, because every choice was
        // already saved when tapped.
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * One wizard row: index 0 is the start choice, 1 the end choice.
     */
    public static void bindWizardItem(View item, int titleRes, String start, String end, int checked, UnitChoice choice) {
        final WizardDialogBinding binding = WizardDialogBinding.bind(item);
        binding.dialogWizardTvTitle.setText(titleRes);
        binding.dialogWizardTvRadioStart.setText(start);
        binding.dialogWizardTvRadioEnd.setText(end);
        binding.dialogWizardTrackRadioViewCorners.setChecked(checked);
        binding.dialogWizardTrackRadioViewCorners.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two choices, 0 to 1 and 1 to 0, and then saves the new index.
                int index = 1 - binding.dialogWizardTrackRadioViewCorners.checked;
                binding.dialogWizardTrackRadioViewCorners.setChecked(index);
                choice.onChosen(index);
            }
        });
    }

    /**
     * Callback receiving the newly checked index, 0 for the start choice or 1 for the end choice.
     */
    public interface UnitChoice {
        void onChosen(int index);
    }

    public abstract Class<? extends CitySearchActivityBase> getCitySearchActivityClass();

    public abstract LocationSplashPage createSplashFragment();

    public abstract HomeFragment createMainFragment();

    public abstract void onWeatherReady();

    public abstract void onSplashFinished();

    public abstract ManagementFragment createManagementFragment();

    public abstract CityFragment createAlertFragment(int cityId);

    public abstract CityFragment createAlertDetailFragment(int nextCityId);

    public abstract TabbedWeatherPage<HourlyWeather> createHourlyFragment(int cityId, long timeMillis);

    public abstract TabbedWeatherPage<DailyWeather> createDailyFragment(int cityId, long timeMillis);

    public abstract WeatherPageStub createCurrentFragment(int cityId);

    public abstract SettingsPagerHost createWidgetsFragment(int cityId);

    public abstract WeatherPageNoop createSettingsFragment();

    /**
     * Action codes stored in PendingNavigation.action. POP is run as showMainFragment, JUMP as
     * popToRoot, and SHOW as a replace pushed onto the back stack.
     */
    private static final int PENDING_TYPE_POP = 0;
    private static final int PENDING_TYPE_SHOW = 1;
    private static final int PENDING_TYPE_JUMP = 2;

    // delay before queued navigation is run
    private static final int WAIT_DELAY_MS = 300;

    /**
     * One queued navigation step. fragment is set only for SHOW and is null for POP and JUMP.
     */
    public static class PendingNavigation {
        public final int action;
        public final Fragment fragment;

        public PendingNavigation(int action, Fragment fragment) {
            this.action = action;
            this.fragment = fragment;
        }
    }

}
