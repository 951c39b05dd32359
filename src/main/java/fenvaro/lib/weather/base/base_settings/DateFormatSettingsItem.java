/*
 * Settings row for the date format. Each option's value is the format type stored through
 * DateFormatUtil.DateFormats. Its text is the pattern itself, so the row shows the chosen pattern
 * as its value.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Date format: 0 yyyy/MM/dd, 1 dd/MM/yyyy, 2 MM/dd/yyyy.
 */
public class DateFormatSettingsItem extends RadioDialogEntranceSettingsItem {

	public DateFormatSettingsItem(Context context) {
		super(context);
	}

	public DateFormatSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DateFormatSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DateFormatSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		int current = DateFormatUtil.DateFormats.getDateFormatType();
		for (SettingsOption settings : all_settings) {
			if (settings.value == current) {
				return settings;
			}
		}
		// A stored type outside 0 to 2 matches no option, and the row then shows yyyy/MM/dd.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		// Only the stored type changes. The value is passed through unchecked, so it must be one
		// of the option values built below.
		DateFormatUtil.DateFormats.setDateFormat(settings.value);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		list.add(new SettingsOption(0, "yyyy/MM/dd"));
		list.add(new SettingsOption(1, "dd/MM/yyyy"));
		list.add(new SettingsOption(2, "MM/dd/yyyy"));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_date_format);
		tv_value.setText(settings.text);
	}
}
