/*
 * Settings row for text size. Each option holds a size code stored through
 * DateFormatUtil.DateFormats. Applying an option also refreshes the shared scale that
 * FontScaleTextView reads.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weather.lib.base.data.settings.store.DateFormatUtil;
import weather.radar.live.pro.R;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import java.util.ArrayList;

/**
 * Font size of the app's texts: 0 small, 1 normal, 2 large. Texts created afterwards use the new scale.
 */
public class FontSizeSettingsItem extends RadioDialogEntranceSettingsItem {

	public FontSizeSettingsItem(Context context) {
		super(context);
	}

	public FontSizeSettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FontSizeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public FontSizeSettingsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public SettingsOption getCurrentSettings(ArrayList<SettingsOption> all_settings) {
		int current = DateFormatUtil.DateFormats.getFontSize();
		for (SettingsOption settings : all_settings) {
			if (settings.value == current) {
				return settings;
			}
		}
		// Index 0 is the normal option, value 1, so an unknown stored size shows as normal.
		return all_settings.get(0);
	}

	@Override
	public void onApplySettings(SettingsOption settings) {
		DateFormatUtil.DateFormats.setFontSize(settings.value);
		// Must come after setFontSize, because the scale is read back from the stored size. It
		// sets a static field, so texts already created keep their old scale.
		FontScaleTextView.fontScale = DateFormatUtil.DateFormats.getFontScale();
	}

	@Override
	public ArrayList<SettingsOption> onCreateSettingsItems() {
		ArrayList<SettingsOption> list = new ArrayList<>();
		// Listing normal first, ahead of small, makes it the fallback in getCurrentSettings.
		list.add(new SettingsOption(1, getResources().getString(R.string.w_Settings_font_normal)));
		list.add(new SettingsOption(0, getResources().getString(R.string.w_Settings_font_small)));
		list.add(new SettingsOption(2, getResources().getString(R.string.w_Settings_font_large)));
		return list;
	}

	@Override
	public void onLoadSettingsInfo(AppCompatTextView tv_title, AppCompatTextView tv_value, SettingsOption settings) {
		tv_title.setText(R.string.w_Settings_font_size);
		tv_value.setText(settings.text);
	}
}
