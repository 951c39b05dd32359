/*
 * Provides hourly and daily forecasts for a city as a Pair, hourly first. loadCache and fetchData
 * each submit an hourly task and a daily task to the executor held by WeatherDataApi.logTag, wait
 * for hourly and then daily, and pair the results. After fetching, an invalid result triggers a
 * ProviderChain lookup unless fallbackEnabled is off. loadHourlyForecasts and loadDailyForecasts
 * each merge a current file and an .old file under a lock on the current file.
 */
package app.weather.fetch;

import androidx.core.util.Pair;
import androidx.transition.ViewGroupUtilsApi14;

import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.weather.city.WeatherDataApi;
import app.weather.city.AirQualityConfig.ValueProvider;
import app.weather.city.executor.ExecutorHolder;
import app.weather.core.provider.WeatherBitValueProvider;
import app.weather.city.storage.JsonParser;
import app.weather.mapper.WeatherBitMapper;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class WeatherBitProvider extends WeatherCacheSet.CacheLoader<Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>>> {
    /**
     * Its value is passed to every mapping call below.
     */
    public final ValueProvider valueProvider = new WeatherBitValueProvider();
    /**
     * ProviderChain clears this so that the WeatherBitProvider it holds does not start another
     * chain from fetchData.
     */
    public boolean fallbackEnabled = true;

    @Override
    public boolean isCacheValid(CityInfo cityInfo, Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> forecasts) {
        HourlyWeather lastHourly;
        DailyWeather lastDaily;
        // Both lists must exist and be non-empty. Only the last element of each is checked: hourly
        // against isRecentlyUpdated and daily against isFreshDaily, both in the city's time zone.
        if(forecasts != null && forecasts.first != null && forecasts.second != null && !forecasts.first.isEmpty() && !forecasts.second.isEmpty()) {
            lastHourly = forecasts.first.get(forecasts.first.size() - 1);
            lastDaily = forecasts.second.get(forecasts.second.size() - 1);
            return this.isRecentlyUpdated(lastHourly.updateTime, cityInfo.timeZone) && this.isFreshDaily(lastDaily.updateTime, cityInfo.timeZone);
        } else {
            return false;
        }
    }

    @Override
    public Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> loadCache(CityInfo cityInfo) {
        ExecutorHolder holder = WeatherDataApi.logTag;
        Future hourlyFuture = holder.executor.submit(new WeatherBitHourlyCacheTask(this, cityInfo));
        Future dailyFuture = holder.executor.submit(new WeatherBitDailyCacheTask(this, cityInfo));

        ArrayList daily = null;

        ArrayList hourly;
        // An interrupt sets the thread's interrupt flag again and is rethrown unchecked. A task
        // failure is rethrown unchecked, carrying its cause.
        try {
            // Hourly is awaited first. If it fails or is interrupted, the exception is thrown
            // before the daily future is read, and that task is left running.
            hourly = (ArrayList)hourlyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        try {
            daily = (ArrayList)dailyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        return new Pair(hourly, daily);
    }

    @Override
    public Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> fetchData(CityInfo cityInfo) {
        ExecutorHolder holder = WeatherDataApi.logTag;
        Future hourlyFuture = holder.executor.submit(new WeatherBitHourlyFetchTask(this, cityInfo));
        Future dailyFuture = holder.executor.submit(new WeatherBitDailyFetchTask(this, cityInfo));

        ArrayList daily = null;
        ArrayList hourly;
        // An interrupt sets the thread's interrupt flag again and is rethrown unchecked. A task
        // failure is rethrown unchecked, carrying its cause.
        try {
            hourly = (ArrayList)hourlyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        try {
            daily = (ArrayList)dailyFuture.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }

        Pair result = new Pair(hourly, daily);
        // Only an invalid own result consults the chain; if the chain also finds nothing, the
        // invalid result is returned as it is.
        if(this.fallbackEnabled && !this.isCacheValid(cityInfo, result)) {
            // Fall back to the other sources when this one has no usable data
            ProviderChain chain = new ProviderChain();
            Pair<ArrayList<HourlyWeather>, ArrayList<DailyWeather>> fallback = chain.fetchData(cityInfo);
            if(fallback != null) {
                result = fallback;
            }
        }

        return result;
    }

    public String cacheDir(CityInfo cityInfo) {
        return ViewGroupUtilsApi14.providerCacheDir(cityInfo.cacheKey, "WeatherBit");
    }

    /**
     * A timestamp in the future is never fresh. A daysBetween result of 0 is fresh; 1 is fresh
     * only up to 07:59 local time, so data from 22:00 yesterday passes when checked at 06:30 but
     * fails at 08:00; 2 or more is stale.
     */
    public final boolean isFreshDaily(long updateTime, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        if(updateTime > now) {
            return false;
        } else {
            long dayDiff = ViewGroupUtilsApi14.daysBetween(updateTime, now, timeZone);
            if(dayDiff > 1L) {
                return false;
            } else if(dayDiff == 1L) {
                Calendar calendar = Calendar.getInstance(timeZone);
                calendar.setTimeInMillis(now);
                return calendar.get(Calendar.HOUR_OF_DAY) <= 7;
            } else {
                return true;
            }
        }
    }

    /**
     * Used only for the last hourly item in isCacheValid.
     */
    public final boolean isRecentlyUpdated(long updateTime, TimeZone timeZone) {
        long now = System.currentTimeMillis();
        // Future timestamps are rejected; otherwise the hoursBetween result must be below 4.
        return updateTime > now?false: ViewGroupUtilsApi14.hoursBetween(updateTime, now, timeZone) < 4L;
    }

    public final ArrayList<DailyWeather> loadDailyForecasts(CityInfo cityInfo) {
        // daily16.json holds the latest download and daily16.old.json the previous one; the lock
        // is taken on the current file's path.
        File newDataFile = new File(this.cacheDir(cityInfo) + "/daily16.json");
        File oldDataFile = new File(this.cacheDir(cityInfo) + "/daily16.old.json");
        fileLock.lock(newDataFile);

        ArrayList merged;
        try {
            JsonParser parser = new JsonParser(new WeatherBitDailyTypeToken(this));
            _JsonDaily newData = (_JsonDaily)parser.parse(newDataFile);
            _JsonDaily oldData = (_JsonDaily)parser.parse(oldDataFile);
            // Each file's list is stamped with that file's own modification time before
            // mergeByTime combines the two.
            ArrayList newList = WeatherBitMapper.mapDaily(newData, cityInfo.cityId, newDataFile.lastModified(), cityInfo.timeZone, this.valueProvider.getValue());
            ArrayList oldList = WeatherBitMapper.mapDaily(oldData, cityInfo.cityId, oldDataFile.lastModified(), cityInfo.timeZone, this.valueProvider.getValue());
            merged = ViewGroupUtilsApi14.mergeByTime(newList, oldList);
        } finally {
            fileLock.unlock(newDataFile);
        }

        return merged;
    }

    public final ArrayList<HourlyWeather> loadHourlyForecasts(CityInfo cityInfo) {
        // Same scheme as the daily loader, over hourly120.json and hourly120.old.json with the
        // hourly type token.
        File newDataFile = new File(this.cacheDir(cityInfo) + "/hourly120.json");
        File oldDataFile = new File(this.cacheDir(cityInfo) + "/hourly120.old.json");
        fileLock.lock(newDataFile);

        ArrayList merged;
        try {
            JsonParser parser = new JsonParser(new WeatherBitHourlyTypeToken(this));
            _JsonHourly newData = (_JsonHourly)parser.parse(newDataFile);
            _JsonHourly oldData = (_JsonHourly)parser.parse(oldDataFile);
            ArrayList newList = WeatherBitMapper.mapHourly(newData, cityInfo.cityId, newDataFile.lastModified(), cityInfo.timeZone, this.valueProvider.getValue());
            ArrayList oldList = WeatherBitMapper.mapHourly(oldData, cityInfo.cityId, oldDataFile.lastModified(), cityInfo.timeZone, this.valueProvider.getValue());
            merged = ViewGroupUtilsApi14.mergeByTime(newList, oldList);
        } finally {
            fileLock.unlock(newDataFile);
        }

        return merged;
    }
}
