/*
 * Runs the weather service once or more against WeatherStandInServer with two saved cities, Alpha
 * and Beta, placed where the server reports thunder now, so its World Weather Online answer
 * carries an alert for each. The first test checks the dialogs recorded by ShadowDialog: two alert
 * pushes, then one daily push. It also checks the intent the alert's Details button opens and the
 * alert notifications. The second test checks that a repeated run pushes nothing new and that
 * turning off the push settings stops pushes. The third checks that the weather notification's
 * colour follows the style setting. Before any run, setUp allows overlays and sets the daily push
 * time.
 */
package fenvaro.app.weather.weather_14.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.weather.StandIn.idleMainLooperUntil;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Method;
import java.util.List;

import app.weather.StandIn;
import app.weather.city.CityManager;
import app.weather.standin.WeatherStandInServer;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

/** One run of the weather service against the stand-in server: alert and daily pushes, notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherServiceTest {
    WeatherStandInServer server;
    Application app = RuntimeEnvironment.getApplication();

    /** A place (lat, lon) after the given one where the stand-in reports a thunderstorm, and so an alert, now. */
    static double[] thunderPlace(int from) throws Exception {
        // Place.at and Place.sky are not public, so they are called by reflection; sky 4 is
        // thunder, the case where the server adds an alert.
        Method at = WeatherStandInServer.Place.class.getDeclaredMethod("at", double.class, double.class);
        Method sky = WeatherStandInServer.Place.class.getDeclaredMethod("sky", long.class);
        at.setAccessible(true);
        sky.setAccessible(true);
        long now = System.currentTimeMillis();
        // Candidates run from from + 1 with no upper bound until one has thunder now; the index is
        // returned third, so the next call starts after it and the second city gets another place.
        for (int i = from + 1; ; i++) {
            // near longitude 0, where the place's local time is the saved cities' UTC
            double lat = 5 + i % 30, lon = i / 30 % 15 - 7;
            if ((int) sky.invoke(at.invoke(null, lat, lon), now) == 4) return new double[]{lat, lon, i};
        }
    }

    void runService() throws Exception {
        // The style test reruns only the second half, StandIn.runStartedWeatherService, without
        // asking for a new update.
        WeatherServiceBase.startUpdate();
        StandIn.runStartedWeatherService();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithFreshSettings();
        idleMainLooperUntil(() -> !CityManager.loading);
        double[] first = thunderPlace(0);
        StandIn.saveCity(1, "Alpha", first[0], first[1]);
        double[] second = thunderPlace((int) first[2]);
        StandIn.saveCity(2, "Beta", second[0], second[1]);
        // Both saves must be finished before a run, or it would push for fewer cities.
        idleMainLooperUntil(() -> CityManager.getCityCount() == 2);
        ShadowSettings.setCanDrawOverlays(true);
        // The daily push is set for 00:00, and the first test expects that push in its single run.
        DateFormatUtil.Push.setPushTime("00:00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void oneRunPushesEachAlertOnceAndTheDailyForecast() throws Exception {
        runService();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Exactly three dialogs are expected, in this order: one alert for each thunder city, then
        // the daily push.
        assertEquals(3, dialogs.size());
        // two alert pushes, one per city, then the daily push of the notification city
        for (int i = 0; i < 2; i++) {
            Dialog alert = dialogs.get(i);
            String city = i == 0 ? "Alpha" : "Beta";
            // The location text begins with the city name followed by a comma and a space.
            assertTrue(text(alert, R.id.dialog_alert_push_tv_location).startsWith(city + ", "));
            assertTrue(text(alert, R.id.dialog_alert_push_tv_title).contains("warning"));
            // The start and end lines begin with the app's own label strings.
            assertTrue(text(alert, R.id.dialog_alert_push_tv_start).startsWith(app.getString(R.string.w_Alert_Start)));
            assertTrue(text(alert, R.id.dialog_alert_push_tv_end).startsWith(app.getString(R.string.w_Alert_End)));
        }
        Dialog daily = dialogs.get(2);
        assertTrue(text(daily, R.id.dialog_daily_push_tv_location).startsWith("Alpha, "));
        // The current temperature is one whole number with a degree sign, e.g. 21° or -3°, and the
        // day's range is two of them joined by a slash, e.g. 24°/12°.
        assertTrue(text(daily, R.id.dialog_daily_push_tv_temp).matches("-?\\d+°"));
        assertTrue(text(daily, R.id.dialog_daily_push_tv_daily_temp).matches("-?\\d+°/-?\\d+°"));
        int items = ((RecyclerView) daily.findViewById(R.id.dialog_daily_push_RecyclerView)).getAdapter().getItemCount();
        // the grid holds the day's detail items, six at most
        assertEquals(Math.min(6, CityManager.findCityById(1).dataQuery.getTodayDaily().getItems().size()), items);

        // Details on the second alert opens the app on that city's alert
        dialogs.get(1).findViewById(R.id.dialog_alert_push_btn_details).performClick();
        // Pressing Details dismisses the alert dialog as well as opening the app.
        assertFalse(dialogs.get(1).isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The intent names the alert page, city 2 (Beta), and the alert dialog as its source.
        assertEquals("alert", opened.getStringExtra("launchTo"));
        assertEquals(2, opened.getIntExtra("cityId", 0));
        assertEquals("DialogAlertPush", opened.getStringExtra("startBy"));
        // the alerts were notified too, each with its alert page, and the weather notification stays
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int alerts = 0;
        for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
            // Alert notifications are recognised by the word warning in their title, which matches
            // the server's alert headline: the thunder text followed by " warning".
            if (String.valueOf(shadowOf(n).getContentTitle()).contains("warning")) alerts++;
        }
        // One alert notification per city, however many other notifications were posted.
        assertEquals(2, alerts);
    }

    @Test
    public void theNextRunPushesNothingAgainAndAlertPushCanBeOff() throws Exception {
        runService();
        int shown = ShadowDialog.getShownDialogs().size();
        runService();
        // A second run right after the first shows no new dialog, because each alert and the day's
        // daily push are recorded as done.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Clearing both records would let the next run push again, so an unchanged count after it
        // shows that alert push turned off and no push time stop the pushes on their own.
        DateFormatUtil.getPreferences().edit().remove(WeatherServiceBase.KEY_PUSHED_ALERTS)
                .remove(WeatherServiceBase.KEY_DAILY_PUSH_DAY).apply();
        DateFormatUtil.Push.setPushAlert(false);
        DateFormatUtil.Push.setPushTime(null);
        runService();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theNotificationStyleSettingRepostsTheWeatherNotificationLightOrDark() throws Exception {
        runService();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the default style the weather notification is coloured white.
        assertEquals(Color.WHITE, shadowOf(manager).getNotification(WeatherServiceBase.ID_WEATHER).color);
        DateFormatUtil.Style.setTheme(1);
        // After setTheme(1), rerunning the started service reposts the notification in black.
        StandIn.runStartedWeatherService();
        assertEquals(Color.BLACK, shadowOf(manager).getNotification(WeatherServiceBase.ID_WEATHER).color);
    }

    /**
     * A view that is not visible reads as an empty string, so the startsWith and contains checks
     * fail for hidden fields.
     */
    static String text(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }
}
