package app.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.weather.StandIn;
import app.weather.model.CityInfo;
import app.weather.standin.WeatherStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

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
        ArrayList<CityInfo> found = (ArrayList<CityInfo>) new CitySearchTask("London").call();
        assertEquals("London", found.get(0).name);
        assertEquals(found.get(0).accuKey, String.format(java.util.Locale.US, "%.4f_%.4f", found.get(0).latitude, found.get(0).longitude));
        new CitySearchTask("London").call();
        assertEquals(1, server.hits("/accuweather/search"));
    }

    @Test
    public void searchByCoordinates() {
        CityInfo city = CityManager.CityApi.findCityByLatLon(false, 35.68, 139.77);
        assertEquals("Place 35.68N 139.77E", city.name);
        assertEquals(9 * 3600000, city.timeZone.getRawOffset());
        server.silenced.add("/worldweatheronline/");
        assertNull(CityManager.CityApi.findCityByLatLon(false, 1, 2));
    }
}
