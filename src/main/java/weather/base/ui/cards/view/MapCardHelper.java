package weather.base.ui.cards.view;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import app.res.drawable.ListenerRegistry;

/**
 * The content of one scene container, built by a PageController. Each helper registers for city
 * data updates (ViewTypes.dispatchUpdate) when built, and is active between enter and exit.
 * Helpers override either name of each hook: onResume/onEnter, onPause/onExit,
 * onLocationChanged/setLocationIndex, onPageChanged/onUpdate.
 */
public abstract class MapCardHelper implements ListenerRegistry.Listener {
    public _HelperRootView rootView;
    public boolean active = false;

    public MapCardHelper() {
        ListenerRegistry.listeners.add(this);
    }

    public void bindRootView(_HelperRootView rootView) {
        this.rootView = rootView;
        rootView.helper = this;
    }

    public final void bindRoot(_HelperRootView rootView) {
        bindRootView(rootView);
    }

    public final void enter() {
        if (active) return;
        active = true;
        onResume();
    }

    public final void exit() {
        if (!active) return;
        active = false;
        onPause();
    }

    public void onResume() {
        onEnter();
    }

    public void onEnter() {
    }

    public void onPause() {
        onExit();
    }

    public void onExit() {
    }

    /**
     * The city shown, by its id.
     */
    public void onLocationChanged(int cityId) {
        setLocationIndex(cityId);
    }

    public void setLocationIndex(int cityId) {
    }

    /**
     * City data changed: (cityId, change flags, changed).
     */
    @Override
    public void onPageChanged(int cityId, int flags, boolean changed) {
        onUpdate(cityId, flags, changed);
    }

    public void onUpdate(int cityId, int flags, boolean changed) {
    }

    public void onScaleChanged(int top, int bottom, float scale, boolean toTop) {
    }

    public void applyStyle(int textColor, int accentColor, float fontScale, boolean isDark) {
    }
}
