/*
 * Base page that shows a window of a city's weather items as a ViewPager2 of pages linked to a tab
 * strip. bindTabs reads the cityId and timestamp arguments, gets primary and secondary lists from
 * loadItems, picks one, cuts up to 74 items around the focused time and wires both adapters.
 * Subclasses must call bindTabs before content is shown, and they fill and bind items through the
 * abstract hooks. The pager starts with an offscreen limit of 2, which is reset to the default one
 * second after the first show.
 */
package app.weather.citypager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;

import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.ui.util.DailyItemAdapter;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.HourlyWeather;
import app.weather.model.ListItem;
import weather.ui.component.loading.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class TabbedWeatherPage<T extends ListItem> extends BaseLoadingFragment<WeatherActivityBase> {
    public static final String tag = TabbedWeatherPage.class.getSimpleName();
    /**
     * Found by cityId in bindTabs; a null result leads to DataNotAvailableException.
     */
    public WeatherData city;
    /**
     * The cut window, shared by the page adapter, the tab adapter and the hooks.
     */
    public ArrayList<T> items;

    /**
     * secondaryPager supplies tab views from the tab layout, and primaryPager supplies page views
     * from the page layout.
     */
    public DailyItemAdapter secondaryPager;
    public DailyItemAdapter primaryPager;
    public TabRecyclerView tabRecycler;
    public ViewPager2 viewPager;

    /**
     * Position in items whose timestamp equals the requested one, or -1. bindTabs uses it and then
     * resets it.
     */
    public int selectedIndex = -1;
    /**
     * Cleared only when disableOffscreenLimit actually runs.
     */
    public boolean initialLoad = true;
    public final Runnable disableOffscreenLimit = new Runnable() {
        @Override
        public void run() {
            initialLoad = false;
            viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        }
    };

    @Override
    public void onContentShown() {
        // viewPager is set in bindTabs, so bindTabs must run first. If content is hidden within
        // the second, the task is removed and initialLoad stays true, so the next show posts it
        // again.
        if (initialLoad)
            viewPager.postDelayed(disableOffscreenLimit, 1000L);
    }

    @Override
    public void onContentHidden() {
        viewPager.removeCallbacks(disableOffscreenLimit);
    }

    public void bindTabs(
            AppBarLayout appBarLayout,
            TabRecyclerView tabRecyclerView, int tabViewLayout,
            ViewPager2 viewPager, int pageViewLayout)
            throws DataNotAvailableException {
        long timestamp = 0L;
        int cityId = 0;

        // initialize focused item
        Bundle args = getArguments();
        if (args != null) {
            cityId = args.getInt("cityId");
            // A missing timestamp means now, and a missing cityId reads as 0.
            timestamp = args.getLong("timestamp", System.currentTimeMillis());
            if (timestamp == 0L)
                timestamp = System.currentTimeMillis(); // zero provided explicitly
        }
        city = CityManager.findCityById(cityId);
        if (city != null) {
            final ArrayList<T> primaryItems = new ArrayList<>();
            final ArrayList<T> secondaryItems = new ArrayList<>();
            loadItems(city, primaryItems, secondaryItems);

            ArrayList<T> eventItems = primaryItems;
            // Secondary items win only if one of them covers the timestamp, counting from the
            // item's own timestamp: 3,600,000 ms for an hourly item and 86,400,000 ms for any
            // other. An hourly item at 10:00 covers 10:30 but not 11:00.
            if (!secondaryItems.isEmpty()) {
                boolean eventWithinRange = false;
                for (T item: secondaryItems) {
                    int interval = (item instanceof HourlyWeather) ? (60 * 60 * 1000) : (24 * 60 * 60 * 1000);
                    if (item.getTimestamp() <= timestamp && item.getTimestamp()+interval > timestamp) {
                        eventWithinRange = true;
                        break;
                    }
                }
                if (eventWithinRange) {
                    eventItems = secondaryItems;
                }
            }
            if (!eventItems.isEmpty()) {
                // find the index to select the focused item
                int selected = -1;
                // Only an exact timestamp match selects an item, and the first match wins.
                for (int index = 0; index < eventItems.size(); index++) {
                    ListItem item = eventItems.get(index);
                    if (item.getTimestamp() == timestamp) {
                        selected = index;
                        break;
                    }
                }
                // give a window before/after for preloading
                int startIndex, stopIndex;
                // With a match, the window runs from 12 before it to 61 after it, 74 items in all.
                // Without a match, it covers items 0 to 72.
                if (selected != -1) {
                    startIndex = selected - 12;
                    stopIndex = selected + 73 - 12;
                } else {
                    startIndex = 0;
                    stopIndex = 72;
                }
                // A window that runs off either end is shifted back into range and then clipped.
                // With 100 items and a match at 5, -7..66 becomes 0..73. With a match at 90,
                // 78..151 becomes 26..99. With 30 items and no match, 0..72 becomes 0..29.
                if (startIndex < 0) {
                    stopIndex -= startIndex;
                    startIndex = 0;
                    // avoid run out of bounds
                    if (stopIndex >= eventItems.size())
                        stopIndex = eventItems.size() - 1;
                } else if (stopIndex >= eventItems.size()) {
                    startIndex -= stopIndex - (eventItems.size() - 1);
                    stopIndex = eventItems.size() - 1;
                    // avoid run out of bounds
                    if (startIndex < 0)
                        startIndex = 0;
                }
                // create the list of items to show
                items = new ArrayList<>(stopIndex - startIndex);
                // If several items share the timestamp, selectedIndex ends on the last of them.
                for (int index = startIndex; index <= stopIndex; ++index) {
                    T item = eventItems.get(index);
                    items.add(item);
                    if (item.getTimestamp() == timestamp)
                        selectedIndex = items.size() - 1;
                }
            }
        }

        // Also reached when the chosen list is empty.
        if (city == null || items == null || items.isEmpty())
            throw new DataNotAvailableException();

        decorateItems(city, items);
        this.tabRecycler = tabRecyclerView;
        this.viewPager = viewPager;
        tabRecyclerView.setItemAnimator(null);
        tabRecyclerView.setHasFixedSize(true);
        tabRecyclerView.setNestedScrollingEnabled(false);
        viewPager.setNestedScrollingEnabled(false);
        // Child 0 of a ViewPager2 is its internal RecyclerView. It also gets nested scrolling
        // turned off and serves as the parent for page views.
        viewPager.getChildAt(0).setNestedScrollingEnabled(false);
        secondaryPager = new DailyItemAdapter(
                tabViewLayout,
                tabRecyclerView,
                10);
        primaryPager = new DailyItemAdapter(
                pageViewLayout,
                (ViewGroup) viewPager.getChildAt(0),
                5);
        // pageAdapter and tabListener both read the same items list, so tab and page positions
        // line up.
        viewPager.setAdapter(pageAdapter);
        pageAdapter.setItems(items);
        tabRecyclerView.setupViewPager(viewPager);
        tabRecyclerView.setTabAdapter(tabListener);
        tabRecyclerView.setupAppBarLayout(appBarLayout);
        // Position 0 is already current, so only a later selection needs setting, and it is set
        // without a smooth scroll.
        if (selectedIndex > 0) {
            viewPager.setCurrentItem(selectedIndex, false);
            selectedIndex = -1;
        }
        // Keeps two pages on each side during the first load, until disableOffscreenLimit restores
        // the default.
        viewPager.setOffscreenPageLimit(2);
    }

    public abstract void loadItems(WeatherData city, ArrayList<T> primary, ArrayList<T> secondary);

    public abstract void decorateItems(WeatherData city, ArrayList<T> items);

    public abstract void onBindPage(ItemViewHolder holder, int position, T item);

    public abstract void onUpdatePage(ItemViewHolder holder, int position, T item);

    public void onPageCreated(ItemViewHolder holder) {
    }

    public void onPageRecycled(ItemViewHolder holder) {
    }

    /**
     * Tab items come from secondaryPager; each new holder goes once through onPageRecycled, each
     * bind through onUpdatePage, and a tap selects that page.
     */
    public final TabRecyclerView.TabAdapter tabListener = new TabRecyclerView.TabAdapter() {
        @Override
        public int getItemCount() {
            // Returns 0 until bindTabs has set items.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final ItemViewHolder holder = new ItemViewHolder(secondaryPager.obtainView());
            onPageRecycled(holder);
            holder.setItemClickListener(new ItemViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(ItemViewHolder clicked) {
                    // The tab's adapter position doubles as the page index because both adapters
                    // use items.
                    viewPager.setCurrentItem(clicked.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            onUpdatePage(holder, position, items.get(position));
        }
    };

    public final SimpleDataAdapter<T> pageAdapter = new SimpleDataAdapter<T>() {
        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // The set ignores repeat binds of the same holder, and onViewRecycled removes the
            // holder again.
            boundHolders.add(holder);
            onBindPage(holder, position, items.get(position));
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemViewHolder holder = new ItemViewHolder(primaryPager.obtainView());
            onPageCreated(holder);
            return holder;
        }

        @Override
        public void onViewRecycled(@NonNull ItemViewHolder holder) {
            boundHolders.remove(holder);
        }
    };

    /**
     * Filled by pageAdapter with the page holders that are bound and not yet recycled.
     */
    public final HashSet<ItemViewHolder> boundHolders = new HashSet<>();
    public final HashSet<ItemViewHolder> activeHolders = new HashSet<>();
}
