/*
 * Shows the time-format setting as a radio-choice entry. onCreateSettingsItems builds three
 * options keyed 0, 1 and 2, and getCurrentSettings picks the option whose value equals
 * DateFormatUtil.getTimeFormat. onLoadSettingsInfo fills the title and value text views, and
 * onApplySettings writes the chosen option's value back through DateFormatUtil.setTimeFormat.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.AppStrings;

import weather.lib.base.data.settings.store.DateFormatUtil;

import java.util.ArrayList;

public class TimeFormatSettingsItem extends RadioDialogEntranceSettingsItem
{

	public TimeFormatSettingsItem(Context context) {
		super(context);
	}

	public TimeFormatSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimeFormatSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TimeFormatSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings)
	{
		// Matching is on each option's integer value, so the keys built in onCreateSettingsItems
		// must equal the values DateFormatUtil stores; for example, a stored 2 returns the
		// "10:00PM (12h)" option.
		int currentTimeFormat = DateFormatUtil.getTimeFormat();
		for (SettingsOption settings : all_settings) {
			if (settings.value == currentTimeFormat) {
				return settings;
			}
		}

		// A stored value matching no key falls back to the first option, so a stored 7 would
		// select the auto option keyed 0. An empty list makes get(0) throw
		// IndexOutOfBoundsException.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings)
	{
		DateFormatUtil.setTimeFormat(settings.value);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> settingsArrayList = new ArrayList<>();
		// Only the auto label comes from string resources; the two sample-time labels are fixed
		// text and do not follow the locale.
		settingsArrayList.add(new SettingsOption(0, getResources().getString(AppStrings.w_Settings_MatchSystem_Auto)));
		settingsArrayList.add(new SettingsOption(1, "22:00 (24h)"));
		settingsArrayList.add(new SettingsOption(2, "10:00PM (12h)"));
		return settingsArrayList;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(AppStrings.w_Settings_time_format);
		tv_value.setText(settings.text);
	}
}
