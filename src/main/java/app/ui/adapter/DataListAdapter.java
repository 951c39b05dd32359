/*
 * Base RecyclerView adapter that owns its item list and reports changes either as a full refresh
 * through setItems or as computed differences through updateItemsWithDiff. Subclasses supply view
 * creation and binding, and getItemCount always mirrors items.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.Objects;

public abstract class DataListAdapter<DATA, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList<DATA> items = new ArrayList<>();

    public DATA getItem(int position) {
        return items.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<? extends DATA> newItems) {
        items.clear();
        if (newItems != null && !newItems.isEmpty())
            items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void updateItemsWithDiff(ArrayList<? extends DATA> newItems, boolean detectMoves) {
        // A null or empty list removes every row with one range notification; when the adapter is
        // already empty the range has size 0.
        if (newItems == null || newItems.isEmpty()) {
            final int size = items.size();
            items.clear();
            notifyItemRangeRemoved(0, size);
            return;
        }
        // The diff must run before items is cleared, because DiffCallback holds this same list
        // object as oldList; dispatching after the replace lets the adapter read the new contents.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(items, newItems), detectMoves);
        items.clear();
        items.addAll(newItems);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public class DiffCallback extends DiffUtil.Callback {

        public final ArrayList<? extends DATA> oldList, newList;

        public DiffCallback(ArrayList<? extends DATA> oldList, ArrayList<? extends DATA> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity and contents both use equals, so an item whose value changed is reported as
            // a removal plus an insertion rather than as a change.
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
        }
    }

}
