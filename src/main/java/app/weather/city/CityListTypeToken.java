package app.weather.city;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import java.util.ArrayList;

/**
 * The type of an AccuWeather city search result.
 */
public class CityListTypeToken extends TypeToken<ArrayList<_JsonCityBean>> {
}
