/*
 * Base fragment for a swipeable weather page per city. While its content is shown it observes
 * CityManager.statusLiveData: an updating event shows a progress dialog, and any other event
 * closes it, mirrors the city list into CityPagerAdapter (reversed in right-to-left layouts) and
 * may start a background update or the setup wizard. Subclasses build the page and card holders
 * and draw each page through the abstract hooks; onCurrentPageChanged feeds them per-city data
 * looked up by cityId. Page holders cycle between an idle list and an active set, and idle holders
 * can be created on WeatherAppBase.workHandler. Lifecycle order: onCreate builds the ads view,
 * onContentAttached queues the launch city, onContentShown subscribes and selects it,
 * onContentHidden unsubscribes.
 */
package app.weather.citypager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.AppStrings;
import app.weather.lib.res.launch.LaunchCity;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.ui.dialog.ProgressDialog;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.base.base_view.ads.LargeBannerAdsView;
import fenvaro.lib.weather.base.base_view.ads._LifecycleAdsView;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

import weather.ui.component.loading.BaseLoadingFragment;
import weather.ui.component.setting.SettingsStore;
import weather.ui.component.util.ObjectPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

public abstract class HomeFragment extends BaseLoadingFragment<WeatherActivityBase> {
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Latest city event received from the city manager, null until the first one arrives.
     **/
    protected CityManager.CityEvent currentCity;

   /**
    * dialog shown while the weather is being updated
    * */
    protected ProgressDialog loadingDialog;

    public View adsView;
    public ViewPager viewPager;
    public CityPagerAdapter pagerAdapter;
    public LayoutInflater layoutInflater;
    /**
     * This and the next three maps are keyed by cityId, not page index, so cached data stays with
     * its city after pages are reordered.
     */
    public final SparseArray<DailyWeather> dailyDataMap = new SparseArray<>();
    public final SparseArray<HourlyWeather> hourlyDataMap = new SparseArray<>();
    public final SparseIntArray pageIntValues = new SparseIntArray();
    public final SparseArray<Object> pageExtras = new SparseArray<>();
    /**
     * Keyed by page position; values are in thousandths, since dispatchPageScroll divides the
     * blended value by 1000.
     */
    public final SparseIntArray pageScrollOffsets = new SparseIntArray();
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public final SparseArray<CardHolderPool> cardHolderPools = new SparseArray<>();
    /**
     * Cleared by the first non-updating event that finds at least one city, so this fragment
     * instance starts the background update at most once.
     */
    public boolean firstLoad;
    public final Observer<CityManager.CityEvent> cityEventObserver;
    /**
     * Read by dispatchPageScroll as the index of the left page and the fraction scrolled toward
     * the next one.
     */
    public int scrollPosition;
    public float scrollPositionOffset;
    /**
     * onDestroy hides every holder here and adds the count to destroyedCardCount before clearing
     * the set.
     */
    public final HashSet<CityItemHolder> cardHolders;
    public int createdCardCount;
    public int destroyedCardCount;
    public final LinkedList<Pair<String, _LifecycleAdsView>> adsViewQueue;
    public int adsViewIndex;

    public HomeFragment() {
        firstLoad = true;
        cityEventObserver = new Observer<CityManager.CityEvent>() {
            @Override
            public void onChanged(CityManager.CityEvent event) {
                // -1 means the weather is being updated
                if (event.type == -1) {
                    // Created lazily and reused across back-to-back updating events, so only one
                    // dialog is ever on screen.
                    if (loadingDialog == null) {
                        loadingDialog = new ProgressDialog(activity);
                    }
                    loadingDialog.messageView.setText(AppStrings.w_common_updating_weather);
                    loadingDialog.showWithTimeout(5000L);
                } else {
                    // Dropping the reference makes the next updating event build a fresh dialog.
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                        loadingDialog = null;
                    }
                    // Reference comparison: a redelivered event object skips the list rebuild but
                    // still reaches the first-load and wizard checks below.
                    if (currentCity != event) {
                        currentCity = event;
                        ArrayList<WeatherData> list = CityManager.getCities();
                        // right-to-left layout
                        if (getResources().getConfiguration().getLayoutDirection() == 1) {
                            Collections.reverse(list);
                        }
                        CityPagerAdapter adapter = pagerAdapter;
                        // Compares WeatherData instances by identity, position by position. For
                        // example, [A,B] against [A,C] differs at index 1, so the adapter is
                        // refilled and notified; the same instances in the same order leave the
                        // pages untouched.
                        boolean sameList = list.size() == adapter.dataList.size();
                        if (sameList) {
                            for (int i = 0; i < list.size(); i++) {
                                if (adapter.dataList.get(i) != list.get(i)) {
                                    sameList = false;
                                    break;
                                }
                            }
                        }
                        if (!sameList) {
                            adapter.dataList.clear();
                            adapter.dataList.addAll(list);
                            // Makes the ViewPager call getItemPosition for each live holder and
                            // rebuild any holder that no longer matches its slot.
                            adapter.notifyDataSetChanged();
                        }
                        // Called on every new event, even when the adapter list was kept.
                        onCityListChanged(list);
                    }
                    if (firstLoad && CityManager.getCityCount() > 0) {
                        firstLoad = false;
                        WeatherAppBase.workHandler.post(() -> WeatherServiceBase.startUpdate());
                    }
                    // The flag defaults to true and is set to false before startWizard runs, so
                    // the wizard opens once, and only after a city exists.
                    if (SettingsStore.getPreferences().getBoolean("s.wizard?", true) && CityManager.getCityCount() > 0) {
                        SettingsStore.getPreferences().edit().putBoolean("s.wizard?", false).apply();
                        activity.startWizard();
                    }
                }
            }
        };
        scrollPosition = 0;
        scrollPositionOffset = 0.0F;
        cardHolders = new HashSet<>();
        createdCardCount = 0;
        destroyedCardCount = 0;
        adsViewQueue = new LinkedList<>();
        adsViewIndex = 0;
    }

    /**
     * The bounds check makes an empty pager a no-op. Missing cache entries reach the hooks as
     * null, or as 0 from pageIntValues.
     */
    public static void onCurrentPageChanged(HomeFragment fragment) {
        int currentItem = fragment.viewPager.getCurrentItem();
        if (currentItem >= 0 && currentItem < fragment.pagerAdapter.getCount()) {
            WeatherData weatherData = fragment.pagerAdapter.getItem(currentItem);
            int cityId = weatherData.cityData.cityId;
            // Stores the shown city so it can be looked up later under "last.cityId".
            SettingsStore.getPreferences().edit().putInt("last.cityId", cityId).apply();
            fragment.updateCityInfo(currentItem, weatherData);
            fragment.updateForecast(currentItem, weatherData, fragment.hourlyDataMap.get(cityId), fragment.dailyDataMap.get(cityId));
            fragment.updatePageState(currentItem, weatherData, fragment.pageIntValues.get(cityId));
            fragment.updateExtraData(currentItem, weatherData, fragment.pageExtras.get(cityId));
        }
    }

    @Override
    public void onContentShown() {
        // Subscribes while loaded. onContentHidden removes the same observer.
        CityManager.statusLiveData.observeForever(cityEventObserver);
        // Deferred to the pager's message queue, so it runs after this call returns instead of
        // inside it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                selectPendingCity();
            }
        });
        activity.hasNotificationPermission();
        BaseFragmentActivity baseActivity = activity;
        if (!baseActivity.hasNotificationPermission()) {
            // The request code 102 identifies this request when the activity receives the
            // permission result.
            ActivityCompat.requestPermissions(baseActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 102);
        }
    }

    @Override
    public void onContentAttached() {
        // -1 means there is no default city.
        int cityId = LaunchCity.getDefaultCityId();
        // A city a launch intent asked for (handleIntent may run first) is kept.
        if (cityId != -1 && LaunchCity.selectedCityId == -1) {
            LaunchCity.selectedCityId = cityId;
        }
        SplashFragment splash = (SplashFragment) activity.fragmentManager.findFragmentByTag("splash");
        // The pendingFinish flag makes only the first attach act. If the splash content is not
        // shown yet, only the flag is set.
        if (splash != null && !splash.pendingFinish) {
            splash.pendingFinish = true;
            if (splash.contentShown) {
                splash.scheduleFinish();
            }
        }
    }

    @Override
    public void onContentHidden() {
        CityManager.statusLiveData.removeObserver(cityEventObserver);
    }

    public WeatherData getCurrentWeatherData() {
        int currentItem = viewPager.getCurrentItem();
        // Returns null when the pager has no pages.
        return currentItem >= 0 && currentItem < pagerAdapter.getCount() ? pagerAdapter.dataList.get(currentItem) : null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        _LifecycleAdsView view = new LargeBannerAdsView(requireContext());
        // The ads view follows this fragment's lifecycle.
        view.bindLifecycle(getLifecycle());
        adsView = view;
    }

    @Override
    public void onDestroy() {
        // Active page holders are detached and counted as destroyed but are not put back on the
        // idle list, because the adapter is no longer used.
        CityPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            for (CityPageHolder holder : adapter.activeHolders) {
                holder.detachPage();
            }
            adapter.destroyedCount += adapter.activeHolders.size();
            adapter.activeHolders.clear();
        }
        for (CityItemHolder holder : cardHolders) {
            holder.setVisible(false);
        }
        destroyedCardCount += cardHolders.size();
        cardHolders.clear();
        super.onDestroy();
    }

    /**
     * Interpolates the scroll offset between the current page and the next one.
     */
    public final void dispatchPageScroll() {
        // Worked example: offsets 400 at page 2 and 1000 at page 3 with fraction 0.25 give
        // (1000*0.25 + 0.75*400)/1000 = 0.55. A page with no stored offset counts as 0.
        int offset = pageScrollOffsets.get(scrollPosition, 0);
        int nextOffset = pageScrollOffsets.get(scrollPosition + 1, 0);
        float fraction = scrollPositionOffset;
        onPageScroll(scrollPosition, fraction, (nextOffset * fraction + (1.0F - fraction) * offset) / 1000.0F, pageScrollOffsets);
    }

    public void selectPendingCity() {
        // Does nothing until the pager, the adapter and the shown content all exist; in that case
        // the pending id stays for a later call. Otherwise the id is read and reset to -1 so it is
        // used once. The loop does not stop at a match, so the last page with that id wins, and
        // the pager jumps there without animation.
        if (viewPager != null && pagerAdapter != null && contentShown) {
            int cityId = LaunchCity.selectedCityId;
            LaunchCity.selectedCityId = -1;
            if (cityId != -1) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    if (pagerAdapter.getItem(i).cityData.cityId == cityId) {
                        viewPager.setCurrentItem(i, false);
                    }
                }
            }
        }
    }

    public abstract ArrayList<CityItemHolder.ItemInfo> createCardItems(WeatherData weatherData, boolean flag, int position);

    public abstract void updateExtraData(int position, WeatherData weatherData, Object extra);

    public abstract void updateCityInfo(int position, WeatherData weatherData);

    public abstract void updateForecast(int position, WeatherData weatherData, HourlyWeather hourly, DailyWeather daily);

    /**
     * scrollFraction is the blended offset from dispatchPageScroll, already divided by 1000.
     */
    public abstract void onPageScroll(int position, float positionOffset, float scrollFraction, SparseIntArray scrollOffsets);

    public abstract void updatePageState(int position, WeatherData weatherData, int value);

    public abstract CityItemHolder createCardHolder(LayoutInflater inflater, RecyclerView recyclerView, int viewType);

    public abstract CityPageHolder createPageHolder(LayoutInflater inflater, ViewPager viewPager);

    public abstract void onCityListChanged(ArrayList<WeatherData> list);

    /**
     * Pool of card holders for one view type. New holders come from the fragment's
     * createCardHolder hook. A maximum size below 1 is raised to 1.
     */
    public static class CardHolderPool extends ObjectPool {
        public final HomeFragment fragment;
        public final int viewType;
        public final RecyclerView recyclerView;
        public final LayoutInflater inflater;

        public CardHolderPool(HomeFragment fragment, LayoutInflater inflater, RecyclerView recyclerView, int viewType, int maxSize) {
            this.fragment = fragment;
            this.viewType = viewType;
            this.recyclerView = recyclerView;
            this.inflater = inflater;
            setMaxSize(maxSize < 1 ? 1 : maxSize);
        }

        @Override
        public Object create() {
            return fragment.createCardHolder(inflater, recyclerView, viewType);
        }
    }

    public static class CityPagerAdapter extends PagerAdapter {
        public final HashSet<CityPageHolder> activeHolders = new HashSet<>();
        public final ArrayList<CityPageHolder> idleHolders = new ArrayList<>();
        public int createdCount;
        public int instantiatedCount;
        public int destroyedCount;
        public final ArrayList<WeatherData> dataList;
        public final HomeFragment fragment;
        public final ViewPager viewPager;

        public CityPagerAdapter(HomeFragment fragment, ViewPager viewPager) {
            createdCount = 0;
            instantiatedCount = 0;
            destroyedCount = 0;
            dataList = new ArrayList<>();
            this.fragment = fragment;
            this.viewPager = viewPager;
            // pre-create page holders for up to 4 cities
            int count = Math.min(Math.max(CityManager.getCityCount(), 1), 4);
            for (int i = 0; i < count; i++) {
                preparePageHolder();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The holder goes back to the idle list, and notify wakes an instantiateItem that may
            // be waiting for one.
            CityPageHolder holder = (CityPageHolder) object;
            holder.detachPage();
            activeHolders.remove(holder);
            destroyedCount++;
            container.removeView(holder.view);
            synchronized (idleHolders) {
                idleHolders.add(holder);
                idleHolders.notify();
            }
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // A holder is kept only if it was attached to the same WeatherData instance at the
            // same index. A city that moved returns POSITION_NONE, so the pager destroys that page
            // and instantiates it again.
            CityPageHolder holder = (CityPageHolder) object;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) == holder.cityPage && holder.pagePosition == i) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            WeatherData weatherData = dataList.get(position);
            // A city with an empty name is titled with the current-weather string.
            return TextUtils.isEmpty(weatherData.cityData.name) ? fragment.getString(AppStrings.w_CurrentWeather_title) : weatherData.cityData.name;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CityPageHolder holder;
            // If no idle holder exists, creation is posted to workHandler and this thread waits on
            // the list. wait releases the lock, so preparePageHolder can enter its synchronized
            // block, add the holder and notify.
            synchronized (idleHolders) {
                if (idleHolders.isEmpty()) {
                    // create a holder in the background and wait for it
                    WeatherAppBase.workHandler.post(this::preparePageHolder);
                    try {
                        idleHolders.wait();
                    } catch (InterruptedException e) {
                        // continue with whatever is available
                    }
                }
                // Takes the most recently returned holder, so the list works as a stack.
                holder = idleHolders.remove(idleHolders.size() - 1);
            }
            container.addView(holder.view);
            activeHolders.add(holder);
            // The position and data passed here are what getItemPosition later checks against
            // dataList.
            holder.attachPage(position, dataList.get(position));
            instantiatedCount++;
            return holder;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((CityPageHolder) object).view;
        }

        public WeatherData getItem(int position) {
            return dataList.get(position);
        }

        public final void preparePageHolder() {
            // The holder is built outside the lock, so the lock is held only while the list
            // changes.
            CityPageHolder holder = fragment.createPageHolder(fragment.layoutInflater, viewPager);
            // Runs on the constructor's thread for the first holders and on workHandler when
            // instantiateItem runs out. The notify wakes one waiting instantiateItem.
            synchronized (idleHolders) {
                idleHolders.add(holder);
                idleHolders.notify();
                createdCount++;
            }
        }
    }
}
