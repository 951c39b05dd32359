/*
 * Filters the top-city list by keyword, ignoring whitespace and case, and returns the matches as
 * an ArrayList of CityInfo; a keyword of one character or none returns an empty list.
 */
package app.weather.city;

import app.weather.model.CityInfo;
import app.weather.city.CityManager.CityApi;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 本地搜索
 */
public class CityFilterTask implements Callable {
    public final String keyword;

    public CityFilterTask(String key) {
        this.keyword = key;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<CityInfo> filter1 = new ArrayList<>();
        if (keyword.length() > 1) {
            final ArrayList<CityInfo> raw = CityApi.getTopCities();
            final String key = keyword.replaceAll("\\s", "").toLowerCase();
            for (int i = 0; i < raw.size(); i++) {
                CityInfo info = raw.get(i);
                // Both sides are stripped and lowercased, so "New York" becomes "newyork" and
                // matches "New York City" as "newyorkcity"; toLowerCase follows the default
                // locale.
                if (info.name.replaceAll("\\s", "").toLowerCase().contains(key)) {
                    filter1.add(info);
                }
            }
        }
        return filter1;
    }
}
