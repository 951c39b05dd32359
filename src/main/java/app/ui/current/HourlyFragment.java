/*
 * Builds the hourly forecast screen: a horizontal strip of hour tabs, each drawing a temperature
 * and a feels-like curve, over a pager of per-hour detail pages. createContentView inflates and
 * checks the layout, builds HomePageBinding, hands the strip and pager to the inherited bindTabs,
 * and installs the listeners. loadItems and decorateItems then supply the hourly list, the city's
 * date formats and one value range shared by both curves. The app bar listener stores
 * scrollProgress, which applyTabTranslation and updateCursorOffset read to slide tab contents and
 * each tab's date cursor. ItemViewHolder.tag and payload hold different things by holder kind: tab
 * holders keep the bound HourlyWeather and the cursor view, page holders keep their
 * HourlyDetailAdapter and the bound HourlyWeather.
 */
package app.ui.current;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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

import app.ui.binding.HomePageBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.adapter.ItemViewHolder;
import app.util.ClickGuard;
import app.ui.util.DailyItemAdapter;
import weather.lib.base.data.settings.store.DateFormatUtil;
import app.chart.curve.CurveHelperBase;
import app.chart.math.MathUtils;
import app.weather.city.WeatherData;
import app.weather.citypager.TabbedWeatherPage;
import app.weather.model.DailyPushItem;
import app.weather.model.HourlyWeather;
import app.weather.model.ListItem;
import weather.radar.live.pro.R;
import weather.ui.component.DrawableCache;
import weather.ui.component.UiGlobals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

public class HourlyFragment extends TabbedWeatherPage {
    public static final String TAG3 = HourlyFragment.class.getSimpleName();
    public HomePageBinding binding;
    public WeatherData data;
    public DailyItemAdapter pageAdapterFactory;
    /**
     * Counted in onPageRecycled, once per tab holder configured there.
     */
    public int tabBindCount = 0;
    /**
     * Counted in onPageCreated, once per detail page holder created.
     */
    public int pageBindCount = 0;
    /**
     * Fraction of the app bar collapsed, from 0 when fully expanded to 1 when fully collapsed;
     * read by applyTabTranslation and updateCursorOffset.
     */
    public float scrollProgress;
    /**
     * Width of the fade band, 16dp in pixels, over which a cursor fades as it nears the logo and
     * title area.
     */
    public float cursorWidth;
    /**
     * Header views whose alpha falls to 0 as the app bar collapses.
     */
    public HashSet<View> alphaViews;

    public SimpleDateFormat hourFormat;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat fullFormat;
    /**
     * Today's date string in the city's time zone, compared with each tab's date so that "today"
     * follows the city rather than the device.
     */
    public String todayKey;


    /**
     * Curve colours and sizes are read once in createContentView and applied to every tab in
     * onPageRecycled.
     */
    public int tempColor;
    public int feelColor;
    public int textColor;
    public float curveStrokeWidth;
    public float pointRadius;
    public float labelTextSize;
    /**
     * Supplies each item's temperature to the tab curves; decorateItems gives it the same max and
     * min as feelCurveSource, so both curves share one vertical scale.
     */
    public CurveHelperBase<HourlyWeather> tempCurveSource =
            new CurveHelperBase<HourlyWeather>() {
                @Override
                public double getValue(HourlyWeather item) {
                    return item.temperature;
                }
            };
    public CurveHelperBase<HourlyWeather> feelCurveSource =
            new CurveHelperBase<HourlyWeather>() {
                @Override
                public double getValue(HourlyWeather item) {
                    return item.feelsLike;
                }
            };

    /**
     * One view pool shared by the inner RecyclerView of every detail page, so item views can move
     * between pages instead of each page inflating its own.
     */
    public final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        tempColor = ((WeatherActivityBase) activity).getResources().getColor(R.color.text_color_main_white);
        feelColor = ((WeatherActivityBase) activity).getResources().getColor(R.color.shape_color_light_blue);
        textColor = ((WeatherActivityBase) activity).getResources().getColor(R.color.text_color_main_white);
        curveStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, ((WeatherActivityBase) activity).getDisplayMetrics2());
        pointRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, ((WeatherActivityBase) activity).getDisplayMetrics2());
        // Label size starts at 13dp, multiplied by MathUtils.scale(0.1f) before the dp conversion.
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MathUtils.scale(0.1f) * 13f, ((WeatherActivityBase) activity).getDisplayMetrics2());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, ((WeatherActivityBase) activity).getDisplayMetrics2());
        View view = inflater.inflate(R.layout.fragment_hourly_details, container, false);
        // Each required view must exist; otherwise the id of the missing one is reported below
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the view just looked
        // up, and the code after the block reports it; only a full pass returns the root.
        views:
        {
            id = R.id.fg_hourly_div_tab;
            ConstraintLayout divTab = (ConstraintLayout) view.findViewById(id);
            if (divTab == null) {
                break views;
            }
            id = R.id.fg_hourly_tab_AppBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(id);
            if (appBarLayout == null) {
                break views;
            }
            id = R.id.fg_hourly_tab_iv_feel_like;
            CachedImageView feelLikeIcon = (CachedImageView) view.findViewById(id);
            if (feelLikeIcon == null) {
                break views;
            }
            id = R.id.fg_hourly_tab_iv_temp;
            CachedImageView tempIcon = (CachedImageView) view.findViewById(id);
            if (tempIcon == null) {
                break views;
            }
            id = R.id.fg_hourly_tab_RecyclerView;
            TabRecyclerView tabRecyclerView = (TabRecyclerView) view.findViewById(id);
            if (tabRecyclerView == null) {
                break views;
            }
            id = R.id.fg_hourly_tab_tv_feel_like;
            FontScaleTextView feelLikeText = (FontScaleTextView) view.findViewById(id);
            if (feelLikeText == null) {
                break views;
            }
            id = R.id.fg_hourly_tab_tv_temp;
            FontScaleTextView tempText = (FontScaleTextView) view.findViewById(id);
            if (tempText == null) {
                break views;
            }
            id = R.id.fg_hourly_ViewPager;
            ViewPager2 pager = (ViewPager2) view.findViewById(id);
            if (pager == null) {
                break views;
            }
            id = R.id.layout_banner_ads;
            BannerAdsLayout bannerAds = (BannerAdsLayout) view.findViewById(id);
            if (bannerAds == null) {
                break views;
            }
            id = R.id.toolbar;
            View toolbarView = view.findViewById(id);
            if (toolbarView == null) {
                break views;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            binding = new HomePageBinding((ConstraintLayout) view, divTab, appBarLayout, feelLikeIcon, tempIcon,
                    tabRecyclerView, feelLikeText, tempText, pager, bannerAds, toolbar);
            // bindTabs can throw DataNotAvailableException; the page then gets no content view and
            // none of the setup below runs.
            try {
                bindTabs(appBarLayout,
                        tabRecyclerView,
                        R.layout.fragment_hourly_details_tab,
                        pager,
                        R.layout.fragment_hourly_details_page
                );
            } catch (DataNotAvailableException ignore) {
                return null;
            }
            // The RecyclerView is never attached; it only provides DailyItemAdapter with a grid
            // using 2 columns below 1000 pixels of screen width and 3 otherwise, the same rule
            // onPageCreated uses.
            RecyclerView r = new RecyclerView(activity);
            r.setLayoutManager(new GridLayoutManager(activity, ((WeatherActivityBase) activity).getDisplayMetrics2().widthPixels < 1000 ? 2 : 3, RecyclerView.VERTICAL, false));
            pageAdapterFactory = new DailyItemAdapter(R.layout.fragment_hourly_details_page_data_item, r, 170);

            alphaViews = new HashSet<>();
            alphaViews.add(binding.tvSubtitle);
            alphaViews.add(binding.logo);
            alphaViews.add(binding.tvTitle);
            alphaViews.add(binding.backgroundImage);
            // A spare tab is inflated with both curves hidden and measured at its set width with
            // unbounded height; that height becomes the content layout's minimum height.
            View tab = ClickGuard.inflate(((WeatherActivityBase) activity).getLayoutInflater(), binding.tabList, R.layout.fragment_hourly_details_tab);
            tab.findViewById(R.id.fg_hourly_tab_item_CurveItemView).setVisibility(View.GONE);
            tab.findViewById(R.id.fg_hourly_tab_item_CurveItemView_feel_like).setVisibility(View.GONE);
            int heightS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int widthS = View.MeasureSpec.makeMeasureSpec(tab.getLayoutParams().width, View.MeasureSpec.EXACTLY);
            tab.measure(widthS, heightS);
            int height = tab.getMeasuredHeight();
            binding.contentLayout.setMinimumHeight(height);
            // Draws the selection background in the rectangle given by the strip, lifted by the
            // app bar offset; a null rectangle draws nothing.
            binding.tabList.addIndicatorHelper(new TabRecyclerView.IndicatorHelper() {
                public final Drawable indicatorDrawable =
                        Objects.requireNonNull(
                                ContextCompat.getDrawable(
                                        activity,
                                        R.drawable.shape_hourly_tab_item_bg
                                )
                        );

                @Override
                public void drawIndicator(Canvas c, RectF rect, int appBarOffset, int position) {
                    if (rect == null) {
                        return;
                    }
                    ViewGroupUtilsApi14.drawDrawable(c, indicatorDrawable, rect.left, rect.top - appBarOffset, rect.right, rect.bottom);
                }
            });
            // A newly attached tab gets the translation and cursor position for the current scroll
            // state at once, without waiting for the next scroll event.
            binding.tabList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    ItemViewHolder holder = (ItemViewHolder) binding.tabList.findContainingViewHolder(view);
                    if (holder != null) {
                        applyTabTranslation(HourlyFragment.this, holder);
                        updateCursorOffset(holder);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            });
            // Each cursor position depends on its tab's left edge, so every visible tab is
            // recomputed on each horizontal scroll.
            binding.tabList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    for (int i = 0; i < binding.tabList.getChildCount(); i++) {
                        ItemViewHolder holder = (ItemViewHolder) binding.tabList.findContainingViewHolder(binding.tabList.getChildAt(i));
                        if (holder != null) {
                            updateCursorOffset(holder);
                        }
                    }
                }
            });
            binding.tabList.addAppBarScrollHelper(new TabRecyclerView.AppBarScrollHelper() {
                @Override
                public void onAppBarOffsetChanged(int offset, int range) {
                    // The app bar offset runs from 0 to -range, so -offset/range is the collapsed
                    // fraction, e.g. offset -150 with range 300 gives 0.5; a zero range is treated
                    // as expanded, avoiding a division by zero.
                    scrollProgress = range == 0 ? 0f : (-1f * offset / range);
                    float alphaOut = 1f - scrollProgress;
                    for (View alphaView : alphaViews) {
                        alphaView.setAlpha(alphaOut);
                    }
                    for (int i = 0; i < binding.tabList.getChildCount(); i++) {
                        ItemViewHolder holder = (ItemViewHolder) binding.tabList.findContainingViewHolder(binding.tabList.getChildAt(i));
                        if (holder != null) {
                            applyTabTranslation(HourlyFragment.this, holder);
                        }
                    }
                }
            });
            cursorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, ((WeatherActivityBase) activity).getDisplayMetrics2());
            return binding.root;
        }
        // Resource name of the last view looked up, which is the missing one.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void loadItems(WeatherData data, ArrayList out, ArrayList outAlerts) {
        // Tabs and pages take the full hourly list; outAlerts receives the hourly entries the data
        // query marks valid.
        out.addAll(data.getHourlyWeather());
        outAlerts.addAll(data.dataQuery.getValidHourly());
    }

    @Override
    public void decorateItems(WeatherData args, ArrayList items) {
        // Keeps the data for onPageCreated, which passes it to every new HourlyDetailAdapter, and
        // titles the toolbar as the forecast label, a middle dot and the city name.
        this.data = args;
        setupBackButton(binding.toolbar.backButton);
        binding.toolbar.title.setText(R.string.w_Hourly_HourlyForecast);
        binding.toolbar.title.append("·" + data.cityData.name);
        // Only the first hour's push items are preloaded; items.get(0) throws on an empty list.
        ArrayList<DailyPushItem> pushItems = ((HourlyWeather) items.get(0)).getPushItems();
        // Loads every icon that is not yet in the shared drawable cache
        for (int i = 0; i < pushItems.size(); i++) {
            int iconRes = pushItems.get(i).iconRes;
            SparseArray<Drawable> cache = DrawableCache.drawableCache;
            boolean missing;
            // The lookup and the insert each hold the cache lock, but the load runs outside it, so
            // two threads may both load one icon; the later put replaces the earlier.
            synchronized (cache) {
                missing = cache.indexOfKey(iconRes) < 0;
            }
            if (missing) {
                Application application = UiGlobals.app;
                Drawable drawable = ContextCompat.getDrawable(application, iconRes);
                if (drawable != null) {
                    synchronized (cache) {
                        cache.put(iconRes, drawable);
                    }
                }
            }
        }
        // All three formats use US locale and the city's time zone; hourFormat labels tabs,
        // dayFormat gives dates and todayKey, fullFormat labels detail pages.
        hourFormat = new SimpleDateFormat(DateFormatUtil.DateFormats.hourPattern(), Locale.US);
        hourFormat.setTimeZone(data.cityData.timeZone);
        dayFormat = new SimpleDateFormat(DateFormatUtil.DateFormats.dayPattern(), Locale.US);
        dayFormat.setTimeZone(data.cityData.timeZone);
        fullFormat = new SimpleDateFormat(DateFormatUtil.DateFormats.datePattern() + " " + DateFormatUtil.DateFormats.timePattern(), Locale.US);
        fullFormat.setTimeZone(data.cityData.timeZone);
        todayKey = dayFormat.format(new Date());
        // The range covers both series, e.g. temperatures 10 and 12 with feels-like 8 and 14 give
        // max 14 and min 8, so neither curve leaves the shared scale.
        double max = CurveHelperBase.maxOf(((HourlyWeather) items.get(0)).temperature, ((HourlyWeather) items.get(0)).feelsLike);
        double min = CurveHelperBase.minOf(((HourlyWeather) items.get(0)).temperature, ((HourlyWeather) items.get(0)).feelsLike);
        for (int i = 1; i < items.size(); i++) {
            max = CurveHelperBase.maxOf(max, ((HourlyWeather) items.get(i)).temperature, ((HourlyWeather) items.get(i)).feelsLike);
            min = CurveHelperBase.minOf(min, ((HourlyWeather) items.get(i)).temperature, ((HourlyWeather) items.get(i)).feelsLike);
        }

        tempCurveSource.setDataWithRange(items, max, min);
        feelCurveSource.setDataWithRange(items, max, min);
    }

    @Override
    public void onBindPage(ItemViewHolder holder, int globalPosition, ListItem page) {
        // Detail pages are filled by bindPageItem.
        HourlyFragment.this.bindPageItem(holder, (HourlyWeather) page);
    }

    @Override
    public void onUpdatePage(ItemViewHolder holder, int globalPosition, ListItem page) {
        HourlyWeather pageItem = (HourlyWeather) page;
        if (holder.tag == pageItem) {
            return;
        }
        holder.tag = pageItem;
        ((AppCompatTextView) holder.getView(R.id.fg_hourly_tab_item_tv_time)).setText(hourFormat.format(pageItem.time));
        ((AppCompatImageView) holder.getView(R.id.fg_hourly_tab_item_iv_weather)).setImageResource(pageItem.iconRes);
        CurveItemView curveItemView = (CurveItemView) holder.getView(R.id.fg_hourly_tab_item_CurveItemView);
        CurveItemView curveItemViewFeel = (CurveItemView) holder.getView(R.id.fg_hourly_tab_item_CurveItemView_feel_like);
        // The global position tells each curve view which point of its curve source it draws.
        curveItemView.setPosition(globalPosition);
        curveItemViewFeel.setPosition(globalPosition);
        // The boolean is true for exactly one of the two labels: the temperature label when
        // temperature is at least feels-like, including ties (20 and 20 gives temperature true,
        // feels-like false), and the feels-like label otherwise.
        curveItemView.setText(ViewGroupUtilsApi14.formatTemperature(pageItem.temperature, false), pageItem.temperature >= pageItem.feelsLike, true);
        curveItemViewFeel.setText(ViewGroupUtilsApi14.formatTemperature(pageItem.feelsLike, false), pageItem.temperature < pageItem.feelsLike, true);
        AppCompatTextView date = (AppCompatTextView) holder.getView(R.id.fg_hourly_tab_item_tv_date);
        String dateStr = dayFormat.format(pageItem.time);
        // A tab dated today gets the "today" text on a yellow badge; any other date shows its text
        // on a blue one.
        if (todayKey.equals(dateStr)) {
            date.setText(R.string.w_Daily_today);
            date.setBackgroundResource(R.drawable.shape_hourly_tab_cursor_bg_yellow);
        } else {
            date.setText(dateStr);
            date.setBackgroundResource(R.drawable.shape_hourly_tab_cursor_bg_blue);
        }
        AppCompatTextView prec = (AppCompatTextView) holder.getView(R.id.fg_hourly_tab_item_tv_prec);
        Group group = (Group) holder.getView(R.id.fg_hourly_tab_item_group_prec);
        // Precipitation appears only from 40 percent up; below that the group is INVISIBLE,
        // keeping its space so tab heights stay equal, and the text is cleared.
        if (pageItem.precipChance >= 40) {
            group.setVisibility(View.VISIBLE);
            prec.setText(ViewGroupUtilsApi14.formatPercent(pageItem.precipChance));
        } else {
            group.setVisibility(View.INVISIBLE);
            prec.setText((null));
        }
    }

    @Override
    public void onPageCreated(ItemViewHolder holder) {
        pageBindCount++;
        RecyclerView views = (RecyclerView) holder.getView(R.id.fg_hourly_page_rv_items);
        views.setItemAnimator(null);
        views.setRecycledViewPool(sharedPool);
        views.setLayoutManager(new GridLayoutManager(activity, ((WeatherActivityBase) activity).getDisplayMetrics2().widthPixels < 1000 ? 2 : 3, RecyclerView.VERTICAL, false));
        HourlyDetailAdapter inflater = new HourlyDetailAdapter(data, pageAdapterFactory);
        views.setAdapter(inflater);
        holder.tag = inflater;
    }

    @Override
    public void onPageRecycled(ItemViewHolder holder) {
        tabBindCount++;
        CurveItemView curveItemView = (CurveItemView) holder.getView(R.id.fg_hourly_tab_item_CurveItemView);
        CurveItemView curveItemViewFeel = (CurveItemView) holder.getView(R.id.fg_hourly_tab_item_CurveItemView_feel_like);
        curveItemView.setCurveHelper(tempCurveSource);
        curveItemViewFeel.setCurveHelper(feelCurveSource);
            curveItemView.setCurve(tempColor, curveStrokeWidth);
            curveItemViewFeel.setCurve(feelColor, curveStrokeWidth);
            curveItemView.setPoint(true, tempColor, pointRadius);
            curveItemViewFeel.setPoint(true, feelColor, pointRadius);
            curveItemView.setText(
                    true, textColor, labelTextSize, 2f, false);
            curveItemViewFeel.setText(
                    true, textColor, labelTextSize, 2f, false);
        holder.payload = holder.getView(R.id.fg_hourly_tab_item_div_cursor);

    }


    /**
     * Moves the time, precipitation and weather icon down by the collapsed distance and the two
     * curves up by it, fading the curves with the square of the remaining fraction. With a 300px
     * scroll range and progress 0.5, the offset is 150px and curve alpha is 0.25.
     */
    public static void applyTabTranslation(HourlyFragment fragment, ItemViewHolder holder) {
        View time = holder.getView(R.id.fg_hourly_tab_item_tv_time);
        View prec = holder.getView(R.id.fg_hourly_tab_item_tv_prec);
        View precIcon = holder.getView(R.id.fg_hourly_tab_item_iv_prec);
        View icon = holder.getView(R.id.fg_hourly_tab_item_iv_weather);
        View curve = holder.getView(R.id.fg_hourly_tab_item_CurveItemView);
        View feelCurve = holder.getView(R.id.fg_hourly_tab_item_CurveItemView_feel_like);
        float offset = fragment.scrollProgress * fragment.binding.appBar.getTotalScrollRange();
        time.setTranslationY(offset);
        prec.setTranslationY(offset);
        precIcon.setTranslationY(offset);
        icon.setTranslationY(offset);
        float alpha = (1f - fragment.scrollProgress) * (1f - fragment.scrollProgress);
        curve.setTranslationY(-offset);

        curve.setAlpha(alpha);
        feelCurve.setTranslationY(-offset);
        feelCurve.setAlpha(alpha);
        fragment.updateCursorOffset(holder);
    }



    /**
     * Pins a tab's date cursor to the strip's start edge while its tab scrolls past that edge,
     * then raises it when it nears the header area. It does nothing until the tab has an item in
     * tag, a cursor in payload and a laid-out cursor.
     */
    public final void updateCursorOffset(ItemViewHolder holder) {
        HourlyWeather item = (HourlyWeather) holder.tag;
        View cursor = (View) holder.payload;
        if (item == null|| cursor == null || cursor.getWidth() == 0) {
            return;
        }
        boolean isRTL = cursor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int min, max;
        int offset;
        // Keeps the cursor within the 24 tabs of the item's day
        if (isRTL) {
            max = cursor.getWidth() * item.hourIndex;
            min = cursor.getWidth() * ((23 - item.hourIndex) * -1);
            // In right-to-left layout the offset is measured from the strip's right edge, and the
            // range is mirrored.
            offset = binding.tabList.getWidth() - holder.itemView.getRight();
        } else {
            min = (cursor.getWidth() * item.hourIndex * -1);
            max = (cursor.getWidth() * (23 - item.hourIndex));
            offset = -holder.itemView.getLeft();
        }
        offset = androidx.core.math.MathUtils.clamp(offset, min, max);
        cursor.setTranslationX(offset);
        int width = holder.itemView.getWidth();
        // Cursor edges in strip coordinates after the shift.
        float left = holder.itemView.getLeft() + offset;
        float right = width + left;
        // The hide zone spans the logo and the title, whichever comes first in the layout
        // direction.
        float hideAlphaLeft = (isRTL ? binding.tvTitle.getLeft() : binding.logo.getLeft());
        float hideAlphaRight = (isRTL ? binding.logo.getRight() : binding.tvTitle.getRight());
        float alpha = 1f;
        // Inside the zone the cursor hides fully, except in a band one cursorWidth wide at each
        // edge where alpha ramps. With a 48px band and the cursor's right edge 12px past the
        // zone's start, alpha is (48 - 12) / 48 = 0.75.
        if (right > hideAlphaLeft && left < hideAlphaRight) {
            if (right < hideAlphaLeft + cursorWidth) {
                alpha = (hideAlphaLeft + cursorWidth - right) / cursorWidth;
            } else if (left > hideAlphaRight - cursorWidth) {
                alpha = (left - (hideAlphaRight - cursorWidth)) / cursorWidth;
            } else {
                alpha = 0f;
            }
        }

        // Collapse overrides the fade: at progress 1 floatY is 1 and the cursor is not lifted; at
        // progress 0.5 and alpha 0 it is lifted by half the title height.
        float floatY = scrollProgress + (1f - scrollProgress) * alpha;
        cursor.setTranslationY(-binding.tvTitle.getHeight() * (1f - floatY));
    }

    /**
     * Fills a detail page for one hour; payload holds the last item bound, so binding the same
     * instance again returns early.
     */
    public void bindPageItem(ItemViewHolder holder, HourlyWeather item) {
        if (holder.payload == item) {
            return;
        }
        holder.payload = item;
        HourlyDetailAdapter adapter = (HourlyDetailAdapter) holder.tag;
        // The push item list is diffed only when the adapter's current item changes, so rebinding
        // the same hour does not recompute it.
        if (item != adapter.currentItem) {
            adapter.currentItem = item;
            adapter.updateItemsWithDiff(item.getPushItems(), false);
        }
        ((AppCompatImageView) holder.getView(R.id.fg_hourly_page_iv_weather)).setImageResource(item.iconRes);
        ((AppCompatTextView) holder.getView(R.id.fg_hourly_page_tv_temp)).setText(ViewGroupUtilsApi14.formatTemperature(item.temperature, false));
        ((AppCompatTextView) holder.getView(R.id.fg_hourly_page_tv_des)).setText(item.description);
        ((AppCompatTextView) holder.getView(R.id.fg_hourly_page_iv_time)).setText(fullFormat.format(item.time));


    }

}
