package fenvaro.app.weather.weather_14.fragment.city_management;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.ui.binding.SimpleTextBinding;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.weather.model.CityInfo;
import app.weather.city.CityNode;

import weather.radar.live.pro.R;

/**
 * Binds folder and city rows. The view type carries the folder level, so folder styling is applied
 * once when a holder is created; city rows take their indent on each bind.
 */
public class CityFolderAdapter extends SimpleDataAdapter {
    public final CityFolderActivity activity;
    public int indentPx;
    public boolean isRtl;
    public int maxDepth = 0;

    public final ItemViewHolder.OnItemClickListener clickListener = new FolderItemClickListener(this);

    public CityFolderAdapter(CityFolderActivity activity) {
        this.activity = activity;
    }

    /**
     * Cities get -2 and folders get their level. Each level therefore has its own holder pool, and
     * a folder's indent and alpha set at creation stay correct when holders are recycled.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof CityInfo) {
            // city entries use their own view type
            return -2;
        } else if (item instanceof CityNode) {
            return ((CityNode) item).level;
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Object item = items.get(position);
        // The click listener reads the payload to decide what was tapped.
        itemViewHolder.payload = item;

        if (item instanceof CityNode) {
            ((SimpleTextBinding) itemViewHolder.tag).textView.setText(((CityNode) item).name);
        }

        if (item instanceof CityInfo) {
            ((SimpleTextBinding) itemViewHolder.tag).textView.setText(((CityInfo) item).cityName);
            // city rows follow the deepest folder level seen so far, so refresh on every bind
            int indentPadding = indentPx * maxDepth;
            itemViewHolder.itemView.setPadding(isRtl ? 0 : indentPadding, 0, isRtl ? indentPadding : 0, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Computed on the first holder creation. 16dp is 48px at density 3.
        if (indentPx == 0) {
            indentPx = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16,
                    activity.getResources().getDisplayMetrics()
            );
            isRtl = activity.getResources().getConfiguration().getLayoutDirection()
                    == View.LAYOUT_DIRECTION_RTL;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_city_folder_item, parent, false);
        int id = R.id.tv_city_folder_name;
        FontScaleTextView name = view.findViewById(id);
        if (name == null) {
            // Fails immediately with the resource name if the row layout lacks the name view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        ConstraintLayout root = (ConstraintLayout) view;
        SimpleTextBinding binding = new SimpleTextBinding(root, name);
        ItemViewHolder holder = new ItemViewHolder(root);
        holder.tag = binding;
        if (viewType > 0) {
            // folder rows: indent and fade by depth
            maxDepth = Math.max(maxDepth, viewType);
            // Level 1 gets no indent and full opacity. Level 3 gets 2 × indentPx and an alpha of
            // 0.7.
            int indent = indentPx * (viewType - 1);
            root.setAlpha(1f - (viewType - 1) * 0.15f);
            root.setPadding(isRtl ? 0 : indent, 0, isRtl ? indent : 0, 0);
            name.getPaint().setFakeBoldText(true);
        } else {
            // other rows are indented by the deepest folder level seen so far
            int indentPadding = indentPx * maxDepth;
            root.setPadding(isRtl ? 0 : indentPadding, 0, isRtl ? indentPadding : 0, 0);
        }

        holder.setItemClickListener(clickListener);
        return holder;
    }
}
