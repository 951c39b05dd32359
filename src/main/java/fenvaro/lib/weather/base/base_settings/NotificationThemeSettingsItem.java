/*
 * Settings row for the weather notification's color. The chosen value is stored through
 * DateFormatUtil.Style. WeatherServiceBase.postWeatherNotification colors the notification black
 * when it reads 1 and white for any other value.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Style of the weather notification: 0 light, 1 dark (the "ui.theme" setting).
 */
public class NotificationThemeSettingsItem extends RadioDialogEntranceSettingsItem {

	public NotificationThemeSettingsItem(Context context) {
		super(context);
	}

	public NotificationThemeSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotificationThemeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NotificationThemeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		int current = DateFormatUtil.Style.getTheme();
		for (SettingsOption settings : all_settings) {
			if (settings.value == current) {
				return settings;
			}
		}
		// Index 0 is light, value 0, which matches the service treating any value other than 1 as
		// light.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		// Only stores the value. The ongoing notification picks it up when WeatherServiceBase next
		// posts it.
		DateFormatUtil.Style.setTheme(settings.value);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		list.add(new SettingsOption(0, getResources().getString(R.string.w_Settings_notification_style_light)));
		list.add(new SettingsOption(1, getResources().getString(R.string.w_Settings_notification_style_dark)));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_notification_style);
		tv_value.setText(settings.text);
	}
}
