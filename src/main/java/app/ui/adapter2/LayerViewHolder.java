/*
 * Holds a list row's view, the item it shows and an optional binding, and caches views found by
 * id. It also routes row taps to a listener that is handed the holder itself.
 */
package app.ui.adapter2;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list row holding the item it shows, an optional binding, and its looked-up views.
 */
public class LayerViewHolder extends RecyclerView.ViewHolder {
    public interface LayerClickListener {
        void onItemClick(LayerViewHolder holder);
    }

    public Object item;
    public ViewBinding binding;
    public final SparseArray<View> views = new SparseArray<>();

    public LayerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * itemView.findViewById, remembered per id.
     */
    public View findView(int id) {
        // SparseArray.get returns null for an absent id as well as for a stored null, so an id
        // that itemView cannot find is searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Each call replaces the row's click listener, so only the last listener set gets taps.
     */
    public void setClickListener(final LayerClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(LayerViewHolder.this);
            }
        });
    }

    public void setOnItemClickListener(LayerClickListener listener) {
        setClickListener(listener);
    }
}
