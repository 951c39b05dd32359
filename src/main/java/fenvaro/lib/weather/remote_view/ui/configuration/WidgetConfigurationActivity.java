/*
 * Reads the widget id from the launching intent and lists the cities from CityManager by name. A
 * tap stores that city for the widget, asks WidgetRegistry to update widgets, and returns
 * RESULT_OK with the id.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import fenvaro.lib.weather.remote_view.app_widgets.WeatherWidgetProvider;
import weather.radar.live.pro.R;
import weather.sdk.core.remote.widget.info.WidgetRegistry;

/**
 * Opened when a widget is placed on the home screen: lists the saved cities; the one picked
 * becomes the widget's city and the widget is drawn. Leaving without a pick cancels the widget.
 */
public class WidgetConfigurationActivity extends AppCompatActivity {
    public int widgetId;
    public ListView cityList;
    /**
     * A snapshot taken in onCreate; its order matches the list rows, so a row position indexes it
     * directly.
     */
    public final ArrayList<WeatherData> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host reads the result when the activity finishes, so setting the cancel first makes
        // back or any early exit reject the widget.
        setResult(RESULT_CANCELED);
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Without a widget id nothing can be stored, so the activity closes with the canceled
        // result.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setTitle(R.string.service_widget_pick_city);
        cities.addAll(CityManager.getCities());
        ArrayList<String> names = new ArrayList<>();
        for (WeatherData city : cities) {
            names.add(city.cityData.cityName);
        }
        cityList = new ListView(this);
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickCity(cities.get(position).cityData.cityId);
            }
        });
        setContentView(cityList);
    }

    public void pickCity(int cityId) {
        // Saved before the update call, so any redraw it triggers reads the new city.
        WeatherWidgetProvider.setCityId(this, widgetId, cityId);
        WidgetRegistry.updateAllWidgets();
        // The widget id goes back in the result with RESULT_OK so the host keeps the widget.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        finish();
    }
}
