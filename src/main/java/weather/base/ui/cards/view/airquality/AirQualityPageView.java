/*
 * Fills the air-quality page each time CitySceneHelper calls show. The AQI badge, the level name
 * and the advice come from the city's AirQuality through AirQualityLevel, as on the card. A list
 * of pollutant rows is then rebuilt from the six readings, leaving out each NaN reading. The base
 * class refreshes the page when the city or style changes, or when an update for this city carries
 * DATA_AIR_QUALITY.
 */
package weather.base.ui.cards.view.airquality;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;

import app.res.drawable.LayoutRes;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.model.AirQuality;

import java.util.Locale;

import weather.base.ui.cards.view.CitySceneHelper;
import weather.radar.live.pro.R;

/**
 * The air-quality page: AQI, level name and advice in the level colour, then one row per pollutant
 * the station measures.
 */
public class AirQualityPageView extends CitySceneHelper {
    /**
     * These labels follow the order of the values array in show: index i names values[i], so both
     * must change together.
     */
    public static final String[] POLLUTANTS = {"PM2.5", "PM10", "O₃", "NO₂", "SO₂", "CO"};

    public final AppCompatTextView value;
    public final AppCompatTextView level;
    public final AppCompatTextView description;
    public final LinearLayout pollutants;

    public AirQualityPageView(ViewGroup parent, Lifecycle lifecycle) {
        super(parent, LayoutRes._base_view_air_quality_page, WeatherDataApi.DATA_AIR_QUALITY);
        value = root.findViewById(R.id.base_air_quality_page_tv_value);
        level = root.findViewById(R.id.base_air_quality_page_tv_level);
        description = root.findViewById(R.id.base_air_quality_page_tv_des);
        pollutants = root.findViewById(R.id.base_air_quality_page_div_pollutants);
    }

    @Override
    public void show(WeatherData city) {
        AirQuality airQuality = city == null ? null : city.getAirQuality();
        // A null city or missing data gives aqi -1, which AirQualityLevel reads as no data.
        int aqi = airQuality == null ? -1 : airQuality.aqi;
        value.setText(aqi < 0 ? "--" : String.valueOf(aqi));
        value.setTextColor(textColor);
        ViewCompat.setBackgroundTintList(value, ColorStateList.valueOf(AirQualityLevel.color(airQuality)));
        level.setText(AirQualityLevel.levelText(aqi));
        // Unlike the card, the level name is tinted with the level colour, and the badge text
        // takes textColor.
        level.setTextColor(AirQualityLevel.color(airQuality));
        description.setText(AirQualityLevel.detailText(aqi));
        // The advice line stays visible even without data; it then shows AqiStrings.description.
        description.setTextColor(subColor);

        // Rows are rebuilt on each show, so clearing first keeps repeated refreshes from stacking
        // duplicates. Because this runs before the null return, a city whose data went away shows
        // no old rows.
        pollutants.removeAllViews();
        // Without data, returning here leaves the pollutant container empty.
        if (airQuality == null) return;
        double[] values = {airQuality.pm25, airQuality.pm10, airQuality.o3, airQuality.no2, airQuality.so2, airQuality.co};
        for (int i = 0; i < values.length; i++) {
            // A pollutant the station does not measure is left out.
            if (Double.isNaN(values[i])) continue;
            AppCompatTextView row = new AppCompatTextView(context);
            // %.0f rounds to a whole number in the device locale, with two spaces after the label:
            // PM2.5 at 12.6 gives "PM2.5  13".
            row.setText(String.format(Locale.getDefault(), "%s  %.0f", POLLUTANTS[i], values[i]));
            row.setTextColor(textColor);
            // The size scales with fontScale from applyStyle: 1.2 gives 18 dip.
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontScale);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            pollutants.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        // If every reading was NaN no row was added, so the block is hidden.
        pollutants.setVisibility(pollutants.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
