package weather.base.ui.cards.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;

/**
 * A scene showing one city's data from one layout: built into the parent, it shows the city it is
 * pointed at and shows it again when an update for that city carries one of its data flags.
 */
public abstract class CitySceneHelper extends MapCardHelper {
    public final Context context;
    public final _HelperRootView root;
    public final int updateFlags;
    public int cityId;
    public int textColor = 0xFFFFFFFF, subColor = 0xB3FFFFFF;
    public float fontScale = 1;

    public CitySceneHelper(ViewGroup parent, int layoutRes, int updateFlags) {
        this.context = parent.getContext();
        this.updateFlags = updateFlags;
        root = (_HelperRootView) LayoutInflater.from(context).inflate(layoutRes, parent, false);
        parent.addView(root);
        bindRootView(root);
    }

    @Override
    public void setLocationIndex(int cityId) {
        this.cityId = cityId;
        refresh();
    }

    @Override
    public void onUpdate(int cityId, int flags, boolean changed) {
        if (cityId == this.cityId && (flags & updateFlags) != 0) {
            refresh();
        }
    }

    @Override
    public void applyStyle(int textColor, int accentColor, float fontScale, boolean isDark) {
        this.textColor = textColor;
        this.subColor = accentColor;
        this.fontScale = fontScale;
        refresh();
    }

    public final void refresh() {
        WeatherData city = CityManager.findCityById(cityId);
        show(city);
    }

    /**
     * Shows the city's data; null when no city is set or the city is gone.
     */
    public abstract void show(WeatherData city);
}
