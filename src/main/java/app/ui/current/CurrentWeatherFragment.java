/*
 * Builds the current-conditions page for one city, chosen by the "cityId" argument. It takes the
 * city's first hourly and first daily entries. Only when both exist does it inflate the layout,
 * bind its views, fill in the toolbar title, local time, icon, temperature and description, and
 * add one detail row per detail item of the hourly entry. When the city or either entry is
 * missing, it returns null instead of a view. A required view absent from the page or from a row
 * ends in a NullPointerException naming that view's resource.
 */
package app.ui.current;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.ui.binding.AdsDetailBinding;
import app.ui.binding.ToolbarBinding;
import app.weather.citypager.WeatherPageStub;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;

import weather.lib.base.data.settings.store.DateFormatUtil;
import app.util.ClickGuard;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.text.SimpleDateFormat;

import weather.radar.live.pro.R;

public class CurrentWeatherFragment extends WeatherPageStub {
    /**
     * Fallback city ID, used when the fragment has no arguments bundle.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Set on each createContentView call, and read again by the click listener when the bar is
     * tapped.
     */
    public WeatherData cityWeather;

    public AdsDetailBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Bundle.getInt also yields 0 when the bundle exists but has no "cityId" key, so both
        // cases look up ID 0.
        cityWeather = CityManager.findCityById(getArguments() != null ? getArguments().getInt("cityId") : ZERO_INDEX);
        if (cityWeather == null) return null;

        final HourlyWeather hourlyWeather = cityWeather.dataQuery.getFirstHourlyWeather();
        final DailyWeather dailyWeather = cityWeather.dataQuery.getFirstDailyWeather();

        // dailyWeather is only checked here, and the page itself is filled from hourlyWeather.
        if (null != hourlyWeather && null != dailyWeather) {
            View view = inflater.inflate(R.layout.fragment_current_weather, container, false);
            // Holds the ID last looked up, so the exception below can name the missing view.
            int id;
            // Required views are looked up in turn; the first missing one ends in the exception below
            missingView:
            {
                id = R.id.BannerAdsLayout;
                BannerAdsLayout adsLayout = view.findViewById(id);
                if (adsLayout == null) break missingView;
                id = R.id.fg_current_btn_life_index;
                View lifeIndexButton = view.findViewById(id);
                if (lifeIndexButton == null) break missingView;
                id = R.id.fg_current_div_item;
                LinearLayout itemContainer = view.findViewById(id);
                if (itemContainer == null) break missingView;
                id = R.id.fg_current_iv_life_index_more;
                CachedImageView lifeIndexMoreIcon = view.findViewById(id);
                if (lifeIndexMoreIcon == null) break missingView;
                id = R.id.fg_current_iv_weather;
                CachedImageView weatherIcon = view.findViewById(id);
                if (weatherIcon == null) break missingView;
                id = R.id.fg_current_tv_des;
                FontScaleTextView descriptionText = view.findViewById(id);
                if (descriptionText == null) break missingView;
                id = R.id.fg_current_tv_life_index;
                FontScaleTextView lifeIndexText = view.findViewById(id);
                if (lifeIndexText == null) break missingView;
                id = R.id.fg_current_tv_temp;
                FontScaleTextView temperatureText = view.findViewById(id);
                if (temperatureText == null) break missingView;
                id = R.id.fg_current_tv_time;
                FontScaleTextView timeText = view.findViewById(id);
                if (timeText == null) break missingView;
                id = R.id.toolbar;
                View toolbarView = view.findViewById(id);
                if (toolbarView == null) break missingView;

                final ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                binding = new AdsDetailBinding((ConstraintLayout) view, adsLayout, lifeIndexButton,
                        itemContainer, lifeIndexMoreIcon, weatherIcon, descriptionText, lifeIndexText,
                        temperatureText, timeText, toolbarBinding);
                setupBackButton(toolbarBinding.backButton);

                // setText then append builds the title string followed by "·" and the city name,
                // for example ending in "·Paris" for a city named Paris.
                binding.appBar.title.setText(R.string.w_CurrentWeather_title);
                binding.appBar.title.append("·" + cityWeather.cityData.name);

                // The pattern puts the full weekday name between the date and time patterns, and
                // displayLocale sets the language of that name.
                SimpleDateFormat sdf = new SimpleDateFormat(DateFormatUtil.DateFormats.datePattern() + ", EEEE, " + DateFormatUtil.DateFormats.timePattern(), ViewGroupUtilsApi14.displayLocale());
                // Formats in the city's own time zone, so the shown time is the city's local time
                // rather than the device's.
                sdf.setTimeZone(cityWeather.cityData.timeZone);

                binding.tvAdStore.setText(sdf.format(hourlyWeather.time));

                binding.ivCognate1.setImageResource(hourlyWeather.iconResId);
                binding.tvAdHeadline.setText(ViewGroupUtilsApi14.formatTemperature(hourlyWeather.temperature, false));
                binding.tvAdAction.setText(hourlyWeather.description);

                binding.bar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        // Uses the city ID from cityWeather as read at tap time, and taps for
                        // which ClickGuard.isFastClick() is true return before reaching this.
                        activity.showFragmentWithAd(activity.createNotificationFragment(cityWeather.cityData.cityId));
                    }
                });

                // An empty detail list adds no rows. Each row is inflated with binding.content as
                // the parent for its layout parameters but not attached, and is then added
                // explicitly.
                for (DailyPushItem item : hourlyWeather.getDetailItems()) {
                    ConstraintLayout itemView = (ConstraintLayout) inflater.inflate(R.layout.fragment_current_weather_item, binding.content, false);
                    binding.content.addView(itemView);

                    // Uses the same lookup pattern for each row, with itemId naming the row's
                    // first missing view.
                    int itemId;
                    missingItemView:
                    {
                        itemId = R.id.fragment_daily_details_item_iv_icon;
                        CachedImageView iv = itemView.findViewById(itemId);
                        if (iv == null) break missingItemView;
                        itemId = R.id.fragment_daily_details_item_tv_title;
                        final MarqueeTextView textLabel = itemView.findViewById(itemId);
                        if (textLabel == null) break missingItemView;
                        itemId = R.id.fragment_daily_details_item_tv_value;
                        final FontScaleTextView textDegree = itemView.findViewById(itemId);
                        if (textDegree == null) break missingItemView;

                        iv.setImageResource(item.iconResId);
                        textLabel.setText(item.title);
                        textDegree.setText(ViewGroupUtilsApi14.formatItem(item));
                        // continue moves on to the next item and skips the throw, which only a
                        // break can reach.
                        continue;
                    }
                    String itemResourceName = itemView.getResources().getResourceName(itemId);
                    // A single row missing a view aborts building the whole page, even after
                    // earlier rows were added.
                    throw new NullPointerException("Missing required view with ID: ".concat(itemResourceName));
                }
                return binding.rootView;
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached when either the first hourly or the first daily entry is null.
        return null;
    }
}
