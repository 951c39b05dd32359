package fenvaro.lib.weather.weather_data_api.bean.top_city;

import java.util.List;

/**
 * One city of a bundled list (res/raw/top_city_list, res/raw/japan_city_list). index holds the
 * folder path of the city (prefecture, area, city) in the Japanese list.
 */
public class _JsonLocalTopCityBean {
    public List<String> index;
    public String name;
    public String englishName;
    public String region;
    public String country;
    public String countryCode;
    public double lat;
    public double lon;
    public String timezone;
    public String key;
}
