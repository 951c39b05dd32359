/*
 * Robolectric tests of WeatherData: which data kinds it reports as missing, how an alert update
 * reaches its UpdateCallbacks, and how the active alert is chosen. setUp starts the local server
 * and builds WeatherData for a city in UTC with a new CityRepositoryImpl and WeatherCacheSet(2).
 * The last test parses one alert with JsonParser.gson and converts it with CityConverter.toAlerts
 * to check how times without an offset are read.
 */
package app.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.weather.StandIn;
import app.weather.city.data.CachedWeatherList;
import app.weather.city.db.CityRepositoryImpl;
import app.weather.city.storage.JsonParser;
import app.weather.fetch.WeatherCacheSet;
import app.weather.mapper.CityConverter;
import app.weather.model.AlertData;
import app.weather.model.CityInfo;
import app.weather.standin.WeatherStandInServer;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherDataTest {
    WeatherStandInServer server;
    WeatherData data;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        CityInfo city = new CityInfo(3, 0, "Here", null, "Here", false, 0, "UTC", "", "", "", "", 51.5, -0.1,
                null, null, null, null, null, null, null);
        // WeatherCacheSet(2) is the cache set that ForecastSourceTest ties to
        // WorldWeatherMergedCache.
        data = new WeatherData(city, new CityRepositoryImpl(), new WeatherCacheSet(2), false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void missingFlagsNamesEveryKindWithoutData() {
        // With nothing loaded, the no-argument form returns the fixed mask 0x1F8. Asking for no
        // kinds (0) gives 0. Asking for two named kinds returns both, since neither has data.
        assertEquals(0x1F8, data.missingFlags());
        assertEquals(0, data.missingFlags(0));
        assertEquals(WeatherDataApi.DATA_AIR_QUALITY | WeatherDataApi.DATA_EARTHQUAKE,
                data.missingFlags(WeatherDataApi.DATA_AIR_QUALITY, WeatherDataApi.DATA_EARTHQUAKE));
    }

    @Test
    public void alertRequestUpdatesAlertsAndTellsCallbacks() throws Exception {
        // Idling first delivers the report the constructor posts, so the callback added next
        // records only what the alert update causes.
        shadowOf(Looper.getMainLooper()).idle(); // the constructor's own hourly/daily report
        final ArrayList<Integer> told = new ArrayList<>();
        data.updateCallbacks.add(new WeatherData.UpdateCallback() {
            @Override
            public void onFlagChanged(int flags, boolean doAnimation) {
                told.add(flags);
            }

            @Override
            public void onFlagCleared(int flags) {
                told.add(flags);
            }
        });
        data.updateWeatherData(WeatherDataApi.DATA_WEATHER_ALERT);
        // Polls for up to 15 s in 100 ms steps, idling the main looper each time so the callback
        // posted from the worker can run.
        for (int i = 0; i < 150 && told.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one notification, carrying only the alert flag.
        assertEquals("[" + WeatherDataApi.DATA_WEATHER_ALERT + "]", told.toString());
    }

    static AlertData alert(long start, long end) {
        AlertData alert = new AlertData();
        alert.startTime = start;
        alert.endTime = end;
        return alert;
    }

    @Test
    public void activeAlertIsTheStartedOneBeforeAPendingOne() {
        long now = System.currentTimeMillis();
        // pending starts in one hour; started began an hour ago and ends in one hour.
        AlertData pending = alert(now + 3600000L, now + 7200000L), started = alert(now - 3600000L, now + 3600000L);
        // pending is placed first in the list, so the query has to choose by time and not simply
        // take the first entry.
        data.alertHolder.value = new CachedWeatherList(new ArrayList<>(Arrays.asList(pending, started)), now, 2);
        assertSame(started, data.dataQuery.getActiveWeatherAlert());
    }

    @Test
    public void alertTimesWithoutOffsetAreTheCitysLocalTime() {
        // effective has no offset, while expires carries +09:00.
        _ApiResult_WeatherUpdate update = JsonParser.gson.fromJson("{\"data\":{\"alerts\":{\"alert\":[{\"event\":\"Wind\","
                + "\"effective\":\"2024-05-01 10:00\",\"expires\":\"2024-05-01T12:00:00+09:00\"}]}}}", _ApiResult_WeatherUpdate.class);
        // The Tokyo zone supplies the missing offset: 10:00 in Tokyo is two hours before
        // 12:00+09:00, so endTime minus 7,200,000 ms equals startTime. Had the time been read as
        // UTC, the start would fall after the end.
        AlertData wind = CityConverter.toAlerts(update, "en", 0, TimeZone.getTimeZone("Asia/Tokyo")).get(0);
        assertEquals(wind.endTime - 2 * 3600000L, wind.startTime);
    }
}
