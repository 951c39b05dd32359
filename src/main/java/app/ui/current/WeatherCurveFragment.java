/*
 * Builds a trend screen for one city, with five chart cards for feels-like temperature,
 * precipitation, UV index, visibility and wind. createContentView looks up the city by the
 * "cityId" argument, inflates the layout, binds each card and gives each one a BaseCurve subclass
 * fed with hourly data, or daily data for the daily UV chart. Two cards hold a second chart behind
 * a switch. The listeners for those switches flip which list is visible and rebuild the header.
 * Each BaseCurve subclass supplies its value, time label, value text and cached bubble text to
 * CurveChartHelper; feels-like and wind also draw an icon at each point.
 */
package app.ui.current;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

import app.ui.binding.CurveSwitchBinding;
import app.ui.binding.FiveItemBinding;
import app.ui.binding.ToolbarBinding;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.citypager.WeatherPageStub;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.weather.ui.uvindex.UvLevelInfoDialog;
import app.wind.ui.WindForceInfoDialog;
import app.chart.curve.CurveChartHelper;
import weather.ui.component.DrawableCache;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.util.ClickGuard;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import weather.radar.live.pro.R;

/**
 * Page stub for one city's trend charts. It returns no view when the city or its first-hour or
 * first-day data is missing.
 */
public class WeatherCurveFragment extends WeatherPageStub {

    /**
     * The city record and the data pulled from it. They are filled once in createContentView and
     * later read by the switch listeners, which use currentHour to rebuild the header text.
     */
    public WeatherData cityWeather;
    public HourlyWeather currentHour;
    public DailyWeather today;
    public ArrayList<HourlyWeather> hourlyData;
    public ArrayList<DailyWeather> dailyData;
    public FiveItemBinding binding;

    /**
     * These four curves are kept as fields and not locals because the switch listeners call
     * startAnimation on them after createContentView has returned. A curve stays null when its
     * data flag was false.
     */
    public DailyUvCurve dailyUvCurve;
    public HourlyUvCurve hourlyUvCurve;
    public PrecipProbabilityCurve precipProbabilityCurve;
    public PrecipAmountCurve precipAmountCurve;

    public static final int NO_FLAG = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // With no arguments, cityId stays 0 and the lookup runs with that id.
        Bundle bundle = getArguments();
        int cityId = 0;
        if (bundle != null) {
            cityId = bundle.getInt("cityId");
        }
        cityWeather = CityManager.findCityById(cityId);

        // All four reads go through the same dataQuery. The lists come from getValidHourly and
        // getValidDaily, and the two single entries are the first hourly and first daily records.
        if (cityWeather != null) {
            currentHour = cityWeather.dataQuery.getFirstHourlyWeather();
            today = cityWeather.dataQuery.getFirstDailyWeather();
            hourlyData = cityWeather.dataQuery.getValidHourly();
            dailyData = cityWeather.dataQuery.getValidDaily();
        }
        // The cityWeather check comes first, so the list calls are never reached for an unknown
        // city. Returning null leaves the page without content, and none of the views below are
        // inflated.
        if (cityWeather == null || hourlyData.isEmpty() || dailyData.isEmpty() || currentHour == null || today == null) {
            return null;
        }

        // Each flag depends only on whether the first hour or first day carries that item. Each
        // flag decides whether a chart is built and whether a header falls back to another value.
        boolean showHourlyPrec, showHourlyUv, showDailyUv;
        showHourlyPrec = currentHour.getItem(ViewGroupUtilsApi14.PRECIPITATION) != null;
        showHourlyUv = currentHour.getItem(ViewGroupUtilsApi14.UV_INDEX) != null;
        showDailyUv = today.getItem(ViewGroupUtilsApi14.UV_INDEX) != null;

        // The view is inflated with attachToRoot false because the page stub receives the returned
        // root and attaches it itself.
        View root = inflater.inflate(R.layout.fragment_curve, container, false);
        BannerAdsLayout adsLayout = (BannerAdsLayout) root.findViewById(R.id.BannerAdsLayout);
        // Each required view is looked up by id. If one is absent, missingView builds an exception
        // naming the resource, and it is thrown here, so a broken layout fails at once instead of
        // failing later in a binding.
        if (adsLayout == null) {
            throw missingView(root, R.id.BannerAdsLayout);
        }
        View feelLikeView = root.findViewById(R.id.fg_curve_feel_like);
        if (feelLikeView == null) {
            throw missingView(root, R.id.fg_curve_feel_like);
        }
        CurveSwitchBinding itemOne = CurveSwitchBinding.bind(feelLikeView);
        View rainView = root.findViewById(R.id.fg_curve_rain);
        if (rainView == null) {
            throw missingView(root, R.id.fg_curve_rain);
        }
        CurveSwitchBinding itemTwo = CurveSwitchBinding.bind(rainView);
        View uvIndexView = root.findViewById(R.id.fg_curve_uv_index);
        if (uvIndexView == null) {
            throw missingView(root, R.id.fg_curve_uv_index);
        }
        CurveSwitchBinding itemThree = CurveSwitchBinding.bind(uvIndexView);
        View visibilityView = root.findViewById(R.id.fg_curve_visibility);
        if (visibilityView == null) {
            throw missingView(root, R.id.fg_curve_visibility);
        }
        CurveSwitchBinding itemFour = CurveSwitchBinding.bind(visibilityView);
        View windView = root.findViewById(R.id.fg_curve_wind);
        if (windView == null) {
            throw missingView(root, R.id.fg_curve_wind);
        }
        CurveSwitchBinding itemFive = CurveSwitchBinding.bind(windView);
        View toolbarView = root.findViewById(R.id.toolbar);
        if (toolbarView == null) {
            throw missingView(root, R.id.toolbar);
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        // The root is cast to ConstraintLayout, so the layout's root element must be one.
        binding = new FiveItemBinding((ConstraintLayout) root, adsLayout, itemOne, itemTwo, itemThree, itemFour, itemFive, toolbar);
        setupBackButton(toolbar.backButton);
        binding.toolbar.title.setText(R.string.w_Trend_title);
        // The city name is appended after a middle dot. For example, a title "Trend" and the city
        // "Oslo" give "Trend·Oslo".
        binding.toolbar.title.append("·" + cityWeather.cityData.name);

        // Both formats use Locale.US patterns and the city's own time zone, so axis labels show
        // the city's local hour or day and not the device's.
        SimpleDateFormat hourLabelFormat = new SimpleDateFormat(DateFormats.getHourPattern(), Locale.US);
        SimpleDateFormat dayLabelFormat = new SimpleDateFormat(DateFormats.getDayPattern(), Locale.US);
        hourLabelFormat.setTimeZone(cityWeather.cityData.timeZone);
        dayLabelFormat.setTimeZone(cityWeather.cityData.timeZone);

        //体感温度
        CurveChartHelper<HourlyWeather> feelsLikeCurve = new FeelsLikeCurve(activity, hourLabelFormat);
        // Feels-like and wind are always charted from the full hourly list. Only the precipitation
        // and UV cards depend on the flags.
        feelsLikeCurve.setupRecyclerView(binding.itemOne.recyclerView);
        feelsLikeCurve.setData(hourlyData);

        //风向风力
        CurveChartHelper<HourlyWeather> windCurve = new WindCurve(activity, hourLabelFormat);
        windCurve.setupRecyclerView(binding.itemFive.recyclerView);
        windCurve.setData(hourlyData);

        // The precipitation amount chart fills the main list of card two only when the first hour
        // has a precipitation item. Otherwise precipAmountCurve stays null and the card shows only
        // probability.
        if (showHourlyPrec) {
            //降水量
            precipAmountCurve = new PrecipAmountCurve(activity, hourLabelFormat);
            precipAmountCurve.setupRecyclerView(binding.itemTwo.recyclerView);
            precipAmountCurve.setData(hourlyData);
            //切换的图标
            binding.itemTwo.switchView.setThumbResource(R.drawable.ic_ac_curve_switch_prec_mm);
        }
        //降水概率
        precipProbabilityCurve = new PrecipProbabilityCurve(activity, hourLabelFormat);
        // Probability is always built in the switch list of card two. It is the fallback view when
        // there is no amount chart, and the checked side of the switch when there is one.
        precipProbabilityCurve.setupRecyclerView(binding.itemTwo.switchRecyclerView);
        precipProbabilityCurve.setData(hourlyData);


        //能见度
        CurveChartHelper<HourlyWeather> visibilityCurve = new VisibilityCurve(activity, hourLabelFormat);
        visibilityCurve.setupRecyclerView(binding.itemFour.recyclerView);
        visibilityCurve.setData(hourlyData);

        // Only days that carry a UV item are kept, so every chart point has a value. For example,
        // seven days with UV on the first five give a five-point chart.
        if (showDailyUv) {
            //日Uv
            ArrayList<DailyWeather> sub = new ArrayList<>();
            for (DailyWeather dw : dailyData) {
                if (dw.getItem(ViewGroupUtilsApi14.UV_INDEX) != null) {
                    sub.add(dw);
                }
            }
            dailyUvCurve = new DailyUvCurve(activity, dayLabelFormat);
            dailyUvCurve.setupRecyclerView(binding.itemThree.recyclerView);
            // The same filtered list goes to computeData and to the adapter, so the chart's values
            // and the items it labels refer to the same entries.
            dailyUvCurve.computeData(sub, true);
            dailyUvCurve.adapter.setItems(sub);
            dailyUvCurve.calculateLayout();
            binding.itemThree.switchView.setThumbResource(R.drawable.ic_ac_curve_switch_uv_index_d);
        }
        // The hourly UV chart goes into the switch list of card three, with hours filtered to
        // those carrying a UV item, as for the daily chart.
        if (showHourlyUv) {
            //时Uv
            ArrayList<HourlyWeather> sub2 = new ArrayList<>();
            for (HourlyWeather hw : hourlyData) {
                if (hw.getItem(ViewGroupUtilsApi14.UV_INDEX) != null) {
                    sub2.add(hw);
                }
            }
            hourlyUvCurve = new HourlyUvCurve(activity, hourLabelFormat);
            hourlyUvCurve.setupRecyclerView(binding.itemThree.switchRecyclerView);
            hourlyUvCurve.computeData(sub2, true);
            hourlyUvCurve.adapter.setItems(sub2);
            hourlyUvCurve.calculateLayout();
            // With hourly UV but no daily UV, the main list would have no chart, so the hourly
            // list is shown in its place.
            if (!showDailyUv) {
                binding.itemThree.recyclerView.setVisibility(View.GONE);
                binding.itemThree.switchRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        // The UV switch is made visible only when both charts exist. Its listener starts
        // animations on both curves, and both are non-null only in this case.
        if (showDailyUv && showHourlyUv) {
            //切换的图标
            binding.itemThree.switchView.setVisibility(View.VISIBLE);
        }

        int resId;
        String mmStr;
        // The "now:" prefix is built once here and then extended with the feels-like temperature.
        // The later headers rebuild it from scratch.
        String now = activity.getString(R.string.w_common_now) + ":";
        DailyPushItem item;
        //header
        //体感温度
        resId = DateFormats.isCelsius() ? R.drawable.ic_ac_curve_title_feels_like_c : R.drawable.ic_ac_curve_title_feels_like_f;
        // The degree sign is followed by C or F, matching the header icon chosen on the line
        // above.
        mmStr = DateFormats.isCelsius() ? "\u00B0C" : "\u00B0F";
        // The current hour's feels-like value is formatted by
        // ViewGroupUtilsApi14.formatTemperature with true as its second argument.
        now += ViewGroupUtilsApi14.formatTemperature(currentHour.feelsLike, true);
        bindHeader(binding.itemOne, resId, R.string.w_Data_FeelsLike, mmStr, now);

        //风向风力
        resId = DateFormats.getWindSpeedUnit();
        // resId is reused here to hold the wind unit code. Codes 1, 2 and 3 map to mph, ms and kt,
        // and 0 or any unknown code falls back to kmh.
        switch (resId) {
            case 1:
                mmStr = "mph";
                break;
            case 2:
                mmStr = "ms";
                break;
            case 3:
                mmStr = "kt";
                break;
            case 0:
            default:
                mmStr = "kmh";
                break;
        }
        // The wind item's titleRes gives the header title. This item is read from currentHour
        // without a null check, unlike the precipitation and UV items, which sit behind flags.
        item = currentHour.getItem(ViewGroupUtilsApi14.WIND_SPEED);
        now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatItem(item);
        bindHeader(binding.itemFive, R.drawable.ic_ac_curve_title_wind_direction, item.titleRes, mmStr, now);

        //降水量或者降水概率
        if (showHourlyPrec) {
            // The precipitation switch is made visible only here, so it never appears when there
            // is no amount chart to switch to.
            binding.itemTwo.switchView.setVisibility(View.VISIBLE);
            resId = DateFormats.getPrecipUnit();
            // Precipitation unit code 1 maps to "in", 2 to "cm", and 0 or any unknown code to
            // "mm". The same mapping is repeated in the switch listener and in
            // PrecipAmountCurve.formatValue.
            switch (resId) {
                case 1:
                    mmStr = "in";
                    break;
                case 2:
                    mmStr = "cm";
                    break;
                case 0:
                default:
                    mmStr = "mm";
                    break;
            }
            item = currentHour.getItem(ViewGroupUtilsApi14.PRECIPITATION);
            now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatItem(item);
            bindHeader(binding.itemTwo, R.drawable.ic_ac_curve_title_rainfall, item.titleRes, mmStr, now);
        } else {
            // Without an amount item, the probability list replaces the main list. The header then
            // shows the current probability with a "%" unit.
            binding.itemTwo.recyclerView.setVisibility(View.GONE);
            binding.itemTwo.switchRecyclerView.setVisibility(View.VISIBLE);
            now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatPercent(currentHour.precipProbability);
            bindHeader(binding.itemTwo, R.drawable.ic_ac_curve_title_rainfall, R.string.w_Data_PrecipitationProbability, "%", now);
        }

        //能见度
        resId = DateFormats.getVisibilityUnit();
        // Visibility unit code 1 maps to "mi", 2 to "nl", and 0 or any unknown code to "km". The
        // same codes pick the factor in VisibilityCurve.formatValue.
        switch (resId) {
            case 1:
                mmStr = "mi";
                break;
            case 2:
                mmStr = "nl";
                break;
            case 0:
            default:
                mmStr = "km";
                break;
        }
        item = currentHour.getItem(ViewGroupUtilsApi14.VISIBILITY);
        now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatItem(item);
        bindHeader(binding.itemFour, R.drawable.ic_ac_curve_title_visibility, item.titleRes, mmStr, now);

        // Hourly UV takes priority for the header and is labelled as now. Only when the hour lacks
        // UV does the day's value appear, labelled as today.
        if (showDailyUv || showHourlyUv) {
            //uv
            if (showHourlyUv) {
                item = currentHour.getItem(ViewGroupUtilsApi14.UV_INDEX);
                now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatItem(item);
            } else {
                item = today.getItem(ViewGroupUtilsApi14.UV_INDEX);
                now = activity.getString(R.string.w_Daily_today) + ":" + ViewGroupUtilsApi14.formatItem(item);
            }
            // A null unit makes bindHeader leave the title without a bracketed unit.
            bindHeader(binding.itemThree, R.drawable.ic_ac_curve_title_uv_index, item.titleRes, null, now);
        }

        //Uv
        binding.itemThree.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the hourly UV list and unchecked the daily one. In each case the
                // list being shown replays its animation.
                if (isChecked) {
                    binding.itemThree.switchView.setThumbResource(R.drawable.ic_ac_curve_switch_uv_index_h);
                    binding.itemThree.recyclerView.setVisibility(View.GONE);
                    binding.itemThree.switchRecyclerView.setVisibility(View.VISIBLE);
                    hourlyUvCurve.startAnimation();
                } else {
                    binding.itemThree.switchView.setThumbResource(R.drawable.ic_ac_curve_switch_uv_index_d);
                    binding.itemThree.recyclerView.setVisibility(View.VISIBLE);
                    binding.itemThree.switchRecyclerView.setVisibility(View.GONE);
                    dailyUvCurve.startAnimation();
                }
            }
        });

        //降水量或者降水概率
        binding.itemTwo.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked switches to probability and unchecked back to amount. The header is
                // rebuilt each time, because the title, unit and current value differ between the
                // two charts.
                if (isChecked) {
                    binding.itemTwo.switchView.setThumbResource(R.drawable.ic_ac_curve_switch_prec_prob);
                    binding.itemTwo.recyclerView.setVisibility(View.GONE);
                    binding.itemTwo.switchRecyclerView.setVisibility(View.VISIBLE);
                    String now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatPercent(currentHour.precipProbability);
                    bindHeader(binding.itemTwo, R.drawable.ic_ac_curve_title_rainfall, R.string.w_Data_PrecipitationProbability, "%", now);
                    precipProbabilityCurve.startAnimation();
                } else {
                    binding.itemTwo.switchView.setThumbResource(R.drawable.ic_ac_curve_switch_prec_mm);
                    binding.itemTwo.recyclerView.setVisibility(View.VISIBLE);
                    binding.itemTwo.switchRecyclerView.setVisibility(View.GONE);
                    // The precipitation unit is read again at toggle time, not captured from
                    // setup, so the header follows the current setting.
                    int precUnit = DateFormats.getPrecipUnit();
                    String mmStr;
                    switch (precUnit) {
                        case 1:
                            mmStr = "in";
                            break;
                        case 2:
                            mmStr = "cm";
                            break;
                        case 0:
                        default:
                            mmStr = "mm";
                            break;
                    }
                    DailyPushItem item = currentHour.getItem(ViewGroupUtilsApi14.PRECIPITATION);
                    String now = activity.getString(R.string.w_common_now) + ":" + ViewGroupUtilsApi14.formatItem(item);
                    bindHeader(binding.itemTwo, R.drawable.ic_ac_curve_title_rainfall, item.titleRes, mmStr, now);
                    precipAmountCurve.startAnimation();
                }
            }
        });


        // Only the wind and UV cards get a visible info button, each one opening its own
        // explanation dialog.
        binding.itemFive.infoButton.setVisibility(View.VISIBLE);
        binding.itemFive.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard reports a fast click, the tap is dropped, so a quick double tap
                // does not open two dialogs.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                new WindForceInfoDialog(activity).show();
            }
        });

        binding.itemThree.infoButton.setVisibility(View.VISIBLE);
        binding.itemThree.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                new UvLevelInfoDialog(activity).show();
            }
        });

        // The returned root is the inflated layout held by the binding.
        return binding.root;
    }

    /**
     * Sets a card's icon, title and current-value line. With unit "km", the title gets "(km)"
     * appended straight after the title text, for example "title(km)". With a null unit, the title
     * is shown as is.
     */
    @SuppressLint("SetTextI18n")
    public final void bindHeader(CurveSwitchBinding itemBinding, int iconId, @StringRes int titleId, String unit, String now) {
        itemBinding.iconView.setImageResource(iconId);
        itemBinding.titleText.setText(activity.getText(titleId));
        if (unit != null) {
            itemBinding.titleText.append("(" + unit + ")");
        }
        itemBinding.nowText.setText(now);
    }

    // Error for a required view missing from the inflated layout
    private static NullPointerException missingView(View root, int id) {
        // The exception message carries the full resource name of the missing id, so a crash
        // report shows which view was absent.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Charts hourly feels-like temperature and draws each hour's weather icon at its point. The
     * value shown is converted to Fahrenheit when the setting is not Celsius.
     */
    public static class FeelsLikeCurve extends BaseCurve<HourlyWeather> {

        public final SimpleDateFormat timeFormat;

        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        /**
         * The bubble text is cached against lastKey, which starts at Integer.MAX_VALUE, so the
         * first call always builds the text.
         */
        public String cachedText = "";

        public Drawable icon;
        public int lastColorIndex = 0;

        public FeelsLikeCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            // One colour resource is used for the line, the gradient and the points. The other
            // curves follow the same pattern, each with its own colour.
            int color = context.getResources().getColor(R.color.curve_color_feel_like);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
            showBubble = true;
        }

        @Override
        public double getValue(HourlyWeather item) {
            return item.feelsLike;
        }

        @Override
        public String getLabel(HourlyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatValue(double value) {
            // The Celsius value is converted with value × 1.8 + 32, so 20 becomes 68 and −10
            // becomes 14.
            if (!DateFormats.isCelsius()) {
                value = value * 1.8f + 32;
            }
            String val = ViewGroupUtilsApi14.formatNumber(value);
            return val;
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // The key is the value times ten, cut to an int, so the text is rebuilt only when the
            // first decimal changes. For example, 21.34 and 21.38 both give key 213 and share one
            // string.
            int key = (int) (10 * val);
            if (key != lastKey) {
                lastKey = key;
                boolean isC = DateFormats.isCelsius();
                double temp = val;
                if (!isC) {
                    temp = val * 1.8f + 32;
                }
                cachedText = String.format(Locale.US, "%.1f", temp) + ViewGroupUtilsApi14.temperatureUnit(false);
            }
            return cachedText;
        }

        @Override
        public void drawExtra(int index, float pixelPerValue, double value, Canvas canvas, float cx, float cy, float size) {
            // The drawable is fetched from DrawableCache only when the icon id differs from the
            // last one drawn, so a run of hours with the same icon reuses it.
            int inconId = items.get(index).iconId;
            if (inconId != lastColorIndex) {
                lastColorIndex = inconId;
                icon = DrawableCache.getDrawable(inconId);
            }
            ViewGroupUtilsApi14.drawDrawableCentered(canvas, icon, cx, cy, size, size);
        }
    }

    /**
     * Charts hourly wind speed and draws a cursor icon at each point, rotated by that hour's wind
     * direction.
     */
    public static class WindCurve extends BaseCurve<HourlyWeather> {

        public final Drawable icon;

        public final SimpleDateFormat timeFormat;
        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        public String cachedText = "";

        public WindCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            int color = context.getResources().getColor(R.color.curve_color_wind);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
            showBubble = true;
            // The cursor drawable is loaded once per curve. Each point rotates the canvas instead
            // of loading a rotated copy.
            icon = DrawableCache.getDrawable(R.drawable.ic_ac_curve_cursor_wind);
        }

        @Override
        public double getValue(HourlyWeather item) {
            // The speed comes from the hour's wind speed item through
            // ViewGroupUtilsApi14.itemValue. formatValue and formatBubble convert it with
            // toWindSpeed only for display.
            return ViewGroupUtilsApi14.itemValue(item.getItem(ViewGroupUtilsApi14.WIND_SPEED));
        }

        @Override
        public String getLabel(HourlyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatValue(double value) {
            return ViewGroupUtilsApi14.formatNumber(ViewGroupUtilsApi14.toWindSpeed(value));
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // The bubble text is cached on the value times ten, cut to an int, as in the other
            // curves.
            int key = (int) (10 * val);
            if (key != lastKey) {
                lastKey = key;
                cachedText = ViewGroupUtilsApi14.formatNumber(ViewGroupUtilsApi14.toWindSpeed(val));
            }
            return cachedText;
        }

        @Override
        public void drawExtra(int index, float pixelPerValue, double value, Canvas canvas, float cx, float cy, float size) {
            // 绘制旋转风向图标
            float angle = (float) ViewGroupUtilsApi14.itemValue(items.get(index).getItem(ViewGroupUtilsApi14.WIND_DIRECTION));
            // 动画角度插值
            if (pixelPerValue > 0) {
                // Before blending, one angle is lifted by 360 when they are more than 180 apart,
                // so the turn takes the short way. For example, 350 and 10 become 350 and 370, and
                // a factor of 0.5 gives 360.
                float ragle2 = (float) ViewGroupUtilsApi14.itemValue(items.get(index).getItem(ViewGroupUtilsApi14.WIND_DIRECTION));
                if (angle - ragle2 > 180) {
                    ragle2 = ragle2 + 360;
                } else if (ragle2 - angle > 180) {
                    angle = angle + 360;
                }
                // pixelPerValue acts as the blend factor: 0 keeps angle, 1 gives ragle2. The blend
                // runs only when the factor is above zero.
                angle = angle * (1 - pixelPerValue) + ragle2 * pixelPerValue;
            }
            Drawable drawable = icon;

            // The rotation is wrapped in save and restoreToCount, so it does not carry over into
            // the next point or into the rest of the chart.
            int saveCount = canvas.save();
            canvas.rotate(angle, cx, cy);
            ViewGroupUtilsApi14.drawDrawableCentered(canvas, drawable, cx, cy, size, size);
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Charts hourly precipitation amount. It sets no bubble flag of its own, and its bubble text
     * comes from ViewGroupUtilsApi14.formatPrecipitation.
     */
    public static class PrecipAmountCurve extends BaseCurve<HourlyWeather> {

        public final SimpleDateFormat timeFormat;

        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        public String cachedText = "";

        public PrecipAmountCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            int color = context.getResources().getColor(R.color.curve_color_precitation);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
        }

        @Override
        public double getValue(HourlyWeather item) {
            return ViewGroupUtilsApi14.itemValue(item.getItem(ViewGroupUtilsApi14.PRECIPITATION));
        }

        @Override
        public String getLabel(HourlyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatValue(double value) {
            // Code 1 scales by 0.0393701 inches per millimetre and code 2 divides by ten. For
            // example, 12.7 becomes about 0.5 in or 1.27 cm, in line with the "in" and "cm"
            // headers.
            int isMM = DateFormats.getPrecipUnit();
            if (isMM == 1) {
                value *= 0.0393701;
            } else if (isMM == 2) {
                value *= 0.1;
            }
            return ViewGroupUtilsApi14.formatNumber(value);
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // Only a change in the first decimal (value × 10 as an int) rebuilds the cached bubble
            // string.
            int key = (int) (10 * val);
            if (key != lastKey) {
                lastKey = key;
                cachedText = ViewGroupUtilsApi14.formatPrecipitation(val);
            }
            return cachedText;
        }
    }

    /**
     * Charts hourly precipitation probability and uses the percentage field of each hour directly
     * as its value.
     */
    public static class PrecipProbabilityCurve extends BaseCurve<HourlyWeather> {

        public final SimpleDateFormat timeFormat;

        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        public String cachedText = "";

        public PrecipProbabilityCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            int color = context.getResources().getColor(R.color.curve_color_precitation);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
        }

        @Override
        public double getValue(HourlyWeather item) {
            return item.precipProbability;
        }

        @Override
        public String getLabel(HourlyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // The key is the whole-number part, so for example 42.3 gives key 42 and the bubble
            // "42%". The doubled percent sign in the pattern prints a literal "%".
            int key = (int) val;
            if (key != lastKey) {
                lastKey = key;
                cachedText = String.format(Locale.US, "%.0f%%", val);
            }
            return cachedText;
        }
    }

    /**
     * Charts hourly visibility, converting it to the chosen unit only for the value text.
     */
    public static class VisibilityCurve extends BaseCurve<HourlyWeather> {

        public final SimpleDateFormat timeFormat;

        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        public String cachedText = "";

        public VisibilityCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            int color = context.getResources().getColor(R.color.curve_color_visibility);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
        }

        @Override
        public double getValue(HourlyWeather item) {
            return ViewGroupUtilsApi14.itemValue(item.getItem(ViewGroupUtilsApi14.VISIBILITY));
        }

        @Override
        public String getLabel(HourlyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatValue(double value) {
            // Code 1 multiplies by 0.621371192237 miles per kilometre and code 2 by 0.5399568
            // nautical miles per kilometre. For example, 10 km gives about 6.21 and 5.40.
            int index = DateFormats.getVisibilityUnit();
            if (index == 1) {
                value *= 0.621371192237;
            } else if (index == 2) {
                value *= 0.5399568;
            }

            return ViewGroupUtilsApi14.formatNumber(value);
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // Bubble text comes from ViewGroupUtilsApi14.formatVisibility and is rebuilt only when
            // the value × 10 key changes.
            int key = (int) (10 * val);
            if (key != lastKey) {
                lastKey = key;
                cachedText = ViewGroupUtilsApi14.formatVisibility(val);
            }
            return cachedText;
        }
    }

    /**
     * Charts hourly UV index over the hours that carry a UV item. The bubble shows the value to
     * one decimal with no unit.
     */
    public static class HourlyUvCurve extends BaseCurve<HourlyWeather> {

        public final SimpleDateFormat timeFormat;

        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        public String cachedText = "";

        public HourlyUvCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            int color = context.getResources().getColor(R.color.curve_color_uv_index);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
        }

        @Override
        public double getValue(HourlyWeather item) {
            return ViewGroupUtilsApi14.itemValue(item.getItem(ViewGroupUtilsApi14.UV_INDEX));
        }

        @Override
        public String getLabel(HourlyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // For example, 5.25 gives key 52 and the text "5.3" under Locale.US, which keeps the
            // decimal point a dot whatever the device language.
            int key = (int) (10 * val);
            if (key != lastKey) {
                lastKey = key;
                cachedText = String.format(Locale.US, "%.1f", val);
            }
            return cachedText;
        }
    }

    /**
     * Daily counterpart of HourlyUvCurve, labelled with the day format. It is fed only days that
     * carry a UV item.
     */
    public static class DailyUvCurve extends BaseCurve<DailyWeather> {

        public final SimpleDateFormat timeFormat;

        // 气泡文本缓存
        public int lastKey = Integer.MAX_VALUE;
        public String cachedText = "";

        public DailyUvCurve(Context context, SimpleDateFormat df) {
            super(context);
            this.timeFormat = df;
            int color = context.getResources().getColor(R.color.curve_color_uv_index);
            curveColor = color;
            gradientColor = color;
            pointColor = color;
        }

        @Override
        public double getValue(DailyWeather item) {
            return ViewGroupUtilsApi14.itemValue(item.getItem(ViewGroupUtilsApi14.UV_INDEX));
        }

        @Override
        public String getLabel(DailyWeather item) {
            return timeFormat.format(item.time);
        }

        @Override
        public String formatBubble(int index, float x, double val) {
            // The key and text work as in HourlyUvCurve: the value times ten as an int, and one
            // decimal under Locale.US.
            int key = (int) (10 * val);
            if (key != lastKey) {
                lastKey = key;
                cachedText = String.format(Locale.US, "%.1f", val);
            }
            return cachedText;
        }
    }

    /**
     * Common base for every curve on this screen, setting the shared item size and bubble colour
     * after CurveChartHelper's constructor.
     */
    public abstract static class BaseCurve<T> extends CurveChartHelper<T> {
        public BaseCurve(Context context) {
            super(context);
            // Each item is 1.4 times as tall as it is wide, cut to an int. For example, a width of
            // 50 gives a height of 70.
            itemHeight = (int) (itemWidth * 1.4f);
            // The bubble colour is ARGB white with alpha 0x19, which is 25 of 255, so it is almost
            // transparent.
            bubbleColor = 0x19FFFFFF;
        }
    }

}
