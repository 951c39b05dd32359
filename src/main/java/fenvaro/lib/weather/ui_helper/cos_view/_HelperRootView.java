package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import weather.base.ui.cards.view.MapCardHelper;

/**
 * Root view of every scene helper layout; it keeps the helper built on it.
 */
public class _HelperRootView extends ConstraintLayout {
    public MapCardHelper helper;

    public _HelperRootView(Context context) {
        super(context);
    }

    public _HelperRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _HelperRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
