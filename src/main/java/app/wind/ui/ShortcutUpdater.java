/*
 * Publishes a fixed list of dynamic launcher shortcuts through the system ShortcutManager as a
 * Runnable. It is guarded by the static lock in ShortcutState so that overlapping runs never
 * publish at the same time.
 */
package app.wind.ui;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.weather.city.CityManager;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Publishes the given dynamic shortcuts; skipped while another update holds the lock.
 */
public class ShortcutUpdater implements Runnable {

    public final ArrayList<ShortcutInfo> shortcuts;

    public ShortcutUpdater(ArrayList<ShortcutInfo> shortcuts) {
        this.shortcuts = shortcuts;
    }

    @Override
    public void run() {
        ReentrantLock lock = ShortcutState.lock;
        // tryLock does not wait: if another update holds the lock, this run is dropped, not
        // queued.
        if (!lock.tryLock()) {
            return;
        }
        try {
            final ShortcutManager shortcutManager = (ShortcutManager) WeatherAppBase.instance.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager == null) {
                return;
            }
            // With no cities saved, nothing is published and the current dynamic shortcuts stay as
            // they are.
            if (CityManager.getCityCount() <= 0) {
                return;
            }
            shortcutManager.setDynamicShortcuts(shortcuts);
        } finally {
            ShortcutState.lock.unlock();
        }
    }
}
