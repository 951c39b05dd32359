/*
 * Reads a city's cached World Weather Online AllInOne.json and turns it into a CachedWeatherList
 * of alerts stamped with the file's modification time. Whether that list is still usable depends
 * on the stamp and on whether any alerts were found.
 */
package app.weather.fetch;

import app.weather.city.storage.JsonParser;
import app.weather.mapper.CityConverter;
import app.weather.city.data.CachedWeatherList;
import app.weather.model.AlertData;
import app.weather.model.CityInfo;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.util.ArrayList;

/**
 * 天气源数据更新。
 */
public class WorldWeatherCityCache extends WorldWeatherOnlineBase {

    @Override
    public boolean isCacheValid(CityInfo cityInfo, Object data) {
        CachedWeatherList d = (CachedWeatherList) data;
        ArrayList<AlertData> alerts = d == null ? null : d.alerts;
        long timeStamp = d == null ? 0 : d.timestamp;
        long now = System.currentTimeMillis();

        // Without alerts the data stays valid for 8 hours, with alerts only 4. Both bounds are
        // strict, and null data uses time 0, which is never valid. For example, data saved 5 hours
        // ago is valid with no alerts and invalid with alerts.
        if (alerts == null || alerts.isEmpty()) {
            return now > timeStamp && now < timeStamp + 8 * 3600 * 1000;
        } else {
            return now > timeStamp && now < timeStamp + 4 * 3600 * 1000; //有预警信息。
        }
    }

    @Override
    public Object loadCache(CityInfo cityInfo) {
        File dataFileNew = new File(cacheDir(cityInfo) + "/AllInOne.json");

        fileLock.lock(dataFileNew);
        try {
            JsonParser<_ApiResult_WeatherUpdate> parser = new JsonParser<>(new WeatherUpdateCacheTypeToken(this));
            _ApiResult_WeatherUpdate dataNew = parser.parse(dataFileNew);
            // 提取预警
            ArrayList<AlertData> alerts = CityConverter.toAlerts(dataNew, cityInfo.language, dataFileNew.lastModified(), cityInfo.timeZone);
            return new CachedWeatherList(alerts, dataFileNew.lastModified(), 2);
        } finally {
            fileLock.unlock(dataFileNew);
        }
    }
}
