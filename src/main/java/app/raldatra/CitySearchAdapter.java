/*
 * Lists city search results in a RecyclerView and hands the tapped city to the owning
 * CitySearchActivity through pickCity. Each row shows the city name above "region,country". The
 * bound CityInfo is kept in the holder's tag, and one shared click listener reads it back, so a
 * tap acts on the city the row currently shows.
 */
package app.raldatra;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.app.weather.weather_14.fragment.city_management.CitySearchActivity;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;

import app.weather.model.CityInfo;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;

import weather.radar.live.pro.R;

public class CitySearchAdapter extends SimpleDataAdapter {
    /**
     * Supplies the row views built from fragment_city_search_item, and is created once in the
     * constructor from the RecyclerView and layoutID.
     */
    public final DailyItemAdapter itemInflater;
    public final CitySearchActivity activity;

    public CitySearchAdapter(CitySearchActivity activity, RecyclerView recyclerView, int layoutID) {

        this.activity = activity;
        itemInflater = new DailyItemAdapter(R.layout.fragment_city_search_item, recyclerView, layoutID);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = itemInflater.obtainView();
        // 初始化列表项视图
        final ItemViewHolder holder = new ItemViewHolder(itemView, R.id.ac_search_item_tv_name, R.id.ac_search_item_tv_sub);
        // Every holder shares this one listener, which tells rows apart only by holder.tag.
        holder.setItemClickListener(clickListener);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final CityInfo data = (CityInfo) items.get(position);
        // Setting the tag on every bind keeps a recycled row's tag in step with its text. For
        // example, region "Ontario" and country "Canada" give the subtitle "Ontario,Canada", with
        // no space.
        itemViewHolder.tag = data;
        ((AppCompatTextView) itemViewHolder.getView(R.id.ac_search_item_tv_name)).setText(data.cityName);
        ((AppCompatTextView) itemViewHolder.getView(R.id.ac_search_item_tv_sub)).setText(data.region + "," + data.country);
    }

    public final ItemViewHolder.OnItemClickListener clickListener = new ItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(ItemViewHolder holder) {
            // Returns before pickCity when ClickGuard.isFastClick() is true, so such a tap does
            // nothing.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The instanceof check also rejects a null tag, as on a holder not yet bound.
            if (holder.tag instanceof CityInfo) {
                final CityInfo cityInfo = (CityInfo) holder.tag;
                holder.getAdapterPosition();
                activity.pickCity(cityInfo);
            }
        }
    };
}
