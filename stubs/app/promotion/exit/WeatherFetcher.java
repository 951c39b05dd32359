// Stand-in for the maker's promotion SDK icon callback: sets a loaded icon on its view.
package app.promotion.exit;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

public class WeatherFetcher {
    public final AppCompatImageView view;

    public WeatherFetcher(AppCompatImageView view) {
        this.view = view;
    }

    public void onLoaded(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
