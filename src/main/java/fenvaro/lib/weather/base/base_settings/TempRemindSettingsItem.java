/*
 * Shows an on/off choice for the "notification.tempRemind" flag and stores it as a boolean in
 * DateFormatUtil's preferences, with option value 1 meaning true.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * On/off of the reminder when the temperature changes sharply ("notification.tempRemind").
 */
public class TempRemindSettingsItem extends RadioDialogEntranceSettingsItem {

	/**
	 * Renaming this key loses the choices already saved under the old one.
	 */
	public static final String KEY = "notification.tempRemind";

	public TempRemindSettingsItem(Context context) {
		super(context);
	}

	public TempRemindSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TempRemindSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TempRemindSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		DateFormatUtil.getPreferences().edit().putBoolean(KEY, settings.value == 1).apply();
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		// Maps the boolean to a list position rather than a value: true gives index 0 (On) and
		// false index 1 (Off), so this depends on the order in onCreateSettingsItems. A missing
		// key counts as true, so the row reads On until a choice is made.
		return all_settings.get(DateFormatUtil.getPreferences().getBoolean(KEY, true) ? 0 : 1);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		// On must stay first and Off second for the index mapping in getCurrentSettings to hold.
		list.add(new SettingsOption(1, getResources().getString(R.string.w_common_on)));
		list.add(new SettingsOption(0, getResources().getString(R.string.w_common_off)));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_temp_remind);
		tv_value.setText(settings.text);
	}
}
