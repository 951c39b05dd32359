/*
 * Builds a popup menu from CityManager's saved cities: one row per city, the given city in bold,
 * and a last row that opens the location management page. Tapping a city stores its id in
 * LaunchCity.selectedCityId, calls the main fragment's selectPendingCity and closes the menu.
 * addItem appends each row to menuView in list order.
 */
package app.weather.citypager;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import app.res.AppStrings;
import app.ui.dialog.PopupDialog;
import app.util.ClickGuard;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.lib.res.launch.LaunchCity;

import weather.radar.live.pro.R;
import weather.ui.component.LayoutIds;

/**
 * Menu opened from the pager's city title: every saved city to jump to, the given city in bold,
 * and an entry to the location management page.
 */
public class LocationMenuDialog extends PopupDialog {
    public final WeatherActivityBase weatherActivity;
    public final WeatherData city;
    public final LinearLayout menuView;

    public LocationMenuDialog(WeatherActivityBase activity, WeatherData city) {
        super(activity);
        this.weatherActivity = activity;
        this.city = city;
        // Inflated against card without attaching, so the layout params come from card; the view
        // is added on the next line.
        menuView = (LinearLayout) inflater.inflate(LayoutIds._base_view_popup_menu, card, false);
        card.addView(menuView);
        for (final WeatherData data : CityManager.getCities()) {
            // Named like the pager titles: a city without a name is the current-weather one.
            TextView item = addItem(TextUtils.isEmpty(data.cityData.name) ? activity.getString(AppStrings.w_CurrentWeather_title) : data.cityData.name);
            // Compares by identity, so only the very object passed in is bold, not an equal copy.
            if (data == city) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap within the guard's window is dropped, so the city is not
                    // selected twice.
                    if (ClickGuard.isFastClick()) return;
                    LaunchCity.selectedCityId = data.cityData.cityId;
                    weatherActivity.mainFragment.selectPendingCity();
                    hide();
                }
            });
        }
        addItem(activity.getString(R.string.w_Manager_LocationManagement)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                hide();
                weatherActivity.scheduleFragment(weatherActivity.createManagementFragment());
            }
        });
    }

    /**
     * Inflates one row into menuView and returns it, so the caller can make it bold or set its
     * click listener.
     */
    public final TextView addItem(String text) {
        TextView item = (TextView) inflater.inflate(LayoutIds._base_view_popup_menu_item, menuView, false);
        item.setText(text);
        menuView.addView(item);
        return item;
    }
}
