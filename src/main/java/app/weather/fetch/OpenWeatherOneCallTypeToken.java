/*
 * Gives Gson the full generic type _JsonOneCall, which this subclass keeps at runtime through its
 * superclass signature.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

/**
 * OneCall接口。
 */
public class OpenWeatherOneCallTypeToken extends TypeToken<_JsonOneCall> {

    public OpenWeatherOneCallTypeToken(OpenWeatherBaseCache cache) {
    }
}
