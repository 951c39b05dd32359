/*
 * Checks that DateFormatUtil's setters write to the UiGlobals.prefs file and notify their
 * listeners in call order. Unit listeners are told by setTemperatureUnit and setTimeFormat; once
 * removed, setDateFormat reaches nobody. setTheme then tells the Style listeners the old and the
 * new theme.
 */
package app.weather.city;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.ui.component.UiGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStoreTest {
    @Test
    public void settersStoreAndTellListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // The setters store through UiGlobals.prefs, so it must point at the file the last
        // assertion reads.
        UiGlobals.prefs = app.getSharedPreferences("_WeatherUiComponentSettings2021", 0);
        final ArrayList<String> told = new ArrayList<>();
        DateFormatUtil.DateFormats.UnitSettingsListener units = () -> told.add("units");
        DateFormatUtil.DateFormats.addUnitSettingsListener(units);
        DateFormatUtil.Style.listeners.add((oldTheme, newTheme) -> told.add(oldTheme + ">" + newTheme));

        DateFormatUtil.DateFormats.setTemperatureUnit(false);
        DateFormatUtil.DateFormats.setTimeFormat(2);
        DateFormatUtil.DateFormats.removeUnitSettingsListener(units);
        DateFormatUtil.DateFormats.setDateFormat(1);
        DateFormatUtil.Style.setTheme(3);

        // Traced: one "units" from setTemperatureUnit, one from setTimeFormat, none from
        // setDateFormat after the removal, then "0>3" from setTheme, where 0 is the theme before
        // the change.
        assertEquals("[units, units, 0>3]", told.toString());
        assertEquals(false, DateFormatUtil.DateFormats.isCelsius());
        // Time format 2 yields the 12-hour pattern with AM/PM; date format 1 yields day, month,
        // year.
        assertEquals("h:mm a", DateFormatUtil.DateFormats.timePattern());
        assertEquals("dd/MM/yyyy", DateFormatUtil.DateFormats.datePattern());
        assertEquals(3, app.getSharedPreferences("_WeatherUiComponentSettings2021", 0).getInt("ui.theme", 0));
    }
}
