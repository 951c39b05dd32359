/*
 * Refreshes a city's WeatherBit hourly file from the network, located by latitude and longitude,
 * then returns the parsed forecasts. The lock on hourly120.json is held from the freshness check
 * through the final loadHourlyForecasts, so the renames and the read never interleave with another
 * call that takes this lock. Freshness is decided by repository.isRecentlyUpdated with the city's
 * zone.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.model.CityInfo;
import app.weather.model.HourlyWeather;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WeatherBitHourlyFetchTask implements Callable<ArrayList<HourlyWeather>> {
    public final WeatherBitProvider repository;
    public final CityInfo city;

    public WeatherBitHourlyFetchTask(WeatherBitProvider repository, CityInfo city) {
        this.repository = repository;
        this.city = city;
    }

    @Override
    public ArrayList<HourlyWeather> call() throws Exception {
        WeatherBitProvider repository = this.repository;
        CityInfo cityData = this.city;
        File forecast = new File(repository.cacheDir(cityData) + "/hourly120.json");
        repository.fileLock.lock(forecast);
        try {
            // When the existing file counts as recently updated, the network step is skipped
            // entirely.
            if (forecast.exists() && repository.isRecentlyUpdated(forecast.lastModified(), cityData.zone)) {
                return repository.loadHourlyForecasts(cityData);
            }

            // down
            File oldFile = new File(repository.cacheDir(cityData) + "/hourly120.old.json");
            File newFile = new File(repository.cacheDir(cityData) + "/hourly120.new.json");
            InputStream inputStream = Api.getWeatherBitHourly(cityData.latitude, cityData.longitude, repository.valueProvider.getValue());
            boolean downOk = repository.fileCopier.download(inputStream, newFile);
            if (downOk) {
                JsonParser<_JsonHourly> parser = new JsonParser<>(new WeatherBitHourlyTypeToken(repository));
                _JsonHourly test = parser.parse(newFile);
                // The chain stops at the first failing test, so test.data is never touched on a
                // null parse. The chain requires a non-empty data list with no null element.
                boolean empty = test != null
                        && test.data != null
                        && !test.data.isEmpty()
                        && !test.data.contains(null);
                if (empty) {
                    // The success report precedes the renames and does not depend on them. A
                    // rename failure throws only when strictInit is set; otherwise the method goes
                    // on to read the live file.
                    WeatherDataApi.reportDatasourceUpdate(cityData.name, "wBit.Hourly", true);
                    boolean a = !oldFile.exists() || oldFile.delete();
                    boolean b = !forecast.exists() || forecast.renameTo(oldFile);
                    boolean c = newFile.renameTo(forecast);
                    if (WeatherDataApi.strictInit && !(a && b && c)) {
                        throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData
                                + ", dataFile=" + forecast.getAbsolutePath()
                                + ", a=" + a
                                + ", b=" + b
                                + " ,c=" + c);
                    }
                } else {
                    WeatherDataApi.reportDatasourceUpdate(cityData.name, "wBit.Hourly", false);
                    if (WeatherDataApi.strictInit) {
                        throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                    }
                }
            }
            // The read happens on every path that gets past the freshness check: after a failed
            // download, after a rejected payload outside strictInit, or after a successful
            // rotation.
            return repository.loadHourlyForecasts(cityData);
        } finally {
            repository.fileLock.unlock(forecast);
        }
    }
}
