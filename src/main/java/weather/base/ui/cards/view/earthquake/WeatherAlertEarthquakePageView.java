/*
 * Fills the alerts page each time CitySceneHelper calls show. It rebuilds one list with the city's
 * weather alerts first and then the quakes EarthquakeRows.nearby returns, nearest first. addRow
 * inflates, fills and appends every row, so the rows appear in the order of these loops. An empty
 * line shows when neither kind has an entry.
 */
package weather.base.ui.cards.view.earthquake;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.model.AlertData;
import app.weather.model.Earthquake;

import weather.base.ui.cards.view.CitySceneHelper;
import weather.radar.live.pro.R;

/**
 * The alerts page: the city's weather alerts (title, period, text, in the alert's colour), then
 * the earthquakes near it.
 */
public class WeatherAlertEarthquakePageView extends CitySceneHelper {
    public final LinearLayout list;
    public final AppCompatTextView empty;

    public WeatherAlertEarthquakePageView(ViewGroup parent, Lifecycle lifecycle) {
        // The two flags are OR-ed, so an update for this city carrying either one rebuilds the
        // page.
        super(parent, LayoutRes._base_view_alert_page,
                WeatherDataApi.DATA_WEATHER_ALERT | WeatherDataApi.DATA_EARTHQUAKE);
        list = root.findViewById(R.id.base_alert_page_div_list);
        empty = root.findViewById(R.id.base_alert_page_tv_empty);
    }

    @Override
    public void show(WeatherData city) {
        // Clearing first keeps repeated refreshes from stacking rows.
        list.removeAllViews();
        if (city != null) {
            for (AlertData alert : city.getWeatherAlerts()) {
                // The period reads "start - end", each end written by EarthquakeRows.time in the
                // city's zone.
                addRow(alert.color, alert.title,
                        EarthquakeRows.time(context, alert.startTime, city.cityData) + " - "
                                + EarthquakeRows.time(context, alert.endTime, city.cityData),
                        alert.summary);
            }
            for (Earthquake quake : EarthquakeRows.nearby(city.getEarthquakes(), city.cityData)) {
                // Quakes carry no colour, so the fixed orange 0xFFFF8A00 tints their icon. The
                // title joins the magnitude and the place, and the text line holds the distance.
                addRow(0xFFFF8A00, EarthquakeRows.magnitude(quake) + " " + quake.title,
                        EarthquakeRows.time(context, quake.time, city.cityData),
                        EarthquakeRows.distance(context, quake, city.cityData));
            }
        }
        empty.setTextColor(subColor);
        // The empty line shows only when there are no alerts and no nearby quakes, or no city.
        empty.setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The row is inflated unattached for its layout params, then filled and appended, so rows keep
     * the order of the calls.
     */
    private void addRow(int color, String title, String time, String text) {
        View row = LayoutInflater.from(context).inflate(LayoutRes._base_view_alert_page_item, list, false);
        AppCompatImageView icon = row.findViewById(R.id.base_alert_page_item_iv_icon);
        AppCompatTextView titleView = row.findViewById(R.id.base_alert_page_item_tv_title);
        AppCompatTextView timeView = row.findViewById(R.id.base_alert_page_item_tv_time);
        AppCompatTextView textView = row.findViewById(R.id.base_alert_page_item_tv_des);
        // The icon tint carries the alert's own colour, or the fixed quake colour.
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color));
        titleView.setText(title);
        titleView.setTextColor(textColor);
        timeView.setText(time);
        timeView.setTextColor(subColor);
        textView.setText(text);
        // The body text takes textColor like the title; only the time line uses subColor.
        textView.setTextColor(textColor);
        list.addView(row);
    }
}
