/*
 * Wraps a WebView that create builds on demand and destroy tears down, so there is no page until
 * one is asked for. The WebView sits in a parent frame inserted at index 0, under the controls a
 * subclass adds, in either this frame or the fullscreen container. A heartbeat repeats every
 * HEARTBEAT_INTERVAL ms while the WebView exists and stops itself once it is null. Fullscreen
 * moves every child of this frame into a dialog's container and back again, and subclasses hear of
 * each step through the abstract hooks.
 */
package fenvaro.lib.weather.ui_helper.cos_view.web_view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.res.drawable.StyleRes;

import java.util.ArrayList;

/**
 * A frame holding a lazily created WebView (under the widgets the subclass adds) plus a heartbeat
 * that runs while the WebView exists. Fullscreen moves the whole content into a fullscreen dialog
 * and back.
 */
public abstract class _BaseWebView extends FrameLayout {
    public static final long HEARTBEAT_INTERVAL = 1000L;

    private WebView webView;
    private ViewGroup webViewParent;
    /**
     * Last URL asked for. It is kept so create can load it later and getCurrentUrl can answer
     * while there is no WebView.
     */
    private String currentUrl;
    private Dialog fullscreenDialog;
    /**
     * Non-null only while the fullscreen dialog is open; create uses it to add a new page frame
     * where the other children currently live.
     */
    private FrameLayout fullscreenContainer;

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // Removing itself first keeps one pending copy, and the null check ends the loop after
            // destroy even if a copy was already running.
            removeCallbacks(this);
            if (webView == null) return;
            onWebViewHeartbeat();
            postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public _BaseWebView(Context context) {
        super(context);
    }

    public _BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public _BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Creates the WebView (main thread) and loads the URL asked for before it existed.
     */
    public void create() {
        if (webView != null) return;
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webViewParent = webViewParent();
        webViewParent.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // While fullscreen is open the children live in the dialog's container, so a WebView
        // created then joins them there; index 0 keeps it under the subclass's widgets.
        ViewGroup host = fullscreenContainer != null ? fullscreenContainer : this;
        host.addView(webViewParent, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onCreated(webView);
        if (currentUrl != null) {
            webView.loadUrl(currentUrl);
        }
        // The first heartbeat comes one interval after creation, not at once.
        postDelayed(heartbeat, HEARTBEAT_INTERVAL);
    }

    public void destroy() {
        if (webView == null) return;
        // Order matters: stop the heartbeat, leave fullscreen so the frame is back inside this
        // view, clear the field so onDestroyed and any heartbeat see no WebView, then detach and
        // destroy the old one.
        removeCallbacks(heartbeat);
        closeFullscreen();
        WebView old = webView;
        webView = null;
        onDestroyed(old);
        ((ViewGroup) webViewParent.getParent()).removeView(webViewParent);
        webViewParent.removeView(old);
        webViewParent = null;
        old.destroy();
    }

    public void loadUrl(String url) {
        currentUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void loadJavaScript(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /**
     * The page the WebView shows, or the URL last asked for while it has none.
     */
    public String getCurrentUrl() {
        // getUrl is null before any page has started, so the requested URL is returned until then.
        if (webView != null && webView.getUrl() != null) {
            return webView.getUrl();
        }
        return currentUrl;
    }

    public WebView getWebView() {
        return webView;
    }

    public ViewGroup webViewParent() {
        // Subclasses may return another container to hold the WebView; a fresh one is made on each
        // create.
        return new FrameLayout(getContext());
    }

    public boolean isFullscreen() {
        return fullscreenDialog != null;
    }

    public void openFullscreen() {
        if (fullscreenDialog != null) return;
        fullscreenContainer = new FrameLayout(getContext());
        // Children are moved before the dialog shows, so the page and its controls appear together
        // in fullscreen and keep their order.
        moveChildren(this, fullscreenContainer);
        fullscreenDialog = new Dialog(getContext(), StyleRes.DialogFullScreen);
        fullscreenDialog.setContentView(fullscreenContainer);
        fullscreenDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of back is acted on; other keys and the press itself return
                // false to the dialog's own handling.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                // Back first closes the page's own settings, then leaves fullscreen.
                if (!isNowInMap() && closeSettings()) return true;
                closeFullscreen();
                return true;
            }
        });
        fullscreenDialog.show();
        onFullscreenOpened();
    }

    public void closeFullscreen() {
        if (fullscreenDialog == null) return;
        Dialog dialog = fullscreenDialog;
        // The field is cleared first, so isFullscreen is already false when onFullscreenClosed
        // runs and a nested call returns early.
        fullscreenDialog = null;
        moveChildren(fullscreenContainer, this);
        fullscreenContainer = null;
        dialog.dismiss();
        onFullscreenClosed();
    }

    private static void moveChildren(ViewGroup from, ViewGroup to) {
        // Children are copied out first because removing them while indexing would shift the
        // indices; re-adding in list order keeps their stacking.
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < from.getChildCount(); i++) {
            children.add(from.getChildAt(i));
        }
        from.removeAllViews();
        for (View child : children) {
            to.addView(child);
        }
    }

    /**
     * True while the map itself shows (no settings pane of the page open).
     */
    public boolean isNowInMap() {
        // Returning true means back in fullscreen never asks closeSettings; a subclass with its
        // own settings pane overrides this.
        return true;
    }

    public abstract void onCreated(WebView webView);

    public abstract void onDestroyed(WebView webView);

    public abstract void onWebViewHeartbeat();

    /**
     * Closes the page's settings pane; true if one was open.
     */
    public abstract boolean closeSettings();

    public abstract void onFullscreenOpened();

    public abstract void onFullscreenClosed();
}
