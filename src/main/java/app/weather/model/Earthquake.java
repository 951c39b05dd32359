package app.weather.model;

/**
 * One earthquake of the feed.
 */
public class Earthquake {
    public String title;
    public double magnitude;
    /**
     * When it happened, epoch ms.
     */
    public long time;
    public double latitude;
    public double longitude;

    /**
     * Great-circle distance from the city, in metres.
     */
    public double distanceTo(CityInfo city) {
        double lat1 = Math.toRadians(latitude), lat2 = Math.toRadians(city.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(city.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
