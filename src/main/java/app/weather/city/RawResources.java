package app.weather.city;

import weather.radar.live.pro.R;

/**
 * Raw resources of the data layer.
 */
public class RawResources {
    public static final int top_city_list = R.raw.top_city_list;
}
