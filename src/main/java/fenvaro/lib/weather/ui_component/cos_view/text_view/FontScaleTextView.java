package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text size follows the app's own font size setting: the size from the layout
 * is multiplied by {@link #fontScale} when the view is created.
 */
public class FontScaleTextView extends AppCompatTextView {
    /** The app's font scale (1 = normal), set from the font size setting. */
    public static float fontScale = 1f;

    public FontScaleTextView(Context context) {
        super(context);
        applyFontScale();
    }

    public FontScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontScale();
    }

    public FontScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontScale();
    }

    public void applyFontScale() {
        if (fontScale != 1f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * fontScale);
        }
    }
}
