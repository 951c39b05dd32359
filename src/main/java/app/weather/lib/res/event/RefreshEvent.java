package app.weather.lib.res.event;

import fenvaro.lib.weather.base.base_service.WeatherServiceBase;

/**
 * Run when the main activity starts: has the weather service bring the cities' weather up to date.
 */
public class RefreshEvent implements Runnable {
    @Override
    public void run() {
        WeatherServiceBase.startUpdate();
    }
}
