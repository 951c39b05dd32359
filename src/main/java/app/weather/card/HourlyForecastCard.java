/*
 * Shows a horizontal strip of up to 24 hourly forecasts, each with time, icon, temperature,
 * optional precipitation chance and one segment of a temperature curve. The constructor sizes the
 * items from the screen width and fixes the list height to one measured item. refreshHourlyItems()
 * feeds the same list to the shared curve helper and to the adapter. The adapter builds item views
 * through DailyItemAdapter and binds each item with the shared time format. Tapping an item or the
 * header bar opens an hourly detail screen.
 */
package app.weather.card;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.ui.binding.ListBinding;
import app.ui.binding.CurveItemBinding;
import app.ui.current.HourlyFragment2;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter.SimpleDataAdapter;
import app.chart.curve.CurveHelperBase;
import app.weather.citypager.CityItemHolder.ItemInfo;
import app.weather.city.WeatherData;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;
import app.weather.model.HourlyWeather;
import weather.ui.component.loading.BaseLoadingFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import weather.radar.live.pro.R;

public class HourlyForecastCard extends BaseCardHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final DailyItemAdapter itemLayoutHelper;
    public final ListBinding binding;
    /**
     * Curve stroke width and point radius in pixels, converted from 2dp and 6dp. Every item view's
     * curve uses these.
     */
    public final float curveLineWidth;
    public final float curvePointRadius;
    public final int itemWidth, itemHeight;

    public HourlyForecastCard(ListBinding binding, MainActivity activity, WeatherPagerFragment cityHolder) {
        super(binding, activity, cityHolder);
        this.binding = binding;
        binding.tvTitle.setText(R.string.w_Hourly_HourlyForecast);
        int minItemSpan;   // 保证屏幕上至少显示多少项
        DisplayMetrics dm = activity.getDisplayMetrics2();
        // Usable list width is the screen width minus 16dp on each side.
        float listWidth = dm.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 + 16, dm);
        curveLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        curvePointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        minItemSpan = dm.widthPixels > 1000 ? 6 : 5;
        float minItemWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, dm);
        // 计算尽量大的 minItemSpan
        float itemWidthPx;
        // Raises the span until one item is at most 70dp wide. For example, at density 1 and width
        // 800px, listWidth is 768. The spans 5 through 10 give widths from 153.6 down to 76.8, all
        // above 70, so the loop goes on. Span 11 gives 69.8, which stops the loop, so itemWidth is
        // 69. If the starting span already fits, the loop never runs.
        while ((itemWidthPx = listWidth / minItemSpan) > minItemWidthPx){
            minItemSpan++;
        }
        itemWidth = (int) itemWidthPx;
        binding.rcvWidget.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rcvWidget.setHasFixedSize(true);
        binding.rcvWidget.setItemAnimator(null);
        itemLayoutHelper = new DailyItemAdapter(R.layout.fragment_weather_holder_hourly_item, binding.rcvWidget, minItemSpan);
        // hourlyAdapter is a field initializer, so it already exists here; field initializers run
        // before this constructor body continues.
        binding.rcvWidget.setAdapter(hourlyAdapter);

        // 计算子项高度
        View viewOfHeight = itemLayoutHelper.obtainView();
        viewOfHeight.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        itemHeight = viewOfHeight.getMeasuredHeight();
        binding.rcvWidget.getLayoutParams().height = itemHeight;
        binding.barWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                BaseLoadingFragment<MainActivity> f = new HourlyFragment2();
                Bundle args = new Bundle();
                // Reads cityWeather when clicked, so it needs bind() to have run.
                args.putInt("cityId",cityWeather.cityData.cityId);
                f.initWithActivity(activity,args);
                activity.showFragmentWithAd(f);
            }
        });
    }

    public WeatherData cityWeather;
    public Object lastFirstItem = new Object(), lastLastItem = new Object();
    public final SimpleDateFormat timeFormat = new SimpleDateFormat(DateFormats.getHourPattern(), Locale.US);
    public final CurveHelperBase<HourlyWeather> tempCurveHelper = new CurveHelperBase<HourlyWeather>() {
        @Override
        public double getValue(HourlyWeather item) {
            return item.temperature;
        }
    };
    public final SimpleDataAdapter<HourlyWeather> hourlyAdapter =
            new SimpleDataAdapter<HourlyWeather>() {
                // 子项绑定方法
                @Override
                public void onBindViewHolder(ItemViewHolder holder0, int position) {
                    ItemViewHolder holder = holder0;
                    CurveItemBinding binding = (CurveItemBinding) holder.tag;
                    HourlyWeather item = items.get(position);
                    // The payload is what itemClickListener3 reads to find the tapped hour.
                    holder.payload = item;

                    binding.lineAirQuality.setPosition(position);
                    binding.tvLow.setText(ViewGroupUtilsApi14.formatTemperature(item.temperature, false));
                    binding.tvNow.setText(timeFormat.format(item.time));
                    binding.ivImage.setImageResource(item.iconRes);
                    if (item.precipChance >= 40) {
                        binding.tvHigh.setText(ViewGroupUtilsApi14.formatPercent(item.precipChance));
                        binding.groupValue.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the item's layout space, so rows with
                        // and without precipitation stay aligned.
                        binding.groupValue.setVisibility(View.INVISIBLE);
                    }
                }

                // 创建子项视图方法
                @NonNull
                @Override
                public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Each lookup records its id before searching. When a view is missing, id
                    // holds the first absent one and the exception below names it. The binding is
                    // built only once all eight views are found.
                    View item = itemLayoutHelper.obtainView();
                    item.getLayoutParams().width = itemWidth;
                    item.getLayoutParams().height = itemHeight;
                    ItemViewHolder holder = new ItemViewHolder(item);
                    holder.setItemClickListener(itemClickListener3);

                    int id = R.id.holder_hourly_CurveItemView;
                    CurveItemView curveView = item.findViewById(id);
                    if(curveView!=null){
                        id = R.id.holder_hourly_group_prec;
                        Group group = item.findViewById(id);
                        if(group!=null){
                            id = R.id.holder_hourly_iv_prec;
                            CachedImageView ivPrec = item.findViewById(id);
                            if(ivPrec!=null){
                                id = R.id.holder_hourly_iv_weather_icon;
                                CachedImageView ivIcon = item.findViewById(id);
                                if(ivIcon!=null){
                                    id = R.id.holder_hourly_tv_prec;
                                    FontScaleTextView tvPrec = item.findViewById(id);
                                    if(tvPrec!=null){
                                        id = R.id.holder_hourly_tv_temp;
                                        FontScaleTextView tvTemp = item.findViewById(id);
                                        if(tvTemp!=null){
                                            id = R.id.holder_hourly_tv_time;
                                            FontScaleTextView tvTime = item.findViewById(id);
                                            if(tvTime!=null){
                                                id = R.id.holder_hourly_tv_time_ANCHOR;
                                                FontScaleTextView tvAnchor = item.findViewById(id);
                                                if(tvAnchor!=null){
                                                    CurveItemBinding binding  = new CurveItemBinding(
                                                            (ConstraintLayout) item,
                                                            curveView, group, ivPrec, ivIcon, tvPrec, tvTemp, tvTime, tvAnchor
                                                    );
                                                    holder.tag = binding;
                                                    // All item curves share tempCurveHelper, which holds
                                                    // the whole hourly list. Each view draws its own
                                                    // part using the position set in onBindViewHolder.
                                                    curveView.setCurveHelper(tempCurveHelper);
                                                    curveView.setCurve(Color.WHITE, curveLineWidth);
                                                    curveView.setPoint(true, Color.WHITE, curvePointRadius);
                                                    return holder;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = item.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            };

    public final ItemViewHolder.OnItemClickListener itemClickListener3 = new ItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(ItemViewHolder holder) {
            if (ClickGuard.isRapidClick()) return;
            Object payload = holder.payload;
            if (payload instanceof HourlyWeather) {
                activity.showFragmentWithAd(activity.createHourlyFragment(((HourlyWeather) payload).cityId, ((HourlyWeather) payload).timeMillis));
            }
        }
    };

    public boolean forceUpdate;

    @Override
    public int getCityId() {
        return 8;
    }

    @Override
    public void setVisible(boolean isSelected) {
    }

    @Override
    public void bind(ItemInfo value, int cursor, final WeatherData cityWeather) {
        forceUpdate = consumeChange();
        this.cityWeather = cityWeather;
        refreshHourlyItems();
        forceUpdate = false;
    }

    @Override
    public void onDataUpdated(int updateMask) {
        if ((updateMask & 8) != 0) {
            refreshHourlyItems();
        }
    }

    /**
     * 刷新小时天气数据
     */
    public final void refreshHourlyItems() {
        if (cityWeather == null) return;
        // The strip shows only the list from getValidHourly(24). The result of
        // getHourlyWeatherList below is not used.
        ArrayList<HourlyWeather> hourlyWeatherList = cityWeather.dataQuery.getValidHourly(24);
        if (hourlyWeatherList.isEmpty()) {
            cityWeather.dataQuery.getHourlyWeatherList(24);
        }

        Object firstItem = hourlyWeatherList.isEmpty() ? null : hourlyWeatherList.get(0);
        Object lastItem = hourlyWeatherList.isEmpty() ? null : hourlyWeatherList.get(hourlyWeatherList.size() - 1);
        // Change detection looks only at the first and last entries. A change in the middle of the
        // list with the same ends is not redrawn unless the update is forced.
        if (!Objects.equals(firstItem, lastFirstItem) || !Objects.equals(lastItem, lastLastItem) || forceUpdate) {
            lastFirstItem = firstItem;
            lastLastItem = lastItem;
            // The pattern and time zone are set before setItems so that every rebind formats with
            // the current setting and the city's zone.
            timeFormat.applyPattern(DateFormats.getHourPattern());
            timeFormat.setTimeZone(cityWeather.cityData.timeZone);
            // The curve data is updated before the adapter list so that rebinding items see
            // matching curve values.
            tempCurveHelper.setData(hourlyWeatherList);
            hourlyAdapter.setItems(hourlyWeatherList);
        }
    }
}
