/*
 * Settings row view that inflates its own two-text layout into itself. It keeps the title and
 * value views so subclasses and callers can fill them.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import weather.radar.live.pro.R;

/**
 * Settings row: a title on the start side and the current value on the end side.
 */
public class EntranceSettingsItem extends ConstraintLayout {
    public AppCompatTextView titleView;
    public AppCompatTextView valueView;

    public EntranceSettingsItem(Context context) {
        // The shorter constructors chain down to the three-argument one with null attributes and
        // style 0, so init runs once per instance.
        this(context, null);
    }

    public EntranceSettingsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntranceSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EntranceSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Attaching to this view makes the layout's children its own, which is why findViewById
        // finds them next. The two fields stay null until this runs.
        LayoutInflater.from(getContext()).inflate(R.layout.view_settings_entrance_item, this, true);
        titleView = findViewById(R.id.settings_item_tv_title);
        valueView = findViewById(R.id.settings_item_tv_value);
    }

    public void setText(int titleRes, String value) {
        // titleRes is a string resource id, while value is set as given.
        titleView.setText(titleRes);
        valueView.setText(value);
    }
}
