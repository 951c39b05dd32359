package app.weather.city.db.entity;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.TimeZone;

import app.weather.model.CityInfo;

/**
 * One stored city: its id, its place in the list and the city itself as JSON. The time zone is
 * not stored; it is rebuilt from the zone name and offset.
 */
public class CityEntity {
    public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass() == TimeZone.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public final int cityId;
    public final int sort;
    public final String json;

    public CityEntity(int cityId, int sort, String json) {
        this.cityId = cityId;
        this.sort = sort;
        this.json = json;
    }

    public CityEntity(CityInfo city) {
        this(city.cityId, city.order, gson.toJson(city));
    }

    public CityInfo toCity() {
        CityInfo stored = gson.fromJson(json, CityInfo.class);
        CityInfo city = new CityInfo(cityId);
        city.copyFrom(stored);
        if (city.timezoneName != null && !city.timezoneName.isEmpty()) {
            city.setTimeZone(TimeZone.getTimeZone(city.timezoneName));
        } else {
            city.timeZone = city.zone = new java.util.SimpleTimeZone((int) Math.round(city.timezoneOffset * 3600000d), "GMT");
        }
        return city;
    }
}
