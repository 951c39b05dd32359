/*
 * Tracks the pager's scroll position as a float, page plus fraction, in pagePosition, updated by a
 * ViewPager2 callback registered in setupViewPager. The AppBarLayout's offset is kept in
 * appBarOffset by a listener from setupAppBarLayout, which also forwards the offset and total
 * range to every AppBarScrollHelper. Each change invalidates the view. onDraw turns pagePosition
 * into a rectangle interpolated between the attached tab views and hands it, with the offset and
 * the rounded position, to each IndicatorHelper. addIndicatorHelper turns drawing on, which onDraw
 * needs in order to run.
 */
package fenvaro.lib.weather.ui_component.cos_view.tab_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.adapter.ItemViewHolder;

import java.util.ArrayList;

/**
 * Horizontal tab strip tied to a ViewPager2: a tap on a tab selects its page, the selected tab is
 * kept in view, and the indicator helpers draw under the tabs at the page scroll position. The
 * offset of an attached AppBarLayout is kept and handed to the scroll helpers.
 */
public class TabRecyclerView extends RecyclerView {

    /**
     * Adapter of the tab items; positions match the pager's pages.
     */
    public abstract static class TabAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    }

    /**
     * Each helper draws into the strip's canvas during onDraw; position is the page index rounded
     * from the scroll position.
     */
    public interface IndicatorHelper {
        /**
         * selectedTabRect is null while no tab of the scroll position is attached.
         */
        void drawIndicator(Canvas canvas, RectF selectedTabRect, int appBarOffset, int position);
    }

    public interface AppBarScrollHelper {
        void onAppBarOffsetChanged(int offset, int totalScrollRange);
    }

    /**
     * Horizontal and not reversed; onDraw uses it to find tab views by adapter position.
     */
    public final LinearLayoutManager tabLayoutManager;
    public final ArrayList<IndicatorHelper> indicatorHelpers = new ArrayList<>();
    public final ArrayList<AppBarScrollHelper> appBarScrollHelpers = new ArrayList<>();
    public final RectF indicatorRect = new RectF();
    public ViewPager2 viewPager;
    /**
     * Page index plus the fraction towards the next page, such as 2.3 while scrolling from page 2
     * to page 3.
     */
    public float pagePosition;
    public int appBarOffset;

    public TabRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tabLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setLayoutManager(tabLayoutManager);
    }

    public void setupViewPager(ViewPager2 pager) {
        viewPager = pager;
        // Seeds the position so the indicator is placed before any callback fires.
        pagePosition = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pagePosition = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                // Brings the selected tab on screen.
                scrollToPosition(position);
                invalidate();
            }
        });
    }

    public void setTabAdapter(TabAdapter adapter) {
        setAdapter(adapter);
        // Scrolls to the current page only when setupViewPager was called first.
        if (viewPager != null)
            scrollToPosition(viewPager.getCurrentItem());
    }

    public void setupAppBarLayout(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                // Kept for getAppBarLayoutOffset and passed to the indicator helpers on the next
                // draw.
                appBarOffset = verticalOffset;
                for (AppBarScrollHelper helper : appBarScrollHelpers) {
                    helper.onAppBarOffsetChanged(verticalOffset, layout.getTotalScrollRange());
                }
                invalidate();
            }
        });
    }

    public void addIndicatorHelper(IndicatorHelper helper) {
        indicatorHelpers.add(helper);
        // Makes sure onDraw runs, since a view with willNotDraw set skips it.
        setWillNotDraw(false);
    }

    public void addAppBarScrollHelper(AppBarScrollHelper helper) {
        appBarScrollHelpers.add(helper);
    }

    /**
     * The AppBarLayout's vertical offset, 0 when expanded and negative while collapsing.
     */
    public int getAppBarLayoutOffset() {
        return appBarOffset;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // Drawn before the children, so the indicator lies under the tabs.
        int position = (int) Math.floor(pagePosition);
        // Splits the scroll position: 2.3 gives tab 2 and fraction 0.3.
        float fraction = pagePosition - position;
        View current = tabLayoutManager.findViewByPosition(position);
        View next = tabLayoutManager.findViewByPosition(position + 1);
        RectF rect = indicatorRect;
        if (current != null) {
            rect.set(current.getLeft(), current.getTop(), current.getRight(), current.getBottom());
            if (next != null && fraction > 0) {
                // Both edges move towards the next tab by the fraction: current at 0–100 and next
                // at 100–180 with fraction 0.5 give 50–140.
                rect.left += (next.getLeft() - current.getLeft()) * fraction;
                rect.right += (next.getRight() - current.getRight()) * fraction;
            }
        } else if (next != null) {
            // With only the next tab attached, the rectangle is that tab shifted left by (1 -
            // fraction) of its width: width 80 and fraction 0.25 shift it 60px left.
            float shift = (next.getLeft() - next.getRight()) * (1 - fraction);
            rect.set(next.getLeft() + shift, next.getTop(), next.getRight() + shift, next.getBottom());
        } else {
            // With neither tab attached, the helpers receive null.
            rect = null;
        }
        // Rounds, so the reported tab switches at the halfway point: 2.5 gives 3.
        int selected = Math.round(pagePosition);
        for (IndicatorHelper helper : indicatorHelpers) {
            helper.drawIndicator(c, rect, appBarOffset, selected);
        }
    }
}
