/*
 * Robolectric tests of city lookup: search by name through CitySearchTask, reverse lookup by
 * coordinates through CityManager.CityApi, and the bundled lists loaded by TopCityListLoader and
 * CityListLoader. Each test starts the local server from StandIn.start() and stops it afterwards.
 * server.hits counts the requests made to a path, and server.silenced makes the listed paths
 * answer nothing.
 */
package app.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.weather.StandIn;
import app.weather.city.db.entity.CityEntity;
import app.weather.model.CityInfo;
import app.weather.standin.WeatherStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CitySearchTest {
    WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchByNameUsesProxyAndCachesResult() throws Exception {
        // call() returns Object, hence the unchecked cast to the result list.
        ArrayList<CityInfo> found = (ArrayList<CityInfo>) new CitySearchTask("London").call();
        assertEquals("London", found.get(0).name);
        // The key is latitude and longitude at four decimals in Locale.US, joined by "_"; for
        // example 35.68 and 139.77 give "35.6800_139.7700".
        assertEquals(found.get(0).accuKey, String.format(java.util.Locale.US, "%.4f_%.4f", found.get(0).latitude, found.get(0).longitude));
        // The same name asked a second time is served from the cache, so the search path is still
        // hit only once.
        new CitySearchTask("London").call();
        assertEquals(1, server.hits("/accuweather/search"));
    }

    @Test
    public void searchByCoordinates() {
        CityInfo city = CityManager.CityApi.findCityByLatLon(false, 35.68, 139.77);
        assertEquals("Place 35.68N 139.77E", city.name);
        // Nine hours in milliseconds, 32,400,000: the zone comes from the server's answer for a
        // point in Japan.
        assertEquals(9 * 3600000, city.timeZone.getRawOffset());
        // With the lookup path silenced, findCityByLatLon returns null rather than throwing.
        server.silenced.add("/worldweatheronline/");
        assertNull(CityManager.CityApi.findCityByLatLon(false, 1, 2));
    }

    @Test
    public void bundledListsPutDeviceCountryFirstAndBuildJapaneseFolders() {
        // The loaders read the default locale while they run, so it is switched to Japan only
        // around the two run() calls and restored before the results are delivered.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        // One-element arrays let the lambdas store their results. The callbacks are passed by
        // WeakReference, and these local variables keep them reachable until the looper delivers.
        final ArrayList<CityInfo>[] top = new ArrayList[1];
        CityManager.CityApi.SearchCallback onTop = (query, results) -> top[0] = results;
        new TopCityListLoader(new WeakReference<>(onTop)).run();
        final CityNode[] root = new CityNode[1];
        CityManager.CityApi.LocationCallback onTree = node -> root[0] = node;
        new CityListLoader(new WeakReference<>(onTree)).run();
        Locale.setDefault(before);
        // Both loaders post their results to the main looper; idling it fills top and root.
        shadowOf(Looper.getMainLooper()).idle();
        // With a Japanese locale the device country comes first in the top list.
        assertEquals("JP", top[0].get(0).countryCode);
        assertEquals("JP", top[0].get(1).countryCode);
        for (CityInfo city : top[0]) assertNotNull(city.region); // a row reads "region,country"
        // The tree root holds 15 cities. getOrCreateChild finds the existing prefecture node
        // "東京都", which holds 3 cities and a "23区" child with 2.
        assertEquals(15, root[0].cities.size());
        CityNode tokyo = root[0].getOrCreateChild("東京都");
        assertEquals(3, tokyo.cities.size());
        assertEquals(2, tokyo.getOrCreateChild("23区").cities.size());
        // a city saved from the tree keeps its zone when it is read back at the next start
        assertEquals("Asia/Tokyo", new CityEntity(tokyo.cities.get(0)).toCity().timeZone.getID());
    }
}
