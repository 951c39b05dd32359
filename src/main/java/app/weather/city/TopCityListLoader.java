/*
 * Runnable that fetches the top-city list through CityManager.CityApi.getTopCities on whatever
 * thread runs it. It then posts a main-thread task that passes the list, tagged "TopCityList", to
 * the SearchCallback held by weak reference.
 */
package app.weather.city;

import app.weather.model.CityInfo;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TopCityListLoader implements Runnable {
    public final WeakReference listenerRef;

    public TopCityListLoader(WeakReference listener) {
        this.listenerRef = listener;
    }

    @Override
    public void run() {
        ArrayList cities = CityManager.CityApi.getTopCities();
        // 创建一个指向主线程的Handler
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // 通过Handler切换到主线
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 此代码将在主线程中执行
                CityManager.CityApi.SearchCallback callback = (CityManager.CityApi.SearchCallback) listenerRef.get();
                // If the listener has already been garbage-collected, the list is dropped; the
                // weak reference keeps this pending task from holding the listener alive.
                if (callback != null) {
                    callback.onResults("TopCityList", cities);
                }
            }
        });
    }
}
