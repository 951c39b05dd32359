package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ad slot in the toolbars; it holds no ad, since the promotion SDK serves none to it.
 */
public class ToolbarAdsView extends FrameLayout {
    public ToolbarAdsView(Context context) {
        super(context);
    }

    public ToolbarAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
