/*
 * RecyclerView view holder that caches child views by id in a SparseArray and forwards clicks on
 * the whole item view to one OnItemClickListener.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();
    public OnItemClickListener itemClickListener;
    public Object payload;

    /**
     * 随意需要的数据放这里，无论泛型还是什么
     */
    public Object tag;

    /**
     * The listed ids are looked up once here so later getView calls for them are served from the
     * cache.
     */
    public ItemViewHolder(View itemView, int... contains) {
        super(itemView);
        for (int id : contains) getView(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View iv = views.get(id);
        if (iv != null) return (T) iv;
        iv = itemView.findViewById(id);
        // A missing id is not cached, so each later call for it searches the view tree again and
        // returns null.
        if (iv != null) views.put(id, iv);
        return (T) iv;
    }

    public Drawable getDrawable(int id) {
        return itemView.getResources().getDrawable(id, null);
    }

    /**
     * Passing null also removes the view's click handler, so the item stops reacting to taps.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (listener == null)
            itemView.setOnClickListener(null);
        else
            itemView.setOnClickListener(internalClickListener);
    }

    public final View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // getAdapterPosition is negative when the holder is not bound to a position, for
            // example during removal, so such clicks are dropped.
            if (itemClickListener != null && getAdapterPosition() >= 0) {
                itemClickListener.onItemClick(ItemViewHolder.this);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(ItemViewHolder holder);
    }

}
