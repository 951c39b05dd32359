/*
 * Tests MainActivity, started with one saved city, for two behaviours of the home page: Back at
 * the root shows RateDialog until a rating is saved, and a free user sees the premium entry. setUp
 * starts the server, accepts privacy, waits for CityManager to finish loading, saves one city,
 * builds the activity and then waits until the home pager is ready. tearDown clears the static
 * AdUtils.vip flag, destroys the activity and stops the server. Each test reaches the dialog
 * through backAtRoot, so only the first Back press in a test is expected to open it.
 */
package app.promotion.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.weather.StandIn.idleMainLooperUntil;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.weather.StandIn;
import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.standin.WeatherStandInServer;
import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import promo.sdk.core.main.AdUtils;
import weather.radar.live.pro.R;

/** Back on the home page: the rate dialog until the app is rated; the premium gate of a free user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RateDialogTest {
    WeatherStandInServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.agreeToPrivacyAndSkipWizard();
        idleMainLooperUntil(() -> !CityManager.loading);
        StandIn.saveCity(1, "Alpha", 10, 10);
        idleMainLooperUntil(() -> CityManager.getCityCount() == 1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // All three conditions must hold together. The premium test reads premiumView, and the
        // Back tests expect no fragment tagged "splash" to remain.
        idleMainLooperUntil(() -> activity.mainFragment instanceof WeatherPagerFragment && activity.mainFragment.isAdded()
                && ((WeatherPagerFragment) activity.mainFragment).premiumView != null
                && activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        // a fresh process: the rate state lives in this test's preferences (statics outlive a test)
        AdUtils.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @After
    public void tearDown() {
        // AdUtils.vip is static and would survive into the next test.
        // freeUserGetsTheProEntryAndNoPremiumSource sets it to true, so it is reset here.
        AdUtils.vip = false;
        controller.destroy();
        server.stop();
    }

    /**
     * Presses Back once and waits until the fragment manager holds a fragment tagged
     * RateDialog.TAG. It then looks the fragment up again by the same tag and returns it.
     */
    RateDialog backAtRoot() throws Exception {
        activity.onBackPressed();
        idleMainLooperUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(RateDialog.TAG) != null);
        return (RateDialog) activity.getSupportFragmentManager().findFragmentByTag(RateDialog.TAG);
    }

    @Test
    public void backAtTheRootAsksForARatingUntilRated() throws Exception {
        RateDialog dialog = backAtRoot();
        assertFalse(activity.isFinishing());
        View root = dialog.getView();
        // no ad and no promoted app from the stand-in: both slots stay hidden
        assertEquals(View.GONE, root.findViewById(R.id.ads_content_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_gift).getVisibility());
        // No star is chosen yet, so the rate button starts disabled.
        assertFalse(root.findViewById(R.id.btn_rate).isEnabled());

        // the stars show once the intro animation ends
        StandIn.idleMainLooperInStepsUntil(() -> dialog.starViews.get(2).isShown(), 100, 20);
        assertTrue(dialog.starViews.get(2).isShown());
        // three stars: selected up to the third, the rate button sends it, thanks and closes
        dialog.starViews.get(2).performClick();
        // Selection fills up to the tapped star. After tapping index 2, that star is selected and
        // index 3 is not.
        assertTrue(dialog.starViews.get(2).isSelected());
        assertFalse(dialog.starViews.get(3).isSelected());
        dialog.rateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.rate_submitted), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(RateDialog.TAG));
        // The submitted rating sets APP_RATE in the default preferences. Because setUp pointed
        // AdUtils.preferences there, the next Back press reads this value.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));

        // rated: Back at the root now leaves the app
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheStorePage() throws Exception {
        RateDialog dialog = backAtRoot();
        // A five-star tap, at index 4, does not need the rate button. It starts the store activity
        // directly and also marks the app as rated.
        dialog.starViews.get(4).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store intent's data is the market details URI built from this app's package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("APP_RATE", false));
    }

    @Test
    public void exitLeavesTheApp() throws Exception {
        // The dialog's exit button finishes the activity, even though no rating was saved.
        backAtRoot().getView().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserGetsTheProEntryAndNoPremiumSource() throws Exception {
        // Before any premium result, the user counts as free and the promotion is available, so
        // the pager shows premiumView.
        assertFalse(PromotionFunctionManager.isPremiumUser());
        assertTrue(PromotionFunctionManager.isPromotionAvailable());
        WeatherPagerFragment pager = (WeatherPagerFragment) activity.mainFragment;
        assertEquals(View.VISIBLE, pager.premiumView.getVisibility());
        // only the test's own call makes a premium user
        AdUtils.vip = true;
        // The test feeds the listener a positive result by hand. With vip set, this hides
        // premiumView and turns the promotion off.
        pager.promotionListener.onResult(true);
        assertEquals(View.GONE, pager.premiumView.getVisibility());
        assertFalse(PromotionFunctionManager.isPromotionAvailable());
    }
}
