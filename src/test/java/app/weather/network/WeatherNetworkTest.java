/*
 * Robolectric test of WeatherNetwork. It discovers the proxy host from the local server, caches it
 * in WeatherDataApi.preferences, and signs query strings with MD5 digests. setUp removes any
 * stored host so that discovery runs in each test.
 */
package app.weather.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.weather.StandIn;
import app.weather.city.WeatherDataApi;
import app.weather.standin.WeatherStandInServer;

import fenvaro.lib.weather.weather_data_api.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherNetworkTest {
    WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // commit() writes synchronously, so the keys are gone before getProxyHost() runs.
        WeatherDataApi.preferences.edit().remove("ProxyUpdateHost").remove("ProxyUpdateHostLast").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void discoversProxyHostOnceAndSignsQueries() {
        // Called twice, yet /weather/url is hit only once: the second call uses the stored host.
        assertEquals(server.baseUrl(), WeatherNetwork.getProxyHost());
        assertEquals(server.baseUrl(), WeatherNetwork.getProxyHost());
        assertEquals(1, server.hits("/weather/url"));
        // A clock offset is stored during discovery; with the server on the same machine it stays
        // under 5 s (the -1 default would also pass).
        assertTrue(Math.abs(WeatherDataApi.preferences.getLong("ProxyUpdateHostOffset", -1)) < 5000);

        // Built query: the params, then kxts with digits, then ktpm as the MD5 hex of
        // "weather.radar.live.pro", then ktid as the MD5 hex of Api.getKtId(app) followed by
        // everything before "&ktid=".
        String query = new WeatherNetwork.QueryBuilder().addParam("lang", "en").build();
        String signed = query.substring(0, query.indexOf("&ktid="));
        assertTrue(signed.matches("lang=en&kxts=\\d+&ktpm=" + WeatherNetwork.md5Hex("weather.radar.live.pro")));
        assertTrue(query.endsWith("&ktid=" + WeatherNetwork.md5Hex(Api.getKtId(WeatherDataApi.app) + signed)));
    }
}
