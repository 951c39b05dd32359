/*
 * Settings row for the daily push time. The options are off plus one per entry of TIMES, and each
 * option's value is its index into TIMES. The chosen time string is what
 * WeatherServiceBase.nextPushTime later splits on the colon to schedule and show the daily push.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Time of the daily weather push, "HH:mm", or off (stored as null).
 */
public class DailyPushTimeSettingsItem extends RadioDialogEntranceSettingsItem {

	public DailyPushTimeSettingsItem(Context context) {
		super(context);
	}

	public DailyPushTimeSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DailyPushTimeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DailyPushTimeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Each entry must stay in two-digit HH:mm form, because the service parses the hour and minute
	 * out of it.
	 */
	public static final String[] TIMES = {"06:00", "07:00", "08:00", "09:00", "12:00", "18:00", "20:00", "21:00"};

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		String time = DateFormatUtil.Push.getPushTime();
		for (SettingsOption settings : all_settings) {
			// The off option (-1) is skipped so TIMES is never indexed with a negative value. A
			// stored null, or a time not in TIMES, matches nothing.
			if (settings.value >= 0 && TIMES[settings.value].equals(time)) {
				return settings;
			}
		}
		// Index 0 is the off option, so a time that matches nothing shows as off.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		// Example: choosing 08:00 gives value 2, and TIMES[2] is "08:00", which is stored.
		// Choosing off (-1) stores null, which nextPushTime turns into 0, so no daily push is
		// shown or scheduled.
		DateFormatUtil.Push.setPushTime(settings.value < 0 ? null : TIMES[settings.value]);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		list.add(new SettingsOption(-1, getResources().getString(R.string.w_common_off)));
		for (int i = 0; i < TIMES.length; i++) {
			list.add(new SettingsOption(i, TIMES[i]));
		}
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_daily_push);
		tv_value.setText(settings.text);
	}
}
