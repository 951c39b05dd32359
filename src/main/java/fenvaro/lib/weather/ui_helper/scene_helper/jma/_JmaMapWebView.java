/*
 * Puts a JMA map page under three controls: a refresh button that reloads the page, a loading
 * indicator shown until the page reports full progress, and a fullscreen toggle. The fullscreen
 * hooks rewire the toggle, swapping its icon and its action between opening and closing. There is
 * no settings pane, so back in fullscreen always leaves fullscreen.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView;

import app.res.drawable.AppContext;
import app.res.drawable.DrawableIds;
import app.res.drawable.IdRes;
import app.res.drawable.LayoutRes;

/**
 * A JMA map page with refresh, loading and fullscreen controls.
 */
public class _JmaMapWebView extends _BaseWebView {
    private View loading;
    private View refresh;
    private android.widget.ImageView fullscreen;
    /**
     * The caller's choice for the button outside fullscreen; in fullscreen the button always shows
     * so the user can leave.
     */
    private boolean isFullscreenBtnVisible = true;

    public _JmaMapWebView(Context context) {
        super(context);
        init();
    }

    public _JmaMapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The widgets are inflated without attaching, then added as this frame's child; create
        // later inserts the web frame at index 0 beneath them.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes._base_view_jma_map_web_widgets, this, false);
        addView(root);
        loading = root.findViewById(IdRes.base_jma_web_btn_loading);
        refresh = root.findViewById(IdRes.base_jma_web_btn_refresh);
        fullscreen = root.findViewById(IdRes.base_radar_map_btn_fullscreen);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by AppContext.isFastClick do nothing.
                if (AppContext.isFastClick()) return;
                reload();
            }
        });
        // Calling the closed hook sets the starting icon, visibility and open action, the same
        // state as after leaving fullscreen.
        onFullscreenClosed();
    }

    public void setFullscreenBtnVisible(boolean visible) {
        isFullscreenBtnVisible = visible;
        // In fullscreen the value is only stored; onFullscreenClosed applies it on return.
        if (!isFullscreen()) {
            fullscreen.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onCreated(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only progress 100 shows refresh and hides the spinner; any lower value, such as
                // 40 during a reload, does the reverse.
                refresh.setVisibility(newProgress == 100 ? VISIBLE : GONE);
                loading.setVisibility(newProgress == 100 ? GONE : VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyed(WebView webView) {
    }

    @Override
    public void onWebViewHeartbeat() {
    }

    @Override
    public boolean closeSettings() {
        // No settings pane here, so the base back handler goes straight on to close fullscreen.
        return false;
    }

    @Override
    public void onFullscreenOpened() {
        fullscreen.setImageResource(DrawableIds._base_radar_function_fullscreen_exit);
        fullscreen.setVisibility(VISIBLE);
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) return;
                closeFullscreen();
            }
        });
    }

    @Override
    public void onFullscreenClosed() {
        fullscreen.setImageResource(DrawableIds._base_radar_function_fullscreen);
        fullscreen.setVisibility(isFullscreenBtnVisible ? VISIBLE : GONE);
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isFastClick()) return;
                openFullscreen();
            }
        });
    }
}
