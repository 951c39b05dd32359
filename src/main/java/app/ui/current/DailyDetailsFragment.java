/*
 * Builds the daily-forecast screen: a collapsing tab strip of per-day cards, each with max and min
 * temperature curves, above a pager of per-day detail pages with day and night panels.
 * createContentView finds the views, sizes the tab cards from the screen, and links the app bar
 * offset to the tab cards' translation and fade. decorateItems then shares one temperature range
 * between both curves, sets each date format to the city's time zone, and builds the pool of
 * hourly row views. Tab cards and pages each store a binding in holder.tag when their views are
 * created, and later updates read it back. Binds skip a holder already showing the same day
 * object.
 */
package app.ui.current;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.ui.binding.CurveCardBinding;
import app.ui.binding.DailyItemBinding;
import app.ui.binding.ScrollBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.ItemViewHolder;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;
import app.weather.citypager.TabbedWeatherPage;
import app.weather.city.WeatherData;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.ListItem;
import app.chart.curve.CurveHelperBase;
import weather.lib.base.data.settings.store.DateFormatUtil;

import weather.radar.live.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class DailyDetailsFragment extends TabbedWeatherPage {
    /**
     * Assigned in createContentView; every later step that reaches views through it depends on
     * that method having run first.
     */
    public TabPagerBinding binding;
    
    /**
     * Index of the day in the primary list whose hourly items set dayItems, nightItems and the
     * size of the row-view pool.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Short weekday name, such as a three-letter day, in the display locale; decorateItems sets
     * its time zone to the city's.
     */
    public final SimpleDateFormat weekFormat
            = new SimpleDateFormat("EE", ViewGroupUtilsApi14.displayLocale());
    /**
     * Uses US symbols with the user's date pattern; decorateItems reapplies the pattern and the
     * city time zone each time data arrives.
     */
    public final SimpleDateFormat dateFormat
            = new SimpleDateFormat(DateFormatUtil.DateFormats.datePattern(), Locale.US);
    public WeatherData dailyData;

    /**
     * Feeds each day's maxTemp to the upper curve; decorateItems gives it the same range as
     * minHelper.
     */
    public final CurveHelperBase<DailyWeather> maxHelper
            = new CurveHelperBase<DailyWeather>() {
        @Override
        public double getValue(DailyWeather container) {
            return container.maxTemp;
        }
    };
    /**
     * Feeds each day's minTemp to the lower curve, using the same range as maxHelper so both
     * curves share one vertical scale.
     */
    public final CurveHelperBase<DailyWeather> minHelper
            = new CurveHelperBase<DailyWeather>() {
        @Override
        public double getValue(DailyWeather container) {
            return container.minTemp;
        }
    };
    /**
     * textSize, textPadding and curveWidth are pixel values converted from dp in createContentView
     * and applied to both curves in onPageRecycled.
     */
    public float textSize;
    public float textPadding;
    public float curveWidth;
    public int maxCurveColor;
    public int minCurveColor;
    /**
     * itemWidth and itemHeight are the tab card size in pixels, chosen in createContentView and
     * written into each card's layout params in onPageRecycled.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Shared pool of hourly row views that PrimaryPager and fillHourlyRow draw from; built in
     * decorateItems, so it is null before that.
     */
    public DailyItemAdapter itemPool;
    /**
     * dayItems and nightItems come from the DEFAULT_INDEX day; nightItems is an empty list when
     * that day has no night part.
     */
    public ArrayList<DailyPushItem> dayItems;
    public ArrayList<DailyPushItem> nightItems;

    public final SimpleDateFormat hourFormat
            = new SimpleDateFormat(DateFormatUtil.DateFormats.hourPattern(), Locale.US);
    /**
     * Time-of-day format used for the day label and the sun times; pattern and time zone are
     * refreshed in decorateItems.
     */
    public final SimpleDateFormat SDF_TIME
            = new SimpleDateFormat(DateFormatUtil.DateFormats.timePattern(), ViewGroupUtilsApi14.displayLocale());
    public final SimpleDateFormat SDF_DEBUG
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);

    /**
     * Share of the app bar's scroll range that has been collapsed; set by the app bar helper and
     * read by applyScrollOffset.
     */
    public float scrollFraction;

    /**
     * Builds detail pages ahead of time, passing five as the initial count to its base adapter.
     */
    private class PrimaryPager extends DailyItemAdapter {
        public PrimaryPager() {
            // ViewPager2 holds its pages in an internal RecyclerView at child index 0, so pages
            // are inflated against that parent.
            super(R.layout.fragment_daily_details_page,
                    (ViewGroup) binding.pager.getChildAt(0), 5);
        }

        @Override
        public View createView() {
            // Inflates one detail page and fills its day and night rows with pooled views, setting
            // only the icons. It reads dayItems, nightItems and itemPool, which stay null until
            // decorateItems assigns them.
            View pagerRoot = ClickGuard.inflate(
                    inflater, parent, layoutId);

            LinearLayout topItem = (LinearLayout) pagerRoot
                    .findViewById(R.id.fragment_daily_details_page_day)
                    .findViewById(R.id.fg_daily_div_item);
            // One pooled row view per hourly item; fillHourlyRow reuses these children later,
            // adding or hiding views as the counts change.
            for (int i = 0; i < dayItems.size(); i++) {
                View item = itemPool.obtainView();
                ((AppCompatImageView) item.findViewById(R.id.fragment_daily_details_item_iv_icon))
                        .setImageResource(dayItems.get(i).iconRes);
                topItem.addView(item);
            }

            LinearLayout btmItem = (LinearLayout) pagerRoot
                    .findViewById(R.id.fragment_daily_details_page_night)
                    .findViewById(R.id.fg_daily_div_item);
            for (int i = 0; i < nightItems.size(); i++) {
                View item = itemPool.obtainView();
                ((AppCompatImageView) item.findViewById(R.id.fragment_daily_details_item_iv_icon))
                        .setImageResource(nightItems.get(i).iconRes);
                btmItem.addView(item);
            }

            return pagerRoot;
        }
    }

    /**
     * Inflates the screen, checks each required view by ID, and sets up tabs, sizing and scroll
     * effects. It returns null when bindTabs reports the data is not available, so none of the
     * later setup runs in that case.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup containerView) {
        View root = inflater.inflate(R.layout.fragment_daily_details, containerView, false);
        BannerAdsLayout adsLayout;
        {
            int viewId = R.id.BannerAdsLayout;
            adsLayout = (BannerAdsLayout) root.findViewById(viewId);
            // A missing view fails right away, with the resource name in the message, instead of
            // failing later on a null field.
            if (adsLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(viewId));
            }
        }
        ConstraintLayout divTab;
        {
            int viewId = R.id.fg_daily_div_tab;
            divTab = (ConstraintLayout) root.findViewById(viewId);
            if (divTab == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(viewId));
            }
        }
        AppBarLayout appBar;
        {
            int viewId = R.id.fg_daily_tab_AppBarLayout;
            appBar = (AppBarLayout) root.findViewById(viewId);
            if (appBar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(viewId));
            }
        }
        TabRecyclerView tabList;
        {
            int viewId = R.id.fg_daily_tab_RecyclerView;
            tabList = (TabRecyclerView) root.findViewById(viewId);
            if (tabList == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(viewId));
            }
        }
        ViewPager2 pager;
        {
            int viewId = R.id.fg_daily_ViewPager;
            pager = (ViewPager2) root.findViewById(viewId);
            if (pager == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(viewId));
            }
        }
        View toolbar;
        {
            int viewId = R.id.toolbar;
            toolbar = root.findViewById(viewId);
            if (toolbar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(viewId));
            }
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
        // binding must be set before bindTabs and the listeners below, since they reach views
        // through it.
        binding = new TabPagerBinding((ConstraintLayout) root, adsLayout, divTab, appBar, tabList, pager,
                toolbarBinding);
        // The tab list and pager both get set up here; on DataNotAvailableException the caller
        // gets no view at all.
        try {
            bindTabs(appBar, tabList,
                    R.layout.fragment_daily_details_tab,
                    pager, R.layout.fragment_daily_details_page);
        } catch (DataNotAvailableException z) {
            return null;
        }

        // Created only after bindTabs, because its constructor reads binding.pager for the parent
        // view.
        primaryPager = new PrimaryPager();

        setupBackButton(binding.adsContainer.backButton);
        binding.adsContainer.title.setText(R.string.w_Daily_DailyForecast);

        // All three sizes come from the activity's display metrics; on a density of 3, for
        // example, 13 dp becomes 39 px and 2 dp becomes 6 px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13
                , ((WeatherActivityBase) activity).getDisplayMetrics2());
        textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2
                , ((WeatherActivityBase) activity).getDisplayMetrics2());
        curveWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2
                , ((WeatherActivityBase) activity).getDisplayMetrics2());
        // The max curve and its labels use the yellow color and the min curve uses the blue one.
        maxCurveColor = ((WeatherActivityBase) activity).getResources().
                getColor(R.color.shape_color_light_yellow);
        minCurveColor = ((WeatherActivityBase) activity).getResources().
                getColor(R.color.shape_color_light_blue);

        DisplayMetrics metrics = ((WeatherActivityBase) activity).getDisplayMetrics2();
        // Starts at 5 columns and adds one until a card four times its width is shorter than half
        // the screen. On 1080×1920, 5 gives 216×864, and 864 < 960, so it stops there. On
        // 1080×1600, 5 gives 864, which is not below 800, so 6 gives 180×720.
        int count = 5;
        // Use the fewest columns whose item height stays below half the screen height.
        while (true) {
            float width = metrics.widthPixels / (float) count;
            float height = width * 4;
            if (height < metrics.heightPixels * .5f) {
                itemWidth = (int) width;
                itemHeight = (int) height;
                break;
            }
            ++count;
        }

        // Measure a mini tab to get the minimum height of the banner.
        View builder = ClickGuard.inflate(
                ((WeatherActivityBase) activity).getLayoutInflater(),
                binding.tabList,
                R.layout.fragment_daily_details_tab_mini);
        // Exact width with unbounded height gives the mini tab's natural height at the chosen
        // column width.
        builder.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int miniTabHeightSafeGap = builder.getMeasuredHeight();
        // The pager area can never shrink below one mini tab, so the collapsed strip still has
        // room for it.
        binding.pagerRoot.setMinimumHeight(miniTabHeightSafeGap);

        // Draws the selected-tab background behind the item. A null rect means there is nothing to
        // draw yet.
        binding.tabList.addIndicatorHelper(new TabRecyclerView.IndicatorHelper() {
            private final Drawable indicatorDrawable = Objects.requireNonNull(
                    ContextCompat.getDrawable(activity, R.drawable.shape_hourly_tab_item_bg));

            @Override
            public void drawIndicator(Canvas canvas, RectF rect, int offset, int position) {
                if (rect == null) {
                    return;
                }

                // The top edge is raised by offset while the bottom stays put, so the background
                // stretches upward by that amount.
                ViewGroupUtilsApi14.drawDrawable(canvas, indicatorDrawable,
                        rect.left, rect.top - offset,
                        rect.right, rect.bottom);
            }
        });
        // Cards that scroll into view pick up the current translation and fade; otherwise they
        // would keep the values they had when recycled.
        binding.tabList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                ItemViewHolder holder = (ItemViewHolder) binding.tabList.findContainingViewHolder(view);
                if (holder != null) {
                    applyScrollOffset(DailyDetailsFragment.this, holder);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Nothing.
            }
        });
        // Recomputes the collapse fraction on each app bar move, then reapplies it to every card
        // currently attached.
        binding.tabList.addAppBarScrollHelper(new TabRecyclerView.AppBarScrollHelper() {
            @Override
            public void onAppBarOffsetChanged(int offset, int range) {
                // With offset -60 and range 120, the fraction is 0.5; a range of 0 yields 0 and
                // avoids dividing by zero.
                scrollFraction = range == 0 ? 0 : -offset / (float) range;
                for (int i = 0; i < binding.tabList.getChildCount(); i++) {
                    ItemViewHolder holder = (ItemViewHolder) binding.tabList
                            .findContainingViewHolder(binding.tabList.getChildAt(i));
                    if (holder != null) {
                        applyScrollOffset(DailyDetailsFragment.this, holder);
                    }
                }
            }
        });

        return binding.root;
    }

    /**
     * Moves the date, weekday, day percent and day icon labels (plus iconC) down by the app bar
     * offset, and fades the curves, night percent, night icon and iconD. The holder's tag must be
     * the CurveCardBinding set in onPageRecycled.
     */
    public static void applyScrollOffset(DailyDetailsFragment fragment, ItemViewHolder holder) {
        CurveCardBinding pItemBinding = (CurveCardBinding) holder.tag;
        // The offset is negated, so an offset of -60 moves the labels 60 px down.
        int offset = -fragment.binding.tabList.getAppBarLayoutOffset();
        pItemBinding.textA.setTranslationY(offset);
        pItemBinding.textD.setTranslationY(offset);
        pItemBinding.textB.setTranslationY(offset);
        pItemBinding.iconC.setTranslationY(offset);
        pItemBinding.iconA.setTranslationY(offset);
        // The fade is squared so it drops faster than the collapse: a fraction of 0.5 gives an
        // alpha of 0.25, 0 gives 1, and 1 gives 0.
        float alpha = 1 - fragment.scrollFraction;
        alpha *= alpha;
        pItemBinding.curvePrec.setAlpha(alpha);
        pItemBinding.curveTemp.setAlpha(alpha);
        pItemBinding.textC.setAlpha(alpha);
        pItemBinding.iconD.setAlpha(alpha);
        pItemBinding.iconB.setAlpha(alpha);
    }

    /**
     * Fills the tab list with every daily entry and the secondary list with the valid dailies from
     * the query; both lists are appended to, not cleared.
     */
    @Override
    public void loadItems(WeatherData wrapper
            , ArrayList primaryItems, ArrayList secondaryItems) {
        primaryItems.addAll(wrapper.getDailyWeather());
        secondaryItems.addAll(wrapper.dataQuery.getValidDaily());
    }

    /**
     * Runs once data arrives: sets the title to the forecast label plus the city name, aligns all
     * formatters with the city, fixes the shared curve range, and builds the row pool. The list
     * must have at least one day, or get(0) throws IndexOutOfBoundsException.
     */
    @Override
    public void decorateItems(WeatherData wrapper, ArrayList primaryList) {
        binding.adsContainer.title.setText(((WeatherActivityBase) activity).getResources()
                .getString(R.string.w_Daily_DailyForecast)
                + "·" + wrapper.cityData.name);
        this.dailyData = wrapper;
        // Patterns are reapplied in case the user's date or time settings changed since the
        // formatters were built.
        dateFormat.applyPattern(DateFormatUtil.DateFormats.datePattern());
        // Dates are formatted in the city's own time zone, not the device's, so the day boundaries
        // match the city.
        dateFormat.setTimeZone(dailyData.cityData.timeZone);
        weekFormat.setTimeZone(dailyData.cityData.timeZone);
        hourFormat.applyPattern(DateFormatUtil.DateFormats.hourPattern());
        hourFormat.setTimeZone(this.dailyData.cityData.timeZone);
        SDF_TIME.applyPattern(DateFormatUtil.DateFormats.timePattern());
        SDF_TIME.setTimeZone(this.dailyData.cityData.timeZone);
        SDF_DEBUG.setTimeZone(this.dailyData.cityData.timeZone);

        // Calculate max and min.
        double firstMax = ((DailyWeather) primaryList.get(0)).maxTemp;
        double firstMin = ((DailyWeather) primaryList.get(0)).minTemp;
        // The first day seeds both bounds from its own max and min.
        double max = CurveHelperBase.maxOf(firstMax, firstMin);
        double min = CurveHelperBase.minOf(firstMax, firstMin);
        // Both max and min temperatures count toward each bound. With days (30, 20) and (25, 15),
        // max ends at 30 and min at 15.
        for (int i = 1; i < primaryList.size(); i++) {
            double temp = ((DailyWeather) primaryList.get(i)).maxTemp;
            double prec = ((DailyWeather) primaryList.get(i)).minTemp;
            max = CurveHelperBase.maxOf(max, temp, prec);
            min = CurveHelperBase.minOf(min, temp, prec);
        }
        // Giving both helpers the same max and min keeps the two curves on one scale, so the min
        // curve never draws above the max curve for the same day.
        maxHelper.setDataWithRange(primaryList, max, min);
        minHelper.setDataWithRange(primaryList, max, min);

        DailyWeather first = (DailyWeather) primaryList.get(DEFAULT_INDEX);
        dayItems = first.getDayItems();

        // A day without a night part adds no night rows to the pool estimate.
        nightItems = first.hasNight ? first.getNightItems() : new ArrayList<>(0);

        LinearLayout poolRoot = new LinearLayout(activity);
        poolRoot.setOrientation(LinearLayout.VERTICAL);
        // The pool holds five pages' worth of rows. With 4 day and 4 night items, that is 5 × 8 =
        // 40 views.
        int initialPageCapacity = dayItems.size() + nightItems.size();
        int pageInitSize = 5;
        int poolInitSize = pageInitSize * initialPageCapacity;
        // poolRoot is a detached vertical layout passed as the parent for inflating row views.
        itemPool = new DailyItemAdapter(R.layout.fragment_daily_details_page_item, poolRoot, poolInitSize);
    }

    /**
     * Pages hold a ScrollBinding in their tag, set in onPageCreated, which bindDailyItem reads.
     */
    @Override
    public void onBindPage(ItemViewHolder holder, int position, ListItem item) {
        bindDailyItem(holder, (DailyWeather) item);
    }

    /**
     * Fills a tab card with its curve points, date, weekday, icons and rain chances. It reads the
     * CurveCardBinding that onPageRecycled stored in the tag.
     */
    @Override
    public void onUpdatePage(ItemViewHolder viewHolder
            , int position, ListItem item) {
        DailyWeather data = (DailyWeather) item;
        // Identity check: rebinding the same day object is skipped, but an equal copy is still
        // redrawn.
        if (viewHolder.payload != data) {
            viewHolder.payload = data;
            CurveCardBinding pItemBinding = (CurveCardBinding) viewHolder.tag;

            // Each curve needs its position so it draws the segment of the shared series that
            // belongs to this card.
            pItemBinding.curveTemp.setPosition(position);
            pItemBinding.curveTemp.setText(ViewGroupUtilsApi14.formatTemperature(data.maxTemp, false)
                    , true, true);
            pItemBinding.curvePrec.setPosition(position);
            pItemBinding.curvePrec.setText(ViewGroupUtilsApi14.formatTemperature(data.minTemp, false)
                    , false, true);

            String dateStr = dateFormat.format(data.time);
            pItemBinding.textA.setText(dateStr);
            String weekDayStr = weekFormat.format(data.time);
            pItemBinding.textD.setText(weekDayStr);

            pItemBinding.iconA.setImageResource(data.dayIconRes);
            pItemBinding.iconB.setImageResource(data.nightIconRes);

            // A rain chance of 40 or more is shown, so 40 shows and 39 hides.
            if (data.dayPrecProbability >= 40) {
                pItemBinding.groupTemp.setVisibility(View.VISIBLE);
                pItemBinding.textB.setText(ViewGroupUtilsApi14.formatPercent(data.dayPrecProbability));
            } else {
                // INVISIBLE keeps the space the row takes up, so cards with and without rain stay
                // aligned; the text is cleared as well.
                pItemBinding.groupTemp.setVisibility(View.INVISIBLE);
                pItemBinding.textB.setText(null);
            }
            if (data.nightPrecProbability >= 40) {
                pItemBinding.groupPrec.setVisibility(View.VISIBLE);
                pItemBinding.textC.setText(ViewGroupUtilsApi14.formatPercent(data.nightPrecProbability));
            } else {
                pItemBinding.groupPrec.setVisibility(View.INVISIBLE);
                pItemBinding.textC.setText(null);
            }
        }
    }

    /**
     * Wraps a new detail page's views in a ScrollBinding stored in holder.tag; the item view must
     * be a NestedScrollView or the cast fails.
     */
    @Override
    public void onPageCreated(ItemViewHolder holder) {
        final View itemView = holder.itemView;
        final FontScaleTextView tvDebug;
        {
            int viewId = R.id.fg_daily_tv_debug;
            tvDebug = (FontScaleTextView) itemView.findViewById(viewId);
            if (tvDebug == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        final View dayView;
        {
            int viewId = R.id.fragment_daily_details_page_day;
            dayView = itemView.findViewById(viewId);
            if (dayView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        final DailyItemBinding topItem =
                DailyItemBinding.bind(dayView);
        final View nightView;
        {
            int viewId = R.id.fragment_daily_details_page_night;
            nightView = itemView.findViewById(viewId);
            if (nightView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        final DailyItemBinding btmItem;
        btmItem = DailyItemBinding.bind(nightView);
        // The day view becomes leftPanel and the night view becomes rightPanel in bindDailyItem.
        ScrollBinding pagerBinding = new ScrollBinding((NestedScrollView) itemView, tvDebug
                , topItem, btmItem);

        // 1 for the day panel, 2 for the night panel.
        topItem.sunBridge.setType(1);
        btmItem.sunBridge.setType(2);

        // Replaces any earlier tag, so bindDailyItem always gets this page's own binding.
        holder.tag = pagerBinding;
    }

    /**
     * Finds a tab card's views and stores them as a CurveCardBinding in the tag, which
     * onUpdatePage and applyScrollOffset read. It also hooks both curves to their helpers and
     * styles.
     */
    @Override
    public void onPageRecycled(ItemViewHolder holder) {
        View itemView = holder.itemView;
        CurveItemView curveTemp;
        {
            int viewId = R.id.fg_daily_item_DailyCurveItemView_max;
            curveTemp = (CurveItemView) itemView.findViewById(viewId);
            if (curveTemp == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        CurveItemView curvePrec;
        {
            int viewId = R.id.fg_daily_item_DailyCurveItemView_min;
            curvePrec = (CurveItemView) itemView.findViewById(viewId);
            if (curvePrec == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        Group groupTemp;
        {
            int viewId = R.id.fg_daily_item_group_prec_day;
            groupTemp = (Group) itemView.findViewById(viewId);
            if (groupTemp == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        Group groupPrec;
        {
            int viewId = R.id.fg_daily_item_group_prec_night;
            groupPrec = (Group) itemView.findViewById(viewId);
            if (groupPrec == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        CachedImageView iconDay;
        {
            int viewId = R.id.fg_daily_item_iv_icon_day;
            iconDay = (CachedImageView) itemView.findViewById(viewId);
            if (iconDay == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        CachedImageView iconNight;
        {
            int viewId = R.id.fg_daily_item_iv_icon_night;
            iconNight = (CachedImageView) itemView.findViewById(viewId);
            if (iconNight == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        CachedImageView precIconDay;
        {
            int viewId = R.id.fg_daily_item_iv_prec_day;
            precIconDay = (CachedImageView) itemView.findViewById(viewId);
            if (precIconDay == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        CachedImageView precIconNight;
        {
            int viewId = R.id.fg_daily_item_iv_prec_night;
            precIconNight = (CachedImageView) itemView.findViewById(viewId);
            if (precIconNight == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        FontScaleTextView dateText;
        {
            int viewId = R.id.fg_daily_item_tv_date;
            dateText = (FontScaleTextView) itemView.findViewById(viewId);
            if (dateText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        FontScaleTextView precDayText;
        {
            int viewId = R.id.fg_daily_item_tv_prec_day;
            precDayText = (FontScaleTextView) itemView.findViewById(viewId);
            if (precDayText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        FontScaleTextView precNightText;
        {
            int viewId = R.id.fg_daily_item_tv_prec_night;
            precNightText = (FontScaleTextView) itemView.findViewById(viewId);
            if (precNightText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }
        FontScaleTextView weekText;
        {
            int viewId = R.id.fg_daily_item_tv_week;
            weekText = (FontScaleTextView) itemView.findViewById(viewId);
            if (weekText == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + itemView.getResources().getResourceName(viewId));
            }
        }

        ConstraintLayout root = (ConstraintLayout) itemView;
        CurveCardBinding pItemBinding = new CurveCardBinding(root, curveTemp, curvePrec, groupTemp, groupPrec,
                iconDay, iconNight, precIconDay, precIconNight, dateText, precDayText, precNightText,
                weekText);

        // Each curve gets its helper, color, label size and padding, and line width; the two
        // curves differ only in helper and color.
        curveTemp.setCurveHelper(maxHelper);
        curveTemp.setText(true, maxCurveColor, textSize, textPadding, false);
        curveTemp.setCurve(maxCurveColor, curveWidth);
        // Points are drawn at three times the line width, for example 18 px when the line is 6 px.
        curveTemp.setPoint(true, maxCurveColor, 3 * curveWidth);

        curvePrec.setCurveHelper(minHelper);
        curvePrec.setText(true, minCurveColor, textSize, textPadding, false);
        curvePrec.setCurve(minCurveColor, curveWidth);
        curvePrec.setPoint(true, minCurveColor, 3 * curveWidth);

        // The existing layout params are changed in place to the size worked out in
        // createContentView.
        ViewGroup.LayoutParams lytParam = root.getLayoutParams();
        lytParam.width = itemWidth;
        lytParam.height = itemHeight;

        // Later binds find this binding here instead of searching for the views again.
        holder.tag = pItemBinding;
    }

    /**
     * Fills a detail page's day and night panels for one day and hides the night panel when the
     * day has none. It expects the ScrollBinding set in onPageCreated.
     */
    public void bindDailyItem(ItemViewHolder holder, DailyWeather data) {
        // Skips the work if this exact object is already shown, so the scroll position and rows
        // are kept.
        if (holder.payload == data) {
            return;
        }
        holder.payload = data;

        ScrollBinding binding = (ScrollBinding) holder.tag;

        // A reused page would otherwise open at the scroll position left by the day it showed
        // before.
        binding.scrollView.scrollTo(0, 0);

        // When the day has a night part, the label reads "Day". Otherwise it shows the entry's
        // time, and the label is hidden further down.
        if (data.hasNight) {
            binding.leftPanel.tvDay.setText(R.string.w_Daily_Day);
        } else {
            binding.leftPanel.tvDay.setText(SDF_TIME.format(data.time));
        }
        binding.leftPanel.weatherIcon.setImageResource(data.dayIconRes);

        binding.leftPanel.sunBridge.setData(data, SDF_TIME);

        // The text array comes from the left bridge only: indices 0 and 1 go to the day panel and
        // 2 and 3 to the night panel, so it needs at least four entries when there is a night
        // part.
        String[] strArray = binding.leftPanel.sunBridge.getText();
        binding.leftPanel.tvSunrise.setText(strArray[0]);
        binding.leftPanel.tvSunset.setText(strArray[1]);
        binding.leftPanel.tvTemp.setText(ViewGroupUtilsApi14.formatTemperature(data.maxTemp, false));

        binding.leftPanel.tvDesc.setText(data.dayShortDesc);
        binding.leftPanel.tvLongDesc.setText(data.dayLongDesc);
        // The long description is shown only when it has more characters than the short one, which
        // avoids repeating the same text.
        if (binding.leftPanel.tvLongDesc.length() > binding.leftPanel.tvDesc.length()) {
            binding.leftPanel.tvLongDesc.setVisibility(View.VISIBLE);
        } else {
            binding.leftPanel.tvLongDesc.setVisibility(View.GONE);
        }

        // The day panel's rows always come from the day items, whether or not there is a night
        // part.
        fillHourlyRow(binding.leftPanel.divItem, data.getDayItems());

        if (data.hasNight) {
            binding.leftPanel.tvDay.setVisibility(View.VISIBLE);
            binding.rightPanel.root.setVisibility(View.VISIBLE);
            binding.rightPanel.tvDay.setText(R.string.w_Daily_Night);
            binding.rightPanel.weatherIcon.setImageResource(data.nightIconRes);

            binding.rightPanel.sunBridge.setData(data, SDF_TIME);

            // The night times also come from strArray, read from the left bridge before the right
            // bridge was given data.
            binding.rightPanel.tvSunrise.setText(strArray[2]);
            binding.rightPanel.tvSunset.setText(strArray[3]);
            binding.rightPanel.tvTemp.setText(ViewGroupUtilsApi14.formatTemperature(data.minTemp, false));

            binding.rightPanel.tvDesc.setText(data.nightShortDesc);
            binding.rightPanel.tvLongDesc.setText(data.nightLongDesc);
            if (binding.rightPanel.tvLongDesc.length() > binding.rightPanel.tvDesc.length()) {
                binding.rightPanel.tvLongDesc.setVisibility(View.VISIBLE);
            } else {
                binding.rightPanel.tvLongDesc.setVisibility(View.GONE);
            }

            fillHourlyRow(binding.rightPanel.divItem, data.getNightItems());
        } else {
            // With no night part, both the day label and the whole night panel are removed from
            // the layout.
            binding.leftPanel.tvDay.setVisibility(View.GONE);
            binding.rightPanel.root.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the container show exactly the list's items, adding pooled views only when it has too
     * few children and hiding the extra ones. With 3 children and 5 items, 2 are added; with 2
     * items, the third child becomes GONE.
     */
    public final void fillHourlyRow(LinearLayout container, ArrayList<DailyPushItem> list) {
        for (int i = 0; i < list.size(); i++) {
            // Grows the container one pooled view at a time until child i exists; existing
            // children are reused instead of replaced.
            while (i >= container.getChildCount()) {
                container.addView(itemPool.obtainView());
            }
            DailyPushItem data = list.get(i);
            View item = container.getChildAt(i);
            item.setVisibility(View.VISIBLE);
            ((AppCompatImageView)
                    item.findViewById(R.id.fragment_daily_details_item_iv_icon))
                    .setImageResource(data.iconRes);
            ((AppCompatTextView)
                    item.findViewById(R.id.fragment_daily_details_item_tv_title))
                    .setText(data.title);
            ((AppCompatTextView)
                    item.findViewById(R.id.fragment_daily_details_item_tv_value))
                    .setText(ViewGroupUtilsApi14.formatItem(data));
        }

        // Extra children are hidden, not removed, so a later longer list can reuse them without
        // asking the pool.
        for (int i = list.size(); i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
