package app.weather.citypager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.p.d.d0;

import app.base.settings.NotificationSettingsPage;
import app.base.settings.WidgetSettingsPage;
import app.res.AppStrings;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import weather.ui.component.loading.BaseLoadingFragment;

/**
 * Hosts two settings pages: the widget page at widgetPageIndex and the notification page at the
 * other position.
 */
public abstract class SettingsPagerHost extends BaseLoadingFragment<WeatherActivityBase> {
    public ViewPager pager;
    public int widgetPageIndex = 0;

    @Override
    public void onPageResume() {
        // The adapter is made on the first resume only; later resumes keep it and its pages.
        if (pager.getAdapter() == null)
            pager.setAdapter(new SettingsPagerAdapter(this));
    }

    @Override
    public void onPagePause() {
    }

    /**
     * Two pages. Any position other than widgetPageIndex maps to the notification title and page,
     * so widgetPageIndex should be 0 or 1.
     */
    public static class SettingsPagerAdapter extends d0 {
        public SettingsPagerHost owner;

        public SettingsPagerAdapter(SettingsPagerHost owner) {
            super(owner.getChildFragmentManager(), 1);
            this.owner = owner;
        }

        @Override
        public int c() {
            return 2;
        }

        @Override
        public CharSequence e(int position) {
            if (position == owner.widgetPageIndex)
                return owner.getString(AppStrings.w_Widget_title);
            else
                return owner.getString(AppStrings.w_Settings_notification);
        }

        @Override
        public Fragment l(int position) {
            if (position == owner.widgetPageIndex)
                return new WidgetSettingsPage();
            else
                return new NotificationSettingsPage();
        }
    }
}
