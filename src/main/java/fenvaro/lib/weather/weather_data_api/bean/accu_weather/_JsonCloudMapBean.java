package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

import java.util.List;

/**
 * AccuWeather map answer: the satellite images of the area around a city.
 */
public class _JsonCloudMapBean {
    public _Satellite Satellite;

    public static class _Satellite {
        public String Size;
        public List<_Image> Images;
    }

    public static class _Image {
        public String Date;
        public String Url;
    }
}
