/*
 * Robolectric tests of CityManager startup, legacy migration and city editing, run against the
 * local server from StandIn.start(). Before each test, setUp points UiGlobals at the test
 * Application and its preferences file, turns AirQualityConfig off and starts the server. tearDown
 * stops the server. The main test seeds CityDatabase and a legacy CityEntity table and runs
 * CityManager.init(). After loading ends it adds and deletes a city, checking the in-memory list,
 * the status and progress LiveData and the database row count. Two smaller tests read an
 * AccuWeather legacy row and check that the two consent preference facades share one store and one
 * listener list.
 */
package app.weather.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import app.weather.StandIn;
import app.weather.city.db.CityRepositoryImpl;
import app.weather.city.db.entity.CityEntity;
import app.weather.city.db.CityDatabase;
import app.weather.model.CityInfo;
import app.weather.standin.WeatherStandInServer;
import app.ui.prefs.AppPreferences;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.ui.component.UiGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityManagerTest {
    /**
     * Started in setUp and stopped in tearDown; none of the tests here query it directly.
     */
    WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UiGlobals.app = app;
        // Mode 0 is Context.MODE_PRIVATE; SettingsStoreTest reads this same file back to check
        // what the DateFormatUtil setters wrote.
        UiGlobals.prefs = app.getSharedPreferences("_WeatherUiComponentSettings2021", 0);
        // Set before the server starts and before CityManager is touched, so every test here runs
        // with air quality turned off.
        AirQualityConfig.enabled = false;
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Name is used for both name fields, longitude is fixed at 10 and the zone is "UTC"; the city
     * list prints each entry as id-name, so city(5, "Saved", 2, 1) shows as "5-Saved".
     */
    static CityInfo city(int id, String name, int order, double lat) {
        CityInfo c = new CityInfo(id, order, name, null, name, false, 0, "UTC", "", "", "", "", lat, 10,
                null, null, null, null, null, null, null);
        return c;
    }

    /**
     * Polls done every 100 ms, at most 300 times (about 30 s), then idles the main looper once so
     * that results posted there are delivered; a timeout does not fail here, the assertions after
     * it do.
     */
    static void waitUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLoadsSavedAndLegacyCitiesThenAddsAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Written through a separate CityDatabase instance and closed, so that CityManager opens
        // the file itself and finds the row.
        CityDatabase saved = new CityDatabase(app);
        saved.cityDao().insert(new CityEntity(city(5, "Saved", 2, 1)));
        saved.close();
        // The loop zeroes the numeric columns the legacy table needs; the next line gives the row
        // id 7, sort 1, coordinates and the name "Old".
        ContentValues legacy = new ContentValues();
        for (String k : new String[]{"lastUpdateTime", "lastCurrentWeatherEntityId", "lastDailyWeatherEntityId", "lastHourlyWeatherEntityId", "utcOffset", "isLocatedCity"})
            legacy.put(k, 0);
        legacy.put("cityEntityId", 7); legacy.put("sort", 1); legacy.put("lat", 2.0); legacy.put("lon", 3.0); legacy.put("cityNameOrigin", "Old");
        // The cast gives access to the open helper, so the row goes straight into the legacy
        // table; the helper is closed before init() reads it.
        CityManager.CityMigrator.WorldWeatherSource world = (CityManager.CityMigrator.WorldWeatherSource) CityManager.CityMigrator.worldSource;
        world.getOpenHelper().getWritableDatabase().insert("CityEntity", null, legacy);
        world.getOpenHelper().close();

        // init() works in the background, so the test waits on the loading flag instead of
        // checking right away.
        CityManager.init();
        waitUntil(() -> !CityManager.loading);
        // The migrated city keeps its legacy id 7 and is listed ahead of the saved city.
        assertEquals("[7-Old, 5-Saved]", CityManager.getCities().toString());
        assertEquals(1, CityManager.statusLiveData.getValue().type);
        assertEquals(100, (int) CityManager.progressLiveData.getValue().first);
        // After migration the legacy source reports its database as missing.
        assertTrue(CityManager.CityMigrator.worldSource.isDatabaseMissing());

        // Id 0 marks a city not yet stored; saving gives it id 8, the next after the highest id 7.
        CityInfo found = city(0, "New", 0, 4);
        CityManager.CityLoader loader = new CityManager.CityLoader(found, null, null);
        // run() executes on the test thread; idling the main looper then delivers the list and
        // status updates it posts.
        new SaveCityTask(found, false, 0, loader).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[7-Old, 5-Saved, 8-New]", CityManager.getCities().toString());
        // The loader gets the same stored entry that a lookup of id 8 returns.
        assertEquals(loader.loadedCity, CityManager.findCityById(8));
        assertEquals(2, CityManager.statusLiveData.getValue().type);

        CityManager.deleteCity(CityManager.findCityById(5).cityData);
        // the executor removes the city, then posts DELETE to the main thread
        StandIn.idleMainLooperUntil(() -> CityManager.statusLiveData.getValue().type == 4);
        // Two cities remain in memory and two rows remain in the database, so the delete reached
        // both.
        assertEquals(2, CityManager.getCities().size());
        assertNull(CityManager.findCityById(5));
        assertEquals(4, CityManager.statusLiveData.getValue().type);
        assertEquals(2, ((CityRepositoryImpl) CityManager.cityRepository).database.cityDao().count());

        // A plain round trip of the wind-speed unit through DateFormatUtil: the value set is the
        // value read.
        DateFormatUtil.DateFormats.setWindSpeedUnit(2);
        assertEquals(2, DateFormatUtil.DateFormats.getWindSpeedUnit());
    }

    @Test
    public void accuWeatherMigrationKeepsTheCountryCode() {
        ContentValues legacy = new ContentValues();
        // The loop zeroes the numeric columns; the row is then given cityId 7 and countryId "JP".
        for (String k : new String[]{"isLocatedCity", "isCityPlaceHolder", "sort", "lastUpdateTime", "lastUpdateCurrentWeatherTime", "lastUpdateDailyWeatherTime",
                "lastUpdateHourlyWeatherTime", "lastUpdateAlertInfoTime", "lastUpdateCloudMapTime", "lastUpdateLifeIndexInfoTime", "cityLatitude", "cityLongitude",
                "timezoneGmtOffset", "timezoneIsDaylightSaving"})
            legacy.put(k, 0);
        legacy.put("cityId", 7); legacy.put("countryId", "JP");
        CityManager.CityMigrator.AccuWeatherSource accu = (CityManager.CityMigrator.AccuWeatherSource) CityManager.CityMigrator.accuSource;
        accu.getOpenHelper().getWritableDatabase().insert("CityEntity", null, legacy);
        // readCities() maps the countryId column onto details.countryCode.
        assertEquals("JP", accu.readCities().get(0).details.countryCode);
    }

    @Test
    public void consentWrittenBySplashIsReadByPromotion() {
        assertFalse(DateFormatUtil.getPreferences().getBoolean("privacy.agreed?", false));
        AppPreferences.getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        assertTrue(DateFormatUtil.getPreferences().getBoolean("privacy.agreed?", false));
        assertTrue(AppPreferences.PrivacyAgreement.listeners == DateFormatUtil.PrivacyState.listeners);
    }
}
