/*
 * Fills the earthquake card each time CitySceneHelper calls show. EarthquakeRows.nearby filters
 * and orders the city's quakes, and the first, nearest one fills a single row through bindRow;
 * with no match, a line saying so is shown instead. bindRow is static so the earthquake page can
 * fill its rows the same way. Updates for this city that carry DATA_EARTHQUAKE trigger a refresh.
 */
package weather.base.ui.cards.view.earthquake;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.model.Earthquake;

import java.util.ArrayList;

import weather.base.ui.cards.view.CitySceneHelper;
import weather.radar.live.pro.R;

/**
 * Home card body: the nearest recent earthquake, or a line saying there is none.
 */
public class EarthquakeMapCardView extends CitySceneHelper {
    /**
     * item must contain the four row ids bindRow looks up; empty is the line shown in its place.
     */
    public final View item;
    public final AppCompatTextView empty;

    public EarthquakeMapCardView(ViewGroup parent, Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_earthquake_card, WeatherDataApi.DATA_EARTHQUAKE);
        item = root.findViewById(R.id.base_earthquake_card_item);
        empty = root.findViewById(R.id.base_earthquake_card_tv_empty);
    }

    @Override
    public void show(WeatherData city) {
        // A null city gives an empty list, so the empty line shows; otherwise nearby returns the
        // nearest quake first.
        ArrayList<Earthquake> nearby = city == null ? new ArrayList<Earthquake>()
                : EarthquakeRows.nearby(city.getEarthquakes(), city.cityData);
        // After each show exactly one of item and empty is visible.
        if (nearby.isEmpty()) {
            item.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            empty.setTextColor(subColor);
        } else {
            // city is non-null here, because the list is only non-empty when a city was given.
            bindRow(item, nearby.get(0), city, textColor, subColor);
            item.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one earthquake row (layout _base_view_earthquake_scene_item).
     */
    public static void bindRow(View row, Earthquake quake, WeatherData city, int textColor, int subColor) {
        // The row must hold these four ids. city must be non-null, since its cityData is read
        // below.
        AppCompatTextView magnitude = row.findViewById(R.id.base_earthquake_item_tv_magnitude);
        AppCompatTextView title = row.findViewById(R.id.base_earthquake_item_tv_title);
        AppCompatTextView time = row.findViewById(R.id.base_earthquake_item_tv_time);
        AppCompatTextView distance = row.findViewById(R.id.base_earthquake_item_tv_distance);
        // Magnitude, time and distance texts all come from EarthquakeRows, so the card and both
        // pages write a quake the same way.
        magnitude.setText(EarthquakeRows.magnitude(quake));
        title.setText(quake.title);
        title.setTextColor(textColor);
        // The time is shown in the city's time zone when it has one, otherwise in the device zone.
        time.setText(EarthquakeRows.time(row.getContext(), quake.time, city.cityData));
        time.setTextColor(subColor);
        distance.setText(EarthquakeRows.distance(row.getContext(), quake, city.cityData));
        distance.setTextColor(subColor);
    }
}
