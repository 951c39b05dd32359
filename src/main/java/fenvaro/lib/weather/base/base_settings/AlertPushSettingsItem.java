/*
 * Settings row for alert pushes. It offers two options and turns the chosen one into a boolean
 * stored through DateFormatUtil.Push. It reads that boolean back to pick which option to mark.
 * WeatherServiceBase.onUpdated pushes alerts only while the boolean is true.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * On/off of weather alert pushes.
 */
public class AlertPushSettingsItem extends RadioDialogEntranceSettingsItem {

	public AlertPushSettingsItem(Context context) {
		super(context);
	}

	public AlertPushSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlertPushSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AlertPushSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		// Value 1 is the on option, so any other value turns pushes off.
		DateFormatUtil.Push.setPushAlert(settings.value == 1);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		// Picks the option by position, not by value. Index 0 must stay the on option and index 1
		// the off option, as onCreateSettingsItems builds them, or the row would show the opposite
		// state.
		return all_settings.get(DateFormatUtil.Push.isPushAlert() ? 0 : 1);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		list.add(new SettingsOption(1, getResources().getString(R.string.w_common_on)));
		list.add(new SettingsOption(0, getResources().getString(R.string.w_common_off)));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_alert_push);
		tv_value.setText(settings.text);
	}
}
