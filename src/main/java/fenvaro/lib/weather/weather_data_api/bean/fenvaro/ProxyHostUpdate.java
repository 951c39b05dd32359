package fenvaro.lib.weather.weather_data_api.bean.fenvaro;

/**
 * Answer of the proxy host discovery: the host to use, its name and the server clock.
 */
public class ProxyHostUpdate {
    public _Data data;

    public static class _Data {
        public String url;
        public String name;
        public long timestamp;
    }
}
