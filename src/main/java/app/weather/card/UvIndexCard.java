/*
 * UV card: it shows the first hourly entry's UV index, read as the item with detail code 32,
 * through UvLevelViewHolder. bind and onDataUpdated both go through refreshUvIndex, which redraws
 * only when the item changes or a redraw is forced.
 */
package app.weather.card;

import fenvaro.app.weather.weather_14.MainActivity;

import app.ui.binding.ContentItemBinding;
import app.weather.city.WeatherData;
import app.weather.citypager.CityItemHolder.ItemInfo;
import app.weather.model.DailyPushItem;
import app.weather.model.HourlyWeather;
import app.weather.ui.uvindex.UvLevelViewHolder;

import java.util.Objects;

import weather.radar.live.pro.R;

/**
 * UV card: the current hour's UV index on the bar with its level text. The info icon opens the UV
 * level guide (UvLevelViewHolder).
 */
public class UvIndexCard extends BaseCardHolder {
    /**
     * Detail code of the UV index in an hourly entry.
     */
    public static final int DETAIL_UV_INDEX = 32;
    public final ContentItemBinding binding;
    public final UvLevelViewHolder uvLevelHolder;
    public WeatherData cityWeather;
    public boolean forceUpdate;
    /**
     * Starts as a fresh Object that equals no item and not null, so the first refresh always sets
     * an index.
     */
    public Object lastUvItem = new Object();

    public UvIndexCard(ContentItemBinding binding, MainActivity activity, WeatherPagerFragment host) {
        super(binding, activity, host);
        this.binding = binding;
        binding.titleText.setText(R.string.Accu_UVIndex);
        uvLevelHolder = new UvLevelViewHolder(activity, binding.contentBinding.root);
    }

    @Override
    public int getCityId() {
        // Returns the constant 8 whatever city is bound.
        return 8;
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void bind(ItemInfo itemInfo, int position, WeatherData cityWeather) {
        // For this bind only, a pending change from consumeChange forces a redraw even if the UV
        // item is unchanged; it is cleared afterwards so later updates compare normally.
        forceUpdate = consumeChange();
        this.cityWeather = cityWeather;
        refreshUvIndex();
        forceUpdate = false;
    }

    @Override
    public void onDataUpdated(int updateMask) {
        // Only updates with bit value 8 set in the mask refresh the UV index; for example, a mask
        // of 12 refreshes and a mask of 4 does not.
        if ((updateMask & 8) != 0) {
            refreshUvIndex();
        }
    }

    /**
     * An hour without a UV value shows index 0.
     */
    public final void refreshUvIndex() {
        if (cityWeather == null) return;
        HourlyWeather current = cityWeather.dataQuery.getFirstHourlyWeather();
        DailyPushItem uvItem = current == null ? null : current.getItem(DETAIL_UV_INDEX);
        // The comparison relies on DailyPushItem's equals.
        if (!Objects.equals(uvItem, lastUvItem) || forceUpdate) {
            lastUvItem = uvItem;
            // The value is rounded half up before the int cast, so 5.5 shows 6 and 2.4 shows 2.
            uvLevelHolder.setUvIndex(uvItem == null ? 0 : (int) Math.round(uvItem.value));
        }
    }
}
