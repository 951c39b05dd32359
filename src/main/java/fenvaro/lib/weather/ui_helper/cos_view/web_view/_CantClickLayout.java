package fenvaro.lib.weather.ui_helper.cos_view.web_view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an embedded page that must not react to touches: every touch stops here.
 */
public class _CantClickLayout extends FrameLayout {
    public _CantClickLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
