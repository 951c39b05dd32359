/*
 * Shows the visibility-unit setting as a radio-choice entry with three options keyed 0 to 2. The
 * current option is found by comparing each option's value with DateFormatUtil.getVisibilityUnit,
 * and the chosen option's value is saved with setVisibilityUnit. The title and current label are
 * filled in onLoadSettingsInfo.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.AppStrings;

import weather.lib.base.data.settings.store.DateFormatUtil;

import java.util.ArrayList;

public class VisibilityUnitSettingsItem extends RadioDialogEntranceSettingsItem
{

	public VisibilityUnitSettingsItem(Context context) {
		super(context);
	}

	public VisibilityUnitSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VisibilityUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public VisibilityUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings)
	{
		// Example: if getVisibilityUnit returns 1, the loop stops at the "mile" option and returns
		// it.
		int currentUnit = DateFormatUtil.getVisibilityUnit();
		for (SettingsOption settings : all_settings) {
			if (settings.value == currentUnit) {
				return settings;
			}
		}

		// Any stored value other than 0, 1 or 2 selects the first option, "km"; an empty list
		// throws here.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings)
	{
		DateFormatUtil.setVisibilityUnit(settings.value);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> settingsArrayList = new ArrayList<>();
		// The integer key, not the label, is what gets saved. Reordering these lines changes both
		// the display order and which option getCurrentSettings falls back to.
		settingsArrayList.add(new SettingsOption(0, "km"));
		settingsArrayList.add(new SettingsOption(1, "mile"));
		settingsArrayList.add(new SettingsOption(2, "nl"));
		return settingsArrayList;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(AppStrings.w_Settings_Visibility);
		tv_value.setText(settings.text);
	}
}
