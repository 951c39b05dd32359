/*
 * Shows °C or °F in a radio dialog and stores the choice through DateFormatUtil.DateFormats as a
 * boolean, with option value 1 meaning Celsius.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Temperature unit: 1 °C, 0 °F.
 */
public class TempUnitSettingsItem extends RadioDialogEntranceSettingsItem {

	public TempUnitSettingsItem(Context context) {
		super(context);
	}

	public TempUnitSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TempUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TempUnitSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		// isCelsius becomes the option code, true giving 1 and false 0, which is then matched by
		// value, so list order does not matter here.
		int current = DateFormatUtil.DateFormats.isCelsius() ? 1 : 0;
		for (SettingsOption settings : all_settings) {
			if (settings.value == current) {
				return settings;
			}
		}
		// Reached only when no option carries the code; the first option, °C, is shown then.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		// Any value other than 1 stores Fahrenheit.
		DateFormatUtil.DateFormats.setTemperatureUnit(settings.value == 1);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		list.add(new SettingsOption(1, "°C"));
		list.add(new SettingsOption(0, "°F"));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_TempUnit);
		tv_value.setText(settings.text);
	}
}
