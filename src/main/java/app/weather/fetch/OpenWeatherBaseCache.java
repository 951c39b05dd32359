/*
 * Base for OpenWeather loaders. It places each city's files in a directory built from the city's
 * cacheKey and the "OpenWeather" provider name, and decides with isRecentEnough whether stored
 * data is new enough to reuse.
 */
package app.weather.fetch;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.city.AirQualityConfig;
import app.weather.locale.language.DefaultDataConverter;
import app.weather.model.CityInfo;

import java.util.TimeZone;

public abstract class OpenWeatherBaseCache<T> extends WeatherCacheSet.CacheLoader<T> {

    /**
     * Value provider for each loader, created as a DefaultDataConverter when the loader is built.
     */
    public final AirQualityConfig.ValueProvider dataConverter = new DefaultDataConverter();

    public String getProviderCacheDir(CityInfo cityInfo) {
        return ViewGroupUtilsApi14.providerCacheDir(cityInfo.cacheKey, "OpenWeather");
    }

    /**
     * 数据是否足够新了。
     */
    public boolean isRecentEnough(long timeStamp, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        if (timeStamp > now) return false; //时间已经走回头了。
        // Fresh only while hoursBetween of the timestamp and now, in the city's time zone, stays below 6.
        long hours = ViewGroupUtilsApi14.hoursBetween(timeStamp, now, timeZone);
        return hours < 6;
    }
}
