/*
 * Drives one city page of the pager: a vertical RecyclerView of cards whose list comes from the
 * HomeFragment controller. attachPage binds a WeatherData, registers the data callback, LiveData
 * observer, unit and promotion listeners, publishes summary and detail data to the controller and
 * rebuilds the cards. detachPage undoes these registrations, empties the adapter by setting
 * pagePosition to -1 and cancels posted tasks. While a city is attached, data callbacks fan out to
 * every bound card, flag changes marked isForWork are batched into one delayed reload, and the
 * first card's scroll is reported to the controller as progress from 0 to 1000.
 */
package app.weather.citypager;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import weather.ui.component.UiGlobals;
import app.ui.holder.ViewHolder;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;

public abstract class CityPageHolder extends ViewHolder {
    public static final String TAG = "w";

    public final RecyclerView recyclerView;
    public final WeatherActivityBase activity;
    public final HomeFragment controller;

    /**
     * -1 means no city is attached, which makes the adapter report zero items; otherwise it is the
     * key this page uses in controller.pageScrollOffsets.
     */
    public int pagePosition = -1;
    public WeatherData cityPage;

    /**
     * Card list for the current city, replaced by rebuildItems; adapter positions index straight
     * into it.
     */
    public final ArrayList<CityItemHolder.ItemInfo> items = new ArrayList<>();
    /**
     * Holders the adapter has bound and not yet recycled; they are the targets of the unit, data
     * and refresh notifications below.
     */
    public final HashSet<CityItemHolder> attachedHolders = new HashSet<>();

    public final DateFormats.UnitSettingsListener unitListener = new DateFormats.UnitSettingsListener() {
        @Override
        public void onUnitSettingsChange() {
            // Marks the shown cards as changed, so their next bind redraws even unchanged data.
            for (CityItemHolder holder : attachedHolders) {
                holder.boundKey = System.currentTimeMillis();
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    };

    public final PromotionFunctionManager.ResultCallback promotionListener = new PromotionFunctionManager.ResultCallback() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onResult(boolean result) {
            // The promotion result feeds createCardItems, so the card list is rebuilt before the
            // full notify or the adapter would keep the old set of cards.
            rebuildItems();
            adapter.notifyDataSetChanged();
        }
    };

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            String appTag = WeatherAppBase.TAG;
            // Cards are rebound only while the controller is resumed, but the rescheduling below
            // runs either way, so ticking continues while paused.
            if (controller.isResumed()) {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }

            // Next tick on the next quarter hour of the city's local time
            int offset = cityPage.cityData.timeZone.getRawOffset() % 900000;
            // E.g. with offset 0 and local time 10:07:00, now mod 900,000 is 420,000, so tick is
            // 480,000 ms (8 minutes) and the next run lands on 10:15.
            long tick = 900000L - (System.currentTimeMillis() + offset) % 900000L;
            // Removing first keeps at most one pending ticker on the view if run is called again
            // before the previous post fires.
            recyclerView.removeCallbacks(this);
            recyclerView.postDelayed(this, tick);
        }
    };

    public CityPageHolder(View view, RecyclerView recyclerView, WeatherActivityBase activity, HomeFragment controller) {
        super(view);
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.controller = controller;

        // Sharing the controller's pool lets card holders move between city pages instead of being
        // created for each page.
        recyclerView.setRecycledViewPool(controller.recycledViewPool);
        recyclerView.setItemViewCacheSize(1);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator anim = recyclerView.getItemAnimator();
        if (anim instanceof SimpleItemAnimator) {
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) anim;
            // With change animations off, the full-range change notifications used here rebind
            // cards in place without animating them.
            itemAnimator.setSupportsChangeAnimations(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Saved scroll state is never restored (RecyclerView 1.1 has no state restoration policy,
        // so the list saves none); attachPage scrolls to the top when the city changes.
        recyclerView.setSaveEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll events recompute progress only while adapter position 0 is attached;
                // otherwise the last published value stays.
                if (scrolledToTop) {
                    updateScrollProgress(CityPageHolder.this);
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Attach and detach of adapter position 0 flip scrolledToTop and recompute
                // progress at once, without waiting for a scroll event.
                if (CityPageHolder.this.recyclerView.getChildAdapterPosition(view) == 0) {
                    CityPageHolder.this.scrolledToTop = true;
                    updateScrollProgress(CityPageHolder.this);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (CityPageHolder.this.recyclerView.getChildAdapterPosition(view) == 0) {
                    CityPageHolder.this.scrolledToTop = false;
                    updateScrollProgress(CityPageHolder.this);
                }
            }
        });

        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Recomputes when the list enters a window, so a page shown again publishes its
                // current progress.
                updateScrollProgress(CityPageHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    public int scrollProgress = 0;
    public boolean scrolledToTop = false;

    // Progress in thousandths of how far the first item has scrolled out of view
    public static void updateScrollProgress(CityPageHolder cityPageHolder) {
        // With no children nothing is published and scrollProgress keeps its old value.
        if (cityPageHolder.recyclerView.getChildCount() > 0) {
            float progress = 1f;
            View view = cityPageHolder.recyclerView.getChildAt(0);
            int position = cityPageHolder.recyclerView.getChildAdapterPosition(view);
            if (position == 0) {
                // E.g. a first item 400 px tall with its bottom at 100 px gives 1 - 100/400 =
                // 0.75, stored as 750; fully shown (bottom 400) gives 0; if the first child is not
                // position 0, progress stays 1, i.e. 1000.
                progress = 1 - (float) view.getBottom() / view.getHeight();
            }
            if (progress < 0) {
                progress = 0;
            } else if (progress > 1) {
                progress = 1;
            }
            progress *= 1000;
            // The controller is notified only when the integer value changes.
            if (cityPageHolder.scrollProgress != (int) progress) {
                cityPageHolder.scrollProgress = (int) progress;
                cityPageHolder.controller.pageScrollOffsets.put(cityPageHolder.pagePosition, cityPageHolder.scrollProgress);
                cityPageHolder.controller.dispatchPageScroll();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void attachPage(int pagePosition, WeatherData cityPage) {
        String msg = "onCityPageAttachToUi:";
        boolean scrollTop;
        // Object identity decides whether the city changed; only a different WeatherData object
        // scrolls the list back to the top.
        if (this.cityPage != cityPage) {
            scrollTop = true;
            msg += this.cityPage + "->" + cityPage;
        } else {
            scrollTop = false;
            msg += cityPage;
        }

        this.pagePosition = pagePosition;
        this.cityPage = cityPage;
        if (dataCallback != null) {
            // The callback list is changed under its own lock, and a city marked removed makes
            // registration throw instead of adding.
            synchronized (cityPage.updateCallbacks) {
                if (cityPage.removed) {
                    throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
                }
                cityPage.updateCallbacks.add(dataCallback);
            }
        }
        // observeForever is not tied to a lifecycle, so the matching removeObserver in detachPage
        // is what stops updates for this city.
        cityPage.hourlyDailyUpdater.updateState.observeForever(dataObserver);

        // Both run before the cards are rebuilt, so the controller's per-city maps already hold
        // this city's values.
        refreshSummary();
        refreshDetails();
        DateFormats.addUnitSettingsListener(unitListener);
        rebuildItems();
        adapter.notifyDataSetChanged();
        if (scrollTop) {
            recyclerView.scrollToPosition(0);
        }

        PromotionFunctionManager.resultCallbacks.add(promotionListener);
    }

    /**
     * OR of the flags from isForWork changes waiting for flushTask; zero means no flush is
     * scheduled.
     */
    public int pendingFlags = 0;

    @SuppressLint("NotifyDataSetChanged")
    public void detachPage() {
        String msg = "onCityPageDetachFromUi: " + cityPage;
        if (dataCallback != null) {
            synchronized (cityPage.updateCallbacks) {
                if (cityPage.removed) {
                    throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
                }
                cityPage.updateCallbacks.remove(dataCallback);
            }
        }
        cityPage.hourlyDailyUpdater.updateState.removeObserver(dataObserver);
        DateFormats.removeUnitSettingsListener(unitListener);

        // With pagePosition at -1 getItemCount returns 0, so the notify below lets RecyclerView
        // drop every card, and onViewRecycled then removes them from attachedHolders.
        pagePosition = -1;
        adapter.notifyDataSetChanged();
        // Batched flags are discarded together with the flush task instead of being applied after
        // detach.
        pendingFlags = 0;
        recyclerView.removeCallbacks(flushTask);
        recyclerView.removeCallbacks(ticker);
        PromotionFunctionManager.resultCallbacks.remove(promotionListener);
    }

    public final WeatherData.UpdateCallback dataCallback = new WeatherData.UpdateCallback() {
        @Override
        public void onFlagChanged(int flag, boolean isForWork) {
            for (CityItemHolder v : attachedHolders) {
                v.onDataRefreshed(flag);
            }

            // The first isForWork flag schedules flushTask 10 s out and later flags only OR in,
            // e.g. flags 2 then 4 within the window lead to a single updateWeatherData(6).
            if (isForWork) {
                if (pendingFlags == 0) {
                    recyclerView.removeCallbacks(flushTask);
                    recyclerView.postDelayed(flushTask, 10_000);
                }
                pendingFlags |= flag;
            }
        }

        @Override
        public void onFlagCleared(int flag) {
            // Bit 8 refreshes the summary and either bit of 0x120 (0x100 or 0x20) refreshes the
            // details; every bound card is then told the cleared flag.
            if ((flag & 8) != 0) {
                refreshSummary();
            }
            if ((flag & 0x120) != 0) {
                refreshDetails();
            }

            for (CityItemHolder itemHolder : attachedHolders) {
                itemHolder.onDataUpdated(flag);
            }
        }
    };
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing after detach or when nothing is pending; pendingFlags is reset only
            // after the update call.
            if (cityPage != null && pendingFlags != 0) {
                cityPage.updateWeatherData(pendingFlags);
                pendingFlags = 0;
            }
        }
    };

    /**
     * Caches the city's getNearestEarthquake result in controller.pageExtras by city id and pushes
     * it to the controller at once only when the pager's current item is this city.
     */
    public final void refreshDetails() {
        if (cityPage != null) {
            Object extra = cityPage.dataQuery.getNearestEarthquake();
            controller.pageExtras.put(cityPage.cityData.cityId, extra);
            int tabIndex = controller.viewPager.getCurrentItem();
            // The bounds check keeps getItem away from an empty or shorter pager adapter.
            if (tabIndex >= 0 && tabIndex < controller.pagerAdapter.getCount()) {
                WeatherData city = controller.pagerAdapter.getItem(tabIndex);
                if (city.cityData.cityId == cityPage.cityData.cityId) {
                    controller.updateExtraData(tabIndex, city, extra);
                }
            }
        }
    }

    /**
     * Takes the first hourly and daily entries, falling back to the first element of a one-item
     * list query when the direct getter returns null; a value still null after that is stored as
     * null.
     */
    public final void refreshSummary() {
        if (cityPage != null) {
            HourlyWeather cityView = cityPage.dataQuery.getFirstHourlyWeather();
            if (cityView == null) {
                ArrayList<HourlyWeather> list = cityPage.dataQuery.getHourlyWeatherList(1);
                if (!list.isEmpty()) {
                    cityView = list.get(0);
                }
            }

            DailyWeather pageView = cityPage.dataQuery.getFirstDailyWeather();
            if (pageView == null) {
                ArrayList<DailyWeather> list = cityPage.dataQuery.getDailyWeatherList(1);
                if (!list.isEmpty()) {
                    pageView = list.get(0);
                }
            }

            controller.hourlyDataMap.put(cityPage.cityData.cityId, cityView);
            controller.dailyDataMap.put(cityPage.cityData.cityId, pageView);
            int tabIndex = controller.viewPager.getCurrentItem();
            if (tabIndex >= 0 && tabIndex < controller.pagerAdapter.getCount()) {
                WeatherData city = controller.pagerAdapter.getItem(tabIndex);
                if (city.cityData.cityId == cityPage.cityData.cityId) {
                    controller.updateForecast(tabIndex, city, cityView, pageView);
                }
            }
        }
    }

    /**
     * Every view type in the new list needs a CardHolderPool, because onCreateViewHolder gets
     * holders only from controller.cardHolderPools.
     */
    public final void rebuildItems() {
        items.clear();
        ArrayList<CityItemHolder.ItemInfo> list = controller.createCardItems(cityPage, PromotionFunctionManager.isPromotionAvailable(), CityManager.getDataSource());
        for (int i = 0; i < list.size(); i++) {
            CityItemHolder.ItemInfo info = list.get(i);
            int index = controller.cardHolderPools.indexOfKey(info.viewType);
            // With UiGlobals.debugMode set a missing pool throws; otherwise a pool of size 1 with
            // its own vertical RecyclerView is created on the spot.
            if (index < 0) {
                //直接添加有效集合中尚不存在的PageViewHolder
                if (UiGlobals.debugMode) {
                    throw new IllegalStateException("mPageItemHolderCacheArray不包含viewType=" + info.viewType + ",在setupViewPager时，应该进行缓存");
                }
                RecyclerView recyclerView = new RecyclerView(controller.activity);
                recyclerView.setLayoutManager(new LinearLayoutManager(controller.activity, RecyclerView.VERTICAL, false));
                controller.cardHolderPools.put(info.viewType, new HomeFragment.CardHolderPool(controller, controller.layoutInflater, recyclerView, info.viewType, 1));
            }
        }
        // items is filled only after every type has a pool, so the adapter never asks for a type
        // without one.
        items.addAll(list);
    }

    /**
     * Stores the updater state per city id in controller.pageIntValues (null becomes 0) and
     * forwards it to the controller only when this city is the pager's current item.
     */
    public final Observer<Integer> dataObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer t) {
            if (cityPage != null) {
                int scrollY = t == null ? 0 : t;
                controller.pageIntValues.put(cityPage.cityData.cityId, scrollY);

                int index = controller.viewPager.getCurrentItem();
                if (index >= 0 && index < controller.pagerAdapter.getCount()) {
                    WeatherData city = controller.pagerAdapter.getItem(index);
                    if (city.cityData.cityId == cityPage.cityData.cityId) {
                        controller.updatePageState(index, city, scrollY);
                    }
                }
            }
        }
    };

    public final RecyclerView.Adapter<CityItemHolder> adapter = new RecyclerView.Adapter<CityItemHolder>() {
        @Override
        public int getItemCount() {
            // Stays empty while detached even though items still holds the last city's cards.
            return pagePosition == -1 ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        @Override
        public CityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CityItemHolder holder;
            if (UiGlobals.debugMode) {
                System.nanoTime();
                try {
                    // Holders come only from the shared pool for the type, which rebuildItems has
                    // made sure exists.
                    holder = (CityItemHolder) controller.cardHolderPools.get(viewType).create();
                } finally {
                    System.nanoTime();
                }
            } else {
                holder = (CityItemHolder) controller.cardHolderPools.get(viewType).create();
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(CityItemHolder holder, int position) {
            // A holder bound again without being recycled is first detached, so each bind pairs
            // with one detach in the controller's created and destroyed counts.
            if (attachedHolders.contains(holder)) {
                String tag = TAG;
                new IllegalStateException("onHolderAttachToUi（onBindViewHolder）重复执行:position=" + position + ", type=" + holder.getItemViewType());
                detachHolder(holder, true);
            }
            String tag = TAG;
            holder.getItemViewType();
            // Asks the city to load whatever data it reports missing for the card's city id before
            // the holder is bound.
            int missingFlags = cityPage.missingFlags(holder.getCityId());
            cityPage.updateWeatherData(missingFlags);
            attachedHolders.add(holder);
            controller.cardHolders.add(holder);
            controller.createdCardCount++;
            holder.bind(items.get(position), position, cityPage);
        }

        @Override
        public void onViewRecycled(CityItemHolder holder) {
            String tag = TAG;
            holder.getItemViewType();
            // Recycled holders are hidden and dropped from both holder sets, so they stop getting
            // data and unit notifications.
            detachHolder(holder, false);
            // Pooled holders miss the unit listener, so their next bind redraws in the units then set.
            holder.boundKey = System.currentTimeMillis();
        }

        // visible is false on recycling and true on the duplicate-bind path, where the holder
        // stays on screen.
        private void detachHolder(CityItemHolder holder, boolean visible) {
            holder.setVisible(visible);
            attachedHolders.remove(holder);
            controller.cardHolders.remove(holder);
            controller.destroyedCardCount++;
        }
    };
}
