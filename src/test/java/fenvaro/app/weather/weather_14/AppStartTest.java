/*
 * Robolectric tests that launch MainActivity and follow its first screens: the splash with the
 * privacy panel, the location wizard when no city exists, the WeatherPagerFragment home when one
 * does, location permission refusal, and launch intents naming a page and a city. setUp resets
 * ClickGuard, starts the server with fresh settings, writes "s.wizard?" as false and waits for
 * CityManager to finish loading. Every activity is recorded in started, so tearDown can pause,
 * stop and destroy it before stopping the server. Tests that skip the privacy panel store the
 * consent in DateFormatUtil's preferences before starting.
 */
package fenvaro.app.weather.weather_14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.weather.StandIn.idleMainLooperUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.raldatra.LocationWizardFragment;
import app.ui.current.HourlyFragment;
import app.ui.prefs.AppPreferences;
import app.ui.settings.SettingsFragment;
import app.util.ClickGuard;
import app.weather.StandIn;
import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.citypager.SplashFragment;
import app.weather.standin.WeatherStandInServer;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;
import weather.ui.component.setting.SettingsStore;

/** The app started from its launcher activity: splash, privacy, wizard or home, launch intents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    WeatherStandInServer server;
    /**
     * Every controller built in a test must be added here, or tearDown leaves its activity
     * running.
     */
    final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /**
     * Returns the last fragment of the given class in the manager's list, or null if there is
     * none.
     */
    static Fragment top(MainActivity activity, Class<?> page) {
        Fragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) found = f;
        return found;
    }

    @Before
    public void setUp() throws Exception {
        // Set one interval in the past so that ClickGuard.lastClickTime starts from the same value
        // in every test.
        ClickGuard.lastClickTime = -ClickGuard.INTERVAL;
        server = StandIn.startWithFreshSettings();
        SettingsStore.getPreferences().edit().putBoolean("s.wizard?", false).apply();
        // Activities start only after city loading ends, so every test sees a settled city list.
        idleMainLooperUntil(() -> !CityManager.loading);
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Saves city 1 "Alpha" and waits until the manager counts exactly one city.
     */
    void saveCity() throws Exception {
        StandIn.saveCity(1, "Alpha", 10, 10);
        idleMainLooperUntil(() -> CityManager.getCityCount() == 1);
    }

    @Test
    public void firstStartAsksForConsentAndKeepsIt() throws Exception {
        // Fresh settings start without consent, which is why the splash shows the privacy panel.
        assertFalse(PromotionFunctionManager.isPrivacyAgreed());
        boolean[] told = {false};
        AppPreferences.PrivacyAgreement.listeners.add(() -> told[0] = true);
        MainActivity activity = start(null);
        SplashFragment splash = (SplashFragment) activity.fragmentManager.findFragmentByTag("splash");
        idleMainLooperUntil(() -> splash.contentShown);
        assertTrue(splash.showPrivacy);
        assertEquals(View.VISIBLE, splash.privacyPanel.getVisibility());

        // Moves the looper clock on by a second before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.rootView.findViewById(R.id._base_fragment_splash_privacy_btn_start).performClick();
        // Consent can be read at once after the click, and the listener added above has been told.
        assertTrue(DateFormatUtil.getPreferences().getBoolean("privacy.agreed?", false));
        assertTrue(told[0]);
        // no city yet: the splash gives way to the location wizard
        idleMainLooperUntil(() -> top(activity, LocationWizardFragment.class) != null);
        assertNull(activity.fragmentManager.findFragmentByTag("splash"));
        assertTrue(top(activity, LocationWizardFragment.class).isAdded());

        // the next start remembers the consent: its splash ends by itself, without the panel
        MainActivity again = start(null);
        idleMainLooperUntil(() -> top(again, LocationWizardFragment.class) != null);
        assertNull(again.fragmentManager.findFragmentByTag("splash"));
        assertTrue(PromotionFunctionManager.isPrivacyAgreed());
    }

    @Test
    public void closeOnThePrivacyPanelActsAsBackAndAsksToExit() throws Exception {
        MainActivity activity = start(null);
        SplashFragment splash = (SplashFragment) activity.fragmentManager.findFragmentByTag("splash");
        idleMainLooperUntil(() -> splash.contentShown);
        // Back is ignored during the splash's first second (wall clock)
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.rootView.findViewById(R.id._base_fragment_splash_privacy_btn_close).performClick();
        // The exit question is shown as a popup window, not a Dialog, so it is read from the
        // application's latest popup.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Exit the app?", ((TextView) dialog.findViewById(R.id.base_dialog_tv_message)).getText().toString());
        dialog.findViewById(R.id.base_dialog_btn_ok).performClick();
        // OK finishes the activity, and consent stays unset.
        assertTrue(activity.isFinishing());
        assertFalse(PromotionFunctionManager.isPrivacyAgreed());
    }

    @Test
    public void locationRefusedAtOnceOffersTheAppSettings() throws Exception {
        // Consent is stored before the start, so the splash does not show the panel.
        DateFormatUtil.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        MainActivity activity = start(null);
        // The request uses code 101, which the result below has to repeat.
        activity.requestLocationAccess(true, false);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // refused within a second, with no rationale: the system will not ask again
        activity.onRequestPermissionsResult(101, BaseFragmentActivity.LOCATION_PERMISSIONS, new int[]{-1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_base_permission_msg_allow_location_explain_jump),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // back from the app settings still refused: the refusal is told, and the system is not asked again
        Object asked = shadowOf(activity).getLastRequestedPermission();
        activity.onActivityResult(2201, Activity.RESULT_CANCELED, null);
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void startWithSavedCityEndsTheSplashOnTheHomePager() throws Exception {
        DateFormatUtil.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        // A saved city makes the splash hand over to the home pager, with the tag "main" and no
        // back stack entry.
        saveCity();
        MainActivity activity = start(null);
        idleMainLooperUntil(() -> activity.mainFragment.isAdded());
        assertTrue(activity.mainFragment instanceof WeatherPagerFragment);
        assertEquals(activity.mainFragment, activity.fragmentManager.findFragmentByTag("main"));
        assertNull(activity.fragmentManager.findFragmentByTag("splash"));
        assertEquals(0, activity.fragmentManager.getBackStackEntryCount());
    }

    @Test
    public void launchIntentCityIsShownOnTheNewHome() throws Exception {
        DateFormatUtil.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        saveCity();
        // A second city, id 2, which the launch intent selects.
        StandIn.saveCity(2, "Beta", 20, 10);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("launchTo", "main").putExtra("cityId", 2));
        started.add(controller);
        // Only create() runs, so the splash can be ended by hand before start and resume.
        MainActivity activity = controller.create().get();
        // Runs the pending transaction so the splash can be found by its tag.
        activity.fragmentManager.executePendingTransactions();
        // the splash ends and hands the intent over before the home's content, built off the main thread, is attached
        ((SplashFragment) activity.fragmentManager.findFragmentByTag("splash")).finishSplash();
        controller.start().postCreate(null).resume().visible();
        // The home's content is built off the main thread; the title is checked only once
        // contentShown is set.
        idleMainLooperUntil(() -> activity.mainFragment.contentShown);
        WeatherPagerFragment home = (WeatherPagerFragment) activity.mainFragment;
        assertEquals("Beta", home.pagerAdapter.getPageTitle(home.viewPager.getCurrentItem()).toString());
    }

    @Test
    public void launchIntentOpensItsPageAboveHome() throws Exception {
        DateFormatUtil.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        saveCity();
        // The intent names the hourly page and city 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("launchTo", "hourly").putExtra("cityId", 1);
        MainActivity activity = start(intent);
        idleMainLooperUntil(() -> top(activity, HourlyFragment.class) != null && top(activity, HourlyFragment.class).isAdded());
        HourlyFragment hourly = (HourlyFragment) top(activity, HourlyFragment.class);
        // The page gets the intent's cityId and sits one back stack entry above home.
        assertEquals(1, hourly.getArguments().getInt("cityId"));
        FragmentManager fm = activity.fragmentManager;
        assertEquals(1, fm.getBackStackEntryCount());

        // a second intent (notification or shortcut) replaces the open page, over the same root
        started.get(0).newIntent(new Intent(activity, MainActivity.class).putExtra("launchTo", "settings"));
        idleMainLooperUntil(() -> top(activity, SettingsFragment.class) != null && top(activity, SettingsFragment.class).isAdded());
        // Still one entry: the settings page took the hourly page's place instead of stacking on
        // it.
        assertEquals(1, fm.getBackStackEntryCount());
        assertNull(top(activity, HourlyFragment.class));
    }
}
