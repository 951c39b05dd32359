/*
 * Shows a city's hourly forecast as a vertical list with a pinned date header. createContentView
 * looks up the city from the "cityId" argument and prefers its valid hourly data, falling back to
 * all hourly data. It returns null when there is no city or no hours. It builds date headers keyed
 * by list position and finds the widest time, temperature and precipitation strings for the row
 * anchors, then hands the hours to the adapter. The item decoration keeps the pinned header in
 * step with scrolling, and tapping a row opens that hour's detail fragment.
 */
package app.ui.current;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.ui.binding.HourlyFragmentBinding;
import app.ui.binding.HourlyListTitleBinding;
import app.ui.binding.ListPageBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.DataListAdapter;
import app.ui.adapter.ItemViewHolder;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import weather.ui.component.loading.BaseLoadingFragment;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;
import app.weather.model.HourlyWeather;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import weather.radar.live.pro.R;

public class HourlyFragment2 extends BaseLoadingFragment<MainActivity> {
    public static final int EMPTY_INDEX = 0;

    /**
     * Holds the date and weekday text for the first hour of a calendar day, stored in headers
     * under that hour's list position.
     */
    public static class DateHeader {
        public String date;
        public String weekday;
    }

    /**
     * All three formats get the city's time zone in createContentView before any row is bound, so
     * days split at the city's local midnight. The hour format uses Locale.US, while the date and
     * weekday formats use the display locale.
     */
    public final SimpleDateFormat hourFormat = new SimpleDateFormat(DateFormats.timePattern(), Locale.US);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormats.datePattern(), ViewGroupUtilsApi14.displayLocale());
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", ViewGroupUtilsApi14.displayLocale());
    /**
     * Keys are the list positions where a new date begins; positions in between have no entry, and
     * the lookups treat that as "no title here".
     */
    public final SparseArray<DateHeader> headers = new SparseArray<>();
    /**
     * These hold the longest measured strings over all hours. widestWind holds the formatted
     * temperature, because that is what the measuring loop fills it with.
     */
    public String widestTime;
    public String widestWind;
    public String widestPrecipitation;
    /**
     * This is 8dp converted to pixels. The decoration uses it to decide whether the second visible
     * child is close enough to the top to count as the topmost row.
     */
    public float headerOffset;

    public ListPageBinding binding;
    public DailyItemAdapter hourlyLayout;

    public WeatherData city;
    public ArrayList<HourlyWeather> hours;

    public final DataListAdapter<HourlyWeather, HourlyItemHolder> adapter = new DataListAdapter<HourlyWeather, HourlyItemHolder>() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull HourlyItemHolder holder, int position) {
            HourlyItemHolder viewHolder = holder;

            // The hour is kept in the tag so the click listener can read its city id and
            // timestamp.
            HourlyWeather item = items.get(position);
            viewHolder.tag = item;
            viewHolder.binding.marqueeText.setText(item.description);
            // The pressure view shows the hour, the humidity view shows the temperature, and the
            // currentTemp view shows the precipitation percentage; the same values are measured
            // for the anchors.
            viewHolder.binding.pressure.setText(hourFormat.format(item.time));
            viewHolder.binding.humidity.setText(ViewGroupUtilsApi14.formatTemperature(item.temperature, false));
            viewHolder.binding.currentTemp.setText(ViewGroupUtilsApi14.formatPercent(item.precipitation));
            viewHolder.binding.icon.setImageResource(item.iconRes);

            // Only the first row of each day shows its own title. Other rows use GONE so that the
            // title takes no space.
            DateHeader header = headers.get(position);
            if (header != null) {
                viewHolder.getView(R.id.fg_hourly_list_title).setVisibility(View.VISIBLE);
                viewHolder.binding.hourlyTitle.dateText.setText(header.date);
                viewHolder.binding.hourlyTitle.weekText.setText(header.weekday);
            } else {
                viewHolder.getView(R.id.fg_hourly_list_title).setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public HourlyItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The widest strings are read when the holder is created, so they must already be set
            // when the adapter is attached, as createContentView ensures.
            HourlyItemHolder viewHolder = new HourlyItemHolder(hourlyLayout.createView(), widestTime, widestWind, widestPrecipitation);
            viewHolder.setItemClickListener(itemClickListener);
            return viewHolder;
        }
    };

    public final ItemViewHolder.OnItemClickListener itemClickListener = new ItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull ItemViewHolder holder) {
            // Repeated taps are dropped, and a holder whose tag is not an HourlyWeather is
            // ignored.
            if (ClickGuard.isRepeatedClick()) return;
            if (!(holder.tag instanceof HourlyWeather)) return;

            HourlyWeather item = (HourlyWeather) holder.tag;
            // Opens the detail screen for this hour through the activity, keyed by the hour's city
            // id and timestamp.
            activity.showFragmentWithAd(activity.createHourlyFragment(item.cityId, item.getTimestamp()));
        }
    };

    // Keeps the date header of the topmost visible day pinned and pushes it up when the next day's header arrives.
    public final RecyclerView.ItemDecoration headerDecoration = new RecyclerView.ItemDecoration() {
        // Tracks the header last written to the pinned view. It is compared by identity, so its
        // texts are set again only when the day changes.
        private DateHeader currentHeader;
        // Holds the save count taken in onDraw. onDrawOver restores to it, so the clip set in
        // onDraw applies while the children draw and is lifted afterwards.
        private int saveCount;

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            this.saveCount = c.save();
            // With fewer than two children there is no next row to compare against. The canvas was
            // still saved, so onDrawOver can restore it.
            if (parent.getChildCount() < 2) return;

            View child = parent.getChildAt(1);
            // If the second child's top is more than headerOffset below the list top, the first
            // child counts as the topmost row; otherwise the second one does. For example, with a
            // headerOffset of 21px, a second child at top 30 selects child 0, and one at top 10
            // selects child 1.
            child = (child.getTop() > headerOffset) ? parent.getChildAt(0) : child;
            int position = parent.getChildAdapterPosition(child);
            // Walks back to the nearest day start: position 5 with headers at 0 and 3 stops at 3.
            // A position of -1 skips the loop.
            while (position >= 0) {
                DateHeader header = headers.get(position);
                if (header != null) {
                    if (currentHeader != header) {
                        currentHeader = header;
                        binding.header.weekText.setText(header.weekday);
                        binding.header.dateText.setText(currentHeader.date);
                    }
                    break;
                } else --position;
            }

            final int width = binding.list.getWidth();
            final int height = binding.list.getHeight();
            final int headerHeight = binding.header.root.getHeight();

            // If the second child starts a new day and its top is within the header height, the
            // pinned header is pushed up by the overlap. For example, a header height of 60 and a
            // top of 40 give a translation of -20.
            child = parent.getChildAt(1);
            int top = child.getTop();
            position = parent.getChildAdapterPosition(child);
            DateHeader header = headers.get(position);
            if (header != null && top < headerHeight) {
                binding.header.root.setTranslationY(top - headerHeight);
                // Rows are clipped below the pinned header's visible bottom, so they are not drawn
                // behind it.
                c.clipRect(0, top, width, height);
            } else {
                binding.header.root.setTranslationY(0);
                c.clipRect(0, headerHeight, width, height);
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            c.restoreToCount(this.saveCount);
        }
    };

    @Override
    public void onContentShown() {

    }

    @Override
    public void onContentHidden() {

    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Bundle arguments = getArguments();
        // A missing arguments bundle gives a city id of 0.
        int cityId = arguments != null ? arguments.getInt("cityId") : 0;
        city = CityManager.findCityById(cityId);
        if (city != null) {
            hours = city.dataQuery.getValidHourly();
            if (hours.isEmpty()) hours = city.getHourlyWeather();
        }
        // When this returns null, binding, the adapter items and the formats are left unset.
        if (city == null || hours.isEmpty()) return null;
        View root = inflater.inflate(R.layout.fragment_hourly_list, container, false);
        BannerAdsLayout bannerAdsLayout = requireView(root, R.id.BannerAdsLayout);
        RecyclerView list = requireView(root, R.id.fg_hourly_list_RecyclerView);
        HourlyListTitleBinding header = HourlyListTitleBinding.bind(requireView(root, R.id.fg_hourly_list_title));
        ToolbarBinding toolbar = ToolbarBinding.bind(requireView(root, R.id.toolbar));
        binding = new ListPageBinding((ConstraintLayout) root, bannerAdsLayout, list, header, toolbar);

        hourFormat.setTimeZone(city.cityData.timeZone);
        dateFormat.setTimeZone(city.cityData.timeZone);
        weekdayFormat.setTimeZone(city.cityData.timeZone);

        headerOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getDisplayMetrics2());
        // Each time the formatted date changes from one hour to the next, that hour's position
        // gets a header. Hours out of time order could therefore give one day several headers.
        headers.clear();
        String currentDate = "";
        for (int i = 0; i < hours.size(); i++) {
            HourlyWeather hour = hours.get(i);
            String date = dateFormat.format(hour.time);
            if (!date.equals(currentDate)) {
                currentDate = date;
                DateHeader dateHeader = new DateHeader();
                dateHeader.date = date;
                dateHeader.weekday = weekdayFormat.format(hour.time);
                headers.put(i, dateHeader);
            }
        }

        setupBackButton(binding.toolbar.backButton);
        binding.toolbar.title.setText(R.string.w_Hourly_HourlyForecast);
        // The middle dot separates the title from the city name.
        binding.toolbar.title.append("\u00B7" + city.cityData.name);

        binding.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.list.setHasFixedSize(true);
        binding.list.setItemAnimator(null);
        binding.list.setHasFixedSize(true);
        // The decoration reads binding and headers, and both are set above.
        binding.list.addItemDecoration(headerDecoration);

        // The widest texts are put into the anchor views so that every row keeps the same column widths.
        Paint textPaint = new Paint();
        // A default Paint measures the strings, so the lengths are compared at its own text size,
        // not the row font. On a tie, the earlier string is kept.
        float maxTimeLength = 0;
        float maxWindLength = 0;
        float maxPrecipitationLength = 0;
        for (int i = 0; i < hours.size(); i++) {
            HourlyWeather hour = hours.get(i);
            String time = hourFormat.format(hour.time);
            String wind = ViewGroupUtilsApi14.formatTemperature(hour.temperature, false);
            String precipitation = ViewGroupUtilsApi14.formatPercent(hour.precipitation);
            float timeLen = textPaint.measureText(time);
            if (timeLen > maxTimeLength) {
                maxTimeLength = timeLen;
                widestTime = time;
            }
            float windLen = textPaint.measureText(wind);
            if (windLen > maxWindLength) {
                maxWindLength = windLen;
                widestWind = wind;
            }
            float precipitationLen = textPaint.measureText(precipitation);
            if (precipitationLen > maxPrecipitationLength) {
                maxPrecipitationLength = precipitationLen;
                widestPrecipitation = precipitation;
            }
        }

        // hourlyLayout must exist before setAdapter, because onCreateViewHolder uses it to create
        // each row view.
        hourlyLayout = new DailyItemAdapter(R.layout.fragment_hourly_list_item, binding.list, 12);
        binding.list.setAdapter(adapter);
        adapter.setItems(hours);
        return binding.root;
    }

    /**
     * The view type is inferred from the assignment target, so a wrong type fails as a
     * ClassCastException at the caller. A missing id throws with its resource name instead of
     * returning null.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Looks up every row view once and wraps them in a HourlyFragmentBinding. Any missing view
     * throws during construction.
     */
    public static class HourlyItemHolder extends ItemViewHolder {
        public final HourlyFragmentBinding binding;

        public HourlyItemHolder(@NonNull View itemView, String widestTime, String widestWind, String widestPrecipitation) {
            super(itemView);
            CachedImageView moreIcon = requireView(itemView, R.id.fg_hourly_list_item_iv_more);
            CachedImageView precipitationIcon = requireView(itemView, R.id.fg_hourly_list_item_iv_precipitation);
            MarqueeTextView description = requireView(itemView, R.id.fg_hourly_list_item_tv_des);
            FontScaleTextView precipitation = requireView(itemView, R.id.fg_hourly_list_item_tv_precipitation);
            FontScaleTextView precipitationAnchor = requireView(itemView, R.id.fg_hourly_list_item_tv_precipitation_ANCHOR);
            FontScaleTextView temp = requireView(itemView, R.id.fg_hourly_list_item_tv_temp);
            FontScaleTextView tempAnchor = requireView(itemView, R.id.fg_hourly_list_item_tv_temp_ANCHOR);
            FontScaleTextView time = requireView(itemView, R.id.fg_hourly_list_item_tv_time);
            FontScaleTextView timeAnchor = requireView(itemView, R.id.fg_hourly_list_item_tv_time_ANCHOR);
            CachedImageView weatherIcon = requireView(itemView, R.id.fg_hourly_list_item_WeatherIconImageView);
            HourlyListTitleBinding title = HourlyListTitleBinding.bind(requireView(itemView, R.id.fg_hourly_list_title));
            binding = new HourlyFragmentBinding((ConstraintLayout) itemView, moreIcon, precipitationIcon, description,
                    precipitation, precipitationAnchor, temp, tempAnchor, time, timeAnchor, weatherIcon, title);
            // The anchors receive the widest strings, so each anchor is as wide as that column's
            // widest value in every row.
            timeAnchor.setText(widestTime);
            tempAnchor.setText(widestWind);
            precipitationAnchor.setText(widestPrecipitation);
        }
    }
}
