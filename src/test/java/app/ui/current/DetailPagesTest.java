/*
 * Opens the detail pages of one city and checks their views against that city's data. The city is
 * saved with id 1, and data is served by the server that StandIn starts. The pages covered are the
 * hourly list and its tabbed page, the daily list and the day page, the current conditions, the
 * trend curves, the wind direction dialog and the Beaufort table. setUp waits until the city has
 * valid hourly and daily data, and then until the start sequence has finished. The helpers show,
 * page, row and click open a page, wait for its content, lay out a list row and tap with a reset
 * tap guard. Expected strings are built with the same ViewGroupUtilsApi14 formatters the pages
 * use, so the tests compare bindings rather than exact text.
 */
package app.ui.current;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.chart.curve.CurveItemLayout;
import app.util.ClickGuard;
import app.weather.StandIn;
import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.weather.standin.WeatherStandInServer;
import app.wind.ui.WindDirectionDialog;
import app.wind.ui.WindForceInfoDialog;
import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;
import weather.ui.component.loading.BaseLoadingFragment;

/** The detail pages opened from the home page of one city served by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailPagesTest {
    WeatherStandInServer server;
    MainActivity activity;
    WeatherData city;

    /**
     * Uses a shorter step count but a longer interval than CityManagementTest's waitUntil.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        StandIn.idleMainLooperUntil(done, 400, 50);
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.agreeToPrivacyAndSkipWizard();
        waitUntil(() -> !CityManager.loading);
        StandIn.saveCity(1, "Alpha", 10, 10);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pages read getValidHourly and getValidDaily. Both must be non-empty before any test
        // runs, otherwise the lists would bind nothing.
        waitUntil(() -> activity.mainFragment instanceof WeatherPagerFragment
                && CityManager.findCityById(1) != null
                && !CityManager.findCityById(1).dataQuery.getValidHourly().isEmpty()
                && !CityManager.findCityById(1).dataQuery.getValidDaily().isEmpty());
        city = CityManager.findCityById(1);
        // lets the start sequence finish its own navigation before a page is opened
        StandIn.idleMainLooperInStepsUntil(() -> false, 50, 20);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a page for the city the way the cards and the drawer do. */
    void show(BaseLoadingFragment<?> page) {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("cityId", 1);
        ((BaseLoadingFragment) page).initWithActivity(activity, args);
        activity.showFragmentWithAd(page);
    }

    /**
     * Returns null for any view that is not a TextView. An assertion on such a view then fails
     * with null instead of throwing.
     */
    static String text(View v) {
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    static void click(View v) {
        // the guard keeps the last tap time across tests, whose clocks restart
        ClickGuard.lastClickTime = -ClickGuard.INTERVAL;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of that class once its content is shown. */
    <T extends Fragment> T page(Class<T> type) throws Exception {
        // Only a fragment of the type whose contentShown is true counts. A page that is still
        // loading is skipped.
        Callable<T> find = () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && ((BaseLoadingFragment<?>) f).contentShown) return type.cast(f);
            return null;
        };
        waitUntil(() -> find.call() != null);
        T page = find.call();
        // If the page never appears, the failure message lists the fragments that are present.
        assertNotNull(type.getSimpleName() + " not shown among " + activity.getSupportFragmentManager().getFragments(), page);
        return page;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first brings the position into the adapter's window. Exact measure specs then
        // give the list a real size, so the holder for the position is bound; null means it was
        // not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void hourlyListRowOpensTheTabbedPageAtThatHour() throws Exception {
        show(new HourlyFragment2());
        HourlyFragment2 list = page(HourlyFragment2.class);
        // Index 1 is the list's second hour. Its formatted temperature must appear on the list
        // row, the tab curve and the page.
        HourlyWeather hour = list.hours.get(1);
        String temp = ViewGroupUtilsApi14.formatTemperature(hour.temperature, false);
        View item = row(list.binding.list, 1);
        assertEquals(temp, text(item.findViewById(R.id.fg_hourly_list_item_tv_temp)));

        click(item);
        HourlyFragment tabs = page(HourlyFragment.class);
        int current = tabs.viewPager.getCurrentItem();
        // The tabbed page opens at the tapped hour. The item at the current pager index has the
        // same timestamp as the hour that was tapped.
        assertEquals(hour.getTimestamp(), ((HourlyWeather) tabs.items.get(current)).getTimestamp());
        View tab = row(tabs.tabRecycler, current);
        assertEquals(temp, ((CurveItemView) tab.findViewById(R.id.fg_hourly_tab_item_CurveItemView)).text);
        // The pager's first child is laid out as a RecyclerView to reach the bound page at the
        // current index.
        View pageView = row((RecyclerView) tabs.viewPager.getChildAt(0), current);
        assertEquals(temp, text(pageView.findViewById(R.id.fg_hourly_page_tv_temp)));
        // a tap on the next tab turns to its page
        click(row(tabs.tabRecycler, current + 1));
        assertEquals(current + 1, tabs.viewPager.getCurrentItem());
    }

    @Test
    public void dailyListRowOpensTheDayWithItsHighAndLowAndSunTimesWithMinutes() throws Exception {
        // Time format 2 is set before the page is shown. The sunrise check below expects it to
        // render as "h:mm a" in US style.
        DateFormatUtil.DateFormats.setTimeFormat(2);
        show(new DailyForecastFragment());
        DailyForecastFragment list = page(DailyForecastFragment.class);
        DailyWeather day = list.dailyList.get(0);
        View item = row(list.binding.recyclerList, 0);
        View dayHalf = item.findViewById(R.id.fragment_daily_list_item_data_day);
        assertEquals(ViewGroupUtilsApi14.formatTemperatureRange(day.tempHigh, day.tempLow, false),
                text(dayHalf.findViewById(R.id.fg_daily_list_tv_temp)));

        // the row passes the city's id, so the day page finds the city and shows
        click(item);
        DailyDetailsFragment details = page(DailyDetailsFragment.class);
        int current = details.viewPager.getCurrentItem();
        DailyWeather shown = (DailyWeather) details.items.get(current);
        assertEquals(day.getTimestamp(), shown.getTimestamp());
        View pageView = row((RecyclerView) details.viewPager.getChildAt(0), current);
        View dayPanel = pageView.findViewById(R.id.fragment_daily_details_page_day);
        assertEquals(ViewGroupUtilsApi14.formatTemperature(shown.maxTemp, false), text(dayPanel.findViewById(R.id.fg_daily_tv_temp)));
        SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);
        // Sun times are formatted in the city's own time zone, not the device's.
        time.setTimeZone(city.cityData.timeZone);
        assertEquals(time.format(shown.sunriseTime), text(dayPanel.findViewById(R.id.fg_daily_tv_sunrise)));
        DateFormatUtil.DateFormats.setTimeFormat(0);
        // The night panel is checked only when the day has a night part, using minTemp where the
        // day panel uses maxTemp.
        if (shown.hasNight) {
            View nightPanel = pageView.findViewById(R.id.fragment_daily_details_page_night);
            assertEquals(ViewGroupUtilsApi14.formatTemperature(shown.minTemp, false), text(nightPanel.findViewById(R.id.fg_daily_tv_temp)));
        }
    }

    @Test
    public void topCardOpensTheCurrentConditions() throws Exception {
        // The current conditions page is opened the way the activity builds it for city 1, without
        // the show helper.
        activity.showFragmentWithAd(activity.createCurrentFragment(1));
        CurrentWeatherFragment current = page(CurrentWeatherFragment.class);
        HourlyWeather hour = city.dataQuery.getFirstHourlyWeather();
        // The headline view carries the first hour's temperature and the action view its
        // description. The content holds one child per detail item.
        assertEquals(ViewGroupUtilsApi14.formatTemperature(hour.temperature, false), text(current.binding.tvAdHeadline));
        assertEquals(hour.description, text(current.binding.tvAdAction));
        assertEquals(hour.getDetailItems().size(), current.binding.content.getChildCount());
    }

    @Test
    public void trendChartFindsItsPointsForTheBubble() throws Exception {
        show(new WeatherCurveFragment());
        WeatherCurveFragment trend = page(WeatherCurveFragment.class);
        RecyclerView feelsLike = trend.binding.itemOne.recyclerView;
        assertEquals(trend.hourlyData.size(), feelsLike.getAdapter().getItemCount());
        // Fraction 0 along the curve maps to the first hourly point: both its feelsLike value and
        // the x of item 0 come back. Fraction 1 maps to the last point, and the output arrays that
        // are not needed may be null.
        CurveItemLayout first = (CurveItemLayout) row(feelsLike, 0);
        float[] point = new float[2];
        double[] value = new double[1];
        assertTrue(first.helper.getPositionOnCurve(0f, point, new float[2], new int[1], new float[1], value));
        assertEquals(trend.hourlyData.get(0).feelsLike, value[0], 0.01);
        assertEquals(first.helper.getItemX(0), point[0], 0.01);
        assertTrue(first.helper.getPositionOnCurve(1f, point, null, null, null, value));
        assertEquals(trend.hourlyData.get(trend.hourlyData.size() - 1).feelsLike, value[0], 0.01);
    }

    @Test
    public void trendShowsTheHourlyUvCurveWhenTheDaysHaveNoUv() throws Exception {
        DailyWeather today = city.dataQuery.getFirstDailyWeather();
        // Removing the first day's item with key 32 changes the third trend block: the switch list
        // is shown and the plain list is hidden.
        today.items.remove(today.getItem(32));
        show(new WeatherCurveFragment());
        WeatherCurveFragment trend = page(WeatherCurveFragment.class);
        assertEquals(View.GONE, trend.binding.itemThree.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, trend.binding.itemThree.switchRecyclerView.getVisibility());
    }

    @Test
    public void windDialogFollowsTheHours() throws Exception {
        WindDirectionDialog dialog = new WindDirectionDialog(activity, city);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // one title per hour, none alike
        assertEquals(dialog.items.size(), new HashSet<>(dialog.views.titleNavigator.titles).size());
        for (int i = 0; i < 2; i++) {
            dialog.views.viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            HourlyWeather hour = dialog.items.get(i);
            // For each of the first two pages, the dialog's degrees follow item 14 of that hour
            // within 0.5. The text is the rounded value taken modulo 360, so a value of 359.6
            // rounds to 360 and shows "0°".
            assertEquals(ViewGroupUtilsApi14.itemValue(hour.get(14)), dialog.degrees, 0.5);
            assertEquals(Math.round(ViewGroupUtilsApi14.itemValue(hour.get(14))) % 360 + "\u00B0", text(dialog.views.temperatureText));
            // The feels-like text is whatever formatItem gives for an item keyed 15 that carries
            // the same value.
            assertEquals(ViewGroupUtilsApi14.formatItem(new DailyPushItem(15, ViewGroupUtilsApi14.itemValue(hour.get(14)))), text(dialog.views.feelsLikeText));
        }
    }

    @Test
    public void beaufortTableFollowsTheWindUnit() {
        DateFormatUtil.DateFormats.setWindSpeedUnit(0);
        WindForceInfoDialog kmh = new WindForceInfoDialog(activity);
        // The table has 13 rows, indices 0 to 12. With unit 0, ranges end in "kmh" and the top row
        // is open-ended.
        assertEquals(13, kmh.adapter.getItemCount());
        assertEquals("1~5.9kmh", kmh.adapter.getItem(1).subTitle);
        assertEquals("≥118kmh", kmh.adapter.getItem(12).subTitle);
        assertEquals(R.string.co_wind_class_2, kmh.adapter.getItem(1).title);

        DateFormatUtil.DateFormats.setWindSpeedUnit(2);
        WindForceInfoDialog ms = new WindForceInfoDialog(activity);
        // Unit 2 renders the same rows in "ms". For example, row 1 reads "0.3~1.5ms" instead of
        // "1~5.9kmh".
        assertEquals("0~0.2ms", ms.adapter.getItem(0).subTitle);
        assertEquals("0.3~1.5ms", ms.adapter.getItem(1).subTitle);
    }
}
