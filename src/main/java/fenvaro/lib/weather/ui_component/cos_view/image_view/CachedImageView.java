/*
 * Skips reloading a drawable when the same resource id is set again. setImageResource records the
 * id it loaded and setImageDrawable clears it, so a drawable set directly never matches a later
 * resource id.
 */
package fenvaro.lib.weather.ui_component.cos_view.image_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that remembers the resource it shows and skips reloading the same resource.
 */
public class CachedImageView extends AppCompatImageView {
    public int imageResId;

    public CachedImageView(Context context) {
        super(context);
    }

    public CachedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CachedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        // Skips only when the id is non-zero, equals the last loaded id and a drawable is still
        // present; id 0 always goes through.
        if (resId != 0 && resId == imageResId && getDrawable() != null) {
            return;
        }
        super.setImageResource(resId);
        // Assigned after the super call: if that call goes through setImageDrawable, which clears
        // the id, an earlier assignment would be lost.
        imageResId = resId;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        super.setImageDrawable(drawable);
    }
}
