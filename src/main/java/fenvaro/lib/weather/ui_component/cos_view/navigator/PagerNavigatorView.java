/*
 * Holds the state the indicator subclasses draw from: the page index, the fraction scrolled
 * towards the next page and the page count. Either setupWithViewPager registers a scroll listener
 * that calls onPageScrolled and an adapter observer that calls setCount, then seeds both from the
 * pager's adapter and current item. Subclasses read the three fields in onDraw, and each setter
 * invalidates. Only the adapter present at setup is observed; if there is none, the count keeps
 * its old value.
 */
package fenvaro.lib.weather.ui_component.cos_view.navigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Base of the pager indicators: follows the page position and scroll offset of a ViewPager or a
 * ViewPager2, and the page count of its adapter, and redraws on each change.
 */
public abstract class PagerNavigatorView extends View {
    /**
     * Index of the page at the left of the scroll; the drawn position is position + offset, so 2
     * and 0.25 mean a quarter of the way from page 2 to page 3.
     */
    public int position;
    public float offset;
    public int count;

    public PagerNavigatorView(Context context) {
        super(context);
    }

    public PagerNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPageScrolled(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        // Clamps the position into the new range: count 3 with position 5 gives 2, and count 0
        // gives 0.
        if (position >= count) position = Math.max(0, count - 1);
        invalidate();
    }

    public void setupWithViewPager(final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerNavigatorView.this.onPageScrolled(position, positionOffset);
            }
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Reads the count from the pager's adapter at the time of the notification.
                    setCount(pager.getAdapter().getCount());
                }
            });
            setCount(pager.getAdapter().getCount());
        }
        // Seeds the current page with offset 0 so the indicator is right before the first scroll
        // callback.
        onPageScrolled(pager.getCurrentItem(), 0);
    }

    public void setupWithViewPager(final ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerNavigatorView.this.onPageScrolled(position, positionOffset);
            }
        });
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    setCount(pager.getAdapter().getItemCount());
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Inserts and removes both re-read the count through onChanged; other range
                    // events leave it as it is.
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });
            setCount(pager.getAdapter().getItemCount());
        }
        onPageScrolled(pager.getCurrentItem(), 0);
    }
}
