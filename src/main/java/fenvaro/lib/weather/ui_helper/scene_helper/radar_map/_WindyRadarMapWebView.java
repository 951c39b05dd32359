/*
 * Embeds an interactive weather map page in a WebView, trims its page chrome with injected
 * JavaScript, and lets the user switch map layers through a RadarLayerDialog. Page progress
 * callbacks drive a loading spinner, repeatedly inject DOM clean-up scripts and scrape the page's
 * layer menu, which reports back through the "android" JavaScript interface into mLayers and
 * currentType. setWeatherData supplies coordinates and triggers the first load; the locate and
 * refresh buttons reload the same map URL. Fullscreen transitions swap the fullscreen button's
 * icon and click action and toggle the wind particle layer. The chosen layer type is persisted in
 * shared preferences under SP_KEY.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;
import fenvaro.lib.weather.ui_helper.cos_view.web_view._CantClickLayout;

import app.res.drawable.AppContext;
import app.res.drawable.DrawableIds;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;
import app.weather.lib.res.databinding._base_view_msn_radar_map_widgetBinding;
import app.radar.card.RadarLayerDialog;
import app.weather.city.WeatherData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;

public class _WindyRadarMapWebView extends _BaseWebView {

    private static final String TAG = _WindyRadarMapWebView.class.getSimpleName();
    /**
     * Preference key for the saved layer type; getSaveType falls back to "wind" when nothing has
     * been stored.
     */
    private static final String SP_KEY = "_WindyMap_layer";
    // When true, wind particles stay visible outside fullscreen
    public boolean isPage;
    private _base_view_msn_radar_map_widgetBinding mViewBinding;
    private boolean isFullscreenBtnVisible = true;
    /**
     * Shows the spinner in place of the refresh button. It is posted with a delay on each
     * in-progress tick and first cancels its own other pending copies, so it runs at most once per
     * burst. For example, ticks at 10% and 50% post two copies; if 100% arrives within 750 ms both
     * are cancelled and the spinner never appears.
     */
    private final Runnable setLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(setLoadingRunnable);
            mViewBinding.baseJmaWebBtnRefresh.setVisibility(View.GONE);
            mViewBinding.baseJmaWebBtnLoading.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Layers scraped from the page, at most one per type. Written from the JavaScript bridge
     * thread and read on the UI thread, so every access locks on this list.
     */
    private final ArrayList<RadarLayer> mLayers = new ArrayList<>();
    /**
     * Starts from the persisted choice; submitLayers later overwrites it with whichever layer the
     * page reports as selected.
     */
    public String currentType = getSaveType();
    private int cityId;
    private String latStr, lonStr;
    private final RadarLayerDialog.LayerHost callback = new LayerDialogHost(this);

    public _WindyRadarMapWebView(Context context) {
        super(context);
        init();
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public _WindyRadarMapWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Hand-inlined view binding: each required child is looked up in order, and a successful
        // lookup of all nine breaks out of the labelled block past the throw.
        output:
        {
            View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes._base_view_windy_radar_map_widget, this, false);
            addView(contentView);
            // Begin Inject ViewBinding

            int id;
            {
                id = IdRes.base_jma_web_btn_loading;
                ConstraintLayout webBtnLoading = contentView.findViewById(id);
                if (webBtnLoading != null) {
                    id = IdRes.base_jma_web_btn_refresh;
                    AppCompatImageView webBtnRefresh = contentView.findViewById(id);
                    if (webBtnRefresh != null) {
                        id = IdRes.base_radar_map_btn_fullscreen;
                        AppCompatImageView radarMapBtnFullscreen = contentView.findViewById(id);
                        if (radarMapBtnFullscreen != null) {
                            id = IdRes.base_radar_map_btn_locate;
                            AppCompatImageView radarMapBtnLocate = contentView.findViewById(id);
                            if (radarMapBtnLocate != null) {
                                id = IdRes.base_radar_map_btn_type;
                                AppCompatImageView radarMapBtnType = contentView.findViewById(id);
                                if (radarMapBtnType != null) {
                                    id = IdRes.base_radar_map_div_btn;
                                    ConstraintLayout radarMapDivBtn = contentView.findViewById(id);
                                    if (radarMapDivBtn != null) {
                                        id = IdRes.base_radar_map_iv_thumb;
                                        AppCompatImageView radarMapIvThumb = contentView.findViewById(id);
                                        if (radarMapIvThumb != null) {
                                            id = IdRes.base_radar_map_tv_debug_url;
                                            AppCompatTextView radarMapTvDebugUrl = contentView.findViewById(id);
                                            if (radarMapTvDebugUrl != null) {
                                                id = IdRes.base_radar_map_tv_failed;
                                                AppCompatTextView radarMapTvFailed = contentView.findViewById(id);
                                                if (radarMapTvFailed != null) {
                                                    mViewBinding = new _base_view_msn_radar_map_widgetBinding((ConstraintLayout) contentView, webBtnLoading, webBtnRefresh, radarMapBtnFullscreen, radarMapBtnLocate, radarMapBtnType, radarMapDivBtn, radarMapIvThumb, radarMapTvDebugUrl, radarMapTvFailed);
                                                    break output;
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
            // Reached only when a lookup returned null; id still holds that view's ID, so a
            // missing refresh button, for example, is named as base_jma_web_btn_refresh.
            throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(id)));

            // End Inject ViewBinding
        }
        mViewBinding.baseRadarMapBtnFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button handler ignores taps that AppContext.isFastClick reports as too
                // quick, so a double tap does not trigger its action twice.
                if (AppContext.isFastClick()) {
                    return;
                }
                openFullscreen();
            }
        });
        mViewBinding.baseRadarMapBtnFullscreen.setImageResource(DrawableIds._base_radar_function_fullscreen);
        // Applies the flag's current value, which is true unless setFullscreenBtnVisible has run
        // first.
        mViewBinding.baseRadarMapBtnFullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);
        mViewBinding.baseRadarMapBtnType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                showRadarLayerSettings();
            }
        });
        mViewBinding.baseRadarMapBtnLocate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                // Recentres on the current city by rebuilding the map URL, or reloading it if it
                // is unchanged.
                updateUrl();
            }
        });
        mViewBinding.baseJmaWebBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                updateUrl();
            }
        });
        mViewBinding.baseRadarMapTvDebugUrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) {
                    return;
                }
                // Opens the URL shown in the debug label with whatever app handles ACTION_VIEW for
                // it.
                Uri uri = Uri.parse(mViewBinding.baseRadarMapTvDebugUrl.getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public ViewGroup webViewParent() {
        // Supplies the container the base class places the WebView into, here a _CantClickLayout.
        return new _CantClickLayout(getContext());
    }

    @Override
    public boolean closeSettings() {
        return false;
    }

    @Override
    public void onWebViewHeartbeat() {
    }

    @Override
    public void onCreated(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load clears the failure overlay and thumbnail left by a previous
                // error; the URL label appears only in debug builds.
                mViewBinding.baseRadarMapTvFailed.setVisibility(View.GONE);
                mViewBinding.baseRadarMapTvDebugUrl.setVisibility(AppContext.debug ? View.VISIBLE : View.GONE);
                mViewBinding.baseRadarMapTvDebugUrl.setText(url);
                mViewBinding.baseRadarMapIvThumb.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                String url = getCurrentUrl();
                // With no current URL there is nothing to report, so the error is dropped.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Only failures of the page itself show the failure message and thumbnail; errors
                // for images, scripts or other sub-resources are ignored.
                if (request.isForMainFrame()) {
                    mViewBinding.baseRadarMapTvFailed.setVisibility(View.VISIBLE);
                    mViewBinding.baseRadarMapIvThumb.setVisibility(View.VISIBLE);
                    if (AppContext.debug) {
                        mViewBinding.baseRadarMapTvDebugUrl.setVisibility(View.VISIBLE);
                        mViewBinding.baseRadarMapTvDebugUrl.setText(url);
                    }
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 means loading finished, so the refresh button returns and any pending
                // spinner post is cancelled.
                if (newProgress == 100) {
                    mViewBinding.baseJmaWebBtnRefresh.setVisibility(View.VISIBLE);
                    mViewBinding.baseJmaWebBtnLoading.setVisibility(View.GONE);
                    removeCallbacks(setLoadingRunnable);
                } else {
                    postDelayed(setLoadingRunnable, 750);
                }
                // These scripts run on every progress callback, not once, so they are repeated
                // throughout loading; each works on whatever the DOM currently holds.
                removeLogo();
                removeBtn();
                removeDownload();
                removeSeekbar();
                recordLayers();
                // Wind particles stay hidden in the embedded card and are shown only in fullscreen
                // or when isPage is set.
                if (!isFullscreen() && !isPage) {
                    removeParticles();
                }
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(0);
        // Registers this view as window.android, which is how the recordLayers script calls
        // submitLayers.
        webView.addJavascriptInterface(this, "android");
    }

    @Override
    public void onDestroyed(WebView webView) {
        // Unregisters the bridge that onCreated added, mirroring its name.
        webView.removeJavascriptInterface("android");
    }

    @Override
    public void onFullscreenOpened() {
        // In fullscreen the same button becomes an exit button, with its icon and click action
        // swapped and always visible.
        showParticles();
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
        mViewBinding.baseRadarMapBtnFullscreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFullscreenClosed() {
        // Back in the embedded view, particles are hidden again unless isPage is set, and the
        // button reverts to opening fullscreen, honouring isFullscreenBtnVisible.
        if (!isPage) {
            removeParticles();
        }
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

    public final void applyLayer(int index) {
        // Clicks the link at this position in the page's layer menu; the index matches
        // RadarLayer.index, since recordLayers numbers the same link list in the same order.
        loadJavaScript("javascript:(function() {" +
                "var layers = document.getElementsByClassName('menu with-left-yellow')[0].getElementsByTagName('a');" +
                "layers[" + index + "].click();" +
                "})();");
    }

    private void recordLayers() {
        // The script opens the page's overlay menu while the plugins container is hidden, closes
        // open panels, clicks the POI_WIND entry, reports each layer link's position, title,
        // data-overlay type and selected state, then sets the container's display to none. The
        // opening display check makes later calls return early, so layers are recorded once per
        // page load.
        loadJavaScript("javascript:(function() {" +
                "if(document.getElementById('plugins').style.display == 'none') return;" +
                "document.getElementById('plugins').style.visibility = 'hidden';" +
                "document.getElementById('ovr-menu').click();" +
                "var close = document.getElementsByClassName('closing-x');" +
                "for (var i = 0; i < close.length; i++) {close[i].click();}" +
                "var pois = document.getElementById('pois-switch-mobile').getElementsByTagName('div');" +
                "if(pois.length == 0){ return;}" +
                "for (var i = 0; i < pois.length; i++) {var poi = pois[i];var data = poi.getAttribute('data-t');if (data == 'POI_WIND'){poi.click(); break;}}" +
                "var layers = document.getElementsByClassName('menu with-left-yellow')[0].getElementsByTagName('a');" +
                "if(layers.length == 0){return;}" +
                "for (var i = 0; i < layers.length; i++) {var ly = layers[i];var title = ly.getElementsByTagName('span')[0].innerHTML;var isSelected = ly.className == 'selected';var type = ly.getAttribute('data-overlay');window.android.submitLayers(i, title, type, isSelected);}" +
                "document.getElementById('plugins').style.display = 'none';" +
                "})();");
    }

    private void removeLogo() {
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementById('logo');" +
                "el.style.display ='none';" +
                "el.parentNode.removeChild(el);" +
                "})();");
    }

    private void removeBtn() {
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementById('mobile-menu');" +
                "el.style.display ='none';" +
                "el.parentNode.removeChild(el);" +
                "})();");
    }

    private void removeDownload() {
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementById('open-in-app');" +
                "el.style.display ='none';" +
                "el.parentNode.removeChild(el);" +
                "})();");
    }

    private void removeParticles() {
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='none';" +
                "})();");
    }

    private void removeSeekbar() {
        loadJavaScript("javascript:(function() {" +
                "document.getElementById('mobile-calendar').style.display ='none';" +
                "document.getElementById('accumulations').style.display ='none';" +
                "})();");
    }

    private void showParticles() {
        loadJavaScript("javascript:(function() {" +
                "var el = document.getElementsByClassName('particles-layer')[0];" +
                "el.style.display ='block';" +
                "})();");
    }

    private void showRadarLayerSettings() {
        RadarLayerDialog dialog = new RadarLayerDialog();
        // Sorting and copying happen under the lock so a concurrent submitLayers cannot change the
        // list mid-copy.
        synchronized (mLayers) {
            Collections.sort(mLayers, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    RadarLayer layer1 = (RadarLayer) o1;
                    RadarLayer layer2 = (RadarLayer) o2;
                    // Ascending by menu position, so the dialog lists layers in the page's order;
                    // the small non-negative indexes keep the subtraction from overflowing.
                    return layer1.index - layer2.index;
                }
            });
            dialog.layers.addAll(mLayers);
            dialog.selectedType = currentType;
            dialog.host = callback;
        }
        // The view's context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "_WindyRadarMapWebViewLayersDialog");
    }

    private void updateUrl() {
        // Builds the map URL from the saved layer type, the five-decimal coordinates and a fixed
        // trailing value of 11, with Locale.US keeping the decimal separator a dot.
        String url = String.format(Locale.US, "https://www.windy.com/menu?%s,%s,%s,11", getSaveType(), latStr, lonStr);
        // An identical URL would not trigger a fresh load through loadUrl, so the current page is
        // reloaded instead.
        if (url.equals(getCurrentUrl())) {
            reload();
        } else {
            loadUrl(url);
        }
    }

    @JavascriptInterface
    public void submitLayers(int index, String title, String type, boolean isSelected) {
        // Runs on the WebView's JavaScript bridge thread, hence the lock shared with
        // showRadarLayerSettings.
        synchronized (mLayers) {
            // Removes any earlier entry of the same type so repeated scrapes replace, rather than
            // duplicate, a layer.
            for (int i = 0; i < mLayers.size(); i++) {
                if (mLayers.get(i).type.equals(type)) {
                    mLayers.remove(i);
                    break;
                }
            }
            RadarLayer layer = new RadarLayer();
            layer.index = index;
            layer.title = title;
            layer.type = type;
            mLayers.add(layer);
            // If no reported layer is selected, currentType keeps its previous value.
            if (isSelected) {
                currentType = type;
            }
        }
    }

    public void setWeatherData(WeatherData data) {
        if (data == null) {
            return;
        }
        WeatherData weatherData = data;
        // Data for the city already shown is ignored, so refreshed weather data does not reload
        // the map.
        if (cityId == weatherData.cityData.id) {
            return;
        }
        cityId = weatherData.cityData.id;
        // Coordinates are fixed at five decimals; for example, a latitude of 35.6894875 becomes
        // "35.68949".
        latStr = String.format(Locale.US, "%.5f", weatherData.cityData.latitude);
        lonStr = String.format(Locale.US, "%.5f", weatherData.cityData.longitude);
        updateUrl();
    }

    private static String getSaveType() {
        return AppContext.preferences.getString(SP_KEY, "wind");
    }

    public static void setSaveType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // An empty or null type is ignored above, so the stored choice is never cleared this way.
        AppContext.preferences.edit().putString(SP_KEY, type).apply();
    }

    public void setFullscreenBtnVisible(boolean isFullscreenBtnVisible) {
        this.isFullscreenBtnVisible = isFullscreenBtnVisible;
        // While fullscreen the button must stay visible as the exit control; the stored flag is
        // applied later by onFullscreenClosed.
        if (!isFullscreen()) {
            mViewBinding.baseRadarMapBtnFullscreen.setVisibility(this.isFullscreenBtnVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The layer dialog's way back to the map view that opened it.
     */
    public static class LayerDialogHost implements RadarLayerDialog.LayerHost {
        public final _WindyRadarMapWebView this$0;

        public LayerDialogHost(_WindyRadarMapWebView view) {
            this.this$0 = view;
        }
    }

    /**
     * One entry of the page's layer menu: its position in the link list, display title and
     * data-overlay type.
     */
    public static class RadarLayer {
        public int index;
        public String title;
        public String type;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || RadarLayer.class != obj.getClass()) return false;
            RadarLayer layer = (RadarLayer) obj;
            // Equality compares all three fields, whereas submitLayers treats two entries with the
            // same type as the same layer.
            return index == layer.index && title.equals(layer.title) && type.equals(layer.type);
        }

        @Override
        public int hashCode() {
            return Objects.hash(index, title, type);
        }
    }
}
