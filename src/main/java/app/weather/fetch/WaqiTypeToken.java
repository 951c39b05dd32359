/*
 * Gson type token for the air-quality payload; the constructor argument is never used.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

public class WaqiTypeToken extends TypeToken<_JsonAirQualityBean_waqi> {
    public WaqiTypeToken(WaqiAirQualityProvider jsonProvider) {
    }
}
