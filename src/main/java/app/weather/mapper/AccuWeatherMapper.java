/*
 * Turns parsed AccuWeather beans into the app's models: an AccuCity holding only the location key,
 * a fuller CityInfo, hourly and daily forecast lists, life indices and satellite images. All
 * methods are static and keep nothing between calls; the list methods skip null elements and turn
 * the answer's epoch seconds into milliseconds. Forecast entries are built by Forecasts.hourly and
 * Forecasts.daily, with icon codes from ViewGroupUtilsApi14.accuWeatherIcon. The fileTime each
 * method gets is stamped on its entries as their update or fetch time.
 */
package app.weather.mapper;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.core.source.mapper.WeatherIconMapper;
import app.weather.core.source.util.text.TextSanitizer;
import app.weather.lib.data.AccuCity;
import app.weather.model.CityInfo;
import app.weather.model.CloudMapResult;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.weather.model.LifeIndex;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts AccuWeather answers (locations, hourly and daily forecasts, life indices, satellite
 * images). A null answer gives null.
 */
public class AccuWeatherMapper {
    /** Version of the AccuWeather answer format these mappers read. */
    public static int version = 1;
    /** Data source number of AccuWeather (CityManager.setDataSource). */
    public static int sourceId = 1;

    public static AccuCity mapCity(_JsonCityBean bean) {
        if (bean == null) return null;
        AccuCity city = new AccuCity();
        city.key = bean.Key;
        return city;
    }

    /**
     * Copies the location, country, administrative area, region, position and time zone of a
     * search hit. Each nested part is optional, and a missing one leaves its fields unset.
     */
    public static CityInfo toCityInfo(_JsonCityBean bean) {
        if (bean == null) return null;
        CityInfo city = new CityInfo();
        // The same key goes into three alias fields, as the names and area values below do, so
        // code reading any of them sees one value.
        city.accuKey = city.locationKey = city.cityKey = bean.Key;
        city.name = city.cityName = city.displayName = bean.LocalizedName;
        city.englishName = bean.EnglishName;
        if (bean.Country != null) {
            city.country = city.countryName = bean.Country.LocalizedName;
            city.countryCode = bean.Country.ID;
        }
        if (bean.AdministrativeArea != null) {
            city.province = city.adminName = city.adminArea = bean.AdministrativeArea.LocalizedName;
            city.adminId = city.adminCode = bean.AdministrativeArea.ID;
        }
        if (bean.Region != null) {
            city.region = city.regionName = bean.Region.LocalizedName;
            city.regionId = bean.Region.ID;
        }
        if (bean.GeoPosition != null) {
            city.latitude = bean.GeoPosition.Latitude;
            city.longitude = bean.GeoPosition.Longitude;
        }
        // Without a TimeZone block the city falls back to the device's default zone.
        TimeZone zone = TimeZone.getDefault();
        if (bean.TimeZone != null) {
            city.timezoneName = bean.TimeZone.Name;
            city.timezoneCode = bean.TimeZone.Code;
            city.timezoneOffset = bean.TimeZone.GmtOffset;
            city.timezoneNextOffsetChange = bean.TimeZone.NextOffsetChange;
            // A zone name wins. Otherwise the GMT offset in hours is formatted as an id: 5.5 gives
            // (int) 5 and round(330) % 60 = 30, so "GMT+05:30". An id Java does not know yields
            // GMT.
            zone = bean.TimeZone.Name != null ? TimeZone.getTimeZone(bean.TimeZone.Name)
                    : TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:%02d", (int) bean.TimeZone.GmtOffset,
                    Math.abs(Math.round(bean.TimeZone.GmtOffset * 60) % 60)));
        }
        city.timeZone = city.zone = zone;
        return city;
    }

    /**
     * Builds one HourlyWeather per non-null bean, in answer order. Entries carry no city key, name
     * or id and use sourceId as their source.
     */
    public static ArrayList<HourlyWeather> mapHourly(ArrayList<_JsonHourWeatherBean> beans, String lang, long fileTime, TimeZone zone) {
        if (beans == null) return null;
        ArrayList<HourlyWeather> list = new ArrayList<>();
        for (_JsonHourWeatherBean bean : beans) {
            if (bean == null) continue;
            // IsDaylight picks the day (0) or night (1) variant for the icon lookup.
            int code = ViewGroupUtilsApi14.accuWeatherIcon(bean.WeatherIcon, bean.IsDaylight ? 0 : 1, WeatherIconMapper.class);
            // Wind speed is 0 when either Wind or its Speed is missing.
            double wind = bean.Wind != null && bean.Wind.Speed != null ? bean.Wind.Speed.Value : 0;
            // EpochDateTime is in seconds, so ×1000 gives the millisecond time; missing
            // temperatures become 0.
            list.add(Forecasts.hourly(null, null, 0, sourceId, bean.EpochDateTime * 1000L, fileTime, bean.IsDaylight,
                    code, bean.WeatherIcon, TextSanitizer.sanitize(bean.IconPhrase),
                    bean.Temperature == null ? 0 : bean.Temperature.Value,
                    bean.RealFeelTemperature == null ? 0 : bean.RealFeelTemperature.Value,
                    wind, bean.RelativeHumidity, bean.PrecipitationProbability, zone));
            // Wind extras go on the entry just added, and only when the answer has a Wind block.
            // The direction in degrees is stored under both WIND_DIRECTION and WIND.
            if (bean.Wind != null) {
                HourlyWeather hour = list.get(list.size() - 1);
                hour.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND_SPEED, wind));
                if (bean.Wind.Direction != null) {
                    hour.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND_DIRECTION, bean.Wind.Direction.Degrees));
                    hour.items.add(new DailyPushItem(ViewGroupUtilsApi14.WIND, bean.Wind.Direction.Degrees));
                }
            }
        }
        return list;
    }

    /**
     * Also returns null when the answer has no DailyForecasts list.
     */
    public static ArrayList<DailyWeather> mapDaily(_Json10DayWeatherBean bean, String lang, long fileTime) {
        if (bean == null || bean.DailyForecasts == null) return null;
        ArrayList<DailyWeather> list = new ArrayList<>();
        for (_Json10DayWeatherBean._DailyForecast day : bean.DailyForecasts) {
            if (day == null) continue;
            // A missing day half is replaced by an empty one, so the lookups below can read its
            // fields without a null check.
            _Json10DayWeatherBean._HalfDay d = day.Day != null ? day.Day : new _Json10DayWeatherBean._HalfDay();
            _Json10DayWeatherBean._HalfDay n = day.Night;
            int dayCode = ViewGroupUtilsApi14.accuWeatherIcon(d.Icon, 0, WeatherIconMapper.class);
            // With no night half, the night icon repeats the day icon and the night text is null,
            // so Forecasts.daily marks hasNight false. The night precipitation chance is then 0.
            int nightCode = n == null ? dayCode : ViewGroupUtilsApi14.accuWeatherIcon(n.Icon, 1, WeatherIconMapper.class);
            double max = day.Temperature != null && day.Temperature.Maximum != null ? day.Temperature.Maximum.Value : 0;
            double min = day.Temperature != null && day.Temperature.Minimum != null ? day.Temperature.Minimum.Value : 0;
            DailyWeather item = Forecasts.daily(0, day.EpochDate * 1000L, fileTime, null,
                    dayCode, TextSanitizer.sanitize(d.IconPhrase), nightCode, n == null ? null : TextSanitizer.sanitize(n.IconPhrase),
                    max, min, d.PrecipitationProbability, n == null ? 0 : n.PrecipitationProbability,
                    day.Sun == null ? 0 : day.Sun.EpochRise * 1000L, day.Sun == null ? 0 : day.Sun.EpochSet * 1000L,
                    day.Moon == null ? 0 : day.Moon.EpochRise * 1000L, day.Moon == null ? 0 : day.Moon.EpochSet * 1000L);
            // Forecasts.daily filled every day description with IconPhrase. These lines then
            // replace the long and short ones with their own phrases, so they must stay after that
            // call.
            item.dayLongDesc = TextSanitizer.sanitize(d.LongPhrase);
            item.dayShortDesc = TextSanitizer.sanitize(d.ShortPhrase);
            if (n != null) {
                item.nightLongDesc = TextSanitizer.sanitize(n.LongPhrase);
                item.nightShortDesc = TextSanitizer.sanitize(n.ShortPhrase);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Builds one LifeIndex per non-null bean: the index name becomes the title, its category the
     * value and its text the description.
     */
    public static ArrayList<LifeIndex> mapLifeIndex(ArrayList<_JsonIndicesBean> beans, int cityId, long fileTime) {
        if (beans == null) return null;
        ArrayList<LifeIndex> list = new ArrayList<>();
        for (_JsonIndicesBean bean : beans) {
            if (bean == null) continue;
            LifeIndex index = new LifeIndex();
            // Epoch seconds become milliseconds, and fileTime becomes the update time.
            index.time = bean.EpochDateTime * 1000L;
            index.updateTime = fileTime;
            index.title = bean.Name;
            index.value = bean.Category;
            index.description = TextSanitizer.sanitize(bean.Text);
            list.add(index);
        }
        return list;
    }

    /**
     * Satellite images of the city; they stay valid 3 h after the file was fetched.
     */
    public static CloudMapResult mapCloudMap(_JsonCloudMapBean bean, String cityName, long fileTime) {
        // A missing Satellite block or image list gives null rather than an empty result.
        if (bean == null || bean.Satellite == null || bean.Satellite.Images == null) return null;
        CloudMapResult result = new CloudMapResult();
        result.fetchedAt = fileTime;
        result.expiresAt = fileTime + 3 * ViewGroupUtilsApi14.HOUR;
        for (_JsonCloudMapBean._Image image : bean.Satellite.Images) {
            // Images without a URL are dropped; the rest keep answer order.
            if (image == null || image.Url == null) continue;
            CloudMapResult.Image item = new CloudMapResult.Image();
            item.url = image.Url;
            // The date is read by CityConverter.isoTime, so a date without an offset is taken as
            // UTC and an unreadable one gives 0.
            item.time = CityConverter.isoTime(image.Date);
            result.images.add(item);
        }
        return result;
    }
}
