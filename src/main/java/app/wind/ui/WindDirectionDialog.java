/*
 * Shows a popup that steps through one city's hourly weather entries, displaying a wind label, the
 * direction in degrees, the speed and a compass. A ViewPager2 of empty pages acts only as the
 * swipe surface and feeds the title navigator. Its scroll callback passes the current entry, the
 * next entry and the scroll fraction to updateInfo, which blends direction and speed between them
 * and writes the result into shared views outside the pager. Taps on the top and bottom spacers
 * move one page forward or back. If no hourly data exists, the constructor stops after binding the
 * views and leaves them unfilled.
 */
package app.wind.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;
import androidx.viewpager2.widget.ViewPager2;

import fenvaro.lib.weather.base.cos_view.WindDirectionCompassView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.TitleNavigatorView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.util.ClickGuard;
import app.ui.adapter.DataListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.ui.dialog.PopupDialog;
import app.weather.city.WeatherData;
import app.weather.model.DailyPushItem;
import app.weather.model.HourlyWeather;
import app.weather.lib.ui.R;
import app.weather.ui.binding.WeatherDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class WindDirectionDialog extends PopupDialog {

    /**
     * Entries being paged through: page i and title i both show items.get(i). This is set once in
     * the constructor and may be empty.
     */
    public final ArrayList<HourlyWeather> items;
    public final WeatherDetailBinding views;
    public final WeatherData info;

    public WindDirectionDialog(Activity activity, final WeatherData info) {
        super(activity, 1, 1F);
        View root = inflater.inflate(R.layout._base_dialog_wind_direction, card, false);
        card.addView(root);

        // Each required view is looked up in turn, and a missing one throws NullPointerException
        // naming its resource id. A layout mismatch therefore fails while the dialog is built
        // rather than later on a null view.
        View btnNext = root.findViewById(R.id.dialog_wind_direction_btn_next);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_btn_next)));
        }
        View btnPre = root.findViewById(R.id.dialog_wind_direction_btn_pre);
        if (btnPre == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_btn_pre)));
        }
        TitleNavigatorView titleNavigator = (TitleNavigatorView) root.findViewById(R.id.dialog_wind_direction_TitleNavigatorView);
        if (titleNavigator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_TitleNavigatorView)));
        }
        FontScaleTextView tvDeg = (FontScaleTextView) root.findViewById(R.id.dialog_wind_direction_tv_deg);
        if (tvDeg == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_tv_deg)));
        }
        FontScaleTextView tvDir = (FontScaleTextView) root.findViewById(R.id.dialog_wind_direction_tv_dir);
        if (tvDir == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_tv_dir)));
        }
        FontScaleTextView tvSpd = (FontScaleTextView) root.findViewById(R.id.dialog_wind_direction_tv_spd);
        if (tvSpd == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_tv_spd)));
        }
        FontScaleTextView tvTitle = (FontScaleTextView) root.findViewById(R.id.dialog_wind_direction_tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_tv_title)));
        }
        ViewPager2 viewPager = (ViewPager2) root.findViewById(R.id.dialog_wind_direction_ViewPager2);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_ViewPager2)));
        }
        WindDirectionCompassView compass = (WindDirectionCompassView) root.findViewById(R.id.dialog_wind_direction_WindDirectionCompassView);
        if (compass == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.dialog_wind_direction_WindDirectionCompassView)));
        }
        views = new WeatherDetailBinding((ConstraintLayout) root, btnNext, btnPre, titleNavigator, tvDeg,
                tvDir, tvSpd, tvTitle, viewPager, compass);
        this.info = info;

        // The valid hourly list is preferred, and getHourlyWeatherList(24) is used only when it is
        // empty. If both are empty, the constructor returns here, so no adapter, titles, page
        // callback, spacer clicks or initial updateInfo are set up.
        final ArrayList<HourlyWeather> hourly = info.dataQuery.getValidHourly();
        items = hourly.isEmpty() ? info.dataQuery.getHourlyWeatherList(24) : hourly;
        if (items.isEmpty()) {
            return;
        }

        // Pages hold no content: each is a blank View that fills the pager, and onBindViewHolder
        // does nothing. The shown values live in the shared views that updateInfo rewrites.
        DataListAdapter<HourlyWeather, ItemViewHolder> adapter = new SimpleDataAdapter<HourlyWeather>() {
            @Override
            public void onBindViewHolder(ItemViewHolder holder, int position) {

            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT));
                return new ItemViewHolder(view);
            }
        };

        adapter.setItems(items);
        views.viewPager.setAdapter(adapter);
        views.titleNavigator.setupWithViewPager(views.viewPager);

        ArrayList<String> listTitle = new ArrayList<>();
        // Titles join the user's day and hour patterns and are formatted with Locale.US in the
        // city's own time zone. Each page title therefore shows that city's local time, not the
        // device's.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormats.getDayPattern() + " " + DateFormats.getHourPattern(), Locale.US);
        dateFormat.setTimeZone(info.cityData.timeZone);
        for (int i = 0; i < items.size(); i++) {
            listTitle.add(dateFormat.format(items.get(i).time));
        }
        views.titleNavigator.setTitleArray(listTitle, -1);

        //noinspection deprecation
        int titleColor = activity.getResources().getColor(R.color.base_dialog_title_color);
        // Masking with 0xFFFFFF clears the alpha byte, giving the same RGB colour fully
        // transparent; for example, 0xFF333333 becomes 0x00333333.
        int r_titleColor = titleColor & 0xFFFFFF;
        views.titleNavigator.setColors(titleColor, r_titleColor);

        views.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // True from when the pager leaves the idle state until it returns to it;
            // onPageSelected reads it.
            public boolean scrolling = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the start of the scroll, and positionOffset is the
                // fraction moved toward the next page. On the last page there is no next entry, so
                // item2 is null and the entry is shown unblended.
                HourlyWeather item1 = items.get(position);
                int nextPosition = position + 1;
                HourlyWeather item2 = nextPosition >= items.size() ? null : items.get(nextPosition);
                updateInfo(item1, item2, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // During a drag or settle, onPageScrolled already keeps the display current.
                // Selection therefore redraws only when the pager is idle, showing the selected
                // entry at zero offset.
                if (!scrolling) {
                    onPageScrolled(position, 0f, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrolling = state != ViewPager2.SCROLL_STATE_IDLE;
            }
        });

        views.topSpacer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early while ClickGuard.isBlocked() reports true. The top spacer goes to
                // the next page with animation, and the bottom spacer below does the reverse.
                if (ClickGuard.isBlocked()) return;

                int currentItem = views.viewPager.getCurrentItem();
                views.viewPager.setCurrentItem(currentItem + 1, true);
            }
        });
        views.bottomSpacer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isBlocked()) return;

                int currentItem = views.viewPager.getCurrentItem();
                views.viewPager.setCurrentItem(currentItem - 1, true);
            }
        });

        // Fills the display from the first entry with no blending, so data shows before any page
        // callback has run.
        updateInfo(items.get(0), null, 0f);
    }

    /**
     * Last values computed by updateInfo; each call overwrites all four before pushing them to the
     * views.
     */
    public float degrees;
    public String title;
    public String degreeText;
    public String speedText;

    /**
     * At positionOffset 0 the display shows item1, and as the offset nears 1 it approaches item2.
     * With item2 null, item1's direction and speed go through formatItem, and a missing direction
     * gives empty text and 0 degrees. A null title becomes an empty string.
     */
    public final void updateInfo(HourlyWeather item1, HourlyWeather item2, float positionOffset) {
        String title = ViewGroupUtilsApi14.formatFirstItem(item1.get(ViewGroupUtilsApi14.WIND), item1.get(ViewGroupUtilsApi14.WIND_NAME));
        this.title = title == null ? "" : title;
        if (item2 == null) {
            DailyPushItem direction = item1.get(ViewGroupUtilsApi14.WIND_DIRECTION);
            degreeText = direction == null ? "" : ViewGroupUtilsApi14.formatItem(direction);
            degrees = direction == null ? 0 : (float) ViewGroupUtilsApi14.itemValue(direction);
            DailyPushItem speed = item1.get(ViewGroupUtilsApi14.WIND_SPEED);
            speedText = speed == null ? "" : ViewGroupUtilsApi14.formatItem(speed);
        } else {
            DailyPushItem direction1 = item1.get(ViewGroupUtilsApi14.WIND_DIRECTION);
            // A missing direction on either side counts as 0 degrees in the blend.
            double deg1 = direction1 == null ? 0 : ViewGroupUtilsApi14.itemValue(direction1);
            DailyPushItem direction2 = item2.get(ViewGroupUtilsApi14.WIND_DIRECTION);
            double deg2 = direction2 == null ? 0 : ViewGroupUtilsApi14.itemValue(direction2);
            // interpolate across the shorter way round the circle
            if (deg1 - deg2 > 180) {
                // Example: deg1 350 and deg2 10 differ by 340, so deg2 becomes 370. At offset 0.5
                // the blend is 360 rather than 180, turning through north.
                deg2 += 360;
            } else if (deg2 - deg1 > 180) {
                deg1 += 360;
            }
            // After that shift the result can exceed 360. degrees keeps the raw value for the
            // compass, while the text below wraps it.
            float deg = (float) (deg1 * (1 - positionOffset) + deg2 * positionOffset);
            degrees = deg;
            // The cast applies before the modulo, so 365.7 becomes 365 and then 5°. This text is
            // built directly, not through formatItem.
            degreeText = (int) deg % 360 + "°";

            // The speed blend reuses deg1 and deg2 for plain linear interpolation with no wrap.
            // For example, speeds 10 and 20 at offset 0.25 give 12.5 before formatWindSpeed.
            DailyPushItem speed1 = item1.get(ViewGroupUtilsApi14.WIND_SPEED);
            deg1 = speed1 == null ? 0 : ViewGroupUtilsApi14.itemValue(speed1);
            DailyPushItem speed2 = item2.get(ViewGroupUtilsApi14.WIND_SPEED);
            deg2 = speed2 == null ? 0 : ViewGroupUtilsApi14.itemValue(speed2);
            speedText = ViewGroupUtilsApi14.formatWindSpeed(deg1 * (1 - positionOffset) + deg2 * positionOffset);
        }

        // The title always comes from item1, even in the middle of a blend.
        views.feelsLikeText.setText(this.title);
        views.temperatureText.setText(degreeText);
        views.summaryText.setText(speedText);
        views.windCompass.setDegree(degrees, 0);
    }
}
