/*
 * Opens the scene pages of the started app for two saved cities, with data from the server that
 * StandIn starts. The pages covered are air quality, alerts with nearby earthquakes, life indices
 * and the radar map with its wind unit, locale, locate and fullscreen behaviour. Most tests open a
 * page with open, then either wait for the page to fetch its data or put data on the city directly
 * and call ViewTypes.dispatchUpdate with the city id and data flags. The radar tests read the
 * map's WebView through Robolectric's shadow to see the loaded URL and the evaluated JavaScript.
 * Tests that loop over both cities press Back after each page, so the next page opens on top of
 * the home pager.
 */
package app.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.weather.StandIn.idleMainLooperUntil;

import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.drawable.ViewTypes;
import app.weather.StandIn;
import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.city.data.CachedWeatherList;
import app.weather.citypager.CityFragment;
import app.weather.model.AlertData;
import app.weather.model.Earthquake;
import app.weather.model.LifeIndex;
import app.weather.standin.WeatherStandInServer;
import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

/** The scene pages opened from the started app for saved cities, with stand-in data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScenePagesTest {
    WeatherStandInServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // The home pager starts with cities 1 and 2. The radar tests expect latitudes 10 and 20
        // and longitude 10 for them.
        activity = StandIn.startHomePagerWithTwoCities().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the page and waits until its content is on screen. */
    <T extends CityFragment> T open(T page) throws Exception {
        activity.showFragmentWithAd(page);
        // The page's view must exist as well as its contentShown flag, because the tests look up
        // views in it.
        idleMainLooperUntil(() -> page.contentShown && page.getView() != null);
        assertTrue(page.contentShown);
        return page;
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The AQI level names of AirQualityConfig by band: 0-50, 51-100, 101-150, 151-200, 201-300. */
    String levelOf(int aqi) {
        int[] names = {R.string.Accu_Excellent, R.string.Accu_Good, R.string.Accu_LightPollution,
                R.string.Accu_ModeratePollution, R.string.Accu_SeriousPollution};
        int[] limits = {50, 100, 150, 200, 300};
        for (int i = 0; i < limits.length; i++) if (aqi <= limits[i]) return activity.getString(names[i]);
        return activity.getString(R.string.Accu_SeverePollution);
    }

    @Test
    public void airQualityPageShowsAqiLevelAndPollutantsOfEachCity() throws Exception {
        for (int cityId = 1; cityId <= 2; cityId++) {
            WeatherData city = CityManager.findCityById(cityId);
            AirQualityFragment page = new AirQualityFragment();
            page.initWithActivity(activity, MainActivity.cityArgs(cityId));
            View root = open(page).getView();
            // The page asks for nothing itself: fetching the data and its update reach it.
            city.updateWeatherData(WeatherDataApi.DATA_AIR_QUALITY);
            // The value view reads "--" until air quality data reaches the page, so the wait needs
            // both the data and the updated text.
            idleMainLooperUntil(() -> city.getAirQuality() != null && !"--".equals(text(root, R.id.base_air_quality_page_tv_value)));
            int aqi = city.getAirQuality().aqi;
            assertEquals(String.valueOf(aqi), text(root, R.id.base_air_quality_page_tv_value));
            assertEquals(levelOf(aqi), text(root, R.id.base_air_quality_page_tv_level));
            LinearLayout pollutants = root.findViewById(R.id.base_air_quality_page_div_pollutants);
            assertEquals(6, pollutants.getChildCount());
            // The page has six pollutant rows. The first reads "PM2.5", two spaces and the same
            // number as the AQI.
            assertEquals("PM2.5  " + aqi, ((TextView) pollutants.getChildAt(0)).getText().toString());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void alertPageListsTheCityAlertsThenNearbyEarthquakes() throws Exception {
        WeatherData city = CityManager.findCityById(1);
        long now = System.currentTimeMillis();
        AlertData alert = new AlertData();
        alert.title = "Flood Warning";
        alert.summary = "River levels rising";
        // The alert runs from an hour before now to an hour after, so it is current when the page
        // renders.
        alert.startTime = now - 3600000L;
        alert.endTime = now + 3600000L;
        ArrayList<AlertData> alerts = new ArrayList<>();
        alerts.add(alert);
        Earthquake near = new Earthquake();
        near.title = "Near Alpha";
        near.magnitude = 5.2;
        near.time = now - 3600000L;
        // The near quake is 0.5 degrees of latitude from Alpha at 10,10. At about 111.2 km per
        // degree that is 55.6 km, which shows as "56 km away". The far quake does not appear in
        // the list.
        near.latitude = 10.5;
        near.longitude = 10;
        Earthquake far = new Earthquake();
        far.title = "Far away";
        far.magnitude = 6;
        far.time = now - 3600000L;
        far.latitude = -40;
        far.longitude = 100;
        ArrayList<Earthquake> quakes = new ArrayList<>();
        // The far quake is added first, so the near quake's place in the list does not come from
        // insertion order.
        quakes.add(far);
        quakes.add(near);

        View root = open(activity.createAlertFragment(1)).getView();
        WeatherData.setAlertHolder(city, new CachedWeatherList(alerts, now, 0));
        WeatherData.setEarthquakes(city, quakes);
        // One dispatch for city 1 carries both the alert flag and the earthquake flag, joined with
        // a bitwise OR.
        ViewTypes.dispatchUpdate(1, WeatherDataApi.DATA_WEATHER_ALERT | WeatherDataApi.DATA_EARTHQUAKE, true);

        LinearLayout list = root.findViewById(R.id.base_alert_page_div_list);
        // The list holds the alert row first and the near earthquake row second.
        assertEquals(2, list.getChildCount());
        assertEquals("Flood Warning", text(list.getChildAt(0), R.id.base_alert_page_item_tv_title));
        assertEquals("River levels rising", text(list.getChildAt(0), R.id.base_alert_page_item_tv_des));
        assertEquals("M5.2 Near Alpha", text(list.getChildAt(1), R.id.base_alert_page_item_tv_title));
        assertEquals("56 km away", text(list.getChildAt(1), R.id.base_alert_page_item_tv_des));
        assertEquals(View.GONE, root.findViewById(R.id.base_alert_page_tv_empty).getVisibility());
        // An update for another city leaves the page as it is.
        WeatherData.setAlertHolder(city, null);
        ViewTypes.dispatchUpdate(2, WeatherDataApi.DATA_WEATHER_ALERT, true);
        assertEquals(2, list.getChildCount());
        // Once city 1's own alert update arrives, the cleared alerts drop out and only the quake
        // row is left.
        ViewTypes.dispatchUpdate(1, WeatherDataApi.DATA_WEATHER_ALERT, true);
        assertEquals(1, list.getChildCount());
    }

    /**
     * Builds an index whose description is "title is value", for example "Umbrella is Not needed",
     * which the detail view's check uses.
     */
    static LifeIndex index(String title, String value, long time) {
        LifeIndex index = new LifeIndex();
        index.title = title;
        index.value = value;
        index.description = title + " is " + value;
        index.iconRes = R.drawable.base_ic_aqi;
        index.time = time;
        return index;
    }

    @Test
    public void lifeIndexPageListsTodayIndicesOpensADetailAndBackClosesIt() throws Exception {
        WeatherData city = CityManager.findCityById(1);
        long now = System.currentTimeMillis();
        CityFragment page = open(activity.createNotificationFragment(1));
        // The list's lock is held while its entries are replaced.
        synchronized (city.lifeIndexes) {
            city.lifeIndexes.clear();
            city.lifeIndexes.add(index("Running", "Good", now - 3600000L));
            city.lifeIndexes.add(index("Umbrella", "Not needed", now - 7200000L));
            // Issued more than a day ago: left out.
            city.lifeIndexes.add(index("Laundry", "Poor", now - 90000000L));
        }
        ViewTypes.dispatchUpdate(1, WeatherDataApi.DATA_LIFE_INDEX, true);
        View root = page.getView();
        RecyclerView list = root.findViewById(R.id.base_life_index_RecyclerView);
        idleMainLooperUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("Running", text(list.getChildAt(0), R.id.base_view_life_index_item_tv_key));
        assertEquals("Good", text(list.getChildAt(0), R.id.base_view_life_index_item_tv_value));
        assertEquals("Umbrella", text(list.getChildAt(1), R.id.base_view_life_index_item_tv_key));

        // Tapping the second row replaces the list with that index's detail: the list is hidden
        // and the description is visible.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Umbrella", text(root, R.id.base_life_index_detail_tv_key));
        assertEquals("Not needed", text(root, R.id.base_life_index_detail_tv_value));
        assertEquals("Umbrella is Not needed", text(root, R.id.base_life_index_detail_tv_des));
        assertEquals(View.VISIBLE, root.findViewById(R.id.base_life_index_detail_tv_des).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Back closes the detail and stays on the page.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.base_life_index_detail_tv_des).getVisibility());
        assertTrue(page.isAdded());
    }

    @Test
    public void lifeIndexPageFetchesTheIndicesOfEachCityAtAnyHour() throws Exception {
        for (int cityId = 1; cityId <= 2; cityId++) {
            // The empty page asks for the indices: the city's key is looked up, then they are fetched.
            RecyclerView list = open(activity.createNotificationFragment(cityId)).getView().findViewById(R.id.base_life_index_RecyclerView);
            idleMainLooperUntil(() -> list.getChildCount() == 4);
            assertEquals(4, list.getChildCount());
            assertEquals("UV Index", text(list.getChildAt(0), R.id.base_view_life_index_item_tv_key));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String mapUrl(String lat, String lon) {
        // The location is JSON with x as the longitude and y as the latitude. NO_WRAP keeps the
        // Base64 text on one line, which the newline check in the radar test relies on.
        String loc = "{\"x\":\"" + lon + "\",\"y\":\"" + lat + "\"}";
        return "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc="
                + Base64.encodeToString(loc.getBytes(), Base64.NO_WRAP);
    }

    Fragment top() {
        // Returns the last fragment in the manager's list, or null when the list is empty.
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Test
    public void toolbarRadarButtonOpensTheMsnMapOfTheShownCityAndLocateFliesBack() throws Exception {
        // the map buttons' tap guard keeps an earlier test's last tap, and this test's clock restarts
        java.lang.reflect.Field clicked = app.res.drawable.AppContext.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
        WeatherPagerFragment pager = (WeatherPagerFragment) activity.mainFragment;
        for (int i = 0; i < 2; i++) {
            // Each pass turns the pager to city i. The toolbar frame then opens the radar page for
            // the city that is shown, not always city 1.
            pager.viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pager.binding.frame.performClick();
            idleMainLooperUntil(() -> top() instanceof RadarFragment && ((RadarFragment) top()).contentShown);
            RadarFragment page = (RadarFragment) top();
            _MsnRadarMapWebView map = page.getView().findViewById(R.id.base_view_radar_map_MapView);
            idleMainLooperUntil(() -> map.getWebView() != null);
            assertNotNull(map.getWebView());
            String lat = i == 0 ? "10.00000" : "20.00000";
            // Latitude and longitude are formatted with five decimals in the map URL.
            assertEquals(mapUrl(lat, "10.00000"), shadowOf(map.getWebView()).getLastLoadedUrl());
            assertFalse(shadowOf(map.getWebView()).getLastLoadedUrl().contains("\n"));
            // The page fills the screen already: no fullscreen button.
            assertEquals(View.GONE, map.findViewById(R.id.base_radar_map_btn_fullscreen).getVisibility());

            // The clock moves one second before the locate tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            map.findViewById(R.id.base_radar_map_btn_locate).performClick();
            // Locate evaluates a script that flies the map to the city's latitude and longitude.
            assertEquals("javascript:(function(){ this.map.weatherMap.flyToLocation([" + lat
                            + ",10.00000],false,true,null);this.map.weatherMap.props.handlers.retrieveCurTime();})();",
                    shadowOf(map.getWebView()).getLastEvaluatedJavascript());
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void radarMapPageFollowsTheDeviceLocale() throws Exception {
        // The default locale is swapped for this test and restored in finally, even when an
        // assertion fails.
        Locale old = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            RadarFragment page = (RadarFragment) open(activity.createAlertDetailFragment(2));
            _MsnRadarMapWebView map = page.getView().findViewById(R.id.base_view_radar_map_MapView);
            idleMainLooperUntil(() -> map.getWebView() != null);
            // Under the French locale only the path of the map URL changes. The encoded location
            // stays the same.
            assertEquals(mapUrl("20.00000", "10.00000").replace("/en-us/weather/maps/wind/", "/fr-fr/meteo/cartes/vent/"),
                    shadowOf(map.getWebView()).getLastLoadedUrl());
        } finally {
            Locale.setDefault(old);
        }
    }

    @Test
    public void radarMapSwitchesTheWindUnitOnceThePageTakesTheClick() throws Exception {
        // The tests check the wind unit click only for the unit set here, 1.
        DateFormatUtil.DateFormats.setWindSpeedUnit(1);
        RadarFragment page = (RadarFragment) open(activity.createAlertDetailFragment(1));
        _MsnRadarMapWebView map = page.getView().findViewById(R.id.base_view_radar_map_MapView);
        idleMainLooperUntil(() -> map.getWebView() != null);
        ShadowWebView web = shadowOf(map.getWebView());
        String click = "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();return true;})();";
        // While the page loads its switch is missing, the click throws and the next step tries again.
        web.getWebChromeClient().onProgressChanged(map.getWebView(), 30);
        assertEquals(click, web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        web.getWebChromeClient().onProgressChanged(map.getWebView(), 60);
        assertEquals(click, web.getLastEvaluatedJavascript());
        // After a "true" result, the event at 100 no longer evaluates the click script.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        web.getWebChromeClient().onProgressChanged(map.getWebView(), 100);
        assertFalse(click.equals(web.getLastEvaluatedJavascript()));
        // A reload shows the page's default units again, so the unit is clicked once more.
        web.getWebViewClient().onPageStarted(map.getWebView(), web.getLastLoadedUrl(), null);
        web.getWebChromeClient().onProgressChanged(map.getWebView(), 30);
        assertEquals(click, web.getLastEvaluatedJavascript());
    }

    @Test
    public void radarMapFullscreenMovesTheMapIntoADialogAndBack() throws Exception {
        RadarFragment page = (RadarFragment) open(activity.createAlertDetailFragment(1));
        _MsnRadarMapWebView map = page.getView().findViewById(R.id.base_view_radar_map_MapView);
        idleMainLooperUntil(() -> map.getWebView() != null);
        // The fullscreen button is hidden on this page by default, so it is shown by hand before
        // the tap.
        map.setFullscreenBtnVisible(true);
        View button = map.findViewById(R.id.base_radar_map_btn_fullscreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertTrue(map.isFullscreen());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // In fullscreen the WebView's root view is the dialog window's decor view, which shows
        // that the view was moved into the dialog.
        assertSame(ShadowDialog.getLatestDialog().getWindow().getDecorView(), map.getWebView().getRootView());
        // While fullscreen the button stays as the way out; the stored choice applies on closing.
        map.setFullscreenBtnVisible(false);
        assertEquals(View.VISIBLE, button.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertFalse(map.isFullscreen());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing applies the visibility stored while in fullscreen, so the button ends up GONE.
        assertEquals(View.GONE, button.getVisibility());
        // Back in place, the WebView's parent sits directly inside the map view again.
        assertSame(map, ((View) map.getWebView().getParent()).getParent());
    }
}
