/*
 * Robolectric tests of the home pager with cities Alpha (id 1) and Beta (id 2). They cover page
 * titles, the top, hourly, daily and sun-moon cards, unit switching, taps that open pages, and the
 * card list built for promotion and country. setUp starts the server, starts MainActivity through
 * StandIn until the pager holds two pages, then waits for the top temperature. current, text and
 * scrollTo act only on the active holder at the pager's current position, so each test reads the
 * page on screen. tearDown destroys the activity before stopping the server.
 */
package app.weather.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static app.weather.StandIn.idleMainLooperUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import app.ui.current.CurrentWeatherFragment;
import app.ui.current.HourlyFragment2;
import app.weather.StandIn;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.citypager.CityItemHolder;
import app.weather.citypager.CityPageHolder;
import app.weather.model.DailyWeather;
import app.weather.standin.WeatherStandInServer;
import fenvaro.app.weather.weather_14.MainActivity;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;
import weather.ui.component.setting.SettingsStore;

/** The home pager started from the app's start, with two saved cities and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePagerTest {
    WeatherStandInServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    WeatherPagerFragment pager;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        controller = StandIn.startHomePagerWithTwoCities();
        activity = controller.get();
        // Waits until the top temperature is anything but "--"; a null read, when the view is not
        // found, also ends the wait.
        idleMainLooperUntil(() -> !"--".equals(text(R.id.holder_top_tv_temp)));
        pager = (WeatherPagerFragment) activity.mainFragment;
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    /** The view with this id on the page the pager shows. */
    View current(int id) {
        WeatherPagerFragment f = (WeatherPagerFragment) activity.mainFragment;
        // Only active holders are searched; the first at the current position holding the id wins,
        // and null comes back when none does.
        for (CityPageHolder holder : f.pagerAdapter.activeHolders) {
            if (holder.pagePosition == f.viewPager.getCurrentItem()) {
                View v = holder.view.findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Scrolls the shown city page to its card at this position. */
    void scrollTo(int position) {
        for (CityPageHolder holder : pager.pagerAdapter.activeHolders) {
            if (holder.pagePosition == pager.viewPager.getCurrentItem()) {
                holder.recyclerView.scrollToPosition(position);
            }
        }
        // The idle lets the scrolled list bind the cards that come into view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        View v = current(id);
        // Null for a missing or non-text view, so comparisons with "--" treat it as a value.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean opened(Class<? extends Fragment> page) throws Exception {
        // The wait returns silently on timeout, so the fragments are checked once more for the
        // result.
        idleMainLooperUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (page.isInstance(f)) return true;
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) return true;
        return false;
    }

    @Test
    public void pagerShowsBothCitiesWithTopHourlyAndDailyCardsFilled() throws Exception {
        assertEquals("Alpha", pager.pagerAdapter.getPageTitle(0).toString());
        assertEquals("Beta", pager.pagerAdapter.getPageTitle(1).toString());
        assertTrue(text(R.id.holder_top_tv_temp).matches(".*\\d.*"));
        // high and low land in their own views: the high is not below the low
        assertNotEquals("--", text(R.id.holder_top_tv_max_temp));
        // degrees keeps digits, dot and minus, so "25°" and "18°" compare as 25.0 and 18.0.
        assertTrue(degrees(text(R.id.holder_top_tv_max_temp)) > degrees(text(R.id.holder_top_tv_min_temp)));
        scrollTo(1);
        // The hourly card's adapter may still be empty when the card binds, so the count is
        // awaited.
        idleMainLooperUntil(() -> ((RecyclerView) current(R.id.holder_hourly_RecyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView hourly = (RecyclerView) current(R.id.holder_hourly_RecyclerView);
        assertEquals(24, hourly.getAdapter().getItemCount());
        // the hourly item's temperature goes to the temperature view, the time to the time view
        View hour = hourly.getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) hour.findViewById(R.id.holder_hourly_tv_temp)).getText().toString().matches(".*\\d.*"));
        assertTrue(((TextView) hour.findViewById(R.id.holder_hourly_tv_time)).getText().length() > 0);
        scrollTo(2);
        RecyclerView daily = (RecyclerView) current(R.id.holder_daily_RecyclerView);
        assertTrue(daily.getAdapter().getItemCount() > 2);

        scrollTo(0);
        // Page 1 is Beta; once its temperature fills, the stored last.cityId must be 2.
        pager.viewPager.setCurrentItem(1, false);
        idleMainLooperUntil(() -> !"--".equals(text(R.id.holder_top_tv_temp)));
        assertEquals(2, SettingsStore.getPreferences().getInt("last.cityId", -1));
    }

    @Test
    public void unitSwitchRedrawsTheCards() throws Exception {
        String celsius = text(R.id.holder_top_tv_temp);
        // false selects the other unit, since setup passed true for Celsius.
        DateFormatUtil.DateFormats.setTemperatureUnit(false);
        idleMainLooperUntil(() -> !celsius.equals(text(R.id.holder_top_tv_temp)));
        // Delta 1 allows for rounding: 20 °C gives 68, so 67 to 69 pass.
        assertEquals(Math.round(degrees(celsius) * 9 / 5.0 + 32), degrees(text(R.id.holder_top_tv_temp)), 1);
    }

    @Test
    public void cardScrolledOutBeforeAUnitSwitchShowsTheNewUnitWhenBack() throws Exception {
        String celsius = text(R.id.holder_top_tv_temp);
        // card by card to the end, as a finger would, so the top card goes to the shared pool
        for (int i = 1; i < 14; i++) scrollTo(i);
        DateFormatUtil.DateFormats.setTemperatureUnit(false);
        // No wait follows the switch, so the recycled top card must bind with the new unit as soon
        // as it scrolls back.
        scrollTo(0);
        assertEquals(Math.round(degrees(celsius) * 9 / 5.0 + 32), degrees(text(R.id.holder_top_tv_temp)), 1);
    }

    @Test
    public void sunMoonCardShowsEachTimeUnderItsLabel() throws Exception {
        WeatherData city = pager.pagerAdapter.getItem(pager.viewPager.getCurrentItem());
        // Uses the app's time pattern and the city's time zone so the expected strings match what
        // the card should show.
        SimpleDateFormat time = new SimpleDateFormat(DateFormatUtil.DateFormats.getTimePattern(), Locale.US);
        time.setTimeZone(city.cityData.timeZone);
        scrollTo(4);
        // Both the first daily entry and a non-empty sunset value are awaited, as the card fills
        // only from loaded daily data.
        idleMainLooperUntil(() -> city.dataQuery.getFirstDailyWeather() != null && !"".equals(text(R.id.holder_sun_moon_tv_sunset_value)));
        DailyWeather day = city.dataQuery.getFirstDailyWeather();
        assertEquals(time.format(day.sunriseTime), text(R.id.holder_sun_moon_tv_sunrise_value));
        assertEquals(time.format(day.moonriseTime), text(R.id.holder_sun_moon_tv_moonrise_value));
    }

    @Test
    public void drawerEntryAndCardTapOpenTheirPages() throws Exception {
        click(activity.findViewById(R.id.fg_weather_nav_hourly_weather));
        assertTrue(opened(HourlyFragment2.class));
        click(current(R.id.holder_top_tv_temp));
        assertTrue(opened(CurrentWeatherFragment.class));
    }

    @Test
    public void cardListFollowsPromotionAndCountry() {
        WeatherData city = CityManager.getCities().get(0);
        // createCardItems is called directly; with promotion off and no JP country it yields 12
        // view types, 12 placed before 11.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 11]", types(pager.createCardItems(city, false, 0)));
        // Promotion on inserts -1 after type 3 and after type 9.
        assertEquals("[1, 2, 3, -1, 4, 5, 6, 7, 8, 9, -1, 10, 12, 11]", types(pager.createCardItems(city, true, 0)));
        city.cityData.countryCode = "JP";
        // With JP, types 13 to 15 follow 10 and a -1 precedes 12, with promotion off.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 14, 15, -1, 12, 11]", types(pager.createCardItems(city, false, 0)));
    }

    static String types(ArrayList<CityItemHolder.ItemInfo> items) {
        ArrayList<Integer> types = new ArrayList<>();
        for (CityItemHolder.ItemInfo item : items) types.add(item.viewType);
        return types.toString();
    }

    static double degrees(String text) {
        // "-3°C" parses as -3.0; text with no digits throws NumberFormatException.
        return Double.parseDouble(text.replaceAll("[^0-9.-]", ""));
    }
}
