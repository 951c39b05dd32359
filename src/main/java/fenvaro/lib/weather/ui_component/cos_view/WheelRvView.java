package fenvaro.lib.weather.ui_component.cos_view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import weather.ui.component.ColorIds;

/**
 * Vertical wheel picker showing three rows, each a third of the view height. The selected row is
 * the one crossing the vertical center.
 */
public class WheelRvView extends RecyclerView {

    private static final int CANDIDATE_ITEM_COUNT_ASIDE = 1;
    /**
     * RecyclerView init measured height
     */
    private int initMeasuredHeight;

    private WheelAdapter localAdapter;

    /**
     * RecyclerView的LayoutManager
     */
    public LinearLayoutManager localLayoutManager;


    /**
     * Temporary save the position of the first refresh
     */
    private int lastPosition;


    /**
     * Text color, font size sp
     */
    private int textColor, selectedTextColor;
    private int textSizeSp;

    public WheelRvView(Context context) {
        super(context);
        init();
    }

    public WheelRvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelRvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        localAdapter = new WheelAdapter();

        localLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        setLayoutManager(localLayoutManager);

        addItemDecoration(new PaddingItemDecoration());
        setVerticalFadingEdgeEnabled(true);

        int normal = getResources().getColor(ColorIds.base_dialog_text_color);
        setTextStyle(normal, normal, 20);
    }

    /**
     * Force the currently selected item center
     */
    private void moveCurrentToCenter() {
        setCurrentItem(getCurrentItem());

    }

    /**
     * Get the currently selected item serial number, the current focus of the item
     */
    public int getCurrentItem() {
        // Returns the position of the first child whose bounds contain the center line. Returns 0
        // when no child does, including when the list is empty.
        int centerY = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = child.getTop();
            if (top + child.getHeight() >= centerY && child.getTop() <= centerY) {
                return localLayoutManager.getPosition(child);
            }
        }
        return 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Snaps the centered row into place once scrolling settles. The snap scroll ends idle too,
        // but then the offsets match and no further scroll starts.
        if (state == SCROLL_STATE_IDLE) {
            moveCurrentToCenter();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        //record initialization height, each item takes a third of it
        initMeasuredHeight = h;
        //fading edge covers half of one item's height
        setFadingEdgeLength(h / 3 / 2);
        // The adapter is attached only once the height is known, since row height and edge padding
        // derive from it. A selection recorded earlier is applied here.
        setAdapter(localAdapter);
        setCurrentItem(lastPosition);
    }

    /**
     * Set the default selected serial number,the current focus of the item
     *
     * @param index item serial number
     */
    public void setCurrentItem(int index) {
        // Indexes at or past the item count are ignored.
        if (localAdapter.getItemCount() <= index) {
            return;
        }

        //if no adapter, record the position, onSizeChanged to set complete
        if (getAdapter() == null) {
            lastPosition = index;
            return;
        }

        //calculate the scroll offset of the target item
        int scrollByY = index * initMeasuredHeight / 3;

        if (getChildCount() == 0) {
            //before did not set selected, scroll directly to a specific location
            smoothScrollBy(0, scrollByY);
        } else {
            //current scroll offset: the offset of the current item + its distance from the center
            int current = getCurrentItem();

            View view = localLayoutManager.findViewByPosition(current);
            // How far the current row has scrolled past its centered position. For example, with a
            // 300 px view and 100 px rows, a row top at 90 gives 100 - 90 = 10.
            int top = (getHeight() - view.getHeight()) / 2 - view.getTop();

            // Continuing that example, current row 2 gives 2 * 100 + 10 = 210.
            int currentY = current * initMeasuredHeight / 3 + top;
            if (currentY != scrollByY) {
                smoothScrollBy(0, scrollByY - currentY);
            }
        }
    }

    public void setNewData(List<String> listText) {
        localAdapter.items.clear();
        localAdapter.items.addAll(listText);
        localAdapter.notifyDataSetChanged();
    }

    public class WheelAdapter extends Adapter<ViewHolder> {

        public final ArrayList<String> items;

        public WheelAdapter() {
            items = new ArrayList<>();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new AppCompatTextView(parent.getContext());
            // Row height is fixed when the holder is created and is not updated by later size
            // changes.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    initMeasuredHeight / 3));
            view.setGravity(Gravity.CENTER);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView tv = (AppCompatTextView) holder.itemView;
            tv.setText(items.get(position));
            tv.setTextColor(textColor);
            // setTextSize treats this value as sp. Rows are bound with textColor only.
            tv.setTextSize(textSizeSp);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    public void setTextStyle(int textColor, int selectedTextColor, int textSizeSp) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.textSizeSp = textSizeSp;
    }


    /**
     * Make the first and last elements can align with the center selected
     */
    public class PaddingItemDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = localLayoutManager.getPosition(view);
            if (position == 0) {
                // One row of padding above the first item and below the last lets each of them
                // reach the center line.
                outRect.top = initMeasuredHeight / 3 * CANDIDATE_ITEM_COUNT_ASIDE;
            }
            if (position == localAdapter.getItemCount() - 1) {
                outRect.bottom = initMeasuredHeight / 3 * CANDIDATE_ITEM_COUNT_ASIDE;
            }
        }
    }
}
