/*
 * Shows a city's daily forecast as a vertical list, with a day half and an optional night half in
 * each row. createContentView resolves the city from the "cityId" argument and takes its valid
 * daily entries, falling back to all daily entries. It binds the layout and sets both date formats
 * to the city's time zone. It then measures the widest temperature-range and precipitation
 * strings, which every DailyItemHolder copies into its anchor views. listAdapter binds each
 * DailyWeather to a holder, and itemClickListener opens the detail fragment for the tapped day.
 */
package app.ui.current;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.ui.adapter.DataListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.binding.DailyListItemBinding;
import app.ui.binding.DoubleItemBinding;
import app.ui.binding.ListBinding2;
import app.ui.binding.ToolbarBinding;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.DailyWeather;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;
import weather.ui.component.loading.BaseLoadingFragment;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import weather.radar.live.pro.R;

/**
 * Lists the daily forecast of one city, one row per day with day and night data.
 */
public class DailyForecastFragment extends BaseLoadingFragment<MainActivity> {

    /**
     * Serves as the city id when the fragment has no arguments Bundle.
     */
    public static final int DEFAULT_CITY_INDEX = 0;

    public WeatherData city;
    /**
     * Holds the valid daily entries, or all daily entries when none are valid; it is never empty
     * once a content view is returned.
     */
    public ArrayList<DailyWeather> dailyList;
    public ListBinding2 binding;
    /**
     * Its time zone is set to the city's zone in createContentView, so dates show the city's local
     * day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormats.getDatePattern(), ViewGroupUtilsApi14.displayLocale());
    /**
     * "EEEE" formats the full weekday name in the display locale.
     */
    public final SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE", ViewGroupUtilsApi14.displayLocale());
    /**
     * Supplies the row views through obtainView in onCreateViewHolder, so it must exist before the
     * RecyclerView creates holders.
     */
    public DailyItemAdapter itemAdapter;
    /**
     * Holds the widest temperature-range string measured, not a date; each holder puts it into
     * both tvTempAnchor views.
     */
    public String widestDateText;
    /**
     * Holds the widest day or night precipitation percentage; each holder puts it into both
     * tvPrecAnchor views.
     */
    public String widestWeekText;

    /**
     * 设置内容视图
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a Bundle without "cityId" also resolves
        // the city with id 0.
        int cityId = args == null ? DEFAULT_CITY_INDEX : args.getInt("cityId");
        city = CityManager.findCityById(cityId);
        // An unknown city returns null before any layout is inflated.
        if (city == null) {
            return null;
        }
        dailyList = city.dataQuery.getValidDaily();
        if (dailyList.isEmpty()) {
            dailyList = city.getDailyWeather();
        }
        // When both sources are empty, no empty list is shown and null is returned.
        if (dailyList.isEmpty()) {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_daily_list, container, false);
        BannerAdsLayout bannerAdsLayout = view.findViewById(R.id.BannerAdsLayout);
        // Each required view is checked so a layout mismatch fails at once with the view's
        // resource name.
        if (bannerAdsLayout == null) {
            throw missingViewException(view, R.id.BannerAdsLayout);
        }
        RecyclerView recyclerView = view.findViewById(R.id.fg_daily_list_RecyclerView);
        if (recyclerView == null) {
            throw missingViewException(view, R.id.fg_daily_list_RecyclerView);
        }
        View toolbarView = view.findViewById(R.id.toolbar);
        if (toolbarView == null) {
            throw missingViewException(view, R.id.toolbar);
        }
        binding = new ListBinding2((ConstraintLayout) view, bannerAdsLayout, recyclerView, ToolbarBinding.bind(toolbarView));

        // Both formats follow the city's zone rather than the device's zone.
        dateFormat.setTimeZone(city.cityData.timeZone);
        weekFormat.setTimeZone(city.cityData.timeZone);
        setupBackButton(binding.toolbar.backButton);
        binding.toolbar.title.setText(R.string.w_Daily_DailyForecast);
        // The title becomes the localized daily-forecast text followed by "·" and the city name.
        binding.toolbar.title.append("·" + city.cityData.name);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.recyclerList.setHasFixedSize(true);
        // A null animator turns off change and move animations on rebinds.
        binding.recyclerList.setItemAnimator(null);
        binding.recyclerList.setHasFixedSize(true);

        // Find the widest texts so every row can reserve the same width for them
        Paint paint = new Paint();
        // Widths come from a Paint with default text size, so they only rank strings against each
        // other. Because both maxima start at 0, the first entry always wins at first. A later
        // string replaces it only when strictly wider, so ties keep the earlier text.
        float dateWidth = 0f;
        float weekWidth = 0f;
        for (int i = 0; i < dailyList.size(); i++) {
            DailyWeather data = dailyList.get(i);
            String tempStr = ViewGroupUtilsApi14.formatTemperatureRange(data.tempHigh, data.tempLow, false);
            String dayPrec = ViewGroupUtilsApi14.formatPercent(data.precipDay);
            String nightPrec = ViewGroupUtilsApi14.formatPercent(data.precipNight);
            float tempWidth = paint.measureText(tempStr);
            if (tempWidth > dateWidth) {
                dateWidth = tempWidth;
                widestDateText = tempStr;
            }
            float dayWidth = paint.measureText(dayPrec);
            // Day and night percentages share one maximum. For example, a day "100%" beats a night
            // "5%", and "100%" is kept.
            if (dayWidth > weekWidth) {
                weekWidth = dayWidth;
                widestWeekText = dayPrec;
            }
            float nightWidth = paint.measureText(nightPrec);
            if (nightWidth > weekWidth) {
                weekWidth = nightWidth;
                widestWeekText = nightPrec;
            }
        }

        itemAdapter = new DailyItemAdapter(R.layout.fragment_daily_list_item, binding.recyclerList, 10);
        // The anonymous listAdapter, not itemAdapter, is the RecyclerView's adapter.
        binding.recyclerList.setAdapter(listAdapter);
        listAdapter.setItems(dailyList);

        // binding.root is the inflated view itself, held as a ConstraintLayout.
        return binding.root;
    }

    @Override
    public void onContentShown() {

    }

    @Override
    public void onContentHidden() {

    }

    /**
     * Builds the exception but does not throw it; each caller throws the returned value.
     */
    private static NullPointerException missingViewException(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final DataListAdapter<DailyWeather, DailyItemHolder> listAdapter = new DataListAdapter<DailyWeather, DailyItemHolder>() {

        @Override
        public DailyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder receives the widest texts as they were when it was created, so
            // createContentView must have set them first.
            DailyItemHolder holder = new DailyItemHolder(itemAdapter.obtainView(), widestDateText, widestWeekText);
            holder.setItemClickListener(itemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(DailyItemHolder itemHolder, int position) {
            DailyWeather data = items.get(position);
            // The tag lets itemClickListener recover the day when the row is tapped.
            itemHolder.tag = data;
            itemHolder.binding.tvSubtitle.setText(weekFormat.format(data.date));
            itemHolder.binding.tvTitle.setText(dateFormat.format(data.date));

            // 日间数据
            itemHolder.binding.leftItem.weatherIcon.setImageResource(data.iconRes);
            itemHolder.binding.leftItem.tvPrec.setText(ViewGroupUtilsApi14.formatPercent(data.precipDay));
            // The day half shows the high/low range, while the title shows the date and the
            // subtitle shows the weekday.
            itemHolder.binding.leftItem.tvTemp.setText(ViewGroupUtilsApi14.formatTemperatureRange(data.tempHigh, data.tempLow, false));
            itemHolder.binding.leftItem.tvDesc.setText(data.description);

            // 夜间数据
            if (data.hasNight) {
                itemHolder.binding.rightItem.weatherIcon.setImageResource(data.nightIconRes);
                itemHolder.binding.rightItem.tvPrec.setText(ViewGroupUtilsApi14.formatPercent(data.precipNight));
                // The night half shows the same high/low range as the day half.
                itemHolder.binding.rightItem.tvTemp.setText(ViewGroupUtilsApi14.formatTemperatureRange(data.tempHigh, data.tempLow, false));
                itemHolder.binding.rightItem.tvDesc.setText(data.descriptionNight);
                itemHolder.binding.rightItem.root.setVisibility(View.VISIBLE);
            } else {
                itemHolder.binding.rightItem.root.setVisibility(View.GONE);
            }
        }
    };

    public final ItemViewHolder.OnItemClickListener itemClickListener = new ItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(ItemViewHolder holder) {
            // Returns early whenever ClickGuard.isFastClick reports true, so rapid repeat taps
            // open nothing.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The instanceof check is also false for a null tag, so an unbound holder does
            // nothing.
            if (holder.tag instanceof DailyWeather) {
                DailyWeather data = (DailyWeather) holder.tag;
                // The detail screen is opened with the day's city and time.
                activity.showFragmentWithAd(activity.createDailyFragment(data.cityId, data.timeMillis));
            }
        }
    };

    /**
     * Binds a row's date and weekday texts plus two DailyListItemBinding halves, a left day half
     * and a right night half.
     */
    public static class DailyItemHolder extends ItemViewHolder {

        public final DoubleItemBinding binding;

        public DailyItemHolder(View itemView, String widestDateText, String widestWeekText) {
            super(itemView);
            FontScaleTextView dateText = itemView.findViewById(R.id.fg_daily_list_tv_date);
            if (dateText == null) {
                throw missingViewException(itemView, R.id.fg_daily_list_tv_date);
            }
            FontScaleTextView weekText = itemView.findViewById(R.id.fg_daily_list_tv_week);
            if (weekText == null) {
                throw missingViewException(itemView, R.id.fg_daily_list_tv_week);
            }
            View dayView = itemView.findViewById(R.id.fragment_daily_list_item_data_day);
            if (dayView == null) {
                throw missingViewException(itemView, R.id.fragment_daily_list_item_data_day);
            }
            DailyListItemBinding dayBinding = DailyListItemBinding.bind(dayView);
            View nightView = itemView.findViewById(R.id.fragment_daily_list_item_data_night);
            if (nightView == null) {
                throw missingViewException(itemView, R.id.fragment_daily_list_item_data_night);
            }
            DailyListItemBinding nightBinding = DailyListItemBinding.bind(nightView);
            binding = new DoubleItemBinding((LinearLayout) itemView, dateText, weekText, dayBinding, nightBinding);
            // Every row's anchor views get the same widest strings, so the anchors match across
            // all rows.
            binding.leftItem.tvTempAnchor.setText(widestDateText);
            binding.leftItem.tvPrecAnchor.setText(widestWeekText);
            binding.rightItem.tvTempAnchor.setText(widestDateText);
            binding.rightItem.tvPrecAnchor.setText(widestWeekText);
        }

    }
}
