/*
 * Refreshes a city's WeatherBit daily file from the network, located by latitude and longitude,
 * then returns the parsed forecasts. The lock on daily16.json is held from the freshness check
 * through the final loadDailyForecasts, so the returned list reflects the file state this call
 * left behind. Freshness is decided by repository.isFreshDaily, which also takes the city's zone.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;

import app.weather.city.WeatherDataApi;
import app.weather.city.storage.JsonParser;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WeatherBitDailyFetchTask implements Callable<ArrayList<DailyWeather>> {
    public final WeatherBitProvider repository;
    public final CityInfo city;

    public WeatherBitDailyFetchTask(WeatherBitProvider repository, CityInfo city) {
        this.repository = repository;
        this.city = city;
    }

    @Override
    public ArrayList<DailyWeather> call() throws Exception {
        WeatherBitProvider repository = this.repository;
        CityInfo cityData = this.city;
        File daily = new File(repository.cacheDir(cityData) + "/daily16.json");
        repository.fileLock.lock(daily);
        try {
            // A fresh file is returned directly, with no network request.
            if (daily.exists() && repository.isFreshDaily(daily.lastModified(), cityData.zone)) {
                return repository.loadDailyForecasts(cityData);
            }

            // down
            File oldFile = new File(repository.cacheDir(cityData) + "/daily16.old.json");
            File newFile = new File(repository.cacheDir(cityData) + "/daily16.new.json");
            InputStream inputStream = Api.getWeatherBitDaily(cityData.latitude, cityData.longitude, repository.valueProvider.getValue());
            boolean downOk = repository.fileCopier.download(inputStream, newFile);
            if (downOk) {
                JsonParser<_JsonDaily> parser = new JsonParser<>(new WeatherBitDailyTypeToken(repository));
                _JsonDaily test = parser.parse(newFile);
                // Despite its name, empty ends true only when the parsed object, its data list and
                // every element of that list are non-null and the list has at least one entry.
                boolean empty = test != null;
                // some check
                empty = empty && test.data != null;
                empty = empty && !test.data.isEmpty();
                empty = empty && !test.data.contains(null);
                if (empty) {
                    // The success report is sent before the renames, so it reflects validation
                    // only. A rename failure throws only under strictInit; otherwise execution
                    // falls through to reading whatever file is now live.
                    WeatherDataApi.reportDatasourceUpdate(cityData.name, "wBit.Daily", true);
                    boolean a = !oldFile.exists() || oldFile.delete();
                    boolean b = !daily.exists() || daily.renameTo(oldFile);
                    boolean c = newFile.renameTo(daily);
                    if (WeatherDataApi.strictInit && !(a && b && c)) {
                        throw new IllegalArgumentException("下载天气JSON文件时、重命名失败！！！！cityData=" + cityData
                                + ", dataFile=" + daily.getAbsolutePath()
                                + ", a=" + a
                                + ", b=" + b
                                + " ,c=" + c);
                    }
                } else {
                    WeatherDataApi.reportDatasourceUpdate(cityData.name, "wBit.Daily", false);
                    if (WeatherDataApi.strictInit) {
                        throw new IllegalStateException("下载天气JSON文件时、校验错误！cityData=" + cityData);
                    }
                }
            }
            // This is reached after a failed download, failed validation or rename outside
            // strictInit, as well as after success. In every case the result comes from the file
            // currently on disk.
            return repository.loadDailyForecasts(cityData);
        } finally {
            repository.fileLock.unlock(daily);
        }
    }
}
