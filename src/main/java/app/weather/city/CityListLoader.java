/*
 * Builds a city tree from a bundled JSON file picked by the device language, off the main thread,
 * and hands its root to a callback on the main thread. Only Japanese maps to a file; any other
 * language delivers null. Each parsed entry's first three index strings form a three-level path
 * under the root, with nodes created as needed, and the city is added to the root and to every
 * node on its path. The callback is held weakly, so a listener that has been collected is skipped.
 */
package app.weather.city;

import app.weather.model.CityInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.transition.ViewGroupUtilsApi14;
import weather.radar.live.pro.R;

import app.weather.city.storage.JsonParser;

import app.weather.city.CityManager.CityApi;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 加载本地城市文件.
 */
public class CityListLoader implements Runnable {
    public final WeakReference callbackRef;

    public CityListLoader(WeakReference callbackRef) {
        this.callbackRef = callbackRef;
    }

    @Override
    public void run() {
        // With strictInit set, running on the main thread fails at once instead of reading the
        // file there.
        if (WeatherDataApi.strictInit && Looper.getMainLooper() == Looper.myLooper())
            throw new IllegalThreadStateException("不得在主线程调用 getCountryCityFolder()");

        // 按系统语言选择本地城市文件
        String country;
        int res;
        String lang = Locale.getDefault().getLanguage();
        switch (lang) {
            case "ja":
                country = "都道府県市町村選択";
                res = R.raw.japan_city_list;
                break;
            default:
                country = null;
                res = 0;
        }

        CityNode result = null;
        // A res of 0 means the language has no file, so result stays null.
        if (res != 0) {
            InputStream cityJson = WeatherDataApi.app.getResources().openRawResource(res);
            ArrayList<_JsonLocalTopCityBean> cities
                    = new JsonParser<>(new TopCityListType()).parse(cityJson);
            result = new CityNode(country, 0, null);
            // A null parse result still yields a root, but with no children and no cities.
            if (cities != null) {
                for (_JsonLocalTopCityBean city : cities) {
                    // Each index needs at least three entries; index [A, B, C] yields root→A→B→C,
                    // and cities sharing A reuse the same node0.
                    CityNode node0 = result.getOrCreateChild(city.index.get(0));
                    CityNode node1 = node0.getOrCreateChild(city.index.get(1));
                    CityNode node2 = node1.getOrCreateChild(city.index.get(2));

                    CityInfo info = ViewGroupUtilsApi14.newTopCity(city);
                    // 根节点和3层子节点都记录该城市
                    result.cities.add(info);
                    node0.cities.add(info);
                    node1.cities.add(info);
                    node2.cities.add(info);
                }
            }
        }

        // The anonymous Runnable below needs an effectively final copy of result.
        final CityNode result2 = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CityApi.LocationCallback listener =
                        (CityApi.LocationCallback) callbackRef.get();
                if (listener != null)
                    listener.onLocation(result2);
            }
        });
    }
}
