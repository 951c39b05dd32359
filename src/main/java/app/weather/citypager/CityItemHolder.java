/*
 * Base for card view holders on a city page: subclasses bind an ItemInfo, whose viewType picks the
 * card, and react to data, refresh and visibility calls. boundKey works as a one-shot dirty mark,
 * where any value other than UNSET means a redraw is pending, and consumeChange reports it once
 * and resets it.
 */
package app.weather.citypager;

import android.view.View;

import app.weather.city.WeatherData;
import app.ui.adapter.ItemViewHolder;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;

public abstract class CityItemHolder extends ItemViewHolder {
    public CityItemHolder(View itemView) {
        super(itemView);
    }

    public long boundKey = DateFormats.UNSET;

    /**
     * @return 如果不需要修改，则返回false，否则返回true
     */
    public boolean consumeChange() {
        if (boundKey == DateFormats.UNSET) {
            return false;
        }
        boundKey = DateFormats.UNSET;
        return true;
    }

    public abstract void setVisible(boolean visible);

    public abstract void onDataUpdated(int flag);

    public abstract void onDataRefreshed(int flag);

    public abstract int getCityId();

    public abstract void bind(ItemInfo itemInfo, int pagePosition, WeatherData city);

    /**
     * Carries only the view type, which CityPageHolder uses both as the adapter item type and as
     * the key into the controller's card pools.
     */
    public static class ItemInfo {
        public final int viewType;

        public ItemInfo(int viewType) {
            this.viewType = viewType;
        }
    }
}
