// Stand-in for the maker's promotion SDK icon loader: nothing is fetched, so no bitmap is cached.
package app.promotion;

import android.graphics.Bitmap;

import app.promotion.exit.WeatherFetcher;
import promo.sdk.core.main.AdItem;

public class ImageLoader {
    public Bitmap loadBitmap(String host, AdItem item, WeatherFetcher callback) {
        return null;
    }
}
