/*
 * Gson TypeToken capturing ArrayList<_JsonLocalTopCityBean> so Gson can parse a JSON array into
 * that list.
 */
package app.weather.city;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import java.util.ArrayList;

public class TopCityListType extends TypeToken<ArrayList<_JsonLocalTopCityBean>> {

}
