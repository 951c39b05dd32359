/*
 * Robolectric tests that open the settings page over the home pager with one saved city, change
 * choices through each row's radio dialog, and check the stored setting and the redrawn screens.
 * setUp starts the server with fresh settings, skips privacy and the wizard, selects Celsius and
 * saves city 1. It then waits for a numeric home temperature, keeps it in celsius, and opens
 * settings. Tests use that reading and the settings field, and choose returns what a row shows
 * after a pick.
 */
package app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.ui.current.WeatherCurveFragment;
import app.weather.StandIn;
import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.standin.WeatherStandInServer;
import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.base_settings.RadioDialogEntranceSettingsItem;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

/** The settings page opened over the home pager of the app's start, with one saved city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsFragmentTest {
    WeatherStandInServer server;
    MainActivity activity;
    SettingsFragment settings;
    int celsius;

    /**
     * Idles the main looper in up to 600 steps of 100 ms with 20 ms real sleeps between them. It
     * returns without failing if the condition never holds, so the assertions after it do the
     * checking.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        StandIn.idleMainLooperUntil(done, 600, 20);
    }

    String homeText(int id) {
        Fragment home = activity.mainFragment;
        // Gives an empty string, not null, while the home fragment has no view or the id is
        // missing or not a TextView, so waits can call matches on it.
        View v = home.getView() == null ? null : home.getView().findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** Taps the row and picks the option with this label in its dialog. */
    String choose(int rowId, String label) {
        RadioDialogEntranceSettingsItem row = settings.getView().findViewById(rowId);
        // Lets main-looper work due within the next second run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks each entry whose label equals the text; if none matches, nothing is picked and
        // the row keeps its old value.
        for (int i = 0; i < dialog.getListView().getCount(); i++)
            if (label.equals(dialog.getListView().getItemAtPosition(i))) shadowOf(dialog.getListView()).performItemClick(i);
        // Runs the work the pick posted, so the row's value view is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return row.valueView.getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithFreshSettings();
        StandIn.agreeToPrivacyAndSkipWizard();
        DateFormatUtil.DateFormats.setTemperatureUnit(true);
        waitUntil(() -> !CityManager.loading);
        StandIn.saveCity(1, "Alpha", 10, 10);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the temperature starts with an optional minus and digits, e.g. "23°",
        // so the parse below does not fail on a placeholder.
        waitUntil(() -> activity.mainFragment instanceof WeatherPagerFragment && homeText(R.id.holder_top_tv_temp).matches("-?\\d+.*"));
        // Keeps only digits and minus: "23°" gives 23.
        celsius = Integer.parseInt(homeText(R.id.holder_top_tv_temp).replaceAll("[^-0-9]", ""));
        activity.scheduleFragment(activity.createSettingsFragment());
        // The settings field is assigned only after the page reports contentShown.
        waitUntil(() -> settings() != null && settings().contentShown);
        settings = settings();
    }

    SettingsFragment settings() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof SettingsFragment) return (SettingsFragment) f;
        return null;
    }

    /**
     * Adds the server's hit counts for the current, hourly and daily AccuWeather paths, so any of
     * those fetches counts.
     */
    int accuHits() {
        return server.hits("/accuweather/current") + server.hits("/accuweather/hourly") + server.hits("/accuweather/daily");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void temperatureAndWindUnitsRedrawTheHomeCard() throws Exception {
        assertEquals("°F", choose(R.id.settings_item_TempUnit, "°F"));
        assertEquals("mph", choose(R.id.settings_item_WindSpeed, "mph"));
        assertEquals(1, DateFormatUtil.DateFormats.getWindSpeedUnit());
        activity.onBackPressed();
        // The wait ends once the temperature is numeric and differs from the Celsius text, e.g.
        // "23°" becoming "73°".
        waitUntil(() -> homeText(R.id.holder_top_tv_temp).matches("-?\\d+.*") && !homeText(R.id.holder_top_tv_temp).equals(celsius + "°"));
        int fahrenheit = Integer.parseInt(homeText(R.id.holder_top_tv_temp).replaceAll("[^-0-9]", ""));
        // One degree of slack covers rounding: 23 °C gives 73.4, so 73 or 74 pass.
        assertTrue(Math.abs(fahrenheit - (celsius * 1.8 + 32)) <= 1);
        double kmh = CityManager.findCityById(1).dataQuery.getFirstHourlyWeather().getDetail(13).value;
        String wind = homeText(R.id.holder_top_tv_wind); // e.g. "8 mph SSE"
        // The first word must equal the stored speed times 0.621371 within 0.05, e.g. 12.9 gives
        // about 8.0 mph.
        assertTrue(wind, wind.matches("[0-9.]+ mph .+") && Math.abs(Double.parseDouble(wind.split(" ")[0]) - kmh * 0.621371) <= 0.05);

        // the trend page shows feels-like in °F and the wind in mph
        Bundle args = new Bundle();
        args.putInt("cityId", 1);
        WeatherCurveFragment trend = new WeatherCurveFragment();
        // Builds the trend page for city 1 directly with the "cityId" argument rather than
        // navigating to it.
        trend.initWithActivity(activity, args);
        activity.showFragmentWithAd(trend);
        waitUntil(() -> trend.contentShown);
        assertTrue(trend.binding.itemOne.titleText.getText().toString().endsWith("(°F)"));
        assertTrue(trend.binding.itemOne.nowText.getText().toString().endsWith("°F"));
        assertTrue(trend.binding.itemFive.titleText.getText().toString().endsWith("(mph)"));
        // The trend page's wind figure must end with the same number the home card showed.
        assertTrue(trend.binding.itemFive.nowText.getText().toString().endsWith(wind.split(" ")[0] + " mph"));
    }

    @Test
    public void dateFormatIsStoredAndUsedForDates() {
        assertEquals("dd/MM/yyyy", choose(R.id.settings_item_DateFormat, "dd/MM/yyyy"));
        Date now = new Date();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now),
                new SimpleDateFormat(DateFormatUtil.DateFormats.datePattern(), Locale.getDefault()).format(now));
    }

    @Test
    public void dataSourceChoiceSendsTheNextFetchToTheOtherSource() throws Exception {
        View premium = settings.getView().findViewById(R.id.settings_item_DatasourceSettingsPremiumItem);
        assertEquals(View.GONE, premium.getVisibility()); // not premium: no premium list
        choose(R.id.settings_item_DatasourceSettingsItem, "AccuWeather");
        RadioDialogEntranceSettingsItem row = settings.getView().findViewById(R.id.settings_item_DatasourceSettingsItem);
        // The row's value is awaited rather than read once, since the choice may show only after
        // later looper work.
        waitUntil(() -> "AccuWeather".equals(row.valueView.getText().toString()));
        assertEquals(1, CityManager.getDataSource());
        activity.onBackPressed(); // the home pager fetches the city again, now from AccuWeather
        // A city's update run sleeps up to 10 s of real time after a fetch, so this wait is longer.
        StandIn.idleMainLooperUntil(() -> accuHits() > 0, 2000, 20);
        // The wait above never fails, so this assertion checks that a request reached an
        // AccuWeather path.
        assertTrue(accuHits() > 0);
    }
}
