/*
 * Offers mm, in and cm as a radio dialog row and stores the picked code through
 * DateFormatUtil.DateFormats. The base class calls these hooks in turn to build the options, find
 * the current one, apply a pick and fill the row's texts.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Precipitation unit: 0 mm, 1 in, 2 cm.
 */
public class PrecipitationUnitSettingsItem extends RadioDialogEntranceSettingsItem {

	public PrecipitationUnitSettingsItem(Context context) {
		super(context);
	}

	public PrecipitationUnitSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrecipitationUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PrecipitationUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		// The stored code is matched by value, not by list position, so the codes 0, 1 and 2 keep
		// their meaning even if the options are reordered.
		int current = DateFormatUtil.DateFormats.getPrecipUnit();
		for (SettingsOption settings : all_settings) {
			if (settings.value == current) {
				return settings;
			}
		}
		// A stored code that no option carries falls back to the first option, so the row then
		// shows mm.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		DateFormatUtil.DateFormats.setPrecipitationUnit(settings.value);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		// Labels are literal strings here, not string resources, so they read the same in every
		// language.
		list.add(new SettingsOption(0, "mm"));
		list.add(new SettingsOption(1, "in"));
		list.add(new SettingsOption(2, "cm"));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_Precipitation);
		tv_value.setText(settings.text);
	}
}
