/*
 * Supplies the base activity with every page it shows. Each factory method creates a concrete
 * fragment, hands it this activity and an argument bundle through initWithActivity, and returns it
 * under the base type the caller expects. City pages receive the city id, the hourly and daily
 * pages also get the time to open at, and the widget settings page gets a tab index. The splash,
 * home, management and settings pages get no bundle. The city search screen is named by class, so
 * the base activity starts it itself.
 */
package fenvaro.app.weather.weather_14;

import android.os.Bundle;

import app.raldatra.CityManagementFragment;
import app.raldatra.LocationWizardFragment;
import app.ui.current.CurrentWeatherFragment;
import app.ui.current.DailyDetailsFragment;
import app.ui.current.HourlyFragment;
import app.ui.scene.AlertFragment;
import app.ui.scene.LifeIndexFragment;
import app.ui.scene.RadarFragment;
import app.ui.settings.SettingsFragment;
import app.ui.settings.ThemeFragment;
import app.weather.card.WeatherPagerFragment;
import app.weather.citypager.CityFragment;
import app.weather.citypager.HomeFragment;
import app.weather.citypager.LocationSplashPage;
import app.weather.citypager.SettingsPagerHost;
import app.weather.citypager.TabbedWeatherPage;
import app.weather.citypager.WeatherPageNoop;
import app.weather.citypager.WeatherPageStub;
import app.weather.lib.res.citypager.ManagementFragment;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import fenvaro.app.weather.weather_14.fragment.city_management.CitySearchActivity;
import fenvaro.lib.weather.base.base_activity.CitySearchActivityBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * The app's only screen: it hosts the splash, the location wizard, the home pager and every page
 * opened above it.
 */
public class MainActivity extends WeatherActivityBase {

    /**
     * Packs the city id under the key cityId; every city page made here gets its id this way.
     */
    public static Bundle cityArgs(int cityId) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        return args;
    }

    /**
     * Builds on cityArgs, so the bundle carries both cityId and, under timestamp, the time the
     * page should open at.
     */
    public static Bundle cityTimeArgs(int cityId, long timeMillis) {
        Bundle args = cityArgs(cityId);
        args.putLong("timestamp", timeMillis);
        return args;
    }

    @Override
    public Class<? extends CitySearchActivityBase> getCitySearchActivityClass() {
        return CitySearchActivity.class;
    }

    @Override
    public LocationSplashPage createSplashFragment() {
        // The location wizard serves as the splash page and gets no arguments.
        LocationWizardFragment fragment = new LocationWizardFragment();
        fragment.initWithActivity(this, null);
        return fragment;
    }

    @Override
    public HomeFragment createMainFragment() {
        WeatherPagerFragment fragment = new WeatherPagerFragment();
        fragment.initWithActivity(this, null);
        return fragment;
    }

    @Override
    public void onWeatherReady() {
    }

    @Override
    public void onSplashFinished() {
    }

    @Override
    public ManagementFragment createManagementFragment() {
        // The city list page needs no single city, so it gets a null bundle.
        CityManagementFragment fragment = new CityManagementFragment();
        fragment.initWithActivity(this, null);
        return fragment;
    }

    @Override
    public CityFragment createAlertFragment(int cityId) {
        // Alerts belong to one city, so the page gets its id through cityArgs.
        AlertFragment fragment = new AlertFragment();
        fragment.initWithActivity(this, cityArgs(cityId));
        return fragment;
    }

    /**
     * The radar page of a city (the home toolbar's radar button).
     */
    @Override
    public CityFragment createAlertDetailFragment(int cityId) {
        RadarFragment fragment = new RadarFragment();
        fragment.initWithActivity(this, cityArgs(cityId));
        return fragment;
    }

    /**
     * The life index page of a city (the current weather page's life index button).
     */
    @Override
    public CityFragment createNotificationFragment(int cityId) {
        LifeIndexFragment fragment = new LifeIndexFragment();
        fragment.initWithActivity(this, cityArgs(cityId));
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TabbedWeatherPage<HourlyWeather> createHourlyFragment(int cityId, long timeMillis) {
        // Hourly and daily pages both carry the city id and the time to focus, built by
        // cityTimeArgs.
        HourlyFragment fragment = new HourlyFragment();
        fragment.initWithActivity(this, cityTimeArgs(cityId, timeMillis));
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TabbedWeatherPage<DailyWeather> createDailyFragment(int cityId, long timeMillis) {
        DailyDetailsFragment fragment = new DailyDetailsFragment();
        fragment.initWithActivity(this, cityTimeArgs(cityId, timeMillis));
        return fragment;
    }

    @Override
    public WeatherPageStub createCurrentFragment(int cityId) {
        // The current weather page needs only the city id, not a time.
        CurrentWeatherFragment fragment = new CurrentWeatherFragment();
        fragment.initWithActivity(this, cityArgs(cityId));
        return fragment;
    }

    /**
     * The widget and notification settings, opened at tab index (0: widget).
     */
    @Override
    public SettingsPagerHost createWidgetsFragment(int index) {
        ThemeFragment fragment = new ThemeFragment();
        // A fresh bundle is built because this page is not tied to a city, so cityArgs does not
        // apply.
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.initWithActivity(this, args);
        return fragment;
    }

    @Override
    public WeatherPageNoop createSettingsFragment() {
        // The general settings page gets no bundle.
        SettingsFragment fragment = new SettingsFragment();
        fragment.initWithActivity(this, null);
        return fragment;
    }
}
