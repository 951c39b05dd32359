package app.weather.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The satellite cloud images of a city.
 */
public class CloudMapResult {
    public long fetchedAt;
    public long expiresAt;
    public List<Image> images = new ArrayList<>();

    public static class Image {
        public String url;
        public long time;
    }
}
