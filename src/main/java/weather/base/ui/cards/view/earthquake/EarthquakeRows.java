/*
 * Static helpers shared by the earthquake card, the earthquake page and the alerts page. nearby
 * picks and orders the quakes to show for a city, and magnitude, distance and time write one
 * quake's texts. A quake in the card and in both pages therefore passes the same filter and looks
 * the same.
 */
package weather.base.ui.cards.view.earthquake;

import android.content.Context;
import android.text.format.DateFormat;

import app.weather.model.CityInfo;
import app.weather.model.Earthquake;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import weather.radar.live.pro.R;
import androidx.transition.ViewGroupUtilsApi14;

/**
 * Which earthquakes count as near a city, and how a quake is written.
 */
public class EarthquakeRows {
    /**
     * The quakes of the last 24 h with magnitude 4.5 or more within 700 km, nearest first (the
     * rule WeatherData.DataQuery.getNearestEarthquake uses).
     */
    public static ArrayList<Earthquake> nearby(ArrayList<Earthquake> list, final CityInfo city) {
        // now is read once, so every quake is measured against the same instant.
        long now = System.currentTimeMillis();
        ArrayList<Earthquake> result = new ArrayList<>();
        for (Earthquake quake : list) {
            // A quake counts only when all three tests pass. Its magnitude is at least 4.5, its
            // time plus DAY is still after now, and distanceTo is under 700 000, the same value
            // distance divides by 1000 to print km. For example, an M4.6 quake 650 km away passes,
            // and an M4.4 quake fails at any distance.
            if (quake.magnitude >= 4.5D && quake.time + ViewGroupUtilsApi14.DAY > now && quake.distanceTo(city) < 700_000) {
                result.add(quake);
            }
        }
        // Distances are computed again at each comparison. Collections.sort is stable, so quakes
        // at equal distance keep their input order.
        Collections.sort(result, new Comparator<Earthquake>() {
            @Override
            public int compare(Earthquake a, Earthquake b) {
                return Double.compare(a.distanceTo(city), b.distanceTo(city));
            }
        });
        return result;
    }

    public static String magnitude(Earthquake quake) {
        // Locale.US keeps a dot as the decimal mark, so 6.04 gives "M6.0" in every locale.
        return String.format(Locale.US, "M%.1f", quake.magnitude);
    }

    public static String distance(Context context, Earthquake quake, CityInfo city) {
        // Metres are divided by 1000 and rounded to whole km, so 652 400 gives "652", which goes
        // into the string resource.
        return context.getString(R.string.scene_earthquake_distance,
                String.format(Locale.getDefault(), "%.0f", quake.distanceTo(city) / 1000));
    }

    public static String time(Context context, long time, CityInfo city) {
        java.text.DateFormat format = DateFormat.getDateFormat(context);
        java.text.DateFormat clock = DateFormat.getTimeFormat(context);
        // Without a city zone, both formats keep the device default zone.
        if (city.timeZone != null) {
            format.setTimeZone(city.timeZone);
            clock.setTimeZone(city.timeZone);
        }
        Date date = new Date(time);
        // The date and the clock time in the device's formats, joined by one space.
        return format.format(date) + " " + clock.format(date);
    }
}
