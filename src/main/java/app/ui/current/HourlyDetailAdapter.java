/*
 * Binds DailyPushItem entries into rows made by the supplied DailyItemAdapter, and uses each
 * item's viewType as the RecyclerView view type. Each row shows an icon, a key, and a value split
 * into two texts. Static counters tally creations, binds and recycles.
 */
package app.ui.current;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.weather.city.WeatherData;
import app.ui.util.DailyItemAdapter;
import app.weather.model.DailyPushItem;
import app.weather.model.HourlyWeather;

import weather.radar.live.pro.R;

public class HourlyDetailAdapter extends SimpleDataAdapter<DailyPushItem> {

    /**
     * These counters are static, so their totals span every instance of the adapter, and nothing
     * shown here resets them.
     */
    public static int boundCount;
    public static int createdCount;
    public static int recycledCount;

    public final DailyItemAdapter viewFactory;
    public HourlyWeather currentItem;

    public HourlyDetailAdapter(WeatherData data, DailyItemAdapter viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        boundCount++;
        ItemViewHolder itemHolder = holder;
        DailyPushItem item = items.get(position);
        // The icon and key are written only on a holder's first bind, and the tag marks the holder
        // as filled. A recycled holder keeps the icon and key of the first item it showed, and
        // only its value texts are updated.
        if (itemHolder.tag == null) {
            ((AppCompatImageView) itemHolder.getView(R.id.fg_hourly_page_item_iv_icon)).setImageResource(item.iconRes);
            ((AppCompatTextView) itemHolder.getView(R.id.fg_hourly_page_item_tv_key)).setText(item.key);
            itemHolder.tag = itemHolder;
        }

        AppCompatTextView value = (AppCompatTextView) itemHolder.getView(R.id.fg_hourly_page_item_tv_value);
        AppCompatTextView valueUnit = (AppCompatTextView)itemHolder.getView(R.id.fg_hourly_page_item_tv_value_unit);
        // The formatted item text is split into two parts: element 0 goes to the value view and
        // element 1 to the unit view.
        String[] valueArray = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(item));
        value.setText(valueArray[0]);
        valueUnit.setText(valueArray[1]);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        createdCount++;
        // The viewType parameter is not used here; every row comes from the same view factory.
        return new ItemViewHolder(viewFactory.createView());
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        ItemViewHolder viewHolder = holder;
        recycledCount++;
    }
}
