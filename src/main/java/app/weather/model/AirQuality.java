package app.weather.model;

/**
 * The air quality of one city.
 */
public class AirQuality {
    public int aqi;
    /**
     * The level text and its colour.
     */
    public String text;
    public int color;
    /**
     * When the value was fetched, epoch ms.
     */
    public long updateTime;
    /**
     * Pollutant sub-indices as the station reports them (WAQI iaqi); NaN where it has none.
     */
    public double pm25 = Double.NaN, pm10 = Double.NaN, o3 = Double.NaN, no2 = Double.NaN, so2 = Double.NaN, co = Double.NaN;
}
