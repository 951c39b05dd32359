/*
 * Keeps a RecyclerView adapter's backing list in step with each new list by computing a DiffUtil
 * diff between the current items and the incoming list, then replacing the contents and
 * dispatching the computed change notifications. Identity and contents are both judged by
 * Objects.equals, so an item whose equality changes shows up as a removal plus an insertion, never
 * as an in-place change. The item count always mirrors the items list.
 */
package app.ui.adapter2;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.Objects;

public abstract class DiffListAdapter<DATA, VH extends LayerViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList<DATA> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * 使用 Diff 更新列表
     * @param detectMoves 是否检测元素移动
     */
    public void submitList(ArrayList<? extends DATA> newList, boolean detectMoves) {
        // Null or empty input skips the diff and clears directly; count is read before clear, so 5
        // old items produce notifyItemRangeRemoved(0, 5).
        if (newList == null || newList.isEmpty()) {
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
            return;
        }
        // The callback holds a reference to items itself, so the diff must be computed here,
        // before items is cleared and refilled below.
        DiffUtil.DiffResult r=DiffUtil.calculateDiff(
                new DiffCallback(this.items, newList),
                detectMoves
        );
        this.items.clear();
        this.items.addAll(newList);
        // Dispatching after the list holds the new contents means any rebinding triggered by the
        // notifications reads the new data.
        r.dispatchUpdatesTo(this);
    }

    public class DiffCallback extends DiffUtil.Callback {
        public final ArrayList<? extends DATA> oldList;
        public final ArrayList<? extends DATA> newList;

        public DiffCallback(ArrayList<? extends DATA> oldList, ArrayList<? extends DATA> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            final DATA oldItem = oldList.get(oldItemPosition);
            final DATA newItem = newList.get(newItemPosition);
            // Same equality as areContentsTheSame, so any pair reported as the same item is also
            // reported as unchanged.
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final DATA oldItem = oldList.get(oldItemPosition);
            final DATA newItem = newList.get(newItemPosition);
            return Objects.equals(oldItem, newItem);
        }


    }
}
