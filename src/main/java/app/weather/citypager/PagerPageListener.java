/*
 * Relays ViewPager events to the HomeFragment: each scroll stores the page position and offset
 * fraction before dispatchPageScroll runs, and a page selection calls onCurrentPageChanged.
 */
package app.weather.citypager;

import androidx.viewpager.widget.ViewPager;

public class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeFragment pager;

    public PagerPageListener(HomeFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int pos, float off, int px) {
        pager.scrollPosition = pos;
        pager.scrollPositionOffset = off;
        pager.dispatchPageScroll();
    }

    @Override
    public void onPageSelected(int pos) {
        HomeFragment.onCurrentPageChanged(pager);
    }
}
