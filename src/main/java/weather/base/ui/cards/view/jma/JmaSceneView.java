package weather.base.ui.cards.view.jma;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.city.WeatherData;

import weather.base.ui.cards.view.CitySceneHelper;
import weather.radar.live.pro.R;

/**
 * A JMA (Japan Meteorological Agency) scene. The app holds no JMA reports or volcano data for a
 * city, so the scene shows its "no data" line.
 */
public class JmaSceneView extends CitySceneHelper {
    public final AppCompatTextView empty;

    public JmaSceneView(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes, 0);
        empty = root.findViewById(R.id.base_jma_tv_empty);
    }

    @Override
    public void show(WeatherData city) {
        empty.setTextColor(subColor);
    }
}
