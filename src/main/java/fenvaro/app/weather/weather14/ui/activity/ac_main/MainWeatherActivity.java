/*
 * Runs the main weather screen: a ViewPager with one page per saved city, a toolbar title with an
 * alert button, and a side drawer of navigation rows. The city list arrives through an observer on
 * WeatherData's city list. That observer feeds the pager adapter and the title navigator, applies
 * any pending city jump and then calls updateTitle. updateTitle runs again on every page change;
 * it stores the shown city's id in CityPrefs and shows or hides the alert button using the alerts
 * that putAlert collects. If no city is saved at creation, a LocationFetcher runs, and a locate
 * failure sends the user to the city manager and search screens; once a city list with entries
 * arrives, the fetcher is stopped. onCreate registers a forever observer and a refresh listener
 * that onDestroy removes, and onStop publishes launcher shortcuts when cities exist.
 */
package fenvaro.app.weather.weather14.ui.activity.ac_main;

import androidx.lifecycle.Observer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import atreides.app.weather.base.entities.CityEntity;
import atreides.app.weather.base.entities.WeatherAlertEntity;

import com.google.android.material.navigation.NavigationView;
import com.umeng.analytics.MobclickAgent;

import fenvaro.app.weather.app_base.activity.LocationWeatherActivityBase;
import fenvaro.app.weather.weather14.ui.activity.ac_data_alert.WeatherAlertActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_data_daily.ListDailyWeatherActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_data_hourly.ListHourlyWeatherActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_data_today.TodayDetailActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_launcher.LauncherActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_manager.RaldaTraActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_manager.CitySearchActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_settings.SettingsActivity;
import fenvaro.app.weather.weather14.ui.activity.ac_widget.WidgetActivity;
import fenvaro.app.weather.weather14.ui.cos_view.CityNavigatorView;
import fenvaro.app.weather.weather14.ui.cos_view.CityTitleNavigatorView;
import fenvaro.app.weather.weather14.ui.service.MainWeatherService;

import weatherkit.base.core.common.thread.NamedThreadFactory;
import weatherkit.base.core.common.city.CityCleaner;
import weatherkit.base.core.common.city.CityRepository;

import weatherapp.base.core.data.Analytics;
import weatherapp.base.core.data.store.CityPrefs;
import weatherapp.base.core.data.store.WeatherData;
import weatherapp.base.core.ui.common.WeatherUtils;
import weatherapp.base.core.ui.common.main.pager.CityPagerAdapter;
import weatherapp.base.core.ui.common.main.pager.LocationFetcher;

import toolkit.apps.common.list.AppInfo;
import toolkit.apps.common.list.AppInfoListener;
import toolkit.apps.common.list.ToolUtils;
import toolkit.apps.common.list.rate.RateUtils;

import weather.radar.live.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainWeatherActivity extends LocationWeatherActivityBase {
    /**
     * Passed as the caller tag to requestLocation in onCreate.
     */
    public static final String TAG = MainWeatherActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public AppCompatImageView menuButton;
    public AppCompatImageView alertButton;
    public ViewPager viewPager;
    /**
     * Holds one fragment per city; every index-to-city lookup here goes through
     * getFragment(i).getCityEntity().
     */
    public CityPagerAdapter pagerAdapter;
    public CityTitleNavigatorView cityTitleNavigator;
    public AppCompatTextView titleView;
    public View manageItem;
    public View hourlyItem;
    public View dailyItem;
    public View currentItem;
    public View widgetItem;
    public View settingsItem;
    public View shareItem;
    public View rateItem;
    /**
     * Created only when onCreate finds no saved city, so it stays null otherwise and each use
     * checks for null first.
     */
    public LocationFetcher locationFetcher;
    @SuppressWarnings("FieldCanBeLocal")
    public Executor playerExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("MainAc.Mp4Player"));
    /**
     * City to jump to once a city list arrives. onCreate sets it from the intent or the stored
     * current city, and the list observer consumes it and resets it to -1, so only the first
     * delivery jumps; a negative value means nothing is pending.
     */
    public int pendingCityId;

    /**
     * Registered with WeatherUtils in onCreate and removed in onDestroy; while the activity is
     * finishing it skips the refresh so no pages are touched during teardown.
     */
    public final WeatherUtils.RefreshListener refreshListener = new WeatherUtils.RefreshListener() {
        @Override
        public void onRefresh() {
            if (!isFinishing()) {
                pagerAdapter.refreshAll();
            }
        }
    };
    /**
     * Registered with observeForever, so it has no lifecycle owner and keeps running until
     * onDestroy removes it.
     */
    public final Observer<List<CityRepository>> cityListObserver = new Observer<List<CityRepository>>() {
        @Override
        public void onChanged(List<CityRepository> cityRepositories) {
            // In right-to-left layouts a reversed copy is used, so the list held by the LiveData
            // is left as it is; for example [A, B, C] becomes pages [C, B, A].
            if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                List<CityRepository> temp = new ArrayList<>(cityRepositories);
                Collections.reverse(temp);
                cityRepositories = temp;
            }
            pagerAdapter.setCities(cityRepositories);

            ArrayList<String> cityTitles = new ArrayList<>(pagerAdapter.getCount());
            // Stays -1 when no page is a location city; if several are, the last index wins
            // because the loop keeps overwriting it.
            int selectIndex = -1;
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CityEntity cityEntity = pagerAdapter.getFragment(i).getCityEntity();
                cityTitles.add(cityEntity.getCityName());

                if (cityEntity.isLocationCity())
                    selectIndex = i;
            }

            cityTitleNavigator.setTitleArray(cityTitles, selectIndex);

            // If no page carries the pending id, selectCityById leaves the page unchanged, and the
            // id is still cleared.
            if (pendingCityId >= 0) {
                selectCityById(pendingCityId);
                pendingCityId = -1;
            }

            // Runs after the pending jump so the title, the stored current city id and the alert
            // button match the page now shown.
            updateTitle();

            // A list with at least one city makes automatic location unnecessary, so the fetcher
            // started in onCreate is stopped here.
            if (!cityRepositories.isEmpty() && locationFetcher != null) {
                locationFetcher.stop();
            }

            // Runs on every delivery of the city list, including an empty one.
            MainWeatherService.update(MainWeatherActivity.this);
        }
    };
    /**
     * Alerts keyed by city id; this class only adds entries, through putAlert, and a later alert
     * for the same city replaces the earlier one.
     */
    public final SparseArray<WeatherAlertEntity> alertEntities = new SparseArray<>();

    /**
     * On API 25 and above, replaces the app's dynamic launcher shortcuts with four entries, each
     * opening LauncherActivity with its own integer "launchTo" extra; on older versions it does
     * nothing. onStop calls it only when cities exist.
     */
    public final void updateShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = (ShortcutManager) getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager == null) {
                return;
            }

            // setDynamicShortcuts replaces the whole dynamic set, so repeated calls keep exactly
            // these four shortcuts instead of adding more.
            List<ShortcutInfo> shortcutList = Arrays.asList(
                    new ShortcutInfo.Builder(this, "shortcut_hourly")
                            .setShortLabel(getResources().getString(R.string.w14_Hourly_HourlyForecast))
                            .setLongLabel(getResources().getString(R.string.w14_Hourly_HourlyForecast))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_icon_hourly))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, getApplicationContext(), LauncherActivity.class)
                                    .putExtra("launchTo", 2))
                            .build(),

                    new ShortcutInfo.Builder(this, "shortcut_daily")
                            .setShortLabel(getResources().getString(R.string.w14_Daily_DailyForecast))
                            .setLongLabel(getResources().getString(R.string.w14_Daily_DailyForecast))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_icon_daily))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, getApplicationContext(), LauncherActivity.class)
                                    .putExtra("launchTo", 4))
                            .build(),

                    new ShortcutInfo.Builder(this, "shortcut_today")
                            .setShortLabel(getResources().getString(R.string.w14_CurrentWeather_title))
                            .setLongLabel(getResources().getString(R.string.w14_CurrentWeather_title))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_icon_today))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, getApplicationContext(), LauncherActivity.class)
                                    .putExtra("launchTo", 32))
                            .build(),

                    new ShortcutInfo.Builder(this, "shortcut_widget")
                            .setShortLabel(getResources().getString(R.string.w14_Widget_title))
                            .setLongLabel(getResources().getString(R.string.w14_Widget_title))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_icon_widgets))
                            .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, getApplicationContext(), LauncherActivity.class)
                                    .putExtra("launchTo", 16))
                            .build()
            );

            shortcutManager.setDynamicShortcuts(shortcutList);
        }
    }

    /**
     * Uses request code 101 so that a result carrying a "cityId" extra is handled in
     * onActivityResult and selects that city; the toast tells the user a city is needed first.
     */
    public final void openCityManager() {
        startActivityForResult(new Intent(this, RaldaTraActivity.class), 101);
        Toast.makeText(this, R.string.w14_Manager_require_city, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the alert button only when an alert is stored for the city on the current page; with
     * no pages it is hidden.
     */
    public void updateAlertButton() {
        int count = pagerAdapter.getCount();

        if (count > 0) {
            int pos = viewPager.getCurrentItem();
            int cityId = pagerAdapter.getFragment(pos).getCityEntity().getCityId();
            WeatherAlertEntity entity = alertEntities.get(cityId);
            alertButton.setVisibility(entity != null ? View.VISIBLE : View.GONE);
        } else
            alertButton.setVisibility(View.GONE);
    }

    /**
     * With pages, the title text is set but kept INVISIBLE, and the shown city's id is saved to
     * CityPrefs; drawer items and the alert button read that stored id to pick their city. With no
     * pages, the title shows a tap-to-add prompt instead.
     */
    public final void updateTitle() {
        if (pagerAdapter.getCount() > 0) {
            int pos = viewPager.getCurrentItem();
            CityEntity entity = pagerAdapter.getFragment(pos).getCityEntity();

            titleView.setText(pagerAdapter.getPageTitle(pos));

            titleView.setVisibility(View.INVISIBLE);

            CityPrefs.setCurrentCityId(entity.getCityId());

            updateAlertButton();
        } else {
            titleView.setText(R.string.w14_Manager_tap_to_add);

            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the three failure callbacks forwards its own cause string, which ends up in the
     * Locate_Failed analytics event.
     */
    @Override
    public void onNetworkDisconnected() {
        onLocateFailed("network_not_connected");
    }

    @Override
    public void onLocateServiceDisabled() {
        onLocateFailed("disable_locate_service");
    }

    @Override
    public void onPermissionRefused() {
        onLocateFailed("permission_refused");
    }

    /**
     * Acts only while no city is saved; once cities exist, locate failures are ignored. It opens
     * the city manager for a result, opens search on top of it, stops the fetcher and logs the
     * cause.
     */
    public void onLocateFailed(String causeBy) {
        if (CityRepository.getCities().isEmpty()) {
            Intent intent1 = new Intent(this, RaldaTraActivity.class);
            Intent intent2 = new Intent(this, CitySearchActivity.class);
            // The manager starts first and search right after, so search sits above the manager
            // and leaving search returns to it; the manager's result then comes back under code
            // 101.
            startActivityForResult(intent1, 101);
            startActivity(intent2);
            if (locationFetcher != null)
                locationFetcher.stop();

            Analytics.EventLogger.logEvent("Locate_Failed", "Cause_By", causeBy);
        }
    }

    /**
     * Scans pages in order for the first city with a matching id. For example, with page ids [7,
     * 3, 9], id 3 calls setCurrentItem(1); with no match or no pages, the page stays as it is.
     */
    public void selectCityById(int id) {
        int count = pagerAdapter.getCount();
        if (count == 0)
            return;

        for (int i = 0; i < count; i++) {
            CityEntity entity = pagerAdapter.getFragment(i).getCityEntity();

            if (id == entity.getCityId()) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Expects the row layout to contain both child ids; if one is missing, findViewById returns
     * null and the setter throws.
     */
    public final void setupNavItem(View item, @StringRes int titleId, @DrawableRes int iconId) {
        AppCompatTextView titleView = item.findViewById(R.id.navigation_view_ac_main_item_tv_title);
        AppCompatImageView iconView = item.findViewById(R.id.navigation_view_ac_main_item_iv_icon);
        titleView.setText(titleId);
        iconView.setImageResource(iconId);
    }

    /**
     * Refreshes the button right away so the alert appears if its city is the one on screen.
     */
    public void putAlert(int cityId, WeatherAlertEntity entity) {
        alertEntities.put(cityId, entity);

        updateAlertButton();
    }


    /**
     * The rows are found in the drawer's first header view, not in a menu, so the header layout
     * must contain all eight ids. One shared listener handles every row and branches on view
     * identity.
     */
    public final void setupNavigation() {
        View headerView = navigationView.getHeaderView(0);
        manageItem = headerView.findViewById(R.id.menu_ac_main_manage);
        hourlyItem = headerView.findViewById(R.id.menu_ac_main_hourly);
        dailyItem = headerView.findViewById(R.id.menu_ac_main_daily);
        currentItem = headerView.findViewById(R.id.menu_ac_main_current);
        widgetItem = headerView.findViewById(R.id.menu_ac_main_widget);
        settingsItem = headerView.findViewById(R.id.menu_ac_main_settings);
        shareItem = headerView.findViewById(R.id.menu_ac_main_share);
        rateItem = headerView.findViewById(R.id.menu_ac_main_rate_for_us);

        setupNavItem(manageItem, R.string.w14_Manager_LocationManagement, R.drawable.ic_ac_main_nav_manage);
        setupNavItem(hourlyItem, R.string.w14_Hourly_HourlyForecast, R.drawable.ic_ac_main_nav_hourly);
        setupNavItem(dailyItem, R.string.w14_Daily_DailyForecast, R.drawable.ic_ac_main_nav_daily);
        setupNavItem(currentItem, R.string.w14_CurrentWeather_title, R.drawable.ic_ac_main_nav_today_weather);
        setupNavItem(widgetItem, R.string.w14_Widget_settings, R.drawable.ic_ac_main_nav_widgets);
        setupNavItem(settingsItem, R.string.w14_Settings_title, R.drawable.ic_ac_main_nav_settings);
        setupNavItem(shareItem, R.string.w14_Settings_share, R.drawable.ic_ac_main_nav_share);
        setupNavItem(rateItem, R.string.w14_Settings_RateThisApp, R.drawable.ic_ac_main_nav_rate_for_us);

        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces repeated taps so a double tap cannot launch two screens.
                if (WeatherUtils.isFastClick()) {
                    return;
                }

                // Checked once per click. Hourly, daily and current need a city and fall back to
                // the city manager when none is saved; manage, widget, settings and share work
                // without one; rate does nothing when no city is saved.
                boolean isCityEmpty = CityRepository.getCities().isEmpty();
                Intent intent;
                if (v == manageItem) {
                    intent = new Intent(MainWeatherActivity.this, RaldaTraActivity.class);
                    startActivityForResult(intent, 101);
                } else if (v == hourlyItem) {
                    if (isCityEmpty)
                        openCityManager();
                    else {
                        // CityPrefs holds the id of the page last shown, because updateTitle saves
                        // it on each page change.
                        intent = ListHourlyWeatherActivity.startActivityIntent(MainWeatherActivity.this, CityPrefs.getCurrentCityId());
                        WeatherUtils.launch(MainWeatherActivity.this, intent);
                    }
                } else if (v == dailyItem) {
                    if (isCityEmpty)
                        openCityManager();
                    else {
                        intent = ListDailyWeatherActivity.startActivityIntent(MainWeatherActivity.this, CityPrefs.getCurrentCityId());
                        WeatherUtils.launch(MainWeatherActivity.this, intent);
                    }
                } else if (v == currentItem) {
                    if (isCityEmpty)
                        openCityManager();
                    else {
                        intent = TodayDetailActivity.startActivityIntent(MainWeatherActivity.this, CityPrefs.getCurrentCityId());
                        WeatherUtils.launch(MainWeatherActivity.this, intent);
                    }
                } else if (v == widgetItem) {
                    intent = WidgetActivity.startActivityIntent(MainWeatherActivity.this);
                    WeatherUtils.launch(MainWeatherActivity.this, intent);
                } else if (v == settingsItem) {
                    intent = new Intent(MainWeatherActivity.this, SettingsActivity.class);
                    WeatherUtils.launch(MainWeatherActivity.this, intent);
                } else if (v == shareItem) {
                    // Shares plain text through a chooser, with the same store link in both the
                    // text and the subject.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=weather.radar.live.pro");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "https://play.google.com/store/apps/details?id=weather.radar.live.pro");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.w14_Settings_share)));
                } else if (v == rateItem) {
                    if (!isCityEmpty)
                        RateUtils.showRate(MainWeatherActivity.this);
                }
            }
        };

        manageItem.setOnClickListener(listener);
        hourlyItem.setOnClickListener(listener);
        dailyItem.setOnClickListener(listener);
        currentItem.setOnClickListener(listener);
        widgetItem.setOnClickListener(listener);
        settingsItem.setOnClickListener(listener);
        shareItem.setOnClickListener(listener);
        rateItem.setOnClickListener(listener);
    }

    /**
     * ToolUtils sees every result first. After that, any result with data carrying a non-negative
     * "cityId" extra moves the pager to that city; a missing extra gives -1 and no jump.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ToolUtils.onActivityResult(this, requestCode, resultCode);

        if (data != null) {
            int jumpCityId = data.getIntExtra("cityId", -1);
            String logMessage = "onActivityResult: jumpCityId=" + jumpCityId;
            if (jumpCityId >= 0)
                selectCityById(jumpCityId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Order matters: the pager adapter, the title navigator and viewPager must exist before the
     * city list observer is registered at the end, because observeForever can deliver a stored
     * value immediately and the observer uses all three.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolUtils.loadAppList(this, "/ToolAppList.xml");

        AppInfoListener appInfoLoaded = new AppInfoListener() {
            @Override
            public boolean onAppInfoLoaded(ArrayList<AppInfo> applist) {
                ToolUtils.setAppList(applist);
                ToolUtils.updateAppInfo(MainWeatherActivity.this);
                return true;
            }
        };
        ToolUtils.setAppInfoListener(this, appInfoLoaded);

        setContentView(R.layout.activity_main_weather);
        // Clears the window background, so only the layout's own drawing shows behind the content.
        getWindow().setBackgroundDrawable(null);
        Analytics.EventLogger.flush();

        // Defaults to the stored current city, so opening the screen without a "cityId" extra
        // returns to the last city shown.
        pendingCityId = getIntent().getIntExtra("cityId", CityPrefs.getCurrentCityId());
        String logMessage = "onCreate: jumpCityId=" + pendingCityId;

        titleView = findViewById(R.id.toolbar_ac_main_tv_title);
        drawerLayout = findViewById(R.id.activity_root);
        navigationView = findViewById(R.id.ac_main_NavigationView);
        menuButton = findViewById(R.id.toolbar_ac_main_menu);
        alertButton = findViewById(R.id.toolbar_ac_main_alert);

        // Keep the navigation drawer at 80% of the root width.
        drawerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // For example, a 1080 px wide root gives 864 px. The params are reassigned only
                // when the width differs, because setLayoutParams requests a new layout, which
                // would call this listener again and repeat forever.
                int width = navigationView.getLayoutParams().width;
                int maxWidth = (int) ((right - left) * 0.8f);
                if (width != maxWidth) {
                    navigationView.getLayoutParams().width = maxWidth;
                    navigationView.setLayoutParams(navigationView.getLayoutParams());
                }
            }
        });

        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens alerts for the stored current city, which matches the page on screen.
                Intent intent = WeatherAlertActivity.startActivityIntent(MainWeatherActivity.this, CityPrefs.getCurrentCityId());
                WeatherUtils.launch(MainWeatherActivity.this, intent);
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START, true);
            }
        });

        setupNavigation();

        viewPager = findViewById(R.id.ac_main_ViewPager);
        pagerAdapter = new CityPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        CityNavigatorView cityNavigatorView = findViewById(R.id.toolbar_ac_main_CityNavigatorView);
        // Both navigators are bound to the same pager, so they follow the same page.
        cityNavigatorView.setupWithViewPager(viewPager);

        cityTitleNavigator = findViewById(R.id.toolbar_ac_main_CityTitleNavigatorView);
        cityTitleNavigator.setupWithViewPager(viewPager);

        // Only page selection matters here; it keeps the title, the stored city and the alert
        // button in step with the visible page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With no saved city, a fetcher is started and the locate state is watched before
        // requestLocation runs with true; otherwise requestLocation runs with false and no fetcher
        // exists.
        if (CityRepository.getCities().isEmpty()) {
            locationFetcher = new LocationFetcher(this);
            locationFetcher.start();

            WeatherData.getLocateState().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (locationFetcher == null)
                        return;

                    // A state value of 3 is treated as a failure. onLocateFailed then acts only if
                    // still no city is saved, but the toast is shown every time.
                    if (integer == 3) {
                        onLocateFailed("locate_failed");
                        Toast.makeText(MainWeatherActivity.this, R.string.w14_Manager_locate_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            requestLocation(TAG, true);
        } else
            requestLocation(TAG, false);

        // The observer is tied to no lifecycle owner, which is why onDestroy must remove it.
        WeatherData.getCityList().observeForever(cityListObserver);

        WeatherUtils.addRefreshListener(refreshListener);

        Analytics.EventLogger.flush();
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate registered: the forever observer, the refresh listener and the
        // ToolUtils state. It then clears cities through CityCleaner and stops the fetcher if one
        // was started.
        WeatherData.release();
        WeatherData.getCityList().removeObserver(cityListObserver);
        WeatherUtils.removeRefreshListener(refreshListener);
        ToolUtils.release();

        CityCleaner.clear();

        if (locationFetcher != null)
            locationFetcher.stop();

        super.onDestroy();
    }

    /**
     * Handles a reused activity. Only a non-negative "cityId" extra jumps; unlike onCreate there
     * is no fallback to the stored id and no pending jump, so if the pager is still empty the
     * request is dropped.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int jumpCityId = intent.getIntExtra("cityId", -1);
        String logMessage = "onNewIntent: jumpCityId=" + jumpCityId;
        if (jumpCityId >= 0)
            selectCityById(jumpCityId);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // After the usual resume calls, any work ToolUtils reports as pending is shown on this
        // screen.
        super.onResume();

        ToolUtils.onResume(this);
        MobclickAgent.onResume(this);

        if (ToolUtils.isPending()) {
            ToolUtils.showPending(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean isCitiesEmpty = CityRepository.getCities().isEmpty();

        // Each time the screen becomes visible, two notifications are cancelled by their fixed
        // ids.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(-960271637);
        }

        NotificationManager notificationManager_1 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (null != notificationManager_1) {
            notificationManager_1.cancel(1355278794);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the drawer so it is shut when the user returns; shortcuts are refreshed only when
        // at least one city exists.
        drawerLayout.closeDrawer(GravityCompat.START, true);

        boolean isCitiesEmpty = CityRepository.getCities().isEmpty();
        if (!isCitiesEmpty) {
            updateShortcuts();
        }
    }
}
