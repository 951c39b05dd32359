/*
 * Settings row for the ongoing weather notification. The choice is a boolean under KEY in
 * DateFormatUtil's shared preferences. WeatherServiceBase.onUpdated reads the same key, with the
 * same true default, to post or cancel the notification.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * On/off of the ongoing weather notification ("notification.weather"); the callback is told of nothing yet, it only marks the page that hosts the row.
 */
public class NotificationWeatherSettingsItem extends RadioDialogEntranceSettingsItem {

	/** Host of the row. */
	public interface Callback {
	}

	/**
	 * Shared with WeatherServiceBase. Changing it here alone would leave the service reading a key
	 * nothing writes.
	 */
	public static final String KEY = "notification.weather";
	public Callback callback;

	public NotificationWeatherSettingsItem(Context context) {
		super(context);
	}

	public NotificationWeatherSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotificationWeatherSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NotificationWeatherSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Only stores the host; nothing in this row calls it.
	 */
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		// Writes with apply, so the new value is readable at once and saved to disk in the
		// background. The service acts on it at its next run.
		DateFormatUtil.getPreferences().edit().putBoolean(KEY, settings.value == 1).apply();
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		// The default of true matches the service, so with nothing stored the row shows on. Index
		// 0 must stay the on option, as built below.
		return all_settings.get(DateFormatUtil.getPreferences().getBoolean(KEY, true) ? 0 : 1);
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
		tv_title.setText(R.string.w_Settings_notification_weather);
		tv_value.setText(settings.text);
	}
}
