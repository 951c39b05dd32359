/*
 * Robolectric tests of ViewGroupUtilsApi14's unit formatting, hour and day counting in a city
 * zone, and merging of lists by time. Before each test, setUp points the settings store at a test
 * preferences file, so units changed through DateFormatUtil change what the formatters print.
 */
package androidx.transition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import app.weather.model.DailyPushItem;
import app.weather.model.HourlyWeather;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.ui.component.UiGlobals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewGroupUtilsApi14Test {

    @Before
    public void setUp() {
        // The settings store reads every unit from UiGlobals.prefs, so this must be set before any
        // formatter runs.
        UiGlobals.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
    }

    @Test
    public void formatsValuesInTheChosenUnits() {
        // With Celsius as the default, 22.6 rounds to 23, and without the unit flag only the
        // degree sign is printed.
        assertEquals("23°", ViewGroupUtilsApi14.formatTemperature(22.6, false));
        assertEquals("25°/12°C", ViewGroupUtilsApi14.formatTemperatureRange(25, 12, true));
        assertEquals("40%", ViewGroupUtilsApi14.formatPercent(40));
        DailyPushItem wind = new DailyPushItem(13, 36);
        // The wind item's value 36 prints in the default unit km/h, and splitNumberUnit splits it
        // into number and unit.
        assertArrayEquals(new String[]{"36", "km/h"}, ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(wind)));

        DateFormatUtil.DateFormats.setTemperatureUnit(false);
        DateFormatUtil.DateFormats.setWindSpeedUnit(2);
        DateFormatUtil.DateFormats.setPrecipitationUnit(1);
        // 20 °C in Fahrenheit: 20 × 9/5 + 32 = 68.
        assertEquals("68°F", ViewGroupUtilsApi14.formatTemperature(20, true));
        // 36 km/h in m/s: 36 / 3.6 = 10.
        assertEquals("10 m/s", ViewGroupUtilsApi14.formatItem(wind));
        // A value of 10 in mm prints in inches as 10 / 25.4 ≈ 0.39.
        assertEquals("0.39 in", ViewGroupUtilsApi14.formatItem(new DailyPushItem(25, 10)));
        // 310 degrees lies nearest 315, north-west, so the label is NW.
        assertEquals("NW", ViewGroupUtilsApi14.formatFirstItem(null, new DailyPushItem(16, 310)));
    }

    @Test
    public void countsHoursAndDaysInTheCityZone() {
        TimeZone tokyo = TimeZone.getTimeZone("Asia/Tokyo");
        long t1 = 1700000000000L; // 2023-11-15 07:13:20 in Tokyo
        // t1 is 07:13:20, so t1 + 40 min (07:53:20) crosses no hour boundary and counts 0, while
        // t1 + 50 min (08:03:20) crosses 08:00 and counts 1.
        assertEquals(0, ViewGroupUtilsApi14.hoursBetween(t1, t1 + 40 * 60000L, tokyo));
        assertEquals(1, ViewGroupUtilsApi14.hoursBetween(t1, t1 + 50 * 60000L, tokyo));
        // 16 hours after 07:13:20 is 23:13:20 on the same Tokyo day, which counts 0. 17 hours
        // after is 00:13:20 on the next day, which counts 1.
        assertEquals(0, ViewGroupUtilsApi14.daysBetween(t1, t1 + 16 * 3600000L, tokyo));
        assertEquals(1, ViewGroupUtilsApi14.daysBetween(t1, t1 + 17 * 3600000L, tokyo));
    }

    @Test
    public void mergesListsByTimeWithTheNewerWinning() {
        HourlyWeather a = hour(1000, 10), b = hour(2000, 20), b2 = hour(2000, 21), c = hour(3000, 30);
        // b and b2 share time 2000; b2 comes from the first list and is kept, and the result is
        // ordered by time.
        ArrayList<HourlyWeather> merged = ViewGroupUtilsApi14.mergeByTime(
                new ArrayList<>(Arrays.asList(c, b2)), new ArrayList<>(Arrays.asList(a, b)));
        assertEquals(Arrays.asList(a, b2, c), merged);
        // A null first list yields the second list's items in their order.
        assertEquals(Arrays.asList(a, b), ViewGroupUtilsApi14.mergeByTime(null, new ArrayList<>(Arrays.asList(a, b))));
    }

    private static HourlyWeather hour(long time, double temperature) {
        HourlyWeather hour = new HourlyWeather();
        hour.time = time;
        hour.temperature = temperature;
        return hour;
    }
}
