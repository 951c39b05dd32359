package app.ui.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * A pool of item views inflated ahead of use: the constructor inflates {@code count} views of a
 * layout for a parent (not attached), and {@link #obtainView()} hands them out one by one, then
 * inflates fresh ones once the pool is empty.
 */
public class DailyItemAdapter {
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final int layoutId;
    public final ArrayDeque<View> pool = new ArrayDeque<>();

    public DailyItemAdapter(int layoutId, ViewGroup parent, int count) {
        this.layoutId = layoutId;
        this.parent = parent;
        this.inflater = LayoutInflater.from(parent.getContext());
        for (int i = 0; i < count; i++) {
            pool.add(createView());
        }
    }

    /** Inflates one new item view for the parent, not attached. */
    public View createView() {
        return inflater.inflate(layoutId, parent, false);
    }

    /** A pre-inflated view, or a new one when the pool is empty. */
    public View obtainView() {
        View view = pool.poll();
        return view != null ? view : createView();
    }
}
