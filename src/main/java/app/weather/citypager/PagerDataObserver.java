/*
 * Forwards pager adapter data-set changes to HomeFragment.onCurrentPageChanged, the same call used
 * when a page is selected.
 */
package app.weather.citypager;

import android.database.DataSetObserver;

public class PagerDataObserver extends DataSetObserver {
    public final HomeFragment pager;

    public PagerDataObserver(HomeFragment pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        HomeFragment.onCurrentPageChanged(pager);
    }
}
