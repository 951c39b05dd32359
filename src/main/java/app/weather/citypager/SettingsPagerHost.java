/*
 * Fragment hosting a two-page pager of widget and notification settings. The adapter is created on
 * the first onContentShown and kept afterwards, so the subclass must assign pager before then.
 * widgetPageIndex picks which position shows the widget page, and every other position shows the
 * notification page, for both titles and fragments.
 */
package app.weather.citypager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.base.settings.NotificationSettingsPage;
import app.base.settings.WidgetSettingsPage;
import app.res.AppStrings;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import weather.ui.component.loading.BaseLoadingFragment;

public abstract class SettingsPagerHost extends BaseLoadingFragment<WeatherActivityBase> {
    public ViewPager pager;
    public int widgetPageIndex = 0;

    @Override
    public void onContentShown() {
        // The check keeps an existing adapter and its fragments when content is shown again.
        if (pager.getAdapter() == null)
            pager.setAdapter(new SettingsPagerAdapter(this));
    }

    @Override
    public void onContentHidden() {
    }

    public static class SettingsPagerAdapter extends FragmentPagerAdapter {
        public SettingsPagerHost owner;

        public SettingsPagerAdapter(SettingsPagerHost owner) {
            // Uses the child fragment manager so the pages are nested in this fragment. Only the
            // visible page is moved to the resumed state.
            super(owner.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.owner = owner;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == owner.widgetPageIndex)
                return owner.getString(AppStrings.w_Widget_title);
            else
                return owner.getString(AppStrings.w_Settings_notification);
        }

        @Override
        public Fragment getItem(int position) {
            // With widgetPageIndex 0, position 0 is widgets and position 1 is notifications; with
            // 1 they swap.
            if (position == owner.widgetPageIndex)
                return new WidgetSettingsPage();
            else
                return new NotificationSettingsPage();
        }
    }
}
