/*
 * Configures the shared application base with this app's weather service class and a short app
 * tag. It also supplies its store page address, which appends the package name to a fixed store
 * link.
 */
package fenvaro.app.weather.weather_14;

import fenvaro.app.weather.weather_14.service.WeatherService;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;

/**
 * The app's Application: names the weather service and the tags the libraries use.
 */
public class WeatherApp extends WeatherAppBase {

    @Override
    public RemoteApiCallback getRemoteCallback() {
        // Returns a new callback object on each call, naming the same service class as
        // getServiceClass.
        return new RemoteApiCallback() {
            @Override
            public Class<?> getMainServiceClass() {
                return WeatherService.class;
            }
        };
    }

    @Override
    public Class<? extends WeatherServiceBase> getServiceClass() {
        return WeatherService.class;
    }

    @Override
    public String getAppTag() {
        return "Weather";
    }

    @Override
    public String getStoreUrl() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }
}
