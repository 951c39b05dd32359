/*
 * Fills the air-quality card each time CitySceneHelper calls show. The city's AirQuality gives the
 * number on the badge, the badge tint and the texts that AirQualityLevel picks. The base class
 * refreshes the card when the city changes, when the style changes, or when an update for this
 * city carries DATA_AIR_QUALITY.
 */
package weather.base.ui.cards.view.airquality;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import app.res.drawable.LayoutRes;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.weather.model.AirQuality;

import weather.base.ui.cards.view.CitySceneHelper;
import weather.radar.live.pro.R;

/**
 * Home card body: the city's AQI on a badge in its level colour, with the level name.
 */
public class AirQualityCardView extends CitySceneHelper {
    /**
     * Colour of the secondary line, set by the card from its theme.
     */
    public static int textColorSub = 0xB3FFFFFF;

    /**
     * These are looked up once in the constructor, after super has inflated root into the parent.
     */
    public final AppCompatTextView value;
    public final AppCompatTextView level;
    public final AppCompatTextView description;

    public AirQualityCardView(ViewGroup parent) {
        super(parent, LayoutRes._base_view_air_quality_card, WeatherDataApi.DATA_AIR_QUALITY);
        value = root.findViewById(R.id.base_air_quality_card_tv_value);
        level = root.findViewById(R.id.base_air_quality_card_tv_level);
        description = root.findViewById(R.id.base_air_quality_card_tv_des);
    }

    @Override
    public void show(WeatherData city) {
        // city is null when no city is set or found; airQuality is then null and aqi becomes -1,
        // which every step below reads as no data.
        AirQuality airQuality = city == null ? null : city.getAirQuality();
        int aqi = airQuality == null ? -1 : airQuality.aqi;
        // For example, aqi 0 shows "0" and -1 shows "--".
        value.setText(aqi < 0 ? "--" : String.valueOf(aqi));
        // The tint is grey NO_DATA_COLOR without data, otherwise the colour the data carries.
        ViewCompat.setBackgroundTintList(value, ColorStateList.valueOf(AirQualityLevel.color(airQuality)));
        level.setText(AirQualityLevel.levelText(aqi));
        level.setTextColor(textColor);
        description.setText(AirQualityLevel.detailText(aqi));
        // The advice line uses the static textColorSub, not the instance subColor set by
        // applyStyle, so setting it recolours that line on every card.
        description.setTextColor(textColorSub);
        // Without data the advice is hidden, leaving only "--" and the no-data level name.
        description.setVisibility(aqi < 0 ? View.GONE : View.VISIBLE);
    }
}
