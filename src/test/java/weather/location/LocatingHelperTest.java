/*
 * Drives LocatingHelper through Robolectric's LocationManager shadow, with both location
 * permissions granted and WeatherStandInServer answering the lookups. state() reads
 * LocatingHelper's state, with null counted as 0. The tests expect 1 right after starting, 3 once
 * the located city is saved, 0 again later, and 4 when no provider is enabled. located() finds the
 * saved CityInfo flagged isLocation. The tests check that city's name and coordinates, that a
 * second fix replaces it under the same id, that it gets new weather after a far move, and that a
 * failed locate saves nothing.
 */
package weather.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.weather.StandIn;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.CityInfo;
import app.weather.model.HourlyWeather;
import app.weather.standin.WeatherStandInServer;

/** Device location: a fix from the LocationManager shadow becomes the located city. */
@RunWith(RobolectricTestRunner.class)
public class LocatingHelperTest {
    WeatherStandInServer server;
    LocationManager manager;

    static void waitUntil(Callable<Boolean> done) throws Exception {
        StandIn.idleMainLooperInStepsUntil(done, 600, 20);
    }

    static int state() {
        // LiveData gives null until a state has been set; it is read as 0, the idle state.
        Integer value = LocatingHelper.state.getValue();
        return value == null ? 0 : value;
    }

    static CityInfo located() {
        // The located city is the saved one whose CityInfo has isLocation; null is returned when
        // none is saved.
        for (WeatherData city : CityManager.getCities())
            if (city.cityData.isLocation) return city.cityData;
        return null;
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithFreshSettings();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        waitUntil(() -> !CityManager.loading);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void fixIsResolvedAndSavedAsLocatedCityTwiceWithoutDuplicate() throws Exception {
        // Only the network provider is enabled, which matches the provider of the fix below.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocatingHelper.startLocating();
        // startLocating sets state 1 at once, before any fix arrives.
        assertEquals(1, state());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.68);
        fix.setLongitude(139.77);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to registered listeners and records it as the last
        // known location.
        shadowOf(manager).simulateLocation(fix);
        waitUntil(() -> state() == 3);
        assertEquals(3, state());
        // The name follows WeatherStandInServer's Place.at format: two decimals followed by N or
        // E, here from 35.68 and 139.77.
        assertEquals("Place 35.68N 139.77E", located().name);
        assertEquals(35.68, located().latitude, 1e-9);
        // The id is kept to check that the second fix replaces this city instead of adding
        // another.
        int id = located().cityId;

        waitUntil(() -> state() == 0); // back to idle 2 s later
        fix.setLatitude(35.70); // about 2 km away: looked up again, the located city is replaced
        shadowOf(manager).simulateLocation(fix); // a recent last-known fix answers at once
        LocatingHelper.startLocating();
        waitUntil(() -> state() == 3);
        assertEquals("Place 35.70N 139.77E", located().name);
        // Same id and still one saved city: the new place replaced the located city.
        assertEquals(id, located().cityId);
        assertEquals(1, CityManager.getCities().size());
    }

    /** A recent fix at the place, then locating until the located city is saved there. */
    void locateAt(double latitude, double longitude) throws Exception {
        // The fix is recorded before startLocating so a recent last-known location answers;
        // waiting for 3 and then 0 leaves the helper idle for the next call.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        LocatingHelper.startLocating();
        waitUntil(() -> state() == 3);
        waitUntil(() -> state() == 0);
    }

    static ArrayList<Double> locatedTemperatures() {
        ArrayList<Double> temperatures = new ArrayList<>();
        // Hourly temperatures of the located city, looked up in CityManager by its id.
        for (HourlyWeather hour : CityManager.findCityById(located().cityId).getHourlyWeather()) temperatures.add(hour.temperature);
        return temperatures;
    }

    @Test
    public void locatedCityGetsItsWeatherAndAMovedOneThatOfItsNewPlace() throws Exception {
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locateAt(35.68, 139.77);
        StandIn.runStartedWeatherService(); // the one the save asked for, as a search's close does
        ArrayList<Double> first = locatedTemperatures();
        // The weather run must have filled the hourly data.
        assertFalse(first.isEmpty());

        locateAt(48.85, 2.35); // far away: the located city is replaced in place
        StandIn.runStartedWeatherService();
        assertEquals("Place 48.85N 2.35E", located().name);
        // The server's temperature falls away from the equator, 28 - 0.45 x |lat| before the daily
        // and seasonal terms: about 11.9 at 35.68 and 6.0 at 48.85, so the two hourly lists
        // differ.
        assertNotEquals(first, locatedTemperatures());
    }

    @Test
    public void noProviderEndsInFailedState() throws Exception {
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        int count = CityManager.getCities().size();
        LocatingHelper.startLocating();
        // With no provider enabled the helper ends in state 4.
        waitUntil(() -> state() == 4);
        assertEquals(4, state());
        // A failed locate leaves the saved cities as they were.
        assertEquals(count, CityManager.getCities().size());
    }
}
