package app.raldatra;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.adapter.ItemViewHolder;
import app.ui.util.DailyItemAdapter;
import app.weather.city.WeatherData;
import app.weather.lib.res.citypager.ManagementFragment;
import weather.radar.live.pro.R;

/**
 * Adapter class for managing city data in a RecyclerView.
 * 管理城市数据
 */
public class CityManagementAdapter extends ManagementFragment.CityListAdapter<CityManagementItemHolder> {

    public final DailyItemAdapter itemCache;
    public final CityManagementItemHolder.ItemActionListener itemActionListener = new CityManagementFragmentCallback(this);
    public final CityManagementFragment fragment;

    /**
     * Constructor for CityManagementAdapter
     * @param fragment The fragment that hosts this adapter
     * @param recyclerView The RecyclerView that this adapter is associated with
     * @param total The total number of cities to be managed
     */
    public CityManagementAdapter(CityManagementFragment fragment, RecyclerView recyclerView, int total) {

        // Throws IllegalThreadStateException on the main thread. The message says this adapter
        // caches item views, which is slow work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("不可以在主线程初始化CityManagementFragmentRvAdapter、此adapter会进行item缓存、这是耗时操作");
        }

        this.fragment = fragment;

        // Item views come from this cache, sized by total, instead of being inflated in
        // onCreateViewHolder.
        itemCache = new DailyItemAdapter(R.layout.fragment_city_management_item, recyclerView, total);
    }

    /**
     * Submits a list of weather data to be displayed in the RecyclerView.
     * Also ensures that all item holders are updated according to the selected city.
     * @param list The list of weather data to display
     * @param reload Whether to reload the data
     */
    @Override
    public void setCities(ArrayList<WeatherData> list, boolean reload) {
        super.setCities(list, reload);
        // Delete and notification visibility depend on the city count and selection, so every held
        // holder is refreshed after a new list.
        updateAllItemStates();
    }

    /**
     * Binds data to the item holder for the given position
     * @param holder The item holder to bind data to
     * @param position The position of the item in the data set
     * @param enableAnim Whether to enable animation during binding
     */
    @Override
    public void bindHolder(ItemViewHolder holder, int position, boolean enableAnim) {
        CityManagementItemHolder holder2 = (CityManagementItemHolder) holder;
        // cityData must be set first; bindData and updateViewState both read it.
        holder2.cityData = dataList.get(position);
        holder2.bindData();
        holder2.updateViewState();

        // A recycled holder may have been left open, so it is reset to collapsed (0).
        holder2.binding.backgroundLayout.setExpandSch(0f);
    }

    /**
     * Updates the state of all item holders based on the selected city.
     */
    public final void updateAllItemStates() {
        for (CityManagementItemHolder holder : holders) {
            holder.updateViewState();
        }
    }

    /**
     * Rebinds all item holders with the current data
     */
    public void rebindAllItems() {
        for (CityManagementItemHolder holder : holders) {
            holder.bindData();
        }
    }

    public CityManagementItemHolder selectedItem = null;

    /**
     * Sets which item is expanded in the RecyclerView.
     * @param item The item to expand
     */
    public void setExpandedItem(CityManagementItemHolder item) {

        final HashSet<CityManagementItemHolder> visibleItems = holders;
        // With nothing recorded, this item becomes the expanded one and every other held item that
        // is even partly open is collapsed. If the recorded item is still held, the call changes
        // nothing.
        if (selectedItem == null) {
            selectedItem = item;
            for (CityManagementItemHolder holder : visibleItems) {
                if (holder != item && holder.expandProgress != 0f) {
                    holder.binding.backgroundLayout.setDoExpandOrCollapse(false);
                }
            }
        } else if (!visibleItems.contains(selectedItem)) {

            if (selectedItem == selectedItem) {
                selectedItem = null;
            }
            // The recorded item is no longer among the holders, so the record is cleared and the
            // call repeats through the first branch.
            setExpandedItem(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CityManagementItemHolder holder = new CityManagementItemHolder(itemCache.obtainView(), this);
        // Click handlers cast this listener to CityManagementFragmentCallback; any other
        // implementation would throw ClassCastException on click.
        holder.callback = itemActionListener;
        return holder;
    }

    /**
     * Listener handed to the item holders; gives them access to this adapter
     */
    public class CityManagementFragmentCallback implements CityManagementItemHolder.ItemActionListener {
        public final CityManagementAdapter adapter;

        public CityManagementFragmentCallback(CityManagementAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
