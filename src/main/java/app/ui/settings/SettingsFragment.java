/*
 * Builds the settings screen by inflating one layout, resolving every required child view into a
 * tree of binding objects, and wiring the toolbar, the notification weather item and the get-pro
 * entry. The get-pro entry and the free and premium datasource items are shown or hidden according
 * to PromotionFunctionManager.isPremiumUser(). That check runs again when content is shown and
 * whenever the shared promotion callback list reports a result. createContentView must succeed
 * before onContentShown, because it is the only place binding is assigned and refreshAdVisibility
 * dereferences binding. onContentShown adds promotionListener to a static list and onContentHidden
 * removes it, so the two calls must stay paired.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_settings.AlertPushSettingsItem;
import fenvaro.lib.weather.base.base_settings.DailyPushTimeSettingsItem;
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem;
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsPremiumItem;
import fenvaro.lib.weather.base.base_settings.DateFormatSettingsItem;
import fenvaro.lib.weather.base.base_settings.EntranceSettingsItem;
import fenvaro.lib.weather.base.base_settings.FontSizeSettingsItem;
import fenvaro.lib.weather.base.base_settings.NotificationThemeSettingsItem;
import fenvaro.lib.weather.base.base_settings.NotificationWeatherSettingsItem;
import fenvaro.lib.weather.base.base_settings.PrecipitationUnitSettingsItem;
import fenvaro.lib.weather.base.base_settings.TempRemindSettingsItem;
import fenvaro.lib.weather.base.base_settings.TempUnitSettingsItem;
import fenvaro.lib.weather.base.base_settings.TimeFormatSettingsItem;
import fenvaro.lib.weather.base.base_settings.VisibilityUnitSettingsItem;
import fenvaro.lib.weather.base.base_settings.WindSpeedUnitSettingsItem;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import app.ui.binding.AlertPushSettingsBinding;
import app.ui.binding.DatasourceSettingsBinding;
import app.ui.binding.EntranceSettingsBinding;
import app.ui.binding.NotificationSettingsBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.UnitSettingsBinding;
import app.weather.citypager.NoOpNotificationListener;
import app.weather.citypager.WeatherPageNoop;
import app.util.ClickGuard;

import weather.radar.live.pro.R;

/**
 * The overridden hooks, setupBackButton and the activity field used below all come from the
 * superclass chain above WeatherPageNoop.
 */
public class SettingsFragment extends WeatherPageNoop {
    /**
     * Root of the binding tree, null until createContentView finds every required view. It is the
     * only route refreshAdVisibility and initBindingBase use to reach the items.
     */
    public SettingsBinding binding;
    public static final int defaultIndex = 0;

    @Override
    public void onContentShown() {
        // refreshAdVisibility reads binding, so this hook relies on createContentView having
        // already returned normally.
        refreshAdVisibility();
        // The callback list is static. onContentHidden removes this same instance; without
        // that, the list would keep this fragment reachable after its views are gone.
        PromotionFunctionManager.resultCallbacks.add(promotionListener);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false so the caller attaches the returned root. The root is
        // later cast to ConstraintLayout, so the layout's top element must be one.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // id always holds the ID most recently looked up, so whichever check fails, the exception
        // thrown below names the view that was not found.
        int id = R.id.layout_banner_ads;
        BannerAdsLayout bannerAds = view.findViewById(id);
        // Each lookup is nested inside the previous success, and a null at any step drops to the
        // throw for its scope, so binding is never assigned with missing parts.
        if (bannerAds != null) {
            id = R.id.settings_about;
            // Section containers are found from the root view, but their items are searched only
            // inside their own container, so an item placed in another section counts as missing.
            View about = view.findViewById(id);
            if (about != null) {
                id = R.id.settings_item_GetProApp;
                EntranceSettingsItem getProApp = about.findViewById(id);
                if (getProApp != null) {
                    // The cast requires the about section to be a LinearLayout; any other type
                    // throws ClassCastException instead of the missing-view message.
                    EntranceSettingsBinding settings_about = new EntranceSettingsBinding((LinearLayout) about, getProApp);
                    id = R.id.settings_display;
                    View display = view.findViewById(id);
                    if (display != null) {
                        id = R.id.settings_item_DatasourceSettingsItem;
                        // Both datasource variants must exist in the layout, even though
                        // refreshAdVisibility keeps only one of them visible.
                        DatasourceSettingsItem freeItem = display.findViewById(id);
                        if (freeItem != null) {
                            id = R.id.settings_item_DatasourceSettingsPremiumItem;
                            DatasourceSettingsPremiumItem premiumItem = display.findViewById(id);
                            if (premiumItem != null) {
                                id = R.id.settings_item_DateFormat;
                                DateFormatSettingsItem dateFormat = display.findViewById(id);
                                if (dateFormat != null) {
                                    id = R.id.settings_item_FontSize;
                                    FontSizeSettingsItem fontSize = display.findViewById(id);
                                    if (fontSize != null) {
                                        id = R.id.settings_item_TimeFormat;
                                        TimeFormatSettingsItem timeFormat = display.findViewById(id);
                                        if (timeFormat != null) {
                                            // The display section must also be a LinearLayout for
                                            // this cast, and the same holds for the notification,
                                            // push and unit sections below.
                                            DatasourceSettingsBinding settings_display = new DatasourceSettingsBinding((LinearLayout) display, freeItem, premiumItem, dateFormat, fontSize, timeFormat);
                                            id = R.id.settings_notification;
                                            View settings_notification = view.findViewById(id);
                                            if (settings_notification != null) {
                                                id = R.id.settings_item_notification_style;
                                                NotificationThemeSettingsItem notificationTheme = settings_notification.findViewById(id);
                                                if (notificationTheme != null) {
                                                    id = R.id.settings_item_notification_weather;
                                                    NotificationWeatherSettingsItem notificationWeather = settings_notification.findViewById(id);
                                                    if (notificationWeather != null) {
                                                        id = R.id.settings_item_temp_remind;
                                                        TempRemindSettingsItem tempRemind = settings_notification.findViewById(id);
                                                        if (tempRemind != null) {
                                                            NotificationSettingsBinding settings_notification1 = new NotificationSettingsBinding((LinearLayout) settings_notification, notificationTheme, notificationWeather, tempRemind);
                                                            id = R.id.settings_push;
                                                            View settings_push = view.findViewById(id);
                                                            if (settings_push != null) {
                                                                id = R.id.settings_item_alert_push;
                                                                AlertPushSettingsItem alertPush = settings_push.findViewById(id);
                                                                if (alertPush != null) {
                                                                    id = R.id.settings_item_daily_push;
                                                                    DailyPushTimeSettingsItem dailyPush = settings_push.findViewById(id);
                                                                    if (dailyPush != null) {
                                                                        AlertPushSettingsBinding settings_push1 = new AlertPushSettingsBinding((LinearLayout) settings_push, alertPush, dailyPush);
                                                                        id = R.id.settings_unit;
                                                                        View settings_unit = view.findViewById(id);
                                                                        if (settings_unit != null) {
                                                                            id = R.id.settings_item_Precipitation;
                                                                            PrecipitationUnitSettingsItem settingsPrecipitation = settings_unit.findViewById(id);
                                                                            if (settingsPrecipitation != null) {
                                                                                id = R.id.settings_item_TempUnit;
                                                                                TempUnitSettingsItem settingsTemp = settings_unit.findViewById(id);
                                                                                if (settingsTemp != null) {
                                                                                    id = R.id.settings_item_Visibility;
                                                                                    VisibilityUnitSettingsItem settingsVisibility = settings_unit.findViewById(id);
                                                                                    if (settingsVisibility != null) {
                                                                                        id = R.id.settings_item_WindSpeed;
                                                                                        WindSpeedUnitSettingsItem settingsWindSpeed = settings_unit.findViewById(id);
                                                                                        if (settingsWindSpeed != null) {
                                                                                            UnitSettingsBinding settings_unit1 = new UnitSettingsBinding((LinearLayout) settings_unit, settingsPrecipitation, settingsTemp, settingsVisibility, settingsWindSpeed);
                                                                                            id = R.id.toolbar;
                                                                                            View toolbar = view.findViewById(id);
                                                                                            if (toolbar != null) {
                                                                                                // The toolbar's own children are resolved by
                                                                                                // ToolbarBinding.bind, not by the null checks in
                                                                                                // this method.
                                                                                                ToolbarBinding toolbar1 = ToolbarBinding.bind(toolbar);
                                                                                                // binding is assigned only after every required view
                                                                                                // has been found, and before setupBackButton and
                                                                                                // initBindingBase use it.
                                                                                                binding = new SettingsBinding((ConstraintLayout) view, bannerAds, settings_about, settings_display, settings_notification1, settings_push1, settings_unit1, toolbar1);
                                                                                                setupBackButton(toolbar1.backButton);
                                                                                                binding.toolbar.title.setText(R.string.w_Settings_title);
                                                                                                // initBindingBase reaches the items through
                                                                                                // binding's nested fields, so it depends on the
                                                                                                // assignment above.
                                                                                                initBindingBase(binding);
                                                                                                return binding.root;
                                                                                            }
                                                                                            // Reached only when the toolbar is missing, with id
                                                                                            // equal to R.id.toolbar.
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached when any of the four unit items is
                                                                            // missing, with id left on the first one not found.
                                                                            // For example, if the temperature item is absent,
                                                                            // precipitation has already passed and id is
                                                                            // R.id.settings_item_TempUnit.
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(settings_unit.getResources().getResourceName(id)));
                                                                        }
                                                                        // On the only path that reaches here, id already
                                                                        // equals R.id.settings_unit, the container that was
                                                                        // not found.
                                                                        id = R.id.settings_unit;
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                                    }
                                                                }
                                                                // Reached when the alert push item or the daily push
                                                                // item is missing inside the push section; id names
                                                                // whichever was checked last.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(settings_push.getResources().getResourceName(id)));
                                                            }
                                                            id = R.id.settings_push;
                                                            // Reached when the push section itself is missing
                                                            // from the root view.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                                        }
                                                    }
                                                }
                                                // Reached when the style, weather or temperature
                                                // reminder item is missing inside the notification
                                                // section.
                                                throw new NullPointerException("Missing required view with ID: ".concat(settings_notification.getResources().getResourceName(id)));
                                            }
                                            id = R.id.settings_notification;
                                            // Reached when the notification section itself is
                                            // missing from the root view.
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any of the five display items is missing. id names the
                        // first failure in this order: free datasource, premium datasource, date
                        // format, font size, time format.
                        throw new NullPointerException("Missing required view with ID: ".concat(display.getResources().getResourceName(id)));
                    }
                    id = R.id.settings_display;
                    // Reached when the display section itself is missing from the root view.
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
                // Reached when the get-pro item is missing inside the about section.
                throw new NullPointerException("Missing required view with ID: ".concat(about.getResources().getResourceName(id)));
            }
        }
        // Shared exit for a missing banner layout or a missing about section; id is
        // R.id.layout_banner_ads or R.id.settings_about respectively.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Runs once binding is assigned; dataBinding is that same object. It attaches behaviour to the
     * notification weather item and the get-pro entry.
     */
    private void initBindingBase(SettingsBinding dataBinding) {
        dataBinding.notificationSettings.weatherItem.setCallback(new NoOpNotificationListener(this));
        dataBinding.entranceSettings.entranceItem.setText(R.string.w_Premium_GetProApp, "");
        dataBinding.entranceSettings.entranceItem.setOnClickListener(v -> {
            // When ClickGuard.isFastClick returns true the tap does nothing, so the market page is
            // not opened for that tap.
            if (ClickGuard.isFastClick()) return;
            // activity is inherited, and the package name passed here is a fixed string rather
            // than one read from the running app's context.
            PromotionFunctionManager.openMarketPage(activity, "weather.radar.live.pro");
        });
    }

    @Override
    public void onContentHidden() {
        // Removal works because promotionListener is a final field, so this is the same instance
        // onContentShown added.
        PromotionFunctionManager.resultCallbacks.remove(promotionListener);
    }

    /**
     * Created by the field initializer when the fragment is constructed, so adding and removing it
     * uses one object for the fragment's whole life. onResult ignores isSuccess and refreshes in
     * both cases, since premium status is read again from PromotionFunctionManager.
     */
    public final PromotionFunctionManager.ResultCallback promotionListener = new PromotionFunctionManager.ResultCallback() {
        @Override
        public void onResult(boolean isSuccess) {
            refreshAdVisibility();
        }
    };

    /**
     * 根据是否为高级用户刷新各设置项的可见性
     */
    public final void refreshAdVisibility() {
        // Premium users see neither the get-pro entry nor the free datasource item. isPremiumUser
        // is queried separately on each of these three lines.
        binding.entranceSettings.entranceItem.setVisibility(PromotionFunctionManager.isPremiumUser() ? View.GONE : View.VISIBLE);
        binding.datasourceSettings.datasourceItem.setVisibility(PromotionFunctionManager.isPremiumUser() ? View.GONE : View.VISIBLE);
        // The premium datasource item uses the opposite test, so when isPremiumUser gives the same
        // answer on every call, exactly one datasource item is VISIBLE. The other is GONE, which
        // also removes it from layout.
        binding.datasourceSettings.datasourcePremiumItem.setVisibility(PromotionFunctionManager.isPremiumUser() ? View.VISIBLE : View.GONE);
    }
}
