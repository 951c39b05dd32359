/*
 * Embeds a web map page for the current city inside the base web view and lays native buttons over
 * it for fullscreen, the layer pane, re-centering and reload. setWeatherData formats the
 * coordinates, Base64-encodes them into the loc query parameter and loads a page chosen from the
 * device locale. The WebViewClient then rewrites navigations that lose that parameter and falls
 * back to the default page once on main-frame errors. The page is adjusted by injecting JavaScript
 * snippets on every progress update and on every heartbeat from the base class. The page reports
 * pane and map state back through methods registered under the name "android"; those write flags
 * under the view's lock, and the heartbeat reads them to update the button row and notify the
 * listener.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import app.weather.lib.config.settings.units.UnitSettings;
import app.weather.city.WeatherData;
import app.weather.model.CityInfo;
import app.res.drawable.AppContext;
import app.res.drawable.DrawableIds;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;
import app.weather.lib.res.databinding._base_view_msn_radar_map_widgetBinding;

import java.util.Locale;
import java.util.Objects;

public class _MsnRadarMapWebView extends _BaseWebView {

    private static final String TAG = _MsnRadarMapWebView.class.getSimpleName();
    /**
     * Ends with "loc=", so appending locBase64 gives a full address. It is the fallback on
     * main-frame errors and the rewrite target for the first host checked in
     * shouldOverrideUrlLoading. onReceivedError compares against DEFAULT_URL + locBase64 to tell
     * whether the fallback itself has already failed.
     */
    public static final String DEFAULT_URL = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
    /**
     * Rewrite target used when a navigation on the host matched by the first host check in
     * shouldOverrideUrlLoading carries no loc parameter.
     */
    public static final String CN_URL = "https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=";
    /**
     * Built by hand in init, which throws if any child is missing, so every later method can use
     * it without a null check.
     */
    private _base_view_msn_radar_map_widgetBinding mViewBinding;

    /**
     * Acts as the "location has been set" flag: returnToOriginLocation does nothing while it is
     * null.
     */
    private String cityName;
    /**
     * Latitude and longitude text with five decimals, formatted with Locale.US so the decimal
     * separator is always a point inside the JavaScript and the JSON.
     */
    private String latStr;
    private String lonStr;
    /**
     * The caller's preference, applied whenever the view is not fullscreen; onFullscreenClosed
     * restores it.
     */
    private boolean isFullscreenBtnVisible = true;
    private OnPaneVisibilityChangedListener onPaneVisibilityChangedListener;
    /**
     * Last unit toggle state the page confirmed; resetUnits compares against it to decide whether
     * to click.
     */
    private boolean isUnitC = true;
    /**
     * isPaneVisible is the copy the heartbeat acts on, while isPaneVisibleInterval holds the
     * latest report from the page's bridge call; the two differ only until the next
     * onPaneVisibilityChanged.
     */
    private boolean isPaneVisible = false;
    private boolean isPaneVisibleInterval = false;
    /**
     * Time at which _hideBtn hid the button row; pane changes handled within 300 ms after it leave
     * the row alone.
     */
    private long _hideBtnTime;

    /**
     * Written from the JavaScript bridge and read in onMapVisibilityChanged, both under the view's
     * lock.
     */
    private boolean isMapVisible = false;
    private String locBase64;

    /**
     * Every constructor runs init after super, so the overlay is inflated and bound before any
     * other method is called.
     */
    public _MsnRadarMapWebView(Context context) {
        super(context);
        init();
    }

    public _MsnRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _MsnRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _MsnRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the overlay layout and binds its children by id in a fixed order. The id variable
     * always holds the last id looked up, so when a lookup returns null the nesting stops there
     * and the exception names exactly that view. Every click listener starts with
     * AppContext.isFastClick, so rapid repeated taps are dropped.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching, then added explicitly so the root becomes a direct child of
        // this view.
        View rootView = inflater.inflate(LayoutRes._base_view_msn_radar_map_widget, this, false);
        addView(rootView);
        int id = IdRes.base_jma_web_btn_loading;
        ConstraintLayout baseJmaWebBtnLoading = rootView.findViewById(id);
        if (baseJmaWebBtnLoading != null) {
            id = IdRes.base_jma_web_btn_refresh;
            AppCompatImageView baseJmaWebBtnRefresh = rootView.findViewById(id);
            if (baseJmaWebBtnRefresh != null) {
                id = IdRes.base_radar_map_btn_fullscreen;
                AppCompatImageView baseNowPlaceBtnLocation = rootView.findViewById(id);
                if (baseNowPlaceBtnLocation != null) {
                    id = IdRes.base_radar_map_btn_locate;
                    AppCompatImageView baseNowPlaceBtnMenu = rootView.findViewById(id);
                    if (baseNowPlaceBtnMenu != null) {
                        id = IdRes.base_radar_map_btn_type;
                        AppCompatImageView baseMapBtnRadar = rootView.findViewById(id);
                        if (baseMapBtnRadar != null) {
                            id = IdRes.base_radar_map_div_btn;
                            ConstraintLayout baseMapDivBtn = rootView.findViewById(id);
                            if (baseMapDivBtn != null) {
                                id = IdRes.base_radar_map_iv_thumb;
                                AppCompatImageView baseMapIvThumb = rootView.findViewById(id);
                                if (baseMapIvThumb != null) {
                                    id = IdRes.base_radar_map_tv_debug_url;
                                    AppCompatTextView baseMapTvDebugUrl = rootView.findViewById(id);
                                    if (baseMapTvDebugUrl != null) {
                                        id = IdRes.base_radar_map_tv_failed;
                                        AppCompatTextView baseMapTvFailed = rootView.findViewById(id);
                                        if (baseMapTvFailed != null) {
                                            // Reached only when all nine children were found;
                                            // otherwise mViewBinding stays null for the check
                                            // below.
                                            mViewBinding =
                                                    new _base_view_msn_radar_map_widgetBinding(
                                                            (ConstraintLayout) rootView,
                                                            baseJmaWebBtnLoading,
                                                            baseJmaWebBtnRefresh,
                                                            baseNowPlaceBtnLocation,
                                                            baseNowPlaceBtnMenu,
                                                            baseMapBtnRadar,
                                                            baseMapDivBtn,
                                                            baseMapIvThumb,
                                                            baseMapTvDebugUrl,
                                                            baseMapTvFailed
                                                    );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the type button were absent, id would still hold base_radar_map_btn_type
        // and the message would name that resource.
        if (mViewBinding == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Starts in the "open" role; onFullscreenOpened and onFullscreenClosed swap this listener
        // and its icon.
        mViewBinding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                openFullscreen();
            }
        });
        mViewBinding.baseRadarMapBtnFullscreen.setImageResource(DrawableIds._base_radar_function_fullscreen);
        mViewBinding.baseRadarMapBtnFullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);
        mViewBinding.baseRadarMapBtnType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                showRadarPane();
            }
        });
        mViewBinding.baseRadarMapBtnLocate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                returnToOriginLocation();
            }
        });

        mViewBinding.baseJmaWebBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                reload();
            }
        });
        // The label's text is the URL set in onPageStarted or onReceivedError; tapping opens it in
        // another app through ACTION_VIEW.
        mViewBinding.baseRadarMapTvDebugUrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                Uri uri = Uri.parse(mViewBinding.baseRadarMapTvDebugUrl.getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Builds a script that calls the page's map object to fly to [lat, lon] and then refreshes its
     * current time. The order here is latitude first, while the loc JSON puts longitude under x.
     * For latitude 35.68950 and longitude 139.69170 the call becomes
     * flyToLocation([35.68950,139.69170],false,true,null).
     */
    public void returnToOriginLocation() {
        if (cityName != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("javascript:(function(){ this.map.weatherMap.flyToLocation([");
            stringBuilder.append(latStr);
            stringBuilder.append(",");
            stringBuilder.append(lonStr);
            stringBuilder.append("],false,true,null);this.map.weatherMap.props.handlers.retrieveCurTime();})();");
            loadJavaScript(stringBuilder.toString());
        }
    }

    /**
     * While fullscreen the button must stay visible to exit, so only the stored preference
     * changes; onFullscreenClosed applies it later.
     */
    public void setFullscreenBtnVisible(boolean isFullscreenBtnVisible) {
        this.isFullscreenBtnVisible = isFullscreenBtnVisible;
        if (!isFullscreen()) {
            mViewBinding.baseRadarMapBtnFullscreen.setVisibility(this.isFullscreenBtnVisible ? VISIBLE : GONE);
        }
    }

    /**
     * observePaneVisible queues a script whose answer arrives through the bridge, so
     * onPaneVisibilityChanged in the same call acts on whatever the page reported most recently,
     * which may be from an earlier heartbeat. The remaining steps repeat the page adjustments from
     * onProgressChanged so they are reapplied if the page rebuilds its elements after loading.
     */
    @Override
    public void onWebViewHeartbeat() {
        observePaneVisible();
        onPaneVisibilityChanged();
        hidePrivacy();
        hideSeekbar();
        hideMenu();
        hideToolbar();
        fixSeekbarTime();
        resetUnits();
    }

    /**
     * Returns true while the pane is tracked as open so the caller treats the request as handled.
     * The backdrop click is only queued; isPaneVisible changes later, when a heartbeat sees the
     * page report.
     */
    @Override
    public boolean closeSettings() {
        if (isPaneVisible) {
            hideRadarPane();
            return true;
        }
        return false;
    }

    /**
     * Installs the navigation and progress clients, relaxes image and mixed-content settings, and
     * registers this view as the page's "android" object; onDestroyed removes that registration.
     */
    @Override
    public void onCreated(WebView webView) {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start clears the failure state, and the debug label shows the new URL
                // only in debug builds.
                mViewBinding.baseRadarMapTvFailed.setVisibility(GONE);
                mViewBinding.baseRadarMapTvDebugUrl.setVisibility(
                        AppContext.debug ? VISIBLE : GONE
                );
                mViewBinding.baseRadarMapTvDebugUrl.setText(url);
                mViewBinding.baseRadarMapIvThumb.setVisibility(GONE);
                // A new page shows its default units again, the state a new view starts from.
                isUnitC = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Only main-frame errors matter; failed sub-resources are ignored. Trace: a locale
            // page fails, the current URL differs from DEFAULT_URL + locBase64, so that default is
            // loaded; if it fails too, the comparison matches and the failure label and thumbnail
            // appear instead of another retry.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String requestUrl = getCurrentUrl();
                // With no current URL there is nothing to compare against, so neither the retry
                // nor the failure label happens.
                if (TextUtils.isEmpty(requestUrl)) return;
                if (request.isForMainFrame()) {
                    // 默认地址也加载失败时才显示失败提示
                    if (Objects.equals(requestUrl, DEFAULT_URL + locBase64)) {
                        mViewBinding.baseRadarMapTvFailed.setVisibility(VISIBLE);
                        mViewBinding.baseRadarMapIvThumb.setVisibility(VISIBLE);
                        if (AppContext.debug) {
                            mViewBinding.baseRadarMapTvDebugUrl.setVisibility(VISIBLE);
                            mViewBinding.baseRadarMapTvDebugUrl.setText(requestUrl);
                        }
                    } else {
                        loadUrl(DEFAULT_URL + locBase64);
                    }
                }
            }

            // Returns true to keep the WebView from following a link. Links containing any listed
            // fragment are blocked outright. Links on either host without "loc=" are replaced by
            // that host's base plus locBase64 so the city is kept; a link to a temperature map
            // without loc, for example, reloads the wind map. Everything else goes to the default
            // handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                if (url != null) {
                    // The block check runs first, so a forecast link without loc is blocked rather
                    // than rewritten.
                    if (url.contains("leafletjs.com")||url.contains("data-providers") || url.contains("/weather/forecast/")) {
                        result = true;
                    }
                    else if (!url.contains("loc=")) {
                        // The first host check wins, so an address containing both host strings
                        // goes to CN_URL.
                        if (url.contains("msn.cn")) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(CN_URL);
                            builder.append(locBase64);
                            loadUrl(builder.toString());
                            result = true;
                        } else if (url.contains("msn.com")) {
                            StringBuilder builder = new StringBuilder();
                            builder.append(DEFAULT_URL);
                            builder.append(locBase64);
                            loadUrl(builder.toString());
                            result = true;
                        }
                    }
                }
                if (!result) {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
        });

        // Console messages keep the default handling; only progress changes add behavior.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading spinner shows until progress reaches 100, then the refresh button
                // replaces it.
                if (newProgress == 100) {
                    mViewBinding.baseJmaWebBtnRefresh.setVisibility(VISIBLE);
                    mViewBinding.baseJmaWebBtnLoading.setVisibility(GONE);
                } else {
                    mViewBinding.baseJmaWebBtnRefresh.setVisibility(GONE);
                    mViewBinding.baseJmaWebBtnLoading.setVisibility(VISIBLE);
                }
                // Injected on every progress step because the page builds its elements while
                // loading; each snippet that finds nothing throws inside the page without
                // affecting the native side.
                hidePrivacy();
                hideSeekbar();
                hideMenu();
                hideToolbar();
                fixSeekbarTime();
                resetUnits();
            }
        });

        // Images may load, and plain-http content inside the secure page is always allowed.
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Exposes every @JavascriptInterface method of this class to page scripts as
        // window.android; the snippets below rely on that name.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public void onDestroyed(WebView webView) {
        // Paired with the registration in onCreated under the same name.
        webView.removeJavascriptInterface("android");
    }

    // 设置weatherBean
    public void setWeatherData(WeatherData weatherBean) {
        // A null bean is ignored, keeping the previous location and page.
        if (weatherBean == null) return;

        CityInfo cityData = weatherBean.cityData;
        cityName = cityData.name;
        // Example: latitude 35.6895 becomes "35.68950"; Locale.US keeps the point even on devices
        // using a decimal comma.
        latStr = String.format(Locale.US, "%.5f", cityData.latitude);
        lonStr = String.format(Locale.US, "%.5f", weatherBean.cityData.longitude);

        // Produces {"x":"139.69170","y":"35.68950"} for that city: longitude as x, latitude as y.
        StringBuilder locType = new StringBuilder();
        locType.append("{\"x\":\"");
        locType.append(lonStr);
        locType.append("\",\"y\":\"");
        locType.append(latStr);
        locType.append("\"}");

        // NO_WRAP keeps the encoding on one line so it can sit at the end of the query string
        // without a line break.
        locBase64 =
                Base64.encodeToString(
                        locType.toString().getBytes(), Base64.NO_WRAP
                );
        // The first load uses the locale-specific base; later fallbacks use DEFAULT_URL or CN_URL
        // instead.
        StringBuilder builder = new StringBuilder();
        builder.append(url());
        builder.append(locBase64);
        loadUrl(builder.toString());
    }

    /**
     * Picks the base by country first and, for some countries, refines it by language. Examples:
     * es_US gives the es-us page, fr_CA gives fr-ca, en_IN gives en-in, any other Indian language
     * keeps hi-in, and pt_AR still gives es-ar. An unlisted or empty country falls to the default
     * branch, where fr, es and ru pick their regional pages and anything else gets en-us. Every
     * returned base ends with "loc=" for the caller to append to.
     */
    private String url() {
        // Language codes come back lowercase and country codes uppercase or empty, which is the
        // form the case labels and comparisons expect.
        String language = Locale.getDefault().getLanguage();
        String region = Locale.getDefault().getCountry();
        String urlTemp;
        switch (region) {
            case "US":
                urlTemp = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
                if ("es".equals(language)) {
                    urlTemp = "https://www.msn.com/es-us/el-tiempo/mapas/viento/in-undefined?loc=";
                }
                break;
            case "CA":
                urlTemp = "https://www.msn.com/en-ca/weather/maps/wind/in-undefined?loc=";
                if ("fr".equals(language)) {
                    urlTemp = "https://www.msn.com/fr-ca/meteo/cartes/vent/in-undefined?loc=";
                }
                break;
            case "CO":
                urlTemp = "https://www.msn.com/es-co/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "CL":
                urlTemp = "https://www.msn.com/es-cl/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "AR":
                urlTemp = "https://www.msn.com/es-ar/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "PE":
                urlTemp = "https://www.msn.com/es-pe/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "VE":
                urlTemp = "https://www.msn.com/es-ve/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "MX":
                urlTemp = "https://www.msn.com/es-mx/el-tiempo/mapas/viento/in-undefined?loc=";
                break;
            case "BR":
                urlTemp = "https://www.msn.com/pt-br/clima/mapas/vento/in-undefined?loc=";
                break;
            case "AU":
                urlTemp = "https://www.msn.com/en-au/weather/maps/wind/in-undefined?loc=";
                break;
            case "NZ":
                urlTemp = "https://www.msn.com/en-nz/weather/maps/wind/in-undefined?loc=";
                break;
            case "GB":
                urlTemp = "https://www.msn.com/en-gb/weather/maps/wind/in-undefined?loc=";
                break;
            case "IE":
                urlTemp = "https://www.msn.com/en-ie/weather/maps/wind/in-undefined?loc=";
                break;
            case "DE":
                urlTemp = "https://www.msn.com/de-de/wetter/karten/wind/in-undefined?loc=";
                break;
            case "AT":
                urlTemp = "https://www.msn.com/de-at/wetter/karten/wind/in-undefined?loc=";
                break;
            case "CH":
                urlTemp = "https://www.msn.com/de-ch/wetter/karten/wind/in-undefined?loc=";
                if ("fr".equals(language)) {
                    urlTemp = "https://www.msn.com/fr-ch/meteo/cartes/vent/in-undefined?loc=";
                }
                break;
            case "CZ":
                urlTemp = "https://www.msn.com/cs-cz/pocasi/mapy/vitr/in-undefined?loc=";
                break;
            case "FR":
                urlTemp = "https://www.msn.com/fr-fr/meteo/cartes/vent/in-undefined?loc=";
                break;
            case "BE":
                urlTemp = "https://www.msn.com/nl-be/weer/kaarten/wind/in-undefined?loc=";
                if ("fr".equals(language)) {
                    urlTemp = "https://www.msn.com/fr-be/meteo/cartes/vent/in-undefined?loc=";
                }
                break;
            case "NL":
                urlTemp = "https://www.msn.com/nl-nl/weer/kaarten/wind/in-undefined?loc=";
                break;
            case "SE":
                urlTemp = "https://www.msn.com/sv-se/vader/vaderkartor/vind/in-undefined?loc=";
                break;
            case "DK":
                urlTemp = "https://www.msn.com/da-dk/vejr/kort/vind/in-undefined?loc=";
                break;
            case "FI":
                urlTemp = "https://www.msn.com/fi-fi/saa/kartat/tuuli/in-undefined?loc=";
                break;
            case "NO":
                urlTemp = "https://www.msn.com/nb-no/weather/kart/vind/in-undefined?loc=";
                break;
            case "ES":
                urlTemp = "https://www.msn.com/es-es/eltiempo/mapas/viento/in-undefined?loc=";
                break;
            case "IT":
                urlTemp = "https://www.msn.com/it-it/meteo/mappe/vento/in-undefined?loc=";
                break;
            case "GR":
                urlTemp = "https://www.msn.com/el-gr/weather/maps/wind/in-undefined?loc=";
                break;
            case "PT":
                urlTemp = "https://www.msn.com/pt-pt/meteorologia/mapas/vento/in-undefined?loc=";
                break;
            case "HU":
                urlTemp = "https://www.msn.com/hu-hu/idojaras/maps/wind/in-undefined?loc=";
                break;
            case "PL":
                urlTemp = "https://www.msn.com/pl-pl/pogoda/mapy-pogody/wiatr/in-undefined?loc=";
                break;
            case "IL":
                urlTemp = "https://www.msn.com/he-il/weather/maps/wind/in-undefined?loc=";
                break;
            case "IN":
                urlTemp = "https://www.msn.com/hi-in/weather/maps/wind/in-undefined?loc=";
                switch (language) {
                    case "en":
                        urlTemp = "https://www.msn.com/en-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "te":
                        urlTemp = "https://www.msn.com/te-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "mr":
                        urlTemp = "https://www.msn.com/mr-in/weather/maps/wind/in-undefined?loc=";
                        break;
                    case "bn":
                        urlTemp = "https://www.msn.com/bn-in/weather/maps/wind/in-undefined?loc=";
                        break;
                }
                break;
            case "KR":
                urlTemp = "https://www.msn.com/ko-kr/weather/maps/wind/in-undefined?loc=";
                break;
            case "SG":
                urlTemp = "https://www.msn.com/en-sg/weather/maps/wind/in-undefined?loc=";
                break;
            case "MY":
                urlTemp = "https://www.msn.com/en-my/weather/maps/wind/in-undefined?loc=";
                break;
            case "ID":
                urlTemp = "https://www.msn.com/id-id/cuaca/peta/angin/in-undefined?loc=";
                break;
            case "PH":
                urlTemp = "https://www.msn.com/en-ph/weather/maps/wind/in-undefined?loc=";
                break;
            case "VN":
                urlTemp = "https://www.msn.com/vi-vn/weather/maps/wind/in-undefined?loc=";
                break;
            case "TH":
                urlTemp = "https://www.msn.com/th-th/weather/maps/wind/in-undefined?loc=";
                break;
            case "JP":
                urlTemp = "https://www.msn.com/ja-jp/weather/maps/wind/in-undefined?loc=";
                break;
            case "HK":
                urlTemp = "https://www.msn.com/zh-hk/weather/maps/wind/in-undefined?loc=";
                break;
            case "TW":
                urlTemp = "https://www.msn.com/zh-tw/weather/maps/wind/in-undefined?loc=";
                break;
            case "CN":
                urlTemp = "https://www.msn.cn/zh-cn/weather/maps/wind/in-undefined?loc=";
                break;
            case "AE":
                urlTemp = "https://www.msn.com/en-ae/weather/maps/wind/in-undefined?loc=";
                // Any language other than English, not only Arabic, selects the ar-ae page.
                if (!"en".equals(language)) {
                    urlTemp = "https://www.msn.com/ar-ae/weather/maps/wind/in-undefined?loc=";
                }
                break;
            case "SA":
                urlTemp = "https://www.msn.com/ar-sa/weather/maps/wind/in-undefined?loc=";
                break;
            case "TR":
                urlTemp = "https://www.msn.com/tr-tr/havadurumu/haritalar/ruzgar/in-undefined?loc=";
                break;
            case "ZA":
                urlTemp = "https://www.msn.com/en-za/weather/maps/wind/in-undefined?loc=";
                break;
            case "RU":
                urlTemp = "https://www.msn.com/ru-xl/weather/maps/wind/in-undefined?loc=";
                break;
            default:
                urlTemp = "https://www.msn.com/en-us/weather/maps/wind/in-undefined?loc=";
                switch (language) {
                    case "fr":
                        urlTemp = "https://www.msn.com/fr-xl/meteo/cartes/vent/in-undefined?loc=";
                        break;
                    case "es":
                        urlTemp = "https://www.msn.com/es-xl/el-tiempo/mapas/viento/in-undefined?loc=";
                        break;
                    case "ru":
                        urlTemp = "https://www.msn.com/ru-xl/weather/maps/wind/in-undefined?loc=";
                        break;
                }
                break;
        }

        return urlTemp;
    }

    /**
     * Clicks the element with this id. When it is absent the script throws inside the page, so
     * calling this on every progress step and heartbeat is harmless.
     */
    public void hidePrivacy() {
        loadJavaScript("javascript:(function(){ document.getElementById('onetrust-accept-btn-handler').click();})();");
    }

    /**
     * Called from the page on the bridge's thread, hence the lock around the write.
     */
    @JavascriptInterface
    public void _onMapVisibilityChanged(boolean isVisible) {
        synchronized (this) {
            isMapVisible = isVisible;
        }
    }

    /**
     * Reports true through the bridge when an element with id mapContainer exists, otherwise
     * false.
     */
    private void observeMapVisible() {
        loadJavaScript("javascript:(function(){ var ele = document.getElementById('mapContainer');if(ele){window.android._onMapVisibilityChanged(true);}else{window.android._onMapVisibilityChanged(false);}})();");
    }

    /**
     * Hides the first element with the timeline class; the class names carry build suffixes, so a
     * page using other names is left unchanged.
     */
    public void hideSeekbar() {
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
    }

    /**
     * Closes the pane by clicking the backdrop behind it, the same element observePaneVisible
     * inspects.
     */
    public void hideRadarPane() {
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('backdrop-DS-EntryPoint1-1')[0].click();})();");
    }

    private void hideMenu() {
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
    }

    /**
     * Each layout variant sits in its own try block, so a page without the first set of class
     * names still gets the second applied.
     */
    private void hideToolbar() {
        loadJavaScript( "javascript:(function(){ try{document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';}catch(e){}try{document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';}catch(e){}" +
        "})();");
    }

    /**
     * Acts only when exactly one timeline container exists. It walks its div descendants from
     * index 2 on and hides those with the "now" class; the first two divs are never touched.
     */
    private void fixSeekbarTime() {
        loadJavaScript("javascript:(function(){ var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');" +
                "var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");
    }

    /**
     * Opens the pane by clicking the first button of the first list item in the button container.
     * The _hideBtn call comes after the click in the same script, so it runs only if the click did
     * not throw.
     */
    public void showRadarPane() {
        loadJavaScript("javascript:(function(){ document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].getElementsByTagName('li')[0].getElementsByTagName('button')[0].click();window.android._hideBtn();})();");
    }

    /**
     * Bridge calls arrive off the UI thread, so the view change is posted. The recorded time opens
     * the 300 ms window in which onPaneVisibilityChanged leaves the row alone.
     */
    @JavascriptInterface
    public void _hideBtn() {
        post(new Runnable() {
            @Override
            public void run() {
                _hideBtnTime = System.currentTimeMillis();
                mViewBinding.baseRadarMapDivBtn.setVisibility(GONE);
            }
        });
    }

    /**
     * Only stores the report; the heartbeat applies it in onPaneVisibilityChanged.
     */
    @JavascriptInterface
    public void _onPaneVisibilityChanged(boolean isVisible) {
        synchronized (this) {
            isPaneVisibleInterval = isVisible;
        }
    }

    /**
     * The copy happens under the lock, and an unchanged value returns early, so each change is
     * handled once. A change handled inside the 300 ms window after _hideBtn still updates
     * isPaneVisible but skips both the row and the listener. Example: _hideBtn at t=1000 and the
     * pane reported open at t=1200 leaves the row hidden with no notification, and later
     * heartbeats see no change.
     */
    private void onPaneVisibilityChanged() {
        synchronized (this) {
            if (isPaneVisible == isPaneVisibleInterval) return;
            isPaneVisible = isPaneVisibleInterval;
        }
        // 避免修改
        long cur = System.currentTimeMillis();
        if (cur > _hideBtnTime && cur < _hideBtnTime + 300) return;
        mViewBinding.baseRadarMapDivBtn.setVisibility(isPaneVisible ? GONE : VISIBLE);
        if (onPaneVisibilityChangedListener != null) {
            onPaneVisibilityChangedListener.onVisibilityChanged(isPaneVisible);
        }
    }

    /**
     * Counts elements carrying both the backdrop and shown classes; zero means the pane is closed.
     */
    private void observePaneVisible() {
        loadJavaScript("javascript:(function(){ var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown');" +
                "if(pane.length == 0){window.android._onPaneVisibilityChanged(false);}else{window.android._onPaneVisibilityChanged(true);}})();");
    }

    /**
     * Chooses the wanted toggle state from the map type in the current URL. Example: a URL
     * containing "/pressure/" with getPressureUnit() equal to 3 gives false, so the first button
     * is clicked unless isUnitC is already false. URLs matching no listed type take isUnitC
     * itself, so nothing is clicked.
     */
    private void resetUnits() {
        WebView webView = getWebView();
        // Without a WebView or a loaded URL there is no map type to match.
        if (webView == null) return;
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) return;
        boolean isTargetCUrl = false;
        if (url.contains("/temperature/") || url.contains("/dewpoint/")) {
            isTargetCUrl =
                    UnitSettings.isTemperatureC();
        } else if (url.contains("/wind/") || url.contains("/hurricane/")) {
            isTargetCUrl =
                    UnitSettings.getWindUnit() != 1;
        } else if (url.contains("/visibility/")) {
            isTargetCUrl =
                    UnitSettings.getVisibilityUnit() != 1;
        } else if (url.contains("/pressure/")) {
            isTargetCUrl =
                    UnitSettings.getPressureUnit() != 3;
        } else if (url.contains("/precipitation/") || url.contains("/winterstorm/")) {
            isTargetCUrl =
                    UnitSettings.getPrecipitationUnit() != 1;
        } else {
            isTargetCUrl = isUnitC;
        }
        // isUnitC is set only once the page reports that the click ran, so it holds the last state
        // clicked on this page. A click that throws, such as while the switch is not built yet,
        // leaves it as it was and the next tick tries again. Clicking only on a change keeps each
        // tick from toggling the page again. When the target is true the second toggle button is
        // clicked, otherwise the first.
        if (isTargetCUrl != isUnitC) {
            // Copied to a final local so the callback records the state this click aimed for.
            final boolean target = isTargetCUrl;
            webView.evaluateJavascript(
                    isTargetCUrl ?
                    "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();return true;})();" :
                    "javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();return true;})();",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // evaluateJavascript hands back the script's result as JSON text, so a
                            // returned true arrives as the string "true"; any other result leaves
                            // isUnitC as it was.
                            if ("true".equals(value)) isUnitC = target;
                        }
                    }
            );
        }
    }

    /**
     * In fullscreen the button always shows, with the exit icon, and its listener closes
     * fullscreen instead of opening it.
     */
    @Override
    public void onFullscreenOpened() {
        mViewBinding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                closeFullscreen();
            }
        });
        mViewBinding.baseRadarMapBtnFullscreen.setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
        mViewBinding.baseRadarMapBtnFullscreen.setVisibility(VISIBLE);
    }

    /**
     * Restores the open listener and icon, and only now applies the stored visibility preference.
     */
    @Override
    public void onFullscreenClosed() {
        mViewBinding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                openFullscreen();
            }
        });
        mViewBinding.baseRadarMapBtnFullscreen.setImageResource(DrawableIds._base_radar_function_fullscreen);
        mViewBinding.baseRadarMapBtnFullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);
    }

    /**
     * Holds a single listener; a new one replaces the old, and null stops notifications.
     */
    public void setOnPaneVisibilityChangedListener(OnPaneVisibilityChangedListener listener) {
        this.onPaneVisibilityChangedListener = listener;
    }

    /**
     * Takes a snapshot of the bridge-written flag under the lock, then updates the thumbnail
     * outside it.
     */
    private void onMapVisibilityChanged() {
        boolean isVisible;
        synchronized (this) {
            isVisible = this.isMapVisible;
        }
        // 需要并未在地图时才显示
        mViewBinding.baseRadarMapIvThumb.setVisibility(!AppContext.debug && !isVisible ? VISIBLE : GONE);
    }

    /**
     * Based on the pane state tracked by the heartbeat, not on isMapVisible.
     */
    @Override
    public boolean isNowInMap() {
        return !isPaneVisible;
    }

    /**
     * Receives the new pane visibility once per change that onPaneVisibilityChanged handles
     * outside the 300 ms window after _hideBtn.
     */
    public interface OnPaneVisibilityChangedListener {

        void onVisibilityChanged(boolean isVisible);

    }

}
