package app.weather.city.data;

import java.util.ArrayList;

import app.weather.model.AlertData;

/**
 * The weather alerts of a city as one provider gave them.
 */
public class CachedWeatherList {
    public final ArrayList<AlertData> alerts;
    /**
     * When the alerts were fetched, epoch ms.
     */
    public final long timestamp;
    /**
     * The provider the alerts came from (the data source code).
     */
    public final int source;

    public CachedWeatherList(ArrayList<AlertData> alerts, long timestamp, int source) {
        this.alerts = alerts;
        this.timestamp = timestamp;
        this.source = source;
    }
}
