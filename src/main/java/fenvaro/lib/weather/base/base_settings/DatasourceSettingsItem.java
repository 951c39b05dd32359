/*
 * Settings row for the weather data source. Each option carries a source number as its value. The
 * current option is found by comparing with CityManager.getDataSource, and a choice hands its
 * number to a RefreshTask.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.weather.city.CityManager;
import app.weather.city.RefreshTask;
import app.weather.city.WeatherDataApi;
import weather.radar.live.pro.R;

import java.util.ArrayList;

/**
 * Weather data source of the free version: 2 World Weather Online or 1 AccuWeather. A choice reloads the cities from the new source on the worker (RefreshTask → CityManager.setDataSource).
 */
public class DatasourceSettingsItem extends RadioDialogEntranceSettingsItem {

	public DatasourceSettingsItem(Context context) {
		super(context);
	}

	public DatasourceSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DatasourceSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DatasourceSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		int current = CityManager.getDataSource();
		for (SettingsOption settings : all_settings) {
			if (settings.value == current) {
				return settings;
			}
		}
		// A source not among the options, for example 3 or 4 on this row, falls back to the first
		// option, value 2.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(final SettingsOption settings) {
		// The task runs on WeatherDataApi's executor, keeping the reload off the main thread that
		// calls this.
		WeatherDataApi.executor.execute(new Runnable() {
			@Override
			public void run() {
				// Runs synchronously on the worker thread, so the post below happens only after
				// the cities have been reloaded.
				new RefreshTask(settings.value).run();
				// The row shows the new source once the cities have been reloaded from it.
				post(new Runnable() {
					@Override
					public void run() {
						// View.post has brought this back to the UI thread, where the row's views
						// may be touched.
						reload();
					}
				});
			}
		});
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		// This first option is also what getCurrentSettings falls back to.
		list.add(new SettingsOption(2, "World Weather Online"));
		list.add(new SettingsOption(1, "AccuWeather"));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_datasource);
		tv_value.setText(settings.text);
	}
}
