/*
 * Robolectric tests of the forecast loaders built by WeatherCacheSet. They fetch for a Tokyo city,
 * check the hourly and daily list sizes and the request counts on the local server, and read the
 * stored forecast back with the server stopped. setUp fills the city's coordinates, zones and keys
 * before each test, and fetch() checks every result with the loader's own isCacheValid. The last
 * test silences the first sources to check which later ones are asked.
 */
package app.weather.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.core.util.Pair;

import app.weather.StandIn;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.weather.standin.WeatherStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForecastSourceTest {
    WeatherStandInServer server;
    /**
     * Only the id is given here; setUp fills the other fields the loaders use.
     */
    CityInfo city = new CityInfo(7);

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        city.name = "Tokyo";
        city.latitude = 35.68;
        city.longitude = 139.77;
        city.timeZone = city.zone = TimeZone.getTimeZone("Asia/Tokyo");
        // The same lat_lon key format, at four decimals, that CitySearchTest checks for search
        // results.
        city.accuKey = city.locationKey = "35.6800_139.7700";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> fetch(WeatherCacheSet.CacheLoader loader) {
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair = (Pair) loader.fetchData(city);
        assertTrue(loader.isCacheValid(city, pair));
        return pair;
    }

    @Test
    public void defaultSourceFetchesAndCacheReadsBackWithoutServer() {
        WeatherCacheSet.CacheLoader loader = new WeatherCacheSet(2).weatherUpdateCache;
        // Cache set 2 uses WorldWeatherMergedCache for the forecast.
        assertTrue(loader instanceof WorldWeatherMergedCache);
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair = fetch(loader);
        // 14 days of 24 hours gives 336 hourly entries, plus 14 daily entries, all from a single
        // aio_nc request.
        assertEquals(14 * 24, pair.first.size());
        assertEquals(14, pair.second.size());
        assertEquals(1, server.hits("/worldweatheronline/aio_nc"));

        // With the server stopped, a new cache set can only answer from what the first fetch
        // stored; sizes, a daily maximum and validity must all match.
        server.stop();
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> cached =
                (Pair) new WeatherCacheSet(2).weatherUpdateCache.loadCache(city);
        assertEquals(pair.first.size(), cached.first.size());
        assertEquals(pair.second.get(3).maxTemp, cached.second.get(3).maxTemp, 0);
        assertTrue(loader.isCacheValid(city, cached));
    }

    @Test
    public void accuWeatherSourceFetchesForecast() {
        // Cache set 1 asks the AccuWeather paths: 72 hourly and 10 daily entries, with no world
        // weather request.
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair = fetch(new WeatherCacheSet(1).weatherUpdateCache);
        assertEquals(72, pair.first.size());
        assertEquals(10, pair.second.size());
        assertEquals(1, server.hits("/accuweather/current"));
        assertEquals(0, server.hits("/worldweatheronline/aio_nc"));
    }

    @Test
    public void fallsBackWhenFirstSourcesAnswerNothing() {
        // Both prefixes are silenced. The premium path is still tried, the answer comes from
        // /data/2.5/onecall, and /v2.0/forecast/hourly is never asked.
        server.silenced.add("/worldweatheronline/");
        server.silenced.add("/premium/");
        Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> pair =
                (Pair) new WeatherCacheSet(2).weatherUpdateCache.fetchData(city);
        assertTrue(server.hits("/premium/v1/weather.ashx") > 0);
        assertEquals(1, server.hits("/data/2.5/onecall"));
        assertEquals(0, server.hits("/v2.0/forecast/hourly"));
        // The result taken from the fallback source still passes WeatherDataLoader's validity
        // check.
        assertTrue(new WeatherDataLoader().isCacheValid(city, pair));
    }
}
