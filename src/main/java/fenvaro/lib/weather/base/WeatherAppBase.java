/*
 * Sets up the whole app process at startup. onCreate configures the UI component, weather data,
 * widget and UI-helper libraries through their static fields, moves values from the old
 * "SettingsModule" preferences into the current settings, registers this package's widget
 * providers, and adds listeners that pass city, unit and theme changes on to widgets, pages and
 * the service. Much state is shared through static fields of other classes, so the order of
 * onCreate matters: UiGlobals preferences come before anything that reads settings, and the theme
 * migration runs before the listener that restarts the service is added. Subclasses supply the
 * remote callback, the concrete service class and the tag. City and unit changes reach
 * WidgetRegistry.updateAllWidgets through one 750 ms debounced runnable on the main thread.
 */
package fenvaro.lib.weather.base;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.transition.ViewGroupUtilsApi14;

import androidx.lifecycle.Observer;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.ui.configuration._Widget5x2StyleConfigurationActivity;
import fenvaro.lib.weather.remote_view.ui.configuration._WidgetAutoConfigurationActivity;
import fenvaro.lib.weather.ui_component.utils.GetSharedPreferencesNullPointerException;

import shared.support.core.DefaultProvider;
import weather.sdk.core.common.RemoteCallbackAdapter;
import app.weather.city.AirQualityConfig;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.city.WeatherDataApi;
import app.res.drawable.AppContext;
import weather.sdk.core.helper.UiHelperHost;
import app.res.drawable.ViewTypes;
import weather.base.ui.cards.view.PageController;
import weather.sdk.core.remote.DefaultRemoteCallback;
import weather.sdk.core.remote.ListenerHub;
import weather.sdk.core.remote.RemoteApi;
import weather.sdk.core.remote.widget.info.AutoWidgetInfo;
import weather.sdk.core.remote.widget.info.Widget5x2Info;
import weather.sdk.core.remote.widget.info.WidgetRegistry;
import weather.ui.component.UiGlobals;
import weather.sdk.core.ui.log.DebugLogger;
import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.sdk.core.util.LogSettings;

import okhttp3.OkHttpClient;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public abstract class WeatherAppBase extends AbstractApplication {
    /**
     * Null until the start of onCreate; isAppInForeground and other static users depend on
     * onCreate having run.
     */
    public static WeatherAppBase instance;
    public static final String TAG = WeatherAppBase.class.getSimpleName();
    // Prefix of the store page; the package name is appended in onCreate()
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static final DebugLogger tagLogger = new DebugLogger(0, "WeatherAppBase");
    // Runs the app's background jobs (weather refresh, shortcut publishing) one after another
    public static final DebugLogger executor = tagLogger;
    // Handler on a background thread: work posted here may run while the main thread waits
    public static final Handler workHandler;
    /**
     * Same object as instance, typed as Context; also set first thing in onCreate.
     */
    public static Context appContext;
    // Text shared by the share action: the app's store page
    public static String shareText;
    // Name of the weather data source; city management reads it
    public static String dataSource;

    static {
        // The thread starts once, when the class is loaded, and is never quit, so workHandler
        // stays usable for the life of the process.
        HandlerThread workThread = new HandlerThread("WeatherAppWork");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    /**
     * The UI-helper host as the radar cards see it.
     */
    public interface AppDelegate extends UiHelperHost {
    }

    /**
     * The UI-helper host as the life index helper sees it.
     */
    public interface AppCallback extends AppDelegate {
    }

    /**
     * Runs on the main looper; the debounced widget refresh below is posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one shared instance so removeCallbacks can find and cancel a pending post; a new
     * lambda each time could not be removed.
     */
    public final Runnable refreshRunnable = () -> WidgetRegistry.updateAllWidgets();

    /**
     * Handed to AppContext.host in onCreate; implementing AppCallback makes it an AppDelegate as
     * well.
     */
    public final UiHelperHost uiHelper = new AppCallback() {

        @Override
        public Object createAdsView(ViewGroup viewGroup, String id) {
            // Builds the banner with the container's context and appends it as the last child,
            // with width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT); the new layout is
            // returned as the ad view.
            BannerAdsLayout bannerAdsLayout = new BannerAdsLayout(viewGroup.getContext());
            viewGroup.addView(bannerAdsLayout, -1, -2);
            return bannerAdsLayout;
        }

        @Override
        public String getDateFormat() {
            // Maps the stored type to a pattern: 1 gives "dd/MM/yyyy", 2 gives "MM/dd/yyyy", and 0
            // or any other value falls back to "yyyy/MM/dd". These are the same codes the "date"
            // migration in onCreate writes.
            int type = DateFormatUtil.DateFormats.getDateFormatType();
            if (type == 1) {
                return "dd/MM/yyyy";
            }
            if (type == 2) {
                return "MM/dd/yyyy";
            }
            return "yyyy/MM/dd";
        }
    };

    /**
     * Needs instance, so a call before onCreate throws NullPointerException. Returns true only
     * when a running process whose name equals the package name, the main process, has
     * IMPORTANCE_FOREGROUND. Processes named with a ":suffix" don't match, and a null service or
     * process list gives false.
     */
    public static boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> infoList = manager.getRunningAppProcesses();
            if (infoList != null) {
                for (ActivityManager.RunningAppProcessInfo info : infoList) {
                    if (instance.getPackageName().equals(info.processName)
                            && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<Class<? extends Activity>> getActivityList() {
        // The two widget configuration activities come first, followed by whatever the superclass
        // lists.
        List<Class<? extends Activity>> list = new ArrayList<>();
        list.add(_Widget5x2StyleConfigurationActivity.class);//5x2
        list.add(_WidgetAutoConfigurationActivity.class);//自适应
        list.addAll(super.getActivityList());
        return list;
    }

    @Override
    public String getApplicationTag() {
        // Delegates to the subclass's getAppTag.
        return getAppTag();
    }

    @Override
    public void onCreate() {
        // instance and appContext are set before super.onCreate, so anything the superclass
        // startup reaches through them already finds them.
        instance = this;
        appContext = this;
        super.onCreate();
        System.nanoTime();
        RemoteApi.storeUrl = getStoreUrl();
        // Application.onCreate runs once per process, so the package name is appended only once;
        // shareText then holds the full store link.
        playStoreUrl = playStoreUrl + instance.getPackageName();
        shareText = playStoreUrl;
        // Stored before the check near the end of onCreate that rejects a null or abstract service
        // class.
        WeatherServiceBase.mainServiceClass = getServiceClass();
        ViewGroupUtilsApi14.defaultProvider = new DefaultProvider();

        // UI component settings must be ready before the old settings are migrated
        if (UiGlobals.app == null) {
            // Fields are set under the class lock, and notifyAll wakes threads that wait on
            // UiGlobals.class for app to be set. If another thread already set app, the whole
            // block is skipped and the existing prefs are kept.
            synchronized (UiGlobals.class) {
                UiGlobals.app = this;
                UiGlobals.debugMode = false;
                UiGlobals.prefs = getSharedPreferences("_WeatherUiComponentSettings2021", Context.MODE_PRIVATE);
                UiGlobals.class.notifyAll();
            }
            // Checked after the lock is released; null preferences stop startup with
            // GetSharedPreferencesNullPointerException.
            if (UiGlobals.prefs == null) {
                throw new GetSharedPreferencesNullPointerException("app.getSharedPreferences(\"_WeatherUiComponentSettings2021\", Context.MODE_PRIVATE) return null");
            }
        }

        // Texts take the stored font size from the start
        FontScaleTextView.fontScale = DateFormatUtil.DateFormats.getFontScale();

        // Migrate values of the old settings module into the current settings
        SharedPreferences sharedPreferences = getSharedPreferences("SettingsModule", Context.MODE_PRIVATE);
        // Each old key follows the same pattern: read it, remove it with apply (an asynchronous
        // write), then store the value through the new settings API, so a key is migrated at most
        // once. Where an older and a newer key map to the same setting, the later block wins: if
        // both "Utp" and "tmpC" exist, tmpC's value remains.
        if (sharedPreferences.contains("Utp")) {
            boolean value = sharedPreferences.getBoolean("Utp", true);
            sharedPreferences.edit().remove("Utp").apply();
            DateFormatUtil.DateFormats.setTemperatureUnit(value);
        }
        if (sharedPreferences.contains("tmpC")) {
            boolean value = sharedPreferences.getBoolean("tmpC", true);
            sharedPreferences.edit().remove("tmpC").apply();
            DateFormatUtil.DateFormats.setTemperatureUnit(value);
        }
        if (sharedPreferences.contains("u.wsp")) {
            // Old "u.wsp" codes are reordered: 0 becomes 1, 1 becomes 2, 2 becomes 0. Any other
            // value is dropped with the key and nothing is set.
            int value = sharedPreferences.getInt("u.wsp", 0);
            sharedPreferences.edit().remove("u.wsp").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(1);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(2);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(0);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Usp")) {
            // "Usp" codes 0 to 3 pass through unchanged, and because this block runs after
            // "u.wsp", its value overrides the one set there.
            int value = sharedPreferences.getInt("Usp", 0);
            sharedPreferences.edit().remove("Usp").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(0);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(1);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(2);
                    break;
                case 3:
                    DateFormatUtil.DateFormats.setWindSpeedUnit(3);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("u.prec")) {
            // "u.prec" is reordered like "u.wsp": 0 to 1, 1 to 2, 2 to 0. "Upc" below keeps codes
            // 0 to 2 as they are and wins if both keys exist.
            int value = sharedPreferences.getInt("u.prec", 0);
            sharedPreferences.edit().remove("u.prec").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setPrecipitationUnit(1);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setPrecipitationUnit(2);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setPrecipitationUnit(0);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Upc")) {
            int value = sharedPreferences.getInt("Upc", 0);
            sharedPreferences.edit().remove("Upc").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setPrecipitationUnit(0);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setPrecipitationUnit(1);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setPrecipitationUnit(2);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("u.vi")) {
            // "u.vi" swaps 0 and 1; "Uds" below keeps 0 to 2 and, because it runs later, overrides
            // it.
            int value = sharedPreferences.getInt("u.vi", 0);
            sharedPreferences.edit().remove("u.vi").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setDistanceUnit(1);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setDistanceUnit(0);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Uds")) {
            int value = sharedPreferences.getInt("Uds", 0);
            sharedPreferences.edit().remove("Uds").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setDistanceUnit(0);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setDistanceUnit(1);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setDistanceUnit(2);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("u.al")) {
            // 0 and 1 are swapped; other values only remove the key.
            int value = sharedPreferences.getInt("u.al", 0);
            sharedPreferences.edit().remove("u.al").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setAltitudeUnit(1);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setAltitudeUnit(0);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("u.pa")) {
            // The order is reversed: 0 gives 3, 1 gives 2, 2 gives 1.
            int value = sharedPreferences.getInt("u.pa", 0);
            sharedPreferences.edit().remove("u.pa").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setPressureUnit(3);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setPressureUnit(2);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setPressureUnit(1);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Ups")) {
            // Six old codes fold into four: 0 and 1 give 1, 2 and 3 give 0, 4 gives 2, 5 gives 3.
            // Because this block runs after "u.pa", its value wins when both keys exist.
            int value = sharedPreferences.getInt("Ups", 0);
            sharedPreferences.edit().remove("Ups").apply();
            switch (value) {
                case 0:
                case 1:
                    DateFormatUtil.DateFormats.setPressureUnit(1);
                    break;
                case 2:
                case 3:
                    DateFormatUtil.DateFormats.setPressureUnit(0);
                    break;
                case 4:
                    DateFormatUtil.DateFormats.setPressureUnit(2);
                    break;
                case 5:
                    DateFormatUtil.DateFormats.setPressureUnit(3);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("tfm")) {
            // Codes 0 to 2 pass through; "Tt" below does the same and overrides this value when
            // present.
            int value = sharedPreferences.getInt("tfm", 0);
            sharedPreferences.edit().remove("tfm").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setTimeFormat(0);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setTimeFormat(1);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setTimeFormat(2);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Tt")) {
            int value = sharedPreferences.getInt("Tt", 0);
            sharedPreferences.edit().remove("Tt").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setTimeFormat(0);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setTimeFormat(1);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setTimeFormat(2);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("date")) {
            // The stored pattern text is mapped to the codes getDateFormat reads back:
            // "yyyy/MM/dd" to 0, "dd/MM/yyyy" to 1, "MM/dd/yyyy" to 2. An unknown string only
            // removes the key.
            String value = sharedPreferences.getString("date", "");
            sharedPreferences.edit().remove("date").apply();
            switch (value) {
                case "dd/MM/yyyy":
                    DateFormatUtil.DateFormats.setDateFormat(1);
                    break;
                case "yyyy/MM/dd":
                    DateFormatUtil.DateFormats.setDateFormat(0);
                    break;
                case "MM/dd/yyyy":
                    DateFormatUtil.DateFormats.setDateFormat(2);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Td")) {
            int value = sharedPreferences.getInt("Td", 0);
            sharedPreferences.edit().remove("Td").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.DateFormats.setDateFormat(0);
                    break;
                case 1:
                    DateFormatUtil.DateFormats.setDateFormat(1);
                    break;
                case 2:
                    DateFormatUtil.DateFormats.setDateFormat(2);
                    break;
                default:
                    break;
            }
        }
        if (sharedPreferences.contains("Dfs")) {
            // Old style 0 stays 0, while 1, 2 and 3 shift to 2, 3 and 4, so the migration never
            // produces new style 1.
            int value = sharedPreferences.getInt("Dfs", 0);
            sharedPreferences.edit().remove("Dfs").apply();
            switch (value) {
                case 0:
                    DateFormatUtil.Style.setDailyForecastStyle(0);
                    break;
                case 1:
                    DateFormatUtil.Style.setDailyForecastStyle(2);
                    break;
                case 2:
                    DateFormatUtil.Style.setDailyForecastStyle(3);
                    break;
                case 3:
                    DateFormatUtil.Style.setDailyForecastStyle(4);
                    break;
                default:
                    break;
            }
        }
        // Like the unit keys, "theme" is removed once migrated. This block therefore runs only
        // once and notifies the theme listeners a single time.
        if (sharedPreferences.contains("theme")) {
            int theme = sharedPreferences.getInt("theme", 0);
            sharedPreferences.edit().remove("theme").apply();
            // Loads the cached theme from "ui.theme" if it has not been read yet, so listeners
            // receive a real previous value as oldTheme.
            if (DateFormatUtil.Style.theme == null) {
                DateFormatUtil.Style.theme = DateFormatUtil.getPreferences().getInt("ui.theme", 0);
            }
            int oldTheme = DateFormatUtil.Style.theme;
            DateFormatUtil.Style.theme = theme;
            DateFormatUtil.getPreferences().edit().putInt("ui.theme", theme).apply();
            HashSet<DateFormatUtil.Style.Listener> listeners = DateFormatUtil.Style.listeners;
            // The listener set is iterated under its own lock. The listener that restarts the
            // service is added only at the end of onCreate, so it is not among those notified
            // here.
            synchronized (listeners) {
                for (DateFormatUtil.Style.Listener listener : listeners) {
                    listener.onThemeChanged(oldTheme, DateFormatUtil.Style.theme);
                }
            }
        }
        // The push keys are also removed once migrated, so they are applied only once.
        if (sharedPreferences.contains("push.time")) {
            String value = sharedPreferences.getString("push.time", null);
            sharedPreferences.edit().remove("push.time").apply();
            // The stored string is passed on as it is.
            DateFormatUtil.Push.setPushTime(value);
        }
        if (sharedPreferences.contains("push.alert")) {
            boolean value = sharedPreferences.getBoolean("push.alert", true);
            sharedPreferences.edit().remove("push.alert").apply();
            DateFormatUtil.Push.setPushAlert(value);
        }

        // Air quality is switched off before the data layer is configured.
        AirQualityConfig.enabled = false;
        if (WeatherDataApi.app == null) {
            // Uses the same lock-and-notify pattern as UiGlobals: the fields are set only if no
            // other thread got there first. CityManager.init runs after the HTTP client (30-second
            // connect timeout) and the preferences are in place, and before waiting threads are
            // woken.
            synchronized (WeatherDataApi.class) {
                WeatherDataApi.app = this;
                WeatherDataApi.debug = false;
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                WeatherDataApi.httpClient = clientBuilder.build();
                LogSettings.Flags.debug = WeatherDataApi.debug;
                WeatherDataApi.preferences = getSharedPreferences("_WeatherDataApiSettings2021", Context.MODE_PRIVATE);
                CityManager.init();
                WeatherDataApi.class.notifyAll();
            }
        }
        // An empty subclass, so the callback's default behavior applies; unlike the guarded fields
        // above, it is assigned on every onCreate.
        WeatherDataApi.callback = new AirQualityConfig.Callback() {};

        // Fetched once and reused for RemoteApi.callback and the adapter.
        RemoteApiCallback remoteCallback = getRemoteCallback();
        RemoteApi.app = this;
        RemoteApi.debug = false;
        RemoteApi.callback = remoteCallback;
        if (remoteCallback != null) {
            ViewGroupUtilsApi14.remoteCallbackAdapter = new RemoteCallbackAdapter(remoteCallback);
        }
        // Subclasses must return a non-null callback: null ends onCreate here with
        // NullPointerException, after RemoteApi.callback has already been assigned.
        Objects.requireNonNull(remoteCallback);
        Class serviceClass = WeatherServiceBase.mainServiceClass;
        // A null service class, or an abstract one that cannot be instantiated, stops startup with
        // IllegalArgumentException.
        if (serviceClass == null || Modifier.isAbstract(serviceClass.getModifiers())) {
            throw new IllegalArgumentException("\u5c0f\u90e8\u4ef6\u5e93\u56de\u8c03\u65b9\u6cd5 WeatherRemoteApi.Callback.getMainServiceClass() \u4e0d\u80fd\u8fd4\u56denull\u6216\u62bd\u8c61\u7c7b");
        }

        // Register every widget provider of this package with the widget registry
        Application app = RemoteApi.app;
        // On API 26 and later only this package's providers are requested; older versions list
        // every installed provider, so the package name is compared again inside the loop.
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(app);
        String packageName = app.getPackageName();
        for (AppWidgetProviderInfo info : Build.VERSION.SDK_INT >= 26
                ? widgetManager.getInstalledProvidersForPackage(packageName, null) : widgetManager.getInstalledProviders()) {
            if (packageName.equals(info.provider.getPackageName())) {
                String className = info.provider.getClassName();
                try {
                    // A class that extends both base widget types is registered twice, once as
                    // each info type; a class that extends neither is ignored.
                    Class widgetClass = Class.forName(className);
                    if (BaseWidget5x2Styles.class.isAssignableFrom(widgetClass)) {
                        WidgetRegistry.widgets.add(new Widget5x2Info(widgetClass));
                    }
                    if (BaseWidgetAuto.class.isAssignableFrom(widgetClass)) {
                        WidgetRegistry.widgets.add(new AutoWidgetInfo(widgetClass));
                    }
                } catch (ClassNotFoundException e) {
                    // provider class is not available; skip it
                }
            }
        }
        // Registered only after the widget list has been filled.
        RemoteApi.registerCallback(new DefaultRemoteCallback());

        UiHelperHost host = this.uiHelper;
        PageController uiFactory = ViewTypes.airQualityPage;
        // app, debug and host are set before the preferences line, which reads AppContext.app.
        // This client uses OkHttp defaults, without the 30-second timeout used for WeatherDataApi.
        AppContext.app = this;
        AppContext.debug = false;
        AppContext.host = host;
        OkHttpClient.Builder helperClientBuilder = new OkHttpClient.Builder();
        AppContext.client = helperClientBuilder.build();
        AppContext.preferences = AppContext.app.getSharedPreferences("WeatherUiHelperApi", Context.MODE_PRIVATE);

        // Bit 8 of type decides whether the city's widgets change state: onCityChanged enables
        // them and onCityStatusChanged disables them. For example, type 9 has the bit set (9 & 8 =
        // 8) while type 1 does not (1 & 8 = 0). Both methods then dispatch the update, passing
        // true and false respectively.
        CityManager.addListener(new CityManager.CityChangeListener() {
            @Override
            public void onCityChanged(WeatherData city, int type) {
                if ((type & 8) != 0) {
                    int cityId = city.cityData.cityId;
                    WidgetRegistry.setWidgetEnabled(cityId, true);
                }
                ViewTypes.dispatchUpdate(city.cityData.cityId, type, true);
            }

            @Override
            public void onCityStatusChanged(WeatherData city, int type, boolean uiExists) {
                if ((type & 8) != 0) {
                    int cityId = city.cityData.cityId;
                    WidgetRegistry.setWidgetEnabled(cityId, false);
                }
                ViewTypes.dispatchUpdate(city.cityData.cityId, type, false);
            }
        });

        // observeForever has no lifecycle owner, so this observer stays for the life of the
        // process. LiveData requires the call on the main thread, which is where onCreate runs.
        CityManager.statusLiveData.observeForever(new Observer<CityManager.CityEvent>() {
            public CityManager.CityEvent lastEvent;

            @Override
            public void onChanged(CityManager.CityEvent cityEvent) {
                // Events of type -1 are ignored, and so is the same event object delivered again,
                // compared by reference. Each new event restarts the 750 ms timer: events at 0 ms
                // and 500 ms give one refresh at about 1250 ms.
                if (cityEvent.type != -1 && lastEvent != cityEvent) {
                    lastEvent = cityEvent;
                    mainHandler.removeCallbacks(refreshRunnable);
                    mainHandler.postDelayed(refreshRunnable, 750L);

                    PageController uiFactory = ViewTypes.airQualityPage;
                    for (AppContext.ChangeListener listener :
                            AppContext.listeners) {
                        // Page listeners are told right away, while widgets wait for the debounce.
                        listener.notifyChanged();
                    }
                }
            }
        });

        DateFormatUtil.DateFormats.addUnitSettingsListener(new DateFormatUtil.DateFormats.UnitSettingsListener() {
            @Override
            public void onUnitSettingsChange() {
                // Unit changes share the refresh timer with city events, so a unit change and a
                // city event in quick succession still yield one updateAllWidgets call.
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 750L);
            }
        });
        // A new notification style is shown by a service run, which reposts the weather notification.
        DateFormatUtil.Style.listeners.add((oldTheme, newTheme) -> WeatherServiceBase.startUpdate());
        System.nanoTime();
    }

    @Override
    public String getErrorFileName() {
        // Subclasses may override this name.
        return "Weather.txt";//默认error文件名称
    }

    /**
     * Must not return null, or onCreate stops.
     */
    public abstract RemoteApiCallback getRemoteCallback();

    /**
     * Must be a concrete class; null or an abstract class makes onCreate throw
     * IllegalArgumentException.
     */
    public abstract Class<? extends WeatherServiceBase> getServiceClass();

    /**
     * Its value is what getApplicationTag returns.
     */
    public abstract String getAppTag();//子类override返回标签

    /**
     * 子类必须提供的回调方法。
     */
    public abstract static class RemoteApiCallback implements ListenerHub.Callback {
        /**
         * Returns the id of the city after cityId in the list, wrapping to the first. With ids
         * [10, 20, 30], 10 gives 20 and 20 gives 30. 30 is never matched because the loop stops
         * before the last index, so it falls through to 10. An unknown id also gives the first
         * city, and an empty list gives -1.
         */
        public int getNextId(int cityId) {
            ArrayList<WeatherData> cities = CityManager.getCities();
            if (cities.isEmpty()) {
                return -1;
            }

            for (int i = 0; i < cities.size() - 1; i++) {
                WeatherData next = cities.get(i);
                if (next.cityData.cityId == cityId) {
                    return cities.get(i + 1).cityData.cityId;
                }
            }
            return cities.get(0).cityData.cityId;
        }
    }
}
