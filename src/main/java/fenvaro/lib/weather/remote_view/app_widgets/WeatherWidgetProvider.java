/*
 * Each widget's city is stored under "city." plus its widget id, and getCityId reads it back,
 * falling back through RemoteApi.callback.getNextId(-1) when the stored city is no longer found.
 * onUpdate and the next-city broadcast both end in updateWidget, which builds the RemoteViews from
 * the city's current hourly and today's daily data and attaches both click intents. onDeleted
 * drops the entries of removed ids. Subclasses only choose the layout, which must contain every
 * view id filled here.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import weather.radar.live.pro.R;
import weather.sdk.core.remote.RemoteApi;

/**
 * A home-screen widget showing one city's weather: city, icon, current temperature, sky and
 * today's high/low. Tapping it opens the city in the app; its arrow moves it to the next city.
 * The city of each widget is kept in the widget library's preferences.
 */
public abstract class WeatherWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_NEXT_CITY = "fenvaro.lib.weather.remote_view.NEXT_CITY";
    public static final String PREFERENCES = "_WeatherWidgets";

    /**
     * The RemoteViews layout of this widget kind.
     */
    public abstract int getLayoutId();

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setCityId(Context context, int widgetId, int cityId) {
        getPreferences(context).edit().putInt("city." + widgetId, cityId).apply();
    }

    /**
     * The widget's city while it still exists, otherwise the first city; -1 with no city.
     */
    public static int getCityId(Context context, int widgetId) {
        int cityId = getPreferences(context).getInt("city." + widgetId, -1);
        // The stored id is checked against CityManager on each read, so a deleted city is replaced
        // at once, though its stale entry stays until setCityId writes again.
        return CityManager.findCityById(cityId) != null ? cityId : RemoteApi.callback.getNextId(-1);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NEXT_CITY.equals(intent.getAction())) {
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // Advances from the city actually shown rather than the raw stored id, stores the
            // result, and redraws only this widget.
            setCityId(context, widgetId, RemoteApi.callback.getNextId(getCityId(context, widgetId)));
            updateWidget(context, AppWidgetManager.getInstance(context), widgetId);
        } else {
            // Other actions go to AppWidgetProvider, which dispatches them to onUpdate and
            // onDeleted.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // One editor for all ids, so every removal is written by a single apply.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        for (int widgetId : appWidgetIds) {
            editor.remove("city." + widgetId);
        }
        editor.apply();
    }

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        WeatherData city = CityManager.findCityById(getCityId(context, widgetId));
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open.putExtra("startBy", "Widget");
        // Without a city only the no-city text is set; the other views keep their layout defaults,
        // and a tap opens the app with no city id.
        if (city == null) {
            views.setTextViewText(R.id.widget_tv_city, context.getString(R.string.service_widget_no_city));
        } else {
            HourlyWeather hourly = city.dataQuery.getCurrentHourly();
            DailyWeather daily = city.dataQuery.getTodayDaily();
            views.setTextViewText(R.id.widget_tv_city, city.cityData.cityName);
            // "--" and empty text stand in when the hourly or daily data is missing.
            views.setTextViewText(R.id.widget_tv_temp, hourly == null ? "--" : ViewGroupUtilsApi14.formatTemperature(hourly.temperature, true));
            views.setTextViewText(R.id.widget_tv_des, hourly == null ? "" : hourly.description);
            views.setTextViewText(R.id.widget_tv_range, daily == null ? "" : ViewGroupUtilsApi14.formatTemperatureRange(daily.maxTemp, daily.minTemp, false));
            // The icon is set only for a non-zero resource id; otherwise the layout's image stays.
            if (daily != null && daily.iconResId != 0) {
                views.setImageViewResource(R.id.widget_iv_icon, daily.iconResId);
            }
            open.putExtra("cityId", city.cityData.cityId);
            open.putExtra("launchTo", "main");
        }
        // widgetId is the request code because PendingIntents that differ only in extras match
        // each other, so a shared code would let FLAG_UPDATE_CURRENT give every widget the last
        // one's city. FLAG_IMMUTABLE states the mutability that Android 12 and later require.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, widgetId, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // An explicit intent for this subclass, so the broadcast returns to the same provider and
        // its layout.
        Intent next = new Intent(context, getClass()).setAction(ACTION_NEXT_CITY)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        views.setOnClickPendingIntent(R.id.widget_iv_next, PendingIntent.getBroadcast(context, widgetId, next,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(widgetId, views);
    }
}
