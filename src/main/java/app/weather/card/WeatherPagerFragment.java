/*
 * Builds the home screen: a navigation drawer around a ViewPager of city pages, where each page is
 * a vertical list of weather cards. createContentView inflates the drawer layout and binds every
 * required view, throwing when one is absent. It then wires the drawer entries and toolbar clicks,
 * creates one holder pool per card type, and attaches the pager listener, adapter, data observer
 * and navigators. createPageHolder, createCardItems and createCardHolder supply, in turn, one
 * page, the ordered card types for a city, and one card of a given type. onContentShown and
 * onContentHidden add and remove the premium callback, and they, like every click handler, rely on
 * binding and premiumView having been set by a completed createContentView.
 */
package app.weather.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.app.weather.weather_14.cos_view.MainSunBridgeView;
import fenvaro.app.weather.weather_14.cos_view.WeatherAnimView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.PointNavigatorView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.TitleNavigatorView;
import fenvaro.lib.weather.ui_component.cos_view.nest_scroll.SwipeRefreshConstrainLayout;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.ui.binding.FrameTextBinding;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.SunBridgeBinding;
import app.ui.binding.MainContentBinding;
import app.ui.binding.DailyTopBinding;
import app.ui.binding.ContentItemBinding;
import app.ui.binding.RefreshBinding;
import app.ui.binding.DrawerHomeBinding;
import app.ui.binding.NavGridBinding;
import app.ui.binding.NavItemBinding;
import app.ui.current.HourlyFragment2;
import app.ui.current.DailyForecastFragment;
import app.res.AppStrings;
import app.weather.citypager.CityItemHolder;
import app.weather.citypager.CityPageHolder;
import app.weather.citypager.HomeFragment;
import app.weather.citypager.LocationMenuDialog;
import app.weather.citypager.PagerDataObserver;
import app.weather.citypager.PagerPageListener;
import app.weather.ui.binding.UvIndexBinding;
import app.util.ClickGuard;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import weather.radar.live.pro.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Relies on the inherited fields activity, viewPager, layoutInflater, pagerAdapter,
 * cardHolderPools and cityEventObserver. It assigns the first five of them in createContentView
 * and only detaches cityEventObserver in onContentHidden.
 */
public class WeatherPagerFragment extends HomeFragment {

    /**
     * Serves as both the position passed to the widgets screen and the pager's off-screen page
     * limit, so changing it changes both behaviours at once.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned only after all seven root-level views are found in createContentView.
     * isLoadingOverlayEnabled, onContentShown, onCityListChanged and the click handlers
     * dereference it, so they need that method to have completed first.
     */
    public DrawerHomeBinding binding;
    /**
     * Header grid binding. Its item1 to item9 fields each get an icon, a title string and a
     * guarded click handler in createContentView.
     */
    public NavGridBinding headerBinding;
    /**
     * Root view of the premium drawer entry. It is GONE for premium users and VISIBLE otherwise,
     * is set in createContentView, and is read by onContentShown and promotionListener.
     */
    public View premiumView;

    /**
     * Kept in a final field so the exact same instance can be added to
     * PromotionFunctionManager.resultCallbacks and later removed from it.
     */
    public final PromotionFunctionManager.ResultCallback promotionListener = new PromotionFunctionManager.ResultCallback() {
        @Override
        public void onResult(boolean isAvailable) {
            // Ignores isAvailable and queries isPremiumUser again, so the result depends only on
            // the current premium state. It throws if it fires before createContentView has set
            // premiumView.
            premiumView.setVisibility(PromotionFunctionManager.isPremiumUser() ? View.GONE: View.VISIBLE);
        }
    };

    /**
     * Closes the start drawer if it is open and returns true to report that the call was handled.
     * With the drawer already closed, nothing changes and it returns false, leaving the caller to
     * act.
     */
    @Override
    public boolean isLoadingOverlayEnabled() {
        DrawerLayout drawer = binding.drawer;
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    /**
     * Inflates the drawer layout without attaching it to container, so the view only takes that
     * parent's layout params. Every required view is looked up in a nested chain, and bindings and
     * listeners are created only once all exist. Each lookup stores its ID in id before the null
     * test, so a failed lookup already leaves that ID in id; the else branches just assign the
     * same value again before the chain ends in a NullPointerException naming the resource.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_weather_pager, container, false);
        // Always holds the ID of the latest lookup, so the final exception can name the first view
        // that was not found.
        int id;
        // Seven root-level views are checked, in this order: navigation view, pager, toolbar, then
        // four toolbar children. The drawer header is searched only after all seven exist.
        NavigationView fgWeatherNavigationView = rootView.findViewById(id = R.id.fg_weather_NavigationView);
        if (fgWeatherNavigationView != null) {
            ViewPager fgWeatherViewPager = rootView.findViewById(id = R.id.fg_weather_ViewPager);
            if (fgWeatherViewPager != null) {
                ConstraintLayout toolbarLayout = rootView.findViewById(id = R.id.toolbar);
                if (toolbarLayout != null) {
                    CachedImageView toolbarBtnMenuImageView = rootView.findViewById(id = R.id.toolbar_btn_menu);
                    if (toolbarBtnMenuImageView != null) {
                        FrameLayout toolbarBtnRadarFrameLayout = rootView.findViewById(id = R.id.toolbar_btn_radar);
                        if (toolbarBtnRadarFrameLayout != null) {
                            PointNavigatorView toolbarPointNavigatorView = rootView.findViewById(id = R.id.toolbar_PointNavigatorView);
                            if (toolbarPointNavigatorView != null) {
                                TitleNavigatorView toolbarTitleNavigatorView = rootView.findViewById(id = R.id.toolbar_TitleNavigatorView);
                                if (toolbarTitleNavigatorView != null) {
                                    // The root is cast to DrawerLayout. A layout whose root is
                                    // another type fails here with a ClassCastException instead of
                                    // the missing-view message.
                                    binding = new DrawerHomeBinding((DrawerLayout) rootView, fgWeatherNavigationView, fgWeatherViewPager, toolbarLayout, toolbarBtnMenuImageView, toolbarBtnRadarFrameLayout, toolbarPointNavigatorView, toolbarTitleNavigatorView);
                                    // Sets the drawer panel width to 66% of the display width,
                                    // truncated to whole pixels. For example, a 1080-pixel-wide
                                    // display gives (int) 712.8 = 712.
                                    fgWeatherNavigationView.getLayoutParams().width = (int) (activity.getDisplayMetrics2().widthPixels * 0.66f);
                                    // Header 0 holds the whole drawer grid. Its twelve lookups
                                    // throw with the header's resources, not the root's.
                                    View headerView = binding.navigation.getHeaderView(0);
                                    View fgWeatherNavBg = headerView.findViewById(id = R.id.fg_weather_nav_bg);
                                    if (fgWeatherNavBg != null) {
                                        View fgWeatherNavCityManagement = headerView.findViewById(id = R.id.fg_weather_nav_city_management);
                                        if (fgWeatherNavCityManagement != null) {
                                            // Each drawer entry is an included layout, so its
                                            // NavItemBinding is bound from the found view before
                                            // the next lookup runs.
                                            NavItemBinding fgWeatherNavCityManagementBinding = NavItemBinding.bind(fgWeatherNavCityManagement);
                                            View fgWeatherNavCurrentWeather = headerView.findViewById(id = R.id.fg_weather_nav_current_weather);
                                            if (fgWeatherNavCurrentWeather != null) {
                                                NavItemBinding fgWeatherNavCurrentWeatherBinding = NavItemBinding.bind(fgWeatherNavCurrentWeather);
                                                View fgWeatherNavDailyWeather = headerView.findViewById(id = R.id.fg_weather_nav_daily_weather);
                                                if (fgWeatherNavDailyWeather != null) {
                                                    NavItemBinding fgWeatherNavDailyWeatherBinding = NavItemBinding.bind(fgWeatherNavDailyWeather);
                                                    View fgWeatherNavHourlyWeather = headerView.findViewById(id = R.id.fg_weather_nav_hourly_weather);
                                                    if (fgWeatherNavHourlyWeather != null) {
                                                        NavItemBinding fgWeatherNavHourlyWeatherBinding = NavItemBinding.bind(fgWeatherNavHourlyWeather);
                                                        AppCompatImageView fgWeatherNavIvHeadAppCompatImageView = headerView.findViewById(id = R.id.fg_weather_nav_iv_head);
                                                        if (fgWeatherNavIvHeadAppCompatImageView != null) {
                                                            LinearLayout fgWeatherNavNestedScrollViewLinearLayout = headerView.findViewById(id = R.id.fg_weather_nav_NestedScrollView);
                                                            if (fgWeatherNavNestedScrollViewLinearLayout != null) {
                                                                View fgWeatherNavPremium = headerView.findViewById(id = R.id.fg_weather_nav_premium);
                                                                if (fgWeatherNavPremium != null) {
                                                                    NavItemBinding fgWeatherNavPremiumBinding = NavItemBinding.bind(fgWeatherNavPremium);
                                                                    View fgWeatherNavRateForUs = headerView.findViewById(id = R.id.fg_weather_nav_rate_for_us);
                                                                    if (fgWeatherNavRateForUs != null) {
                                                                        NavItemBinding fgWeatherNavRateForUsBinding = NavItemBinding.bind(fgWeatherNavRateForUs);
                                                                        View fgWeatherNavSettings = headerView.findViewById(id = R.id.fg_weather_nav_settings);
                                                                        if (fgWeatherNavSettings != null) {
                                                                            NavItemBinding fgWeatherNavSettingsBinding = NavItemBinding.bind(fgWeatherNavSettings);
                                                                            View fgWeatherNavShare = headerView.findViewById(id = R.id.fg_weather_nav_share);
                                                                            if (fgWeatherNavShare != null) {
                                                                                NavItemBinding fgWeatherNavShareBinding = NavItemBinding.bind(fgWeatherNavShare);
                                                                                View fgWeatherNavWidget = headerView.findViewById(id = R.id.fg_weather_nav_widget);
                                                                                if (fgWeatherNavWidget != null) {
                                                                                    NavItemBinding fgWeatherNavWidgetBinding = NavItemBinding.bind(fgWeatherNavWidget);
                                                                                    // The header root is cast to ConstraintLayout. After
                                                                                    // this, the items are configured one by one, and
                                                                                    // only the premium block sets shared state, namely
                                                                                    // premiumView.
                                                                                    headerBinding = new NavGridBinding((ConstraintLayout) headerView, fgWeatherNavBg, fgWeatherNavCityManagementBinding, fgWeatherNavCurrentWeatherBinding, fgWeatherNavDailyWeatherBinding, fgWeatherNavHourlyWeatherBinding, fgWeatherNavIvHeadAppCompatImageView, fgWeatherNavNestedScrollViewLinearLayout, fgWeatherNavPremiumBinding, fgWeatherNavRateForUsBinding, fgWeatherNavSettingsBinding, fgWeatherNavShareBinding, fgWeatherNavWidgetBinding);
                                                                                    // item1 becomes the location management entry, which
                                                                                    // needs no city data.
                                                                                    NavItemBinding cityManagementBinding = headerBinding.item1;
                                                                                    cityManagementBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_manage);
                                                                                    cityManagementBinding.title.setText(R.string.w_Manager_LocationManagement);
                                                                                    cityManagementBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            // Each action runs only when ClickGuard.isFastClick
                                                                                            // returns false, and every click handler in this
                                                                                            // class uses the same check.
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                // The management screen is opened through
                                                                                                // scheduleFragment, whereas the forecast, widget and
                                                                                                // settings entries go through showFragmentWithAd.
                                                                                                activity.scheduleFragment(activity.createManagementFragment());
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item4 is wired as the hourly forecast entry.
                                                                                    NavItemBinding hourlyForecastBinding = headerBinding.item4;
                                                                                    hourlyForecastBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_hourly);
                                                                                    hourlyForecastBinding.title.setText(R.string.w_Hourly_HourlyForecast);
                                                                                    hourlyForecastBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                // Reads the current page's city data at tap time. If
                                                                                                // none is available the tap does nothing, so the
                                                                                                // entry never opens a screen without a city.
                                                                                                WeatherData weatherData = getCurrentWeatherData();
                                                                                                if (weatherData != null) {
                                                                                                    HourlyFragment2 fragment = new HourlyFragment2();
                                                                                                    Bundle args = new Bundle();
                                                                                                    // The new fragment receives only the city ID, in its
                                                                                                    // argument bundle under the key cityId.
                                                                                                    args.putInt("cityId", weatherData.cityData.cityId);
                                                                                                    // The cast requires the host activity to be a
                                                                                                    // MainActivity. Any other host throws
                                                                                                    // ClassCastException on this tap.
                                                                                                    fragment.initWithActivity((MainActivity) activity, args);
                                                                                                    activity.showFragmentWithAd(fragment);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item3 is the daily forecast entry. It is built
                                                                                    // like the hourly one but creates a
                                                                                    // DailyForecastFragment with the same cityId
                                                                                    // argument.
                                                                                    NavItemBinding dailyForecastBinding = headerBinding.item3;
                                                                                    dailyForecastBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_daily);
                                                                                    dailyForecastBinding.title.setText(R.string.w_Daily_DailyForecast);
                                                                                    dailyForecastBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                WeatherData weatherData = getCurrentWeatherData();
                                                                                                if (weatherData != null) {
                                                                                                    DailyForecastFragment fragment = new DailyForecastFragment();
                                                                                                    Bundle args = new Bundle();
                                                                                                    args.putInt("cityId", weatherData.cityData.cityId);
                                                                                                    fragment.initWithActivity((MainActivity) activity, args);
                                                                                                    activity.showFragmentWithAd(fragment);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item2 opens the current-weather screen. The
                                                                                    // activity builds that fragment directly from the
                                                                                    // city ID, so no argument bundle is made here.
                                                                                    NavItemBinding currentWeatherBinding = headerBinding.item2;
                                                                                    currentWeatherBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_today_weather);
                                                                                    currentWeatherBinding.title.setText(R.string.w_CurrentWeather_title);
                                                                                    currentWeatherBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                WeatherData weatherData = getCurrentWeatherData();
                                                                                                if (weatherData != null) {
                                                                                                    // As with the other city-based entries, a null
                                                                                                    // result from getCurrentWeatherData skips the
                                                                                                    // navigation entirely.
                                                                                                    activity.showFragmentWithAd(activity.createCurrentFragment(weatherData.cityData.cityId));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item9 opens the widgets screen at position
                                                                                    // DEFAULT_POSITION, which is 0. Unlike the forecast
                                                                                    // entries, it does not depend on a current city.
                                                                                    NavItemBinding widgetBinding = headerBinding.item9;
                                                                                    widgetBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_widgets);
                                                                                    widgetBinding.title.setText(R.string.w_Widget_settings);
                                                                                    widgetBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                activity.showFragmentWithAd(activity.createWidgetsFragment(DEFAULT_POSITION));
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item7 opens the settings screen, which also does
                                                                                    // not depend on a current city.
                                                                                    NavItemBinding settingBinding = headerBinding.item7;
                                                                                    settingBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_settings);
                                                                                    settingBinding.title.setText(R.string.w_Settings_title);
                                                                                    settingBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                activity.showFragmentWithAd(activity.createSettingsFragment());
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item5 is the premium entry. Its root is stored in
                                                                                    // premiumView so that onContentShown and
                                                                                    // promotionListener can toggle its visibility.
                                                                                    NavItemBinding premiumBinding = headerBinding.item5;
                                                                                    premiumView = premiumBinding.root;
                                                                                    premiumBinding.icon.setImageResource(R.drawable.ic_common_premium);
                                                                                    // Reaches the same item through headerBinding.item5
                                                                                    // rather than the premiumBinding local; both refer
                                                                                    // to the same binding.
                                                                                    headerBinding.item5.title.setText(R.string.w_Premium_GetProApp);
                                                                                    headerBinding.item5.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                // Opens the store page for the fixed package name
                                                                                                // weather.radar.live.pro, not for this app's own
                                                                                                // package as the rate entry does.
                                                                                                PromotionFunctionManager.openMarketPage(activity, "weather.radar.live.pro");
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item8 shares WeatherAppBase.shareText as plain
                                                                                    // text through the system chooser.
                                                                                    NavItemBinding shareBinding = headerBinding.item8;
                                                                                    shareBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_share);
                                                                                    shareBinding.title.setText(R.string.w_Settings_share);
                                                                                    shareBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                Activity context = activity;
                                                                                                // The action and extra key are the literal values of
                                                                                                // Intent.ACTION_SEND and Intent.EXTRA_TEXT. With
                                                                                                // type text/plain, any app that accepts plain-text
                                                                                                // sends can be offered.
                                                                                                Intent intent = new Intent("android.intent.action.SEND");
                                                                                                intent.setType("text/plain");
                                                                                                intent.putExtra("android.intent.extra.TEXT", WeatherAppBase.shareText);
                                                                                                // The chooser title comes from
                                                                                                // AppStrings.w_Settings_share, while the drawer
                                                                                                // entry's own title uses R.string.w_Settings_share.
                                                                                                context.startActivity(Intent.createChooser(intent, context.getString(AppStrings.w_Settings_share)));
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // item6 is the rate entry. It opens the store page
                                                                                    // for whatever package name the activity reports at
                                                                                    // runtime.
                                                                                    NavItemBinding rateForUsBinding = headerBinding.item6;
                                                                                    rateForUsBinding.icon.setImageResource(R.drawable.ic_ac_main_nav_rate_for_us);
                                                                                    rateForUsBinding.title.setText(R.string.w_Settings_RateThisApp);
                                                                                    rateForUsBinding.root.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                PromotionFunctionManager.openMarketPage(activity, activity.getPackageName());
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // Lists every type createCardHolder handles, -1 and
                                                                                    // 1 to 15, each exactly once, so a pool exists for
                                                                                    // any type that createCardItems can return. Type 1
                                                                                    // comes first, which matters for the pool sizing
                                                                                    // below.
                                                                                    ArrayList<CityItemHolder.ItemInfo> items = new ArrayList<>();
                                                                                    items.add(new CityItemHolder.ItemInfo(1));
                                                                                    items.add(new CityItemHolder.ItemInfo(2));
                                                                                    items.add(new CityItemHolder.ItemInfo(3));
                                                                                    items.add(new CityItemHolder.ItemInfo(-1));
                                                                                    items.add(new CityItemHolder.ItemInfo(4));
                                                                                    items.add(new CityItemHolder.ItemInfo(5));
                                                                                    items.add(new CityItemHolder.ItemInfo(6));
                                                                                    items.add(new CityItemHolder.ItemInfo(7));
                                                                                    items.add(new CityItemHolder.ItemInfo(8));
                                                                                    items.add(new CityItemHolder.ItemInfo(9));
                                                                                    items.add(new CityItemHolder.ItemInfo(10));
                                                                                    items.add(new CityItemHolder.ItemInfo(11));
                                                                                    items.add(new CityItemHolder.ItemInfo(12));
                                                                                    items.add(new CityItemHolder.ItemInfo(13));
                                                                                    items.add(new CityItemHolder.ItemInfo(14));
                                                                                    items.add(new CityItemHolder.ItemInfo(15));
                                                                                    // The inherited viewPager and layoutInflater fields
                                                                                    // are assigned here, before the pools and adapter
                                                                                    // that use them are created.
                                                                                    viewPager = binding.pager;
                                                                                    layoutInflater = activity.getLayoutInflater();
                                                                                    // A RecyclerView with a vertical, non-reversed
                                                                                    // LinearLayoutManager, passed to each pool as the
                                                                                    // parent for inflating card views. This method never
                                                                                    // adds it to the view tree.
                                                                                    RecyclerView recyclerView = new RecyclerView(activity);
                                                                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                                                                                    // One page holder per card type; the first type keeps up to three views
                                                                                    for (int i = 0, size = items.size(); i < size; i++) {
                                                                                        int viewType = items.get(i).viewType;
                                                                                        // indexOfKey returns a negative value when the type
                                                                                        // has no pool yet. A type listed twice would
                                                                                        // therefore get only one pool, keeping the sizing
                                                                                        // from its first position.
                                                                                        if (cardHolderPools.indexOfKey(viewType) < 0) {
                                                                                            // For example, 2 saved cities give the type-1 pool a
                                                                                            // size of 2, 5 cities give 3, and 0 cities give 0.
                                                                                            // The type -1 entry sits at index 3, so it gets 1
                                                                                            // like all the others.
                                                                                            int maxRecycled = i == 0 ? Math.min(CityManager.getCityCount(), 3) : 1;
                                                                                            cardHolderPools.put(viewType, new CardHolderPool(this, layoutInflater, recyclerView, viewType, maxRecycled));
                                                                                        }
                                                                                    }
                                                                                    // Passes 0, but ViewPager raises any limit below one
                                                                                    // to one, so one page on each side of the current
                                                                                    // page is kept alive.
                                                                                    viewPager.setOffscreenPageLimit(DEFAULT_POSITION);
                                                                                    // The page-change listener is attached before the
                                                                                    // adapter is set.
                                                                                    viewPager.addOnPageChangeListener(new PagerPageListener(this));
                                                                                    pagerAdapter = new CityPagerAdapter(this, viewPager);
                                                                                    PagerDataObserver observer = new PagerDataObserver(this);
                                                                                    // The data observer is registered before setAdapter,
                                                                                    // so it is in place for any adapter change from the
                                                                                    // moment the pager starts using it.
                                                                                    pagerAdapter.registerDataSetObserver(observer);
                                                                                    viewPager.setAdapter(pagerAdapter);
                                                                                    // The title and point navigators follow the same
                                                                                    // pager that was stored in viewPager above.
                                                                                    binding.titleNavigator.setupWithViewPager(binding.pager);
                                                                                    binding.pointNavigator.setupWithViewPager(binding.pager);
                                                                                    // Uses binding.content's bottom edge, in its
                                                                                    // parent's coordinates, as the pager's top padding.
                                                                                    // For example, a bottom of 168 px gives a top
                                                                                    // padding of 168 px.
                                                                                    binding.content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                                                                        @Override
                                                                                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                                                                            // Keep the pages below the toolbar
                                                                                            int paddingTop = bottom;
                                                                                            // Padding is set only when the value differs from
                                                                                            // the current top padding. Left, right and bottom
                                                                                            // padding are set to 0 each time it runs.
                                                                                            if (paddingTop != binding.pager.getPaddingTop()) {
                                                                                                binding.pager.setPadding(0, paddingTop, 0, 0);
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // Tapping binding.background opens the start drawer
                                                                                    // if it is closed; an open drawer is left as it is.
                                                                                    binding.background.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                DrawerLayout drawer = binding.drawer;
                                                                                                if (!drawer.isDrawerOpen(Gravity.START)) {
                                                                                                    drawer.openDrawer(Gravity.START);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // Tapping binding.frame opens the alert detail
                                                                                    // screen for the current city, but only while the
                                                                                    // drawer is closed and city data exists.
                                                                                    binding.frame.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                DrawerLayout drawer = binding.drawer;
                                                                                                if (!drawer.isDrawerOpen(Gravity.START)) {
                                                                                                    WeatherData weatherData = getCurrentWeatherData();
                                                                                                    if (weatherData != null) {
                                                                                                        activity.showFragmentWithAd(activity.createAlertDetailFragment(weatherData.cityData.cityId));
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // Tapping the title navigator shows a
                                                                                    // LocationMenuDialog built from the current city's
                                                                                    // data. With no data, the tap is ignored.
                                                                                    binding.titleNavigator.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (!ClickGuard.isFastClick()) {
                                                                                                WeatherData weatherData = getCurrentWeatherData();
                                                                                                if (weatherData != null) {
                                                                                                    LocationMenuDialog dialog = new LocationMenuDialog(activity, weatherData);
                                                                                                    dialog.show();
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    });
                                                                                    // Runs last, once the adapter, observers and all
                                                                                    // listeners are attached and just before the content
                                                                                    // view is returned.
                                                                                    CityManager.waitWhileLoading();
                                                                                    return binding.drawer;
                                                                                }
                                                                                id = R.id.fg_weather_nav_widget;
                                                                            } else {
                                                                                id = R.id.fg_weather_nav_share;
                                                                            }
                                                                        } else {
                                                                            id = R.id.fg_weather_nav_settings;
                                                                        }
                                                                    } else {
                                                                        id = R.id.fg_weather_nav_rate_for_us;
                                                                    }
                                                                } else {
                                                                    id = R.id.fg_weather_nav_premium;
                                                                }
                                                            } else {
                                                                id = R.id.fg_weather_nav_NestedScrollView;
                                                            }
                                                        } else {
                                                            id = R.id.fg_weather_nav_iv_head;
                                                        }
                                                    } else {
                                                        id = R.id.fg_weather_nav_hourly_weather;
                                                    }
                                                } else {
                                                    id = R.id.fg_weather_nav_daily_weather;
                                                }
                                            } else {
                                                id = R.id.fg_weather_nav_current_weather;
                                            }
                                        } else {
                                            id = R.id.fg_weather_nav_city_management;
                                        }
                                    } else {
                                        id = R.id.fg_weather_nav_bg;
                                    }
                                    // Reached only when one of the twelve header views is absent.
                                    // The resource name is resolved through the header's
                                    // resources.
                                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(id)));
                                } else {
                                    id = R.id.toolbar_TitleNavigatorView;
                                }
                            } else {
                                id = R.id.toolbar_PointNavigatorView;
                            }
                        } else {
                            id = R.id.toolbar_btn_radar;
                        }
                    } else {
                        id = R.id.toolbar_btn_menu;
                    }
                } else {
                    id = R.id.toolbar;
                }
            } else {
                id = R.id.fg_weather_ViewPager;
            }
        } else {
            id = R.id.fg_weather_NavigationView;
        }
        // Reached only when one of the seven root-level views is absent. getResourceName turns id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Needs createContentView to have run, because it reads premiumView and binding. Visibility is
     * refreshed before the callback is registered, since the callback was detached while the
     * content was hidden and missed any change during that time. The drawer is then closed, so
     * each showing starts with it shut.
     */
    @Override
    public void onContentShown() {
        // The base class's show logic runs before the premium and drawer updates below.
        super.onContentShown();
        premiumView.setVisibility(PromotionFunctionManager.isPremiumUser() ? View.GONE: View.VISIBLE);
        // Paired with the removal in onContentHidden, so the callback stays registered only from
        // one show until the next hide.
        PromotionFunctionManager.resultCallbacks.add(promotionListener);
        DrawerLayout drawer = binding.drawer;
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void onContentHidden() {
        // Detaches the inherited cityEventObserver and the promotion callback, so neither holds
        // this fragment after destruction.
        CityManager.statusLiveData.removeObserver(cityEventObserver);
        // Removes the same instance that onContentShown added.
        PromotionFunctionManager.resultCallbacks.remove(promotionListener);
    }

    /**
     * This and the four overrides below are left empty, so calls to them have no effect in this
     * fragment.
     */
    @Override
    public void updateExtraData(int viewType, WeatherData weatherData, Object holder) {
    }

    @Override
    public void updateCityInfo(int position, WeatherData current) {
    }

    @Override
    public void onPageScroll(int viewType, float dy, float offset, SparseIntArray heights) {
    }

    @Override
    public void updateForecast(int index, WeatherData weatherData, HourlyWeather hourlyWeather, DailyWeather dailyWeather) {
    }

    @Override
    public void updatePageState(int viewType, WeatherData weatherData, int offset) {
    }

    /**
     * Builds the title list in the same order as list and selects the index of the city whose
     * current flag is set. If several cities are flagged the last one wins, and with none flagged
     * or an empty list the index stays -1. For example, [A, B (current), C] gives titles A, B, C
     * and index 1.
     */
    @Override
    public void onCityListChanged(ArrayList<WeatherData> list) {
        int selectedIndex = -1;
        ArrayList<String> cityNames = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cityNames.add(list.get(i).cityData.cityName);
            if (list.get(i).cityData.current) {
                selectedIndex = i;
            }
        }
        // Names and selected index are passed in one call, so the titles and the selection always
        // come from the same list.
        binding.titleNavigator.setTitleArray(cityNames, selectedIndex);
    }

    /**
     * Returns one city page's card types in display order, where -1 stands for the ad card that
     * createCardHolder builds for that type. isCity adds an ad after type 3 and another after type
     * 9. A country code of JP adds 13, 14, 15 and one more ad after type 10. For example, a JP
     * city gives 1, 2, 3, -1, 4 to 9, -1, 10, 13, 14, 15, -1, 12, 11 (18 entries), while neither
     * condition gives 12 entries.
     */
    @Override
    public ArrayList<CityItemHolder.ItemInfo> createCardItems(WeatherData weatherData, final boolean isCity, int count) {
        ArrayList<CityItemHolder.ItemInfo> list = new ArrayList<>();
        list.add(new CityItemHolder.ItemInfo(1));
        list.add(new CityItemHolder.ItemInfo(2));
        list.add(new CityItemHolder.ItemInfo(3));
        if (isCity) {
            list.add(new CityItemHolder.ItemInfo(-1));
        }
        list.add(new CityItemHolder.ItemInfo(4));
        list.add(new CityItemHolder.ItemInfo(5));
        list.add(new CityItemHolder.ItemInfo(6));
        list.add(new CityItemHolder.ItemInfo(7));
        list.add(new CityItemHolder.ItemInfo(8));
        list.add(new CityItemHolder.ItemInfo(9));
        if (isCity) {
            list.add(new CityItemHolder.ItemInfo(-1));
        }
        list.add(new CityItemHolder.ItemInfo(10));
        // Objects.equals treats a null countryCode as not JP without throwing. weatherData and its
        // cityData must still be non-null.
        if (Objects.equals(weatherData.cityData.countryCode, "JP")) {
            list.add(new CityItemHolder.ItemInfo(13));
            list.add(new CityItemHolder.ItemInfo(14));
            list.add(new CityItemHolder.ItemInfo(15));
            list.add(new CityItemHolder.ItemInfo(-1));
        }
        // Type 12 is always placed before type 11, breaking the ascending order used for the other
        // types.
        list.add(new CityItemHolder.ItemInfo(12));
        list.add(new CityItemHolder.ItemInfo(11));
        return list;
    }

    /**
     * Builds one card holder for a given type, inflating its layout against recyclerView without
     * attaching it, so the view takes that parent's layout params. Cases that inflate here check
     * each required view in turn and throw a NullPointerException naming the first absent one.
     * Cases 5 to 9 and 11 to 15 pass the inflater to the card class instead. Any type outside -1
     * and 1 to 15 returns null.
     */
    @Override
    public CityItemHolder createCardHolder(LayoutInflater inflater, RecyclerView recyclerView, int viewType) {
        switch (viewType) {
            // Type -1 is the ad slot: a large banner container plus a text view, wrapped in a
            // BannerAdsHolder.
            case -1: {
                // Every case casts activity to MainActivity, so a different host activity throws
                // ClassCastException when any card is created.
                MainActivity mainActivity = (MainActivity) activity;
                View itemView = inflater.inflate(R.layout.fragment_weather_holder_ads, recyclerView, false);
                int id;
                FrameLayout largeBannerAdsView = itemView.findViewById(id = R.id.holder_ads_LargeBannerAdsView);
                if (largeBannerAdsView != null) {
                    FontScaleTextView vipTextView = itemView.findViewById(id = R.id.holder_ads_tv_vip);
                    if (vipTextView != null) {
                        FrameTextBinding adsBinding = new FrameTextBinding((ConstraintLayout) itemView, largeBannerAdsView, vipTextView);
                        return new BannerAdsHolder(adsBinding, mainActivity, this);
                    }
                }
                // Reached when either of the two ad-slot lookups fails; id then names the absent
                // view.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            // Type 1 is the top current-weather card, which needs 23 lookups to succeed before its
            // MainContentBinding can be created.
            case 1: {
                MainActivity mainActivity = (MainActivity) activity;
                View itemView = inflater.inflate(R.layout.fragment_weather_holder_top, recyclerView, false);
                int id;
                BannerAdsLayout bannerAdsLayout = itemView.findViewById(id = R.id.BannerNativeAdsLayout);
                if (bannerAdsLayout != null) {
                    ConstraintLayout alertLayout = itemView.findViewById(id = R.id.holder_top_div_alert);
                    if (alertLayout != null) {
                        ConstraintLayout aqiLayout = itemView.findViewById(id = R.id.holder_top_div_aqi);
                        if (aqiLayout != null) {
                            View daily0View = itemView.findViewById(id = R.id.holder_top_div_daily_0);
                            if (daily0View != null) {
                                // The two daily rows share the DailyTopBinding layout, so each one
                                // is bound from its own included view.
                                DailyTopBinding daily0Binding = DailyTopBinding.bind(daily0View);
                                View daily1View = itemView.findViewById(id = R.id.holder_top_div_daily_1);
                                if (daily1View != null) {
                                    DailyTopBinding daily1Binding = DailyTopBinding.bind(daily1View);
                                    ConstraintLayout windLayout = itemView.findViewById(id = R.id.holder_top_div_wind);
                                    if (windLayout != null) {
                                        Group headlineGroup = itemView.findViewById(id = R.id.holder_top_group_headline);
                                        if (headlineGroup != null) {
                                            CachedImageView alertImageView = itemView.findViewById(id = R.id.holder_top_iv_alert);
                                            if (alertImageView != null) {
                                                CachedImageView aqiImageView = itemView.findViewById(id = R.id.holder_top_iv_aqi);
                                                if (aqiImageView != null) {
                                                    CachedImageView headlineImageView = itemView.findViewById(id = R.id.holder_top_iv_headline);
                                                    if (headlineImageView != null) {
                                                        CachedImageView maxTempImageView = itemView.findViewById(id = R.id.holder_top_iv_max_temp);
                                                        if (maxTempImageView != null) {
                                                            CachedImageView minTempImageView = itemView.findViewById(id = R.id.holder_top_iv_min_temp);
                                                            if (minTempImageView != null) {
                                                                CachedImageView windImageView = itemView.findViewById(id = R.id.holder_top_iv_wind);
                                                                if (windImageView != null) {
                                                                    FontScaleTextView alertTextView = itemView.findViewById(id = R.id.holder_top_tv_alert);
                                                                    if (alertTextView != null) {
                                                                        FontScaleTextView aqiTextView = itemView.findViewById(id = R.id.holder_top_tv_aqi);
                                                                        if (aqiTextView != null) {
                                                                            FontScaleTextView desTextView = itemView.findViewById(id = R.id.holder_top_tv_des);
                                                                            if (desTextView != null) {
                                                                                FontScaleTextView headlineTextView = itemView.findViewById(id = R.id.holder_top_tv_headline);
                                                                                if (headlineTextView != null) {
                                                                                    FontScaleTextView headlineAnchorTextView = itemView.findViewById(id = R.id.holder_top_tv_headline_ANCHOR);
                                                                                    if (headlineAnchorTextView != null) {
                                                                                        FontScaleTextView maxTempTextView = itemView.findViewById(id = R.id.holder_top_tv_max_temp);
                                                                                        if (maxTempTextView != null) {
                                                                                            FontScaleTextView minTempTextView = itemView.findViewById(id = R.id.holder_top_tv_min_temp);
                                                                                            if (minTempTextView != null) {
                                                                                                FontScaleTextView tempTextView = itemView.findViewById(id = R.id.holder_top_tv_temp);
                                                                                                if (tempTextView != null) {
                                                                                                    FontScaleTextView windTextView = itemView.findViewById(id = R.id.holder_top_tv_wind);
                                                                                                    if (windTextView != null) {
                                                                                                        WeatherAnimView weatherAnimView = itemView.findViewById(id = R.id.holder_top_WeatherAnimView);
                                                                                                        if (weatherAnimView != null) {
                                                                                                            MainContentBinding topBinding = new MainContentBinding((ConstraintLayout) itemView, bannerAdsLayout, alertLayout, aqiLayout, daily0Binding, daily1Binding, windLayout, headlineGroup, alertImageView, aqiImageView, headlineImageView, maxTempImageView, minTempImageView, windImageView, alertTextView, aqiTextView, desTextView, headlineTextView, headlineAnchorTextView, maxTempTextView, minTempTextView, tempTextView, windTextView, weatherAnimView);
                                                                                                            return new CurrentWeatherCard(topBinding, mainActivity, this);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the 23 lookups fails; id names the view that was not found.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            // Type 2 is the hourly card: a more button with its icon and label, a title, and a
            // nested RecyclerView, all wrapped in a ListBinding.
            case 2: {
                MainActivity mainActivity = (MainActivity) activity;
                View itemView = inflater.inflate(R.layout.fragment_weather_holder_hourly, recyclerView, false);
                int id;
                View moreButton = itemView.findViewById(id = R.id.holder_btn_more);
                if (moreButton != null) {
                    RecyclerView hourlyRecyclerView = itemView.findViewById(id = R.id.holder_hourly_RecyclerView);
                    if (hourlyRecyclerView != null) {
                        CachedImageView moreImageView = itemView.findViewById(id = R.id.holder_iv_more);
                        if (moreImageView != null) {
                            FontScaleTextView moreTextView = itemView.findViewById(id = R.id.holder_tv_more);
                            if (moreTextView != null) {
                                FontScaleTextView titleTextView = itemView.findViewById(id = R.id.holder_tv_title);
                                if (titleTextView != null) {
                                    ListBinding hourlyBinding = new ListBinding((ConstraintLayout) itemView, moreButton, hourlyRecyclerView, moreImageView, moreTextView, titleTextView);
                                    return new HourlyForecastCard(hourlyBinding, mainActivity, this);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            // Type 3 checks the same IDs as type 2 apart from its list, inside its own layout, and
            // wraps them in a RecyclerFrameBinding instead of a ListBinding.
            case 3: {
                MainActivity mainActivity = (MainActivity) activity;
                View itemView = inflater.inflate(R.layout.fragment_weather_holder_daily, recyclerView, false);
                int id;
                View moreButton = itemView.findViewById(id = R.id.holder_btn_more);
                if (moreButton != null) {
                    RecyclerView dailyRecyclerView = itemView.findViewById(id = R.id.holder_daily_RecyclerView);
                    if (dailyRecyclerView != null) {
                        CachedImageView moreImageView = itemView.findViewById(id = R.id.holder_iv_more);
                        if (moreImageView != null) {
                            FontScaleTextView moreTextView = itemView.findViewById(id = R.id.holder_tv_more);
                            if (moreTextView != null) {
                                FontScaleTextView titleTextView = itemView.findViewById(id = R.id.holder_tv_title);
                                if (titleTextView != null) {
                                    RecyclerFrameBinding dailyBinding = new RecyclerFrameBinding((ConstraintLayout) itemView, moreButton, dailyRecyclerView, moreImageView, moreTextView, titleTextView);
                                    return new DailyForecastCard(dailyBinding, mainActivity, this);
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            // Type 4 is the sun and moon card. The SunBridgeBinding takes the sunrise and sunset
            // views before the moon views, which is not the order of the lookups.
            case 4: {
                MainActivity mainActivity = (MainActivity) activity;
                View itemView = inflater.inflate(R.layout.fragment_weather_holder_sun_moon, recyclerView, false);
                int id;
                Guideline guideline = itemView.findViewById(id = R.id.guideline);
                if (guideline != null) {
                    MainSunBridgeView sunBridgeView = itemView.findViewById(id = R.id.holder_sun_moon_MainSunBridgeView);
                    if (sunBridgeView != null) {
                        MarqueeTextView moonriseTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_moonrise);
                        if (moonriseTextView != null) {
                            FontScaleTextView moonriseValueTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_moonrise_value);
                            if (moonriseValueTextView != null) {
                                MarqueeTextView moonsetTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_moonset);
                                if (moonsetTextView != null) {
                                    FontScaleTextView moonsetValueTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_moonset_value);
                                    if (moonsetValueTextView != null) {
                                        MarqueeTextView sunriseTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_sunrise);
                                        if (sunriseTextView != null) {
                                            FontScaleTextView sunriseValueTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_sunrise_value);
                                            if (sunriseValueTextView != null) {
                                                MarqueeTextView sunsetTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_sunset);
                                                if (sunsetTextView != null) {
                                                    FontScaleTextView sunsetValueTextView = itemView.findViewById(id = R.id.holder_sun_moon_tv_sunset_value);
                                                    if (sunsetValueTextView != null) {
                                                        FontScaleTextView titleTextView = itemView.findViewById(id = R.id.holder_tv_title);
                                                        if (titleTextView != null) {
                                                            SunBridgeBinding sunMoonBinding = new SunBridgeBinding((ConstraintLayout) itemView, guideline, sunBridgeView, sunriseTextView, sunriseValueTextView, sunsetTextView, sunsetValueTextView, moonriseTextView, moonriseValueTextView, moonsetTextView, moonsetValueTextView, titleTextView);
                                                            return new SunriseSunsetCard(sunMoonBinding, mainActivity, this);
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
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            // Types 5 to 9 each build their own views from the inflater and recyclerView, so no
            // lookup checks happen in this method for them.
            case 5:
                return new WindHolderCard(inflater, recyclerView, (MainActivity) activity, this);
            case 6:
                return new PrecipitationHolderCard(inflater, recyclerView, (MainActivity) activity, this);
            case 7:
                return new TemperatureHolderCard(inflater, recyclerView, (MainActivity) activity, this);
            case 8:
                return new VisibilityHolderCard(inflater, recyclerView, (MainActivity) activity, this);
            case 9:
                return new AirQualityCard(inflater, recyclerView, (MainActivity) activity, this);
            // Type 10 is the UV index card. The bar is an included layout, bound with
            // UvIndexBinding only after the title is found.
            case 10: {
                MainActivity mainActivity = (MainActivity) activity;
                View itemView = inflater.inflate(R.layout.fragment_weather_holder_uv_index, recyclerView, false);
                int id;
                FontScaleTextView titleTextView = itemView.findViewById(id = R.id.holder_tv_title);
                if (titleTextView != null) {
                    View barView = itemView.findViewById(id = R.id.holder_uv_index_div_bar);
                    if (barView != null) {
                        UvIndexBinding barBinding = UvIndexBinding.bind(barView);
                        ContentItemBinding uvIndexBinding = new ContentItemBinding((ConstraintLayout) itemView, titleTextView, barBinding);
                        return new UvIndexCard(uvIndexBinding, mainActivity, this);
                    }
                }
                // Reached when either the title or the bar is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            case 11:
                return new LifeIndexCard(inflater, recyclerView, (MainActivity) activity, this);
            // Type 12 picks its map card by platform level: API 24 (Build.VERSION_CODES.N) and
            // above gets the first class, older releases the second.
            case 12:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new MsnRadarMapCard(inflater, recyclerView, (MainActivity) activity, this);
                }
                return new GoWeatherMapCard(inflater, recyclerView, (MainActivity) activity, this);
            // Types 13 to 15 appear in createCardItems only for a country code of JP, although
            // pools for them are created in every case.
            case 13:
                return new EarthquakeCard(inflater, recyclerView, (MainActivity) activity, this);
            case 14:
                return new JmaReportCard(inflater, recyclerView, (MainActivity) activity, this);
            case 15:
                return new JmaTyphoonMapCard(inflater, recyclerView, (MainActivity) activity, this);
            // Unknown types return null instead of throwing, unlike the missing-view paths above.
            default:
                return null;
        }
    }

    /**
     * Inflates one city page against the pager without attaching it, then checks the loading
     * image, the list and the loading text. The root itself is cast to SwipeRefreshConstrainLayout
     * and passed twice, as the binding root and as the refresh layout. A root of another type
     * throws ClassCastException once the first lookup has succeeded.
     */
    @Override
    public CityPageHolder createPageHolder(LayoutInflater inflater, ViewPager viewPager) {
        View pageView = inflater.inflate(R.layout.fragment_weather_page, viewPager, false);
        int id;
        CachedImageView loadingImageView = pageView.findViewById(id = R.id.fg_weather_iv_loading);
        if (loadingImageView != null) {
            SwipeRefreshConstrainLayout refreshLayout = (SwipeRefreshConstrainLayout) pageView;
            RecyclerView pageRecyclerView = pageView.findViewById(id = R.id.fg_weather_RecyclerView);
            if (pageRecyclerView != null) {
                FontScaleTextView loadingTextView = pageView.findViewById(id = R.id.fg_weather_tv_loading);
                if (loadingTextView != null) {
                    RefreshBinding pageBinding = new RefreshBinding(refreshLayout, loadingImageView, refreshLayout, pageRecyclerView, loadingTextView);
                    // The page holder gets the binding, the host as MainActivity and this
                    // fragment, so a non-MainActivity host also fails here.
                    return new WeatherPageHolder(pageBinding, (MainActivity) activity, this);
                }
            }
        }
        // Reached only when one of the three page lookups fails; id names the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(pageView.getResources().getResourceName(id)));
    }
}
