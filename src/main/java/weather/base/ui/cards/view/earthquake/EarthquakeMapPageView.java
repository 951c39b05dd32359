/*
 * Fills the earthquake page each time CitySceneHelper calls show. It rebuilds a vertical list with
 * one inflated row per quake that EarthquakeRows.nearby returns, nearest first, and fills each
 * through EarthquakeMapCardView.bindRow. When no row results, an empty line is shown.
 */
package weather.base.ui.cards.view.earthquake;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.model.Earthquake;

import weather.base.ui.cards.view.CitySceneHelper;
import weather.radar.live.pro.R;

/**
 * The earthquake page: every quake near the city, nearest first, with magnitude, place, time and
 * distance.
 */
public class EarthquakeMapPageView extends CitySceneHelper {
    public final LinearLayout list;
    public final AppCompatTextView empty;

    public EarthquakeMapPageView(ViewGroup parent, Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_earthquake_scene, WeatherDataApi.DATA_EARTHQUAKE);
        list = root.findViewById(R.id.base_earthquake_scene_div_list);
        empty = root.findViewById(R.id.base_earthquake_scene_tv_empty);
    }

    @Override
    public void show(WeatherData city) {
        // Clearing first keeps repeated refreshes from stacking rows, and a null city leaves the
        // list empty.
        list.removeAllViews();
        if (city != null) {
            for (Earthquake quake : EarthquakeRows.nearby(city.getEarthquakes(), city.cityData)) {
                // The row is inflated with list for its layout params but not attached, so bindRow
                // can fill it before addView.
                View row = LayoutInflater.from(context).inflate(LayoutRes._base_view_earthquake_scene_item, list, false);
                EarthquakeMapCardView.bindRow(row, quake, city, textColor, subColor);
                list.addView(row);
            }
        }
        empty.setTextColor(subColor);
        // The empty line shows when there is no row, including when city is null.
        empty.setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
