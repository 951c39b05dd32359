/*
 * Shows the wind-speed-unit setting as a radio-choice entry with four options keyed 0 to 3.
 * getCurrentSettings matches each option's value against DateFormatUtil.getWindSpeedUnit, and
 * onApplySettings saves the picked value through setWindSpeedUnit. onLoadSettingsInfo writes the
 * title resource and the option label into the two text views.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.AppStrings;

import weather.lib.base.data.settings.store.DateFormatUtil;

import java.util.ArrayList;

public class WindSpeedUnitSettingsItem extends RadioDialogEntranceSettingsItem
{

	public WindSpeedUnitSettingsItem(Context context) {
		super(context);
	}

	public WindSpeedUnitSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindSpeedUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public WindSpeedUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings)
	{
		// Example: a stored 3 stops the loop at the "kt" option.
		int currentUnit = DateFormatUtil.getWindSpeedUnit();
		for (SettingsOption settings : all_settings) {
			if (settings.value == currentUnit) {
				return settings;
			}
		}

		// An unknown stored value shows "kmh", the first option; an empty list makes get(0) throw.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings)
	{
		DateFormatUtil.setWindSpeedUnit(settings.value);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> settingsArrayList = new ArrayList<>();
		// onApplySettings saves option.value, so picks made in this dialog only ever store 0, 1, 2
		// or 3.
		settingsArrayList.add(new SettingsOption(0, "kmh"));
		settingsArrayList.add(new SettingsOption(1, "mph"));
		settingsArrayList.add(new SettingsOption(2, "m/s"));
		settingsArrayList.add(new SettingsOption(3, "kt"));
		return settingsArrayList;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(AppStrings.w_Settings_WindSpeed);
		tv_value.setText(settings.text);
	}
}
