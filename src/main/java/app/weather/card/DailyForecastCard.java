/*
 * Shows a horizontal strip of daily forecasts with two temperature curves drawn across the item
 * cells. The constructor sizes the columns from the screen width, measures one item to fix the
 * strip height, and installs the adapter. Both bind and onDataUpdated go through refreshData. It
 * picks the daily list, skips work when the first and last days are unchanged, gives both curve
 * helpers one shared temperature range and hands the list to the adapter. Item taps and header
 * taps open detail fragments for the bound city.
 */
package app.weather.card;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;

import app.chart.curve.CurveHelperBase;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.current.DailyForecastFragment;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;
import weather.lib.base.data.settings.store.DateFormatUtil;
import app.weather.citypager.CityItemHolder;
import app.weather.city.WeatherData;
import app.weather.model.DailyWeather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import weather.radar.live.pro.R;

public class DailyForecastCard extends BaseCardHolder {

    public static final int ZERO_VALUE = 0;
    /**
     * Both are resolved once in the constructor from color resources: maxCurveColor is light
     * yellow and minCurveColor is light blue.
     */
    public final int maxCurveColor, minCurveColor;
    public final float lineWidth;
    public final float pointRadius;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Supplies the item views through obtainView; it is created after columnCount is final and
     * before the adapter creates any holder.
     */
    public final DailyItemAdapter itemLayout;
    public final RecyclerFrameBinding binding;
    /**
     * Plots each day's dayTemp; onCreateViewHolder attaches it to the curve view with the max id.
     */
    public final CurveHelperBase<DailyWeather> minCurveHelper = new CurveHelperBase<DailyWeather>() {
        @Override
        public double getValue(DailyWeather data) {
            return data.dayTemp;
        }
    };
    /**
     * Plots each day's nightTemp; onCreateViewHolder attaches it to the curve view with the min
     * id, so the light blue curve traces night temperatures.
     */
    public final CurveHelperBase<DailyWeather> maxCurveHelper = new CurveHelperBase<DailyWeather>() {
        @Override
        public double getValue(DailyWeather data) {
            return data.nightTemp;
        }
    };
    /**
     * The pattern comes from the date-format setting and is reapplied in refreshData, so a changed
     * setting shows on the next refresh that gets past the unchanged-days check.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormatUtil.DateFormats.getPattern(), Locale.US);
    /**
     * The "EE" pattern gives the abbreviated weekday name in the display locale.
     */
    public final SimpleDateFormat weekFormat = new SimpleDateFormat("EE", ViewGroupUtilsApi14.displayLocale());
    public final SimpleDataAdapter<DailyWeather> adapter = new SimpleDataAdapter<DailyWeather>() {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = itemLayout.obtainView();
            // Every cell gets the same precomputed size, so the columns tile the card width and
            // the strip height stays fixed.
            root.getLayoutParams().width = itemWidth;
            root.getLayoutParams().height = itemHeight;

            ItemViewHolder holder = new ItemViewHolder(root);
            // All holders share one click listener, which finds the day through the holder's tag.
            holder.setItemClickListener(itemClickListener2);

            CurveItemView min = (CurveItemView) holder.getView(R.id.holder_daily_item_DailyCurveItemView_min);
            min.setCurve(minCurveColor, lineWidth);
            min.setPoint(true, minCurveColor, pointRadius);
            // Each view's helper, color and point style are set once per holder; binding only
            // changes the position.
            min.setCurveHelper(maxCurveHelper);

            CurveItemView max = (CurveItemView) holder.getView(R.id.holder_daily_item_DailyCurveItemView_max);
            max.setCurve(maxCurveColor, lineWidth);
            max.setPoint(true, maxCurveColor, pointRadius);
            max.setCurveHelper(minCurveHelper);
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ItemViewHolder itemHolder = holder;
            DailyWeather item = items.get(position);
            // Stored so the shared click listener can read the day back from the holder.
            itemHolder.tag = item;
            ((CurveItemView) itemHolder.getView(R.id.holder_daily_item_DailyCurveItemView_max)).setPosition(position);
            ((CurveItemView) itemHolder.getView(R.id.holder_daily_item_DailyCurveItemView_min)).setPosition(position);

            String date = dateFormat.format(item.date);
            ((AppCompatTextView) itemHolder.getView(R.id.holder_daily_item_tv_date)).setText(date);

            String week = weekFormat.format(item.date);
            ((AppCompatTextView) itemHolder.getView(R.id.holder_daily_item_tv_week)).setText(week);

            ((AppCompatImageView) itemHolder.getView(R.id.holder_daily_item_iv_icon_day)).setImageResource(item.dayIcon);
            ((AppCompatImageView) itemHolder.getView(R.id.holder_daily_item_iv_icon_night)).setImageResource(item.nightIcon);

            ((AppCompatTextView) itemHolder.getView(R.id.holder_daily_item_tv_temp_day)).setText(ViewGroupUtilsApi14.formatTemperature(item.dayTemp, false));
            ((AppCompatTextView) itemHolder.getView(R.id.holder_daily_item_tv_temp_night)).setText(ViewGroupUtilsApi14.formatTemperature(item.nightTemp, false));

            TextView dayPrecipTxt = (AppCompatTextView) itemHolder.getView(R.id.holder_daily_item_tv_prec_day);
            Group dayPrecipGroup = (Group) itemHolder.getView(R.id.holder_daily_item_group_prec_day);

            // Precipitation of 40 or more is shown as a percent; for example, 39 hides the label
            // and 40 shows it.
            if (item.dayPrecip >= 40) {
                dayPrecipGroup.setVisibility(View.VISIBLE);
                dayPrecipTxt.setText(ViewGroupUtilsApi14.formatPercent(item.dayPrecip));
            } else {
                // INVISIBLE rather than GONE keeps every cell the measured height. The text is
                // cleared so a recycled holder shows no stale value.
                dayPrecipGroup.setVisibility(View.INVISIBLE);
                dayPrecipTxt.setText(null);
            }

            TextView nightPrecipTxt = (AppCompatTextView) itemHolder.getView(R.id.holder_daily_item_tv_prec_night);
            Group nightPrecipGroup = (Group) itemHolder.getView(R.id.holder_daily_item_group_prec_night);

            if (item.nightPrecip >= 40) {
                nightPrecipGroup.setVisibility(View.VISIBLE);
                nightPrecipTxt.setText(ViewGroupUtilsApi14.formatPercent(item.nightPrecip));
            } else {
                nightPrecipGroup.setVisibility(View.INVISIBLE);
                nightPrecipTxt.setText(null);
            }
        }
    };
    public final ItemViewHolder.OnItemClickListener itemClickListener2 = new ItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(ItemViewHolder h) {
            if (ClickGuard.isFastClick()) return;
            // Holders without a DailyWeather tag are ignored.
            if (h.tag instanceof DailyWeather) {
                DailyWeather item = (DailyWeather) h.tag;
                // Opens the day detail using the item's own cityId and timeMillis rather than
                // cityInfo.
                activity.showFragmentWithAd(activity.createDailyFragment(item.cityId, item.timeMillis));
            }
        }
    };
    /**
     * Set by bind. The header tap and refreshData both read it, so neither works before the first
     * bind.
     */
    public WeatherData cityInfo;
    /**
     * Remembered so refreshData can tell whether a new list differs from the one already shown.
     */
    public DailyWeather firstDay, lastDay;
    /**
     * True only during bind, which lets refreshData bypass the unchanged-days check.
     */
    public boolean forceRefresh = false;

    public DailyForecastCard(RecyclerFrameBinding _binding, MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(_binding, activity, pagerFragment);
        binding = _binding;
        _binding.tvTitle.setText(R.string.w_Daily_DailyForecast);

        DisplayMetrics dm = activity.getDisplayMetrics2();
        // The card width is the screen width minus 32dp of horizontal space.
        float cardWidth = this.activity.getDisplayMetrics2().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, this.activity.getDisplayMetrics2());

        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm);
        pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, dm);

        maxCurveColor = this.activity.getResources().getColor(R.color.shape_color_light_yellow);
        minCurveColor = this.activity.getResources().getColor(R.color.shape_color_light_blue);

        // Screens wider than 1000 pixels start at six columns and others at five; the loop below
        // only ever adds columns.
        int columnCount = (dm.widthPixels > 1000) ? 6 : 5;

        // add columns while each would still be wider than 70dp
        float minItemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, dm);
        // Adds a column while the narrower cell would still be wider than 70dp. At 720px and
        // density 1, cardWidth is 688 and the count grows from 5 to 9, stopping because 688/10 =
        // 68.8 fails the test. At 1080px and density 3, cardWidth is 984 and 984/7 ≈ 141 is below
        // 210, so the count stays at 6.
        while (cardWidth / (columnCount + 1) > minItemWidth) {
            columnCount++;
        }
        // Truncates to whole pixels: 688/9 gives 76, so a few pixels of the card width stay
        // unused.
        itemWidth = (int) (cardWidth / columnCount);

        binding.rcvUnit.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        binding.rcvUnit.setHasFixedSize(true);
        // With no item animator, binding a new list swaps the content without change animations.
        binding.rcvUnit.setItemAnimator(null);
        itemLayout = new DailyItemAdapter(R.layout.fragment_weather_holder_daily_item, binding.rcvUnit, columnCount);
        binding.rcvUnit.setAdapter(adapter);

        // One throwaway item is measured at the exact column width with unbounded height. That
        // height becomes both the holder height and the strip height.
        View test = itemLayout.obtainView();
        test.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        itemHeight = test.getMeasuredHeight();
        binding.rcvUnit.getLayoutParams().height = itemHeight;

        binding.barUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) return;
                DailyForecastFragment fragment = new DailyForecastFragment();
                Bundle bundle = new Bundle();
                // Uses the city from the latest bind.
                bundle.putInt("cityId", cityInfo.cityData.cityId);
                fragment.initWithActivity(DailyForecastCard.this.activity, bundle);
                DailyForecastCard.this.activity.showFragmentWithAd(fragment);
            }
        });
    }

    @Override
    public int getCityId() {
        // Returns the constant 8, the same bit that onDataUpdated tests.
        return 8;
    }

    @Override
    public void setVisible(boolean isVisible) {
    }

    @Override
    public void bind(CityItemHolder.ItemInfo itemInfo, int position, WeatherData data) {
        // consumeChange() decides whether this bind must redraw even when the first and last days
        // match. The flag is reset right after, so later onDataUpdated calls use the plain check.
        forceRefresh = consumeChange();
        this.cityInfo = data;
        refreshData();
        forceRefresh = false;
    }

    @Override
    public void onDataUpdated(int changeFlag) {
        // Only updates carrying bit 8 refresh the strip; all others are ignored.
        if ((changeFlag & 8) != ZERO_VALUE) {
            refreshData();
        }
    }

    public final void refreshData() {

        // Valid days are preferred; if there are none, it falls back to getDailyWeatherList(16).
        ArrayList<DailyWeather> dailies = cityInfo.dataQuery.getValidDaily();
        if (dailies.isEmpty()) {
            dailies = cityInfo.dataQuery.getDailyWeatherList(16);
        }
        DailyWeather newFirstDay = (dailies.isEmpty() ? null : dailies.get(0));
        DailyWeather newLastDay = dailies.isEmpty() ? null : dailies.get(dailies.size() - 1);

        // Only the first and last entries are compared, so a list with the same endpoints counts
        // as unchanged unless forceRefresh is set.
        if (Objects.equals(newFirstDay, firstDay) && Objects.equals(newLastDay, lastDay) && !forceRefresh) {
            return;
        }
        this.firstDay = newFirstDay;
        this.lastDay = newLastDay;

        // With no days, the header bar is hidden and both helpers and the adapter receive the
        // empty list, which clears the old curves and cells.
        if (dailies.isEmpty()) {
            binding.barUnit.setVisibility(View.GONE);
            minCurveHelper.setData(dailies);
            maxCurveHelper.setData(dailies);
            adapter.setItems(dailies);
            return;
        }

        // The formatters are updated before setItems, so the rebound cells format dates in the
        // city's time zone.
        dateFormat.applyPattern(DateFormatUtil.DateFormats.getPattern());
        dateFormat.setTimeZone(cityInfo.cityData.timeZone);
        weekFormat.setTimeZone(cityInfo.cityData.timeZone);

        // Starts from the first day, so the loop needs no sentinel values; the empty case has
        // already returned.
        double maxTemp = dailies.get(ZERO_VALUE).dayTemp;
        double minTemp = dailies.get(ZERO_VALUE).nightTemp;

        for (DailyWeather daily : dailies) {
            maxTemp = Math.max(maxTemp, daily.dayTemp);
            minTemp = Math.min(minTemp, daily.nightTemp);
        }

        // Both curves get the same range, from the highest dayTemp down to the lowest nightTemp,
        // so they share one vertical scale. For day temps 20, 25, 22 and night temps 12, 10, 14,
        // the range is 25 to 10.
        minCurveHelper.setDataWithRange(dailies, maxTemp, minTemp);
        maxCurveHelper.setDataWithRange(dailies, maxTemp, minTemp);
        adapter.setItems(dailies);

        // Shown again here in case an earlier empty list hid the bar.
        binding.barUnit.setVisibility(View.VISIBLE);
    }
}
