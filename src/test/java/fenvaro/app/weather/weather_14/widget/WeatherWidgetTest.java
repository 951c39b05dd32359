/*
 * Places a 5x2 weather widget through ShadowAppWidgetManager with two saved cities, Alpha at (10,
 * 0) and Beta at (20, 0), and checks which city it shows. The first test covers the first city
 * before configuration, the picked city after the configuration activity, and the wrap back to the
 * first city when next-city is pressed on the last one. The second test covers the redraw that
 * WidgetRegistry triggers for a widget whose city id was set directly. setUp waits until both
 * cities and Beta's current weather are in, and makes sure WidgetRegistry knows the 5x2 kind.
 */
package fenvaro.app.weather.weather_14.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static app.weather.StandIn.idleMainLooperUntil;
import static app.weather.StandIn.saveCity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.weather.StandIn;
import app.weather.city.CityManager;
import app.weather.standin.WeatherStandInServer;
import fenvaro.lib.weather.remote_view.app_widgets.WeatherWidgetProvider;
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import weather.radar.live.pro.R;
import weather.sdk.core.remote.widget.info.Widget5x2Info;
import weather.sdk.core.remote.widget.info.WidgetRegistry;

/** A home-screen widget (Robolectric's AppWidgetManager stands in for the launcher) for saved cities. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherWidgetTest {
    WeatherStandInServer server;
    ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithFreshSettings();
        idleMainLooperUntil(() -> !CityManager.loading);
        saveCity(1, "Alpha", 10, 0);
        saveCity(2, "Beta", 20, 0);
        // Waiting for Beta's current hourly weather as well as the count makes sure both cities
        // have data before any widget is drawn.
        idleMainLooperUntil(() -> CityManager.getCityCount() == 2 && CityManager.findCityById(2).dataQuery.getCurrentHourly() != null);
        // The shadow creates widgets and keeps the views their provider drew, which city() reads.
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // the kind the app registers at start from its installed providers (none are installed under Robolectric)
        if (WidgetRegistry.widgets.isEmpty()) WidgetRegistry.widgets.add(new Widget5x2Info(Widget5x2.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the city name from the view last drawn for the widget.
     */
    String city(int widgetId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widget_tv_city)).getText().toString();
    }

    @Test
    public void placedWidgetShowsThePickedCityAndMovesToTheNext() throws Exception {
        // createWidget makes a Widget5x2 widget with the widget_5x2 layout and has the provider
        // draw it.
        int id = widgets.createWidget(Widget5x2.class, R.layout.widget_5x2);
        // before its city is picked the widget shows the first city
        assertEquals("Alpha", city(id));
        _Widget5x2StyleConfigurationActivity configure = Robolectric.buildActivity(_Widget5x2StyleConfigurationActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // Item position 1 is the second city, Beta; no row view is needed, so null is passed.
        configure.cityList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The configuration screen finishes with RESULT_OK, the result a launcher waits for before
        // placing the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        assertTrue(configure.isFinishing());
        assertEquals("Beta", city(id));
        View view = widgets.getViewFor(id);

        // Beta is the last city: the arrow's broadcast (handed to the provider as the system does) wraps to the first
        assertTrue(view.findViewById(R.id.widget_iv_next).hasOnClickListeners());
        new Widget5x2().onReceive(RuntimeEnvironment.getApplication(), new Intent(RuntimeEnvironment.getApplication(), Widget5x2.class)
                .setAction(WeatherWidgetProvider.ACTION_NEXT_CITY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // Runs what the provider posted, so the redraw reaches the widget's view.
        shadowOf(Looper.getMainLooper()).idle();
        // The city list is the failure message, so a wrong wrap shows which cities were saved.
        assertEquals(CityManager.getCities().toString(), "Alpha", city(id));
    }

    @Test
    public void registryRedrawsTheWidgetsOfItsKinds() throws Exception {
        int id = widgets.createWidget(Widget5x2.class, R.layout.widget_5x2);
        // The widget is set to city 2 without the configuration screen; updateAllWidgets then
        // redraws widgets of the kinds in WidgetRegistry, which holds Widget5x2 from setUp.
        WeatherWidgetProvider.setCityId(RuntimeEnvironment.getApplication(), id, 2);
        WidgetRegistry.updateAllWidgets();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Beta", city(id));
    }
}
