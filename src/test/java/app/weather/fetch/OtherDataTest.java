/*
 * Robolectric tests of the non-forecast caches in WeatherCacheSet(2): air quality, alerts,
 * earthquakes, life indexes and cloud maps for an Osaka city. Each fetch goes to the local server
 * from StandIn.start(). The first test then stops the server and checks that loadCache returns the
 * stored values. Cloud map images load on a worker while the main looper is idled, since Glide
 * answers on the main thread.
 */
package app.weather.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.weather.StandIn;
import app.weather.city.WeatherDataApi;
import app.weather.city.data.CachedWeatherList;
import app.weather.model.AirQuality;
import app.weather.model.CityInfo;
import app.weather.model.CloudMapResult;
import app.weather.model.Earthquake;
import app.weather.model.LifeIndex;
import app.weather.standin.WeatherStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherDataTest {
    WeatherStandInServer server;
    CityInfo city = new CityInfo(8);
    /**
     * A new cache set for each test instance; every fetch in a test goes through it.
     */
    WeatherCacheSet set = new WeatherCacheSet(2);

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        city.name = "Osaka";
        city.latitude = 34.69;
        city.longitude = 135.50;
        city.timeZone = city.zone = TimeZone.getTimeZone("Asia/Tokyo");
        // The accu, location and custom keys all get the same lat_lon value.
        city.accuKey = city.locationKey = city.customKey = "34.6900_135.5000";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void airQualityAlertsAndEarthquakesAreFetchedAndCached() {
        AirQuality air = set.airQualityCache.fetchData(city);
        assertTrue(set.airQualityCache.isCacheValid(city, air));
        CachedWeatherList alerts = set.cityCache.fetchData(city);
        assertNotNull(alerts.alerts);
        ArrayList<Earthquake> quakes = set.earthquakeCache.fetchData(city);
        assertEquals(14, quakes.size());
        // the title names the place; the magnitude is shown beside it
        assertFalse(quakes.get(0).title.startsWith("M "));
        // From here on nothing can come from the network, so each loadCache result must match what
        // was stored above.
        server.stop();
        assertEquals(air.aqi, set.airQualityCache.loadCache(city).aqi);
        assertEquals(alerts.timestamp, set.cityCache.loadCache(city).timestamp);
        assertEquals(14, set.earthquakeCache.loadCache(city).size());
    }

    @Test
    public void lifeIndexAndCloudMapAreFetched() throws Exception {
        ArrayList<LifeIndex> indexes = set.indexCache.fetchData(city);
        // Four life index entries, accepted as valid by the same cache.
        assertEquals(4, indexes.size());
        assertTrue(set.indexCache.isCacheValid(city, indexes));
        // images are fetched through Glide, which waits off the main thread and answers on it
        Future<CloudMapResult> future = WeatherDataApi.executor.threadPool.submit(() -> set.miscCache.fetchData(city));
        while (!future.isDone()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Safe to call once the loop has seen the future done; it returns the map with four
        // images.
        CloudMapResult map = future.get();
        assertEquals(4, map.images.size());
        assertTrue(set.miscCache.isCacheValid(city, map));
    }
}
