/*
 * Extends the free data source row with two more options, values 3 and 4, appended after the free
 * ones. Selecting and applying are inherited, so these values reach RefreshTask the same way.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;


import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import java.util.ArrayList;

/**
 * Data source row of the premium version: adds OpenWeather (3) and WeatherBit (4) to the free sources, only for a premium user.
 */
public class DatasourceSettingsPremiumItem extends DatasourceSettingsItem {

	public DatasourceSettingsPremiumItem(Context context) {
		super(context);
	}

	public DatasourceSettingsPremiumItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DatasourceSettingsPremiumItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DatasourceSettingsPremiumItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = super.onCreateSettingsItems();
		// Checked when the options are built. A user who is not premium sees only values 2 and 1,
		// and a stored 3 or 4 then shows as the first option.
		if (PromotionFunctionManager.isPremiumUser()) {
			list.add(new SettingsOption(3, "OpenWeather"));
			list.add(new SettingsOption(4, "WeatherBit"));
		}
		return list;
	}
}
