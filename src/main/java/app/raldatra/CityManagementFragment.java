/*
 * Builds and runs the saved-cities management screen. onCreateContentView inflates the layout,
 * finds each required view, wraps them in a DetailPageBinding and creates the
 * CityManagementAdapter. It also hands the adapter, the list, the locate views and their drawables
 * to fields of the ManagementFragment base class. Between onPageStart and onPageStop every held
 * row is rebound every three seconds through a main-thread handler, and again on each unit-setting
 * change. List attach, detach and layout events re-post a check that hides the two unit labels
 * when the list content would run into them. Taps on the search box open the search activity with
 * a shared-element transition.
 */
package app.raldatra;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.cf_switch_view.CFTextView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.ui.binding.DetailPageBinding;
import app.ui.settings.WeatherSettings;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.citypager.AddCityClickListener;
import app.weather.lib.res.citypager.ManagementFragment;
import app.weather.citypager.RefreshClickListener;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Fragment that lists and manages the saved cities.
 * 城市管理页面
 */
public class CityManagementFragment extends ManagementFragment {

    /** Simple name of this class. */
    public static final String TAG = CityManagementFragment.class.getSimpleName();

    /**
     * Created in onCreateContentView; refreshRunnable and unitSettingsListener both dereference
     * it, so neither may run before the content view has been built.
     */
    public CityManagementAdapter adapter;
    /**
     * Null until onCreateContentView succeeds; refreshScrollBars, scrollCheckRunnable,
     * onCitiesChanged and openSearchPage all read views through it.
     */
    public DetailPageBinding binding;

    /**
     * Re-posts the check that shows or hides the unit labels below the list
     * 重新检查列表下方的单位标签是否显示
     */
    public static void refreshScrollBars(CityManagementFragment fragment) {
        // Removing before posting leaves at most one pending check in the list's queue, so a burst
        // of attach, detach and layout events collapses into a single check that runs after they
        // have been handled.
        fragment.binding.listView.removeCallbacks(fragment.scrollCheckRunnable);
        fragment.binding.listView.post(fragment.scrollCheckRunnable);
    }

    /** Delay-based refresh mechanism 刷新间隔时间(3秒) */
    private static final long REFRESH_DELAY_MS = 3000L;
    /**
     * Bound to the main looper, so refreshRunnable always runs on the UI thread whichever thread
     * posts it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /** Runnable for periodic adapter refresh 定期刷新Runnable */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass rebinds every row the adapter holds, so the clock format and the
            // temperature text are read again.
            adapter.rebindAllItems();
            // Removing any pending copy before re-posting keeps one scheduled run. If onPageStart
            // posted twice, the first run removes the second post, merging both into one loop that
            // repeats every 3000 ms until onPageStop removes it.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);
        }
    };

    /** Listener for unit settings changes 单位设置变化监听器 */
    public final WeatherSettings.UnitSettingsListener unitSettingsListener = new WeatherSettings.UnitSettingsListener() {
        @Override
        public void onUnitSettingsChange() {

            // Rebinds the held rows so their text is redrawn straight after a unit change instead
            // of waiting for the next periodic pass.
            adapter.rebindAllItems();
        }
    };

    /** Hides the unit labels when the list content does not fit above them 列表内容放不下时隐藏单位标签 */
    public final Runnable scrollCheckRunnable = () -> {

        // Only the second label's height is subtracted, and the result decides both labels.
        // Example: list height 1000 and label height 80 leave 920, so a scroll range of 921 hides
        // the labels while 920 still shows them.
        if (binding.listView.computeVerticalScrollRange() > binding.listView.getHeight() - binding.secondLabel.getHeight()) {
            // INVISIBLE rather than GONE keeps the labels' space in the layout while they are
            // hidden.
            binding.secondLabel.setVisibility(View.INVISIBLE);
            binding.firstLabel.setVisibility(View.INVISIBLE);
        } else {
            binding.secondLabel.setVisibility(View.VISIBLE);
            binding.firstLabel.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onPageStart() {
        super.onPageStart();
        // The first rebind runs 3 seconds after the page starts, not at once; after that
        // refreshRunnable schedules itself.
        handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);

        // Paired with the removal in onPageStop, so unit changes rebind rows only while the page
        // is started.
        WeatherSettings.addUnitSettingsListener(unitSettingsListener);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false because the returned view is attached by the caller, not by the
        // inflater.
        View rootView = inflater.inflate(R.layout.fragment_city_management, container, false);
        // look up every view; the first missing id is reported below
        int missingId = R.id.ac_search_div_search_box;
        LinearLayout searchBox = (LinearLayout) rootView.findViewById(R.id.ac_search_div_search_box);
        if (searchBox != null) {
            missingId = R.id.ac_search_EditText;
            AppCompatTextView searchText = (AppCompatTextView) rootView.findViewById(R.id.ac_search_EditText);
            if (searchText != null) {
                missingId = R.id.ac_search_iv_search;
                CachedImageView searchIcon = (CachedImageView) rootView.findViewById(R.id.ac_search_iv_search);
                if (searchIcon != null) {
                    missingId = R.id.fg_management_C;
                    CFTextView celsiusView = (CFTextView) rootView.findViewById(R.id.fg_management_C);
                    if (celsiusView != null) {
                        missingId = R.id.fg_management_F;
                        CFTextView fahrenheitView = (CFTextView) rootView.findViewById(R.id.fg_management_F);
                        if (fahrenheitView != null) {
                            missingId = R.id.fg_management_group_no_city;
                            Group noCityGroup = (Group) rootView.findViewById(R.id.fg_management_group_no_city);
                            if (noCityGroup != null) {
                                missingId = R.id.fg_management_iv_no_city;
                                CachedImageView noCityImage = (CachedImageView) rootView.findViewById(R.id.fg_management_iv_no_city);
                                if (noCityImage != null) {
                                    missingId = R.id.fg_management_RecyclerView;
                                    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.fg_management_RecyclerView);
                                    if (recyclerView != null) {
                                        missingId = R.id.fg_management_tv_datasource_debug;
                                        FontScaleTextView dataSourceDebugText = (FontScaleTextView) rootView.findViewById(R.id.fg_management_tv_datasource_debug);
                                        if (dataSourceDebugText != null) {
                                            missingId = R.id.fg_management_tv_no_city;
                                            FontScaleTextView noCityText = (FontScaleTextView) rootView.findViewById(R.id.fg_management_tv_no_city);
                                            if (noCityText != null) {
                                                missingId = R.id.layout_banner_ads;
                                                BannerAdsLayout bannerAds = (BannerAdsLayout) rootView.findViewById(R.id.layout_banner_ads);
                                                if (bannerAds != null) {
                                                    missingId = R.id.toolbar;
                                                    ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(R.id.toolbar);
                                                    if (toolbar != null) {
                                                        missingId = R.id.toolbar_btn_back;
                                                        CachedImageView backButton = (CachedImageView) rootView.findViewById(R.id.toolbar_btn_back);
                                                        if (backButton != null) {
                                                            missingId = R.id.toolbar_btn_locating;
                                                            CachedImageView locatingIcon = (CachedImageView) rootView.findViewById(R.id.toolbar_btn_locating);
                                                            if (locatingIcon != null) {
                                                                missingId = R.id.toolbar_btn_start_locating;
                                                                CachedImageView startLocatingButton = (CachedImageView) rootView.findViewById(R.id.toolbar_btn_start_locating);
                                                                if (startLocatingButton != null) {
                                                                    missingId = R.id.toolbar_tv_title;
                                                                    MarqueeTextView titleText = (MarqueeTextView) rootView.findViewById(R.id.toolbar_tv_title);
                                                                    if (titleText != null) {
                                                                        // Reached only when all sixteen lookups returned a
                                                                        // view; a null anywhere above skips straight to the
                                                                        // throw with missingId naming that view.
                                                                        binding = new DetailPageBinding((ConstraintLayout) rootView,
                                                                                searchBox, searchText, searchIcon, celsiusView, fahrenheitView,
                                                                                noCityGroup, noCityImage, recyclerView, dataSourceDebugText, noCityText,
                                                                                bannerAds, toolbar, backButton, locatingIcon, startLocatingButton,
                                                                                titleText);

                                                                        // A vertical, non-reversed list: rows stack top to
                                                                        // bottom in data order.
                                                                        binding.listView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

                                                                        // The current city count sizes the adapter's item
                                                                        // cache, which builds row views from the item
                                                                        // layout.
                                                                        int cityCount = CityManager.getCityCount();

                                                                        // The adapter constructor throws
                                                                        // IllegalThreadStateException when called on the
                                                                        // main looper because it builds cached item views,
                                                                        // so this method must run on a background thread.
                                                                        adapter = new CityManagementAdapter(this, binding.listView, cityCount);
                                                                        binding.listView.setAdapter(adapter);

                                                                        binding.secondLabel.setViewTempC(false);

                                                                        setupBackButton(binding.firstIcon);
                                                                        titleView = binding.marqueeTitle;

                                                                        // The three views share one listener, so a tap on
                                                                        // any of them leads to the add-city flow.
                                                                        View[] search_view = new View[]{binding.container, binding.iconImage, binding.highText};
                                                                        AddCityClickListener listener = new AddCityClickListener(this);
                                                                        for (View view : search_view) {
                                                                            view.setOnClickListener(listener);
                                                                        }

                                                                        // These base-class fields receive the locate button,
                                                                        // its state icon and the idle, succeed and failed
                                                                        // drawables; the state icon starts on the updating
                                                                        // drawable.
                                                                        locateButton = binding.thirdIcon;
                                                                        locateStateIcon = binding.secondIcon;
                                                                        locateIdleRes = R.drawable.ic_ac_management_locate_idle;
                                                                        locateSucceedRes = R.drawable.ic_ac_management_locate_succeed;
                                                                        locateFailedRes = R.drawable.ic_ac_management_locate_failed;
                                                                        locateStateIcon.setImageResource(R.drawable.ic_ac_management_locate_updating);
                                                                        locateButton.setOnClickListener(new RefreshClickListener(this));

                                                                        // The base class reaches the list and its adapter
                                                                        // through these fields, so they must be set before
                                                                        // the view is returned.
                                                                        cityAdapter = adapter;
                                                                        cityListView = binding.listView;

                                                                        // Each row attached or detached changes the content
                                                                        // height, which is one side of the label check.
                                                                        binding.listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                                                                            @Override
                                                                            public void onChildViewAttachedToWindow(View view) {
                                                                                CityManagementFragment.refreshScrollBars(CityManagementFragment.this);
                                                                            }

                                                                            @Override
                                                                            public void onChildViewDetachedFromWindow(View view) {
                                                                                CityManagementFragment.refreshScrollBars(CityManagementFragment.this);
                                                                            }
                                                                        });
                                                                        // A change in the list's own size alters the other
                                                                        // side of the label check, the available height.
                                                                        binding.listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                                                            @Override
                                                                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                                                                CityManagementFragment.refreshScrollBars(CityManagementFragment.this);
                                                                            }
                                                                        });

                                                                        // The only normal exit; every other path falls
                                                                        // through to the throw below.
                                                                        return binding.rootView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id, so the message names
        // the exact view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPageStop() {
        super.onPageStop();
        // Stops the periodic rebind; no further runs follow while the page is stopped.
        handler.removeCallbacks(refreshRunnable);

        // Keeps the settings from calling back into a stopped page.
        WeatherSettings.removeUnitSettingsListener(unitSettingsListener);
    }

    @Override
    public void onCitiesChanged(ArrayList<WeatherData> list) {
        super.onCitiesChanged(list);
        // An empty list shows the no-city group; any city hides it.
        binding.group.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openSearchPage() {

        // The host activity supplies the search activity class, so this fragment does not name it.
        Intent intent = new Intent(activity, activity.getCitySearchActivityClass());

        View[] views = new View[]{binding.container, binding.firstIcon};
        // Each transition name must match a view on the search screen for the shared-element
        // animation to pair the two views.
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity,
                new Pair<View, String>(views[0], "ac_search_div_search_box"),
                new Pair<View, String>(views[1], "toolbar_btn_back")
        ).toBundle();

        activity.startActivity(intent, options);
        // Zero enter and exit animations turn off the default window animation, so only the
        // shared-element transition plays.
        activity.overridePendingTransition(0, 0);
    }
}
