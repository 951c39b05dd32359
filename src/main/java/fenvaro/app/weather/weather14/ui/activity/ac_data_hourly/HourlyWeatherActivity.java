/*
 * Shows a city's hourly forecast as a scrollable strip of tabs linked to a ViewPager2 of hourly
 * pages; each tab shows a time, a weather icon and a slice of a two-line temperature curve.
 * onCreate wires the views, formats and listeners, then loadHourlyData fetches the hourly list,
 * gives both curve helpers a shared scale and hands the list to the adapter. The TabLayoutMediator
 * then calls setupTab for each position, which builds the tab view and records a date label at
 * each local midnight. Scrolling the strip or the pager calls updateDateHeader, which slides two
 * date badges so the current day's label stays pinned. App bar offsets fade the curves, a delayed
 * runnable snaps a half-collapsed bar fully open or shut, and an entrance animation slides the
 * strip in once after start.
 */
package fenvaro.app.weather.weather14.ui.activity.ac_data_hourly;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import atreides.app.weather.base.entities.HourlyWeatherEntity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fenvaro.app.weather.app_base.activity.WeatherActivityBase;
import fenvaro.app.weather.app_base.cos_view.ScrollStateCoordinatorLayout;
import fenvaro.app.weather.app_base.cos_view.TabLayoutListeningScroll;
import fenvaro.app.weather.app_base.cos_view.curve.CurveViewHelper;
import fenvaro.app.weather.weather14.ui.cos_view.curve.CurveViewForDuoCurve;

import weatherbase.core.common.data.city.CityRepository;
import weatherapp.core.common.shared.utils.DailyForecastUtils;
import weatherapp.core.common.shared.utils.TemperatureUtils;
import weatherapp.core.common.ui.component.hourly.tab.HourlyTabAdapter;
import weatherapp.core.common.ui.component.hourly.tab.item.HourlyTabItem;
import weatherapp.core.common.ui.component.icon.WeatherIconMapper;

import weather.radar.live.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Holds view references and shared lists that setupTab, the offset listener and updateDateHeader
 * all read and write, so loadHourlyData clears them before the tabs are rebuilt.
 */
public class HourlyWeatherActivity extends WeatherActivityBase {
    public static final String TAG = HourlyWeatherActivity.class.getSimpleName();

    public TabLayoutListeningScroll tabLayout;

    public ViewPager2 viewPager;
    public HourlyTabAdapter tabAdapter;

    public AppBarLayout appBarLayout;
    public View tabLayoutParent;
    public View annotationView;

    public ScrollStateCoordinatorLayout scrollStateLayout;
    public NestedScrollView nestedScrollView;

    /**
     * cityId picks the repository entry and hourlyId picks the initially selected hour; both fall
     * back to -1 in onCreate, which closes the activity for a missing city and selects the first
     * hour for a missing hour id.
     */
    public static Intent startActivityIntent(AppCompatActivity context, int cityId, int hourlyId) {
        return new Intent(context, HourlyWeatherActivity.class).putExtra("cityId", cityId).putExtra("hourlyId", hourlyId);
    }

    public SimpleDateFormat timeFormat, dateFormat, dateTimeFormat;
    public CityRepository cityWeather;

    /**
     * Registered in onCreate and removed in onDestroy; item-level changes are ignored, and only
     * data-change events carrying bit 4 rebuild the tabs.
     */
    public final CityRepository.DataChangeListener dataListener = new CityRepository.DataChangeListener() {
        @Override
        public void onDataChanged(int error) {
            // flag 4 triggers a reload of the hourly data
            if ((error & 4) != 0) {
                loadHourlyData();
            }
        }

        @Override
        public void onItemChanged(int id) {

        }
    };

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start point for the elapsed-time message built at the end of onCreate; without the
        // extra, it counts from this call.
        long cost = getIntent().getLongExtra("startTime", System.nanoTime());

        // An unknown id, including the -1 default, finishes before any layout is set, so none of
        // the views or listeners below are created.
        cityWeather = CityRepository.findById(getIntent().getIntExtra("cityId", -1));
        if (cityWeather == null) {
            finish();
            return;
        } else {
            pendingHourlyId = getIntent().getIntExtra("hourlyId", -1);
        }

        setContentView(R.layout.activity_hourly_weather);
        // Clears the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);

        findViewById(R.id.toolbar_normal_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = findViewById(R.id.toolbar_normal_tv_title);
        titleText.setText(getString(R.string.w14_Hourly_HourlyForecast) + "·" + cityWeather.getCity().getCityName());

        tabLayout = findViewById(R.id.ac_hourly_TabLayout);
        viewPager = findViewById(R.id.ac_hourly_ViewPager);

        // ViewPager2's first child is its internal RecyclerView; turning off nested scrolling on
        // it and on the pager keeps page swipes from being sent as nested scrolls to the
        // coordinator layout.
        View rv = viewPager.getChildAt(0);
        if (rv instanceof RecyclerView) {
            ((RecyclerView) rv).setNestedScrollingEnabled(false);
        }
        viewPager.setNestedScrollingEnabled(false);

        appBarLayout = findViewById(R.id.ac_hourly_AppBarLayout);
        tabLayoutParent = findViewById(R.id.ac_hourly_TabLayout_parent);
        annotationView = findViewById(R.id.ac_hourly_annotation);
        nestedScrollView = findViewById(R.id.ac_hourly_NestedScrollView);

        dateAheadView = findViewById(R.id.hourly_ac_tab_date_ahead);
        dateBehindView = findViewById(R.id.hourly_ac_tab_date_behind);

        dateAheadText = dateAheadView.findViewById(R.id.tv_date);
        dateBehindText = dateBehindView.findViewById(R.id.tv_date);

        dateAheadBg = dateAheadView.findViewById(R.id.item_rv_hourly_ac_tab_tv_date_place_bg);
        dateBehindBg = dateBehindView.findViewById(R.id.item_rv_hourly_ac_tab_tv_date_place_bg);
        // Parks the second badge far off screen until updateDateHeader first positions it.
        dateBehindView.setTranslationX(-100000);
        dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_yellow);

        // i is 0 with the bar fully expanded and grows more negative as it collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean pending = true;
            int minOffset = 1;
            int tabHeight = 1;
            float dateTopMargin = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                getTag();
                String message = "onOffsetChanged: " + i;

                // Measures once, on the first callback where tab 0's view exists: minOffset is the
                // tab height minus the curve height, so the collapse range tabHeight - minOffset
                // equals the curve height. For example, a 200px tab with a 120px curve gives
                // minOffset 80 and a range of 120. Setting minOffset as the parent's minimum
                // height stops the collapse once the curve is hidden.
                if (pending) {
                    TabLayout.Tab currentTab = tabLayout.getTabAt(0);
                    if (currentTab != null && currentTab.getCustomView() != null) {
                        pending = false;
                        View view = currentTab.getCustomView();
                        View curveView = view.findViewById(R.id.item_rv_hourly_ac_tab_CurveItemView);
                        tabHeight = view.getHeight();
                        minOffset = tabHeight - curveView.getHeight();
                        tabLayoutParent.setMinimumHeight(minOffset);

                        // 8dp converted to pixels for the current screen density.
                        dateTopMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                    }
                }

                // With a 120px range, i = -60 gives offsetRatio 0.5 and headerProgress 0.5.
                float offset = 0 - i;
                float offsetRatio = offset / (tabHeight - minOffset);

                // headerProgress is 1 when expanded and 0 when collapsed; scrollRunnable reads it
                // to decide which way to snap.
                headerProgress = 1 - offsetRatio;

                // The curves fade twice as fast as the bar collapses: at ratio 0.5, alpha is 1 - 1
                // = 0, and the clamps keep the value within 0 to 1.
                float alpha = 1 - 2 * offsetRatio;
                alpha = alpha > 1 ? 1 : alpha;
                alpha = alpha < 0 ? 0 : alpha;
                for (View view : curveViews) {
                    view.setAlpha(alpha);
                }
                annotationView.setAlpha(alpha);

                // Moving the badges and the time and icon rows down by the collapsed distance
                // offsets the bar moving up, so they stay in view. The dateTopMargin share adds up
                // to 8dp at full collapse; with i = -60 and a 24px margin, tranY = 60 + 0.5 * 24 =
                // 72.
                float tranY = offset + offsetRatio * dateTopMargin;
                dateAheadView.setTranslationY(tranY);
                dateBehindView.setTranslationY(tranY);
                for (View view : tabViews) {
                    view.setTranslationY(tranY);
                }
            }
        });

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabAdapter = new HourlyTabAdapter(this);

        viewPager.setAdapter(tabAdapter);

        // Passing true for autoRefresh makes the mediator rebuild the tabs whenever the adapter's
        // data changes, so every loadHourlyData leads to fresh setupTab calls.
        new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                setupTab(tab, position);
            }
        }).attach();
        // With no indicator, selection is shown by the highlight background and yellow time text,
        // toggled below and set at build time in TabItemRunnable.
        tabLayout.setSelectedTabIndicator(null);
        // Tabs whose custom view has not been built yet are skipped here; TabItemRunnable applies
        // the selected look itself when it runs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View bg = tab.getCustomView().findViewById(R.id.item_rv_hourly_ac_tab_bg_highlight);
                    if (bg != null) {
                        bg.setVisibility(View.VISIBLE);
                    }
                    TextView textView = tab.getCustomView().findViewById(R.id.item_rv_hourly_ac_tab_tv_time);
                    if (textView != null) {
                        textView.setTextColor(getResources().getColor(R.color.text_color_main_yellow));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View bg = tab.getCustomView().findViewById(R.id.item_rv_hourly_ac_tab_bg_highlight);
                    if (bg != null) {
                        bg.setVisibility(View.INVISIBLE);
                    }
                    TextView textView = tab.getCustomView().findViewById(R.id.item_rv_hourly_ac_tab_tv_time);
                    if (textView != null) {
                        textView.setTextColor(getResources().getColor(R.color.text_color_main));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The title changes from the initial forecast-and-city text to the page's date and
                // time, shown in the city's time zone.
                if (position >= 0 && position <= tabAdapter.getItemCount()) {
                    HourlyWeatherEntity hourlyExtra = tabAdapter.getItem(position);
                    String text = dateTimeFormat.format(new Date(hourlyExtra.getTime()));
                    titleText.setText(text);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame of the pager, so the badges follow the strip while
                // it scrolls along with a swipe.
                updateDateHeader();
            }
        });

        tabLayout.setOnScrollChangedListener(new TabLayoutListeningScroll.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Handles scrolls of the strip on its own, such as a fling; during pager scrolls,
                // onPageScrolled already updates the badges.
                if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    updateDateHeader();
                }
            }
        });

        scrollStateLayout = findViewById(R.id.ac_hourly_ScrollStateCoordinatorLayout);
        // Removing the pending runnable before posting restarts the 250ms wait, so only the last
        // stop in a burst of scrolls snaps the bar.
        scrollStateLayout.setOnNestedScrollStateChangeListener(new ScrollStateCoordinatorLayout.OnNestedScrollStateChangeListener() {
            @Override
            public void onNestedScrollStateChanged(boolean scrolling) {
                if (!scrolling) {
                    handler.removeCallbacks(scrollRunnable);
                    handler.postDelayed(scrollRunnable, 250);
                }
            }
        });

        // All three formats use the city's time zone, so times and dates show the city's local
        // clock rather than the device's.
        timeFormat = DailyForecastUtils.getTimeFormat(cityWeather.getCity().getTimeZone());

        dateFormat = DailyForecastUtils.getDateFormat(cityWeather.getCity().getTimeZone());

        // The combined pattern is the date pattern, a space and then the time pattern.
        dateTimeFormat = new SimpleDateFormat(dateFormat.toPattern()
                + " " + timeFormat.toPattern(), Locale.getDefault());
        dateTimeFormat.setTimeZone(cityWeather.getCity().getTimeZone());

        // The blue helper plots high temperatures and the yellow helper plots low ones, both
        // passed through convertTemperature like the max and min that loadHourlyData gives them,
        // so the two lines share one vertical scale.
        blueCurveHelper = new CurveViewHelper<HourlyWeatherEntity>() {
            @Override
            public float getItemValue(HourlyWeatherEntity data) {

                return (float) TemperatureUtils.convertTemperature(data.getHighTemperature());
            }
        };

        yellowCurveHelper = new CurveViewHelper<HourlyWeatherEntity>() {
            @Override
            public float getItemValue(HourlyWeatherEntity data) {

                return (float) TemperatureUtils.convertTemperature(data.getLowTemperature());
            }
        };
        cityWeather.addDataChangeListener(dataListener);

        // Must run after the formats and curve helpers above exist, because it sets the helpers'
        // item lists and triggers setupTab, which uses the formats.
        loadHourlyData();

        // Drives applyHeaderProgress from 0 to 1 over 750ms, slowing towards the end.
        headerAnimator = ValueAnimator.ofFloat(0, 1);
        headerAnimator.setDuration(750);
        headerAnimator.setInterpolator(new DecelerateInterpolator());
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyHeaderProgress(animation.getAnimatedFraction());
            }
        });

        // The strip starts hidden at progress 0 and slides in one second later; after two seconds,
        // the pager keeps two pages alive on each side of the current one.
        applyHeaderProgress(0);
        firstLoad = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startEntranceAnimation();
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setOffscreenPageLimit(2);
            }
        }, 2000);

        String message = "onCreate:useTime=" + (System.nanoTime() - cost) / 1e6f;
    }

    @Override
    public void onDestroy() {
        if (cityWeather != null) {
            cityWeather.removeDataChangeListener(dataListener);
        }
        entities.clear();
        handler.removeCallbacksAndMessages(null);
        tabHandler.removeCallbacksAndMessages(null);
        if (headerAnimator != null) {
            headerAnimator.cancel();
            headerAnimator.removeAllUpdateListeners();
        }

        super.onDestroy();
    }

    public CurveViewHelper<HourlyWeatherEntity> blueCurveHelper, yellowCurveHelper;
    public ValueAnimator headerAnimator;
    public int pendingHourlyId;
    public View selectedTabView, dateAheadView, dateBehindView;
    public AppCompatTextView titleText, dateAheadText, dateBehindText;
    public AppCompatImageView dateAheadBg, dateBehindBg;

    public Handler handler = new Handler();
    public float headerProgress;
    // snaps a partly collapsed app bar fully open or closed
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (headerProgress != 0 && headerProgress != 1) {
                nestedScrollView.scrollBy(0, 0);
                if (headerProgress > 0.333f) {
                    appBarLayout.setExpanded(true, true);
                } else {
                    appBarLayout.setExpanded(false, true);
                }
            }
        }
    };

    /**
     * Builds one tab's custom view. It adds the time text and icon to tabViews so the offset
     * listener moves them, and adds the curve view to curveViews so the listener fades it.
     */
    public class TabItemRunnable implements Runnable {
        public TabLayout.Tab tab;
        public int position;
        public HourlyWeatherEntity entity;

        public TabItemRunnable(TabLayout.Tab tab, int position, HourlyWeatherEntity entity) {
            this.tab = tab;
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void run() {
            View view = getLayoutInflater().inflate(R.layout.item_rv_hourly_ac_tab, tabLayout, false);
            TextView timeTextView = view.findViewById(R.id.item_rv_hourly_ac_tab_tv_time);
            AppCompatImageView iconImageView = view.findViewById(R.id.item_rv_hourly_ac_tab_iv_icon);
            View bgHighlight = view.findViewById(R.id.item_rv_hourly_ac_tab_bg_highlight);

            tabViews.add(timeTextView);
            tabViews.add(iconImageView);

            // Formats the hour's time in the city's time zone.
            timeTextView.setText(timeFormat.format(entity.getTime()));
            iconImageView.setImageResource(WeatherIconMapper.getIconRes(entity.getWeatherCode()));
            // The selected look is chosen from the pager's current item when the view is built,
            // because the tab-selected callback may have fired before the view existed.
            if (position == viewPager.getCurrentItem()) {
                bgHighlight.setVisibility(View.VISIBLE);
                timeTextView.setTextColor(getResources().getColor(R.color.text_color_main_yellow));
            } else {
                bgHighlight.setVisibility(View.INVISIBLE);
                timeTextView.setTextColor(getResources().getColor(R.color.text_color_main));
            }

            // Each curve view gets both helpers and its own position, so it can draw its slice of
            // the shared curves, along with the low and high labels formatted by TemperatureUtils.
            CurveViewForDuoCurve curveViewForDuoCurve = view.findViewById(R.id.item_rv_hourly_ac_tab_CurveItemView);
            curveViewForDuoCurve.setHelperBlue(blueCurveHelper);
            curveViewForDuoCurve.setHelperYellow(yellowCurveHelper);
            String high = TemperatureUtils.formatTemperature(entity.getHighTemperature(), false);
            String low = TemperatureUtils.formatTemperature(entity.getLowTemperature(), false);
            curveViewForDuoCurve.setPosition(position, low, high);

            curveViews.add(curveViewForDuoCurve);
            this.tab.setCustomView(view);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Progress 0 moves the strip and annotation up by the strip's height and makes them
     * transparent, while 1 puts them in place and fully opaque. For example, a 300px strip at
     * progress 0.5 sits at -150 with alpha 0.5.
     */
    public final void applyHeaderProgress(float progress) {
        if (tabLayout != null) {
            float offset = -(1 - progress) * tabLayout.getHeight();
            tabLayout.setTranslationY(offset);
            tabLayout.setAlpha(progress);
            annotationView.setTranslationY(offset);
            annotationView.setAlpha(progress);
        }
    }

    /**
     * firstLoad stays true until the entrance animation starts, and only then does loadHourlyData
     * fall back to selecting the first hour. selectedIndex is the position loadHourlyData chose,
     * and setupTab builds tabs near it first. tabHandler is kept apart from handler so
     * loadHourlyData can drop queued tab builds without cancelling snapping or the entrance
     * animation.
     */
    public boolean firstLoad = true;
    public List<HourlyTabItem> entities = new LinkedList<>();
    public int selectedIndex = -1;
    public Handler tabHandler = new Handler();

    /**
     * Positions beyond the adapter or with no entity get no custom view and no date label.
     */
    public final void setupTab(TabLayout.Tab tab, int position) {
        if (position >= tabAdapter.getItemCount()) return;
        HourlyWeatherEntity entity = tabAdapter.getItem(position);
        if (entity == null) return;

        TabItemRunnable runnable = new TabItemRunnable(tab, position, entity);

        // tabs far from the selected one are built after a delay
        if (position == 0 || Math.abs(selectedIndex - position) <= 6) {

            // With selectedIndex 20, tab 0 and tabs 14 to 26 are built now and tab 30 after 1.5s.
            // Tab 0 is always built at once because the offset listener measures its view and
            // selectedTabView is taken from it.
            runnable.run();
        } else {
            tabHandler.postDelayed(runnable, 1500);
        }

        // An hour at local midnight in the city's time zone marks the start of a day, so its
        // position is keyed to that date's label; position 0 is then relabelled as today. Because
        // SparseArray keeps its keys sorted, dateLabels lists the day starts in order.
        Calendar calendar = Calendar.getInstance(cityWeather.getCity().getTimeZone());
        calendar.setTimeInMillis(entity.getTime());
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
            dateLabels.put(position, dateFormat.format(new Date(entity.getTime())));
        }
        if (position == 0) {
            dateLabels.put(position, getString(R.string.w14_Daily_today));
        }
        // Tab 0's view is built synchronously above, so it is set here; updateDateHeader uses only
        // its width, treating every tab as equally wide.
        if (position == 0) {
            selectedTabView = tab.getCustomView();
        }
    }

    /**
     * dateHeaderState caches what the badges show: -1 for no labels, -2 for a single label, -3 for
     * past the last label, or otherwise the key of the upcoming label. Resetting it to 0 on reload
     * matches none of these, which forces the next update to redraw.
     */
    public ArrayList<View> tabViews = new ArrayList<>(), curveViews = new ArrayList<>();
    public SparseArray<String> dateLabels = new SparseArray<>();
    public int dateHeaderState = 0;

    /**
     * Left-to-right case: compares the strip's scroll position with each label's start, found by
     * multiplying its position by the tab width.
     */
    public final void updateDateHeader() {
        boolean layoutRtl = tabLayout.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (layoutRtl) {
            updateDateHeaderRtl();
            return;
        }
        // With no labels, both badges are moved left by their own width.
        if (dateLabels.size() == 0) {
            if (dateHeaderState != -1) {
                dateHeaderState = -1;
                dateAheadView.setTranslationX(-dateAheadView.getWidth());
                dateBehindView.setTranslationX(-dateBehindView.getWidth());
            }
        } else if (dateLabels.size() == 1) {
            if (dateHeaderState != -2) {
                dateHeaderState = -2;
                dateBehindView.setTranslationX(-dateBehindView.getWidth());
                dateAheadView.setTranslationX(0);
                dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_yellow);
                dateAheadText.setText(dateLabels.valueAt(0));
            }
        } else {
            int scrollX = tabLayout.getScrollX();
            if (selectedTabView == null) return;
            int tabWidth = selectedTabView.getWidth();
            // Once scrolled past the start of the last day, only the first badge shows, blue,
            // holding that day's label.
            if (scrollX > dateLabels.keyAt(dateLabels.size() - 1) * tabWidth) {
                if (dateHeaderState != -3) {
                    dateHeaderState = -3;
                    dateBehindView.setTranslationX(-dateBehindView.getWidth());
                    dateAheadView.setTranslationX(0);
                    dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_blue);
                    dateAheadText.setText(dateLabels.valueAt(dateLabels.size() - 1));
                }

                return;
            }
            // Finds the first later day whose start lies right of the scroll. For example, with a
            // tab width of 100, labels at 0, 14 and 38, and a scroll of 1250, label 14 starts at
            // x=1400. The first badge shows today, and the second sits at d=150; since d is at
            // least the tab width, the first badge stays put. At a scroll of 1350, d=50, and the
            // first badge is pushed left by 50.
            for (int i = 1; i < dateLabels.size(); i++) {
                int id = dateLabels.keyAt(i);
                int x = id * tabWidth;

                if (x > scrollX) {
                    if (id != dateHeaderState) {
                        dateHeaderState = id;
                        dateAheadText.setText(dateLabels.valueAt(i - 1));
                        dateBehindText.setText(dateLabels.valueAt(i));
                        // Only the first day's badge is yellow; later days use blue.
                        if (i == 1) {
                            dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_yellow);
                        } else {
                            dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_blue);
                        }
                    }
                    int d = x - scrollX;
                    dateBehindView.setTranslationX(d);
                    if (d < tabWidth) {
                        dateAheadView.setTranslationX(-(tabWidth - d));
                    } else {
                        dateAheadView.setTranslationX(0);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Mirror of updateDateHeader for right-to-left layouts: translations are flipped so badges
     * leave to the right, and the scroll is converted to a distance from the start edge.
     */
    public final void updateDateHeaderRtl() {
        if (dateLabels.size() == 0) {
            if (dateHeaderState != -1) {
                dateHeaderState = -1;
                dateAheadView.setTranslationX(dateAheadView.getWidth());
                dateBehindView.setTranslationX(dateBehindView.getWidth());
            }
        } else if (dateLabels.size() == 1) {
            if (dateHeaderState != -2) {
                dateHeaderState = -2;
                dateBehindView.setTranslationX(dateBehindView.getWidth());
                dateAheadView.setTranslationX(0);
                dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_yellow);
                dateAheadText.setText(dateLabels.valueAt(0));
            }
        } else {
            if (selectedTabView == null) return;
            int tabWidth = selectedTabView.getWidth();
            // scroll distance measured from the start edge of the mirrored layout
            int scrollX = tabLayout.getTabCount() * tabWidth - tabLayout.getWidth() - tabLayout.getScrollX();
            if (scrollX > dateLabels.keyAt(dateLabels.size() - 1) * tabWidth) {
                if (dateHeaderState != -3) {
                    dateHeaderState = -3;
                    dateBehindView.setTranslationX(dateBehindView.getWidth());
                    dateAheadView.setTranslationX(0);
                    dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_blue);
                    dateAheadText.setText(dateLabels.valueAt(dateLabels.size() - 1));
                }

                return;
            }
            for (int i = 1; i < dateLabels.size(); i++) {
                int id = dateLabels.keyAt(i);
                int x = id * tabWidth;

                if (x > scrollX) {
                    if (id != dateHeaderState) {
                        dateHeaderState = id;
                        dateAheadText.setText(dateLabels.valueAt(i - 1));
                        dateBehindText.setText(dateLabels.valueAt(i));
                        if (i == 1) {
                            dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_yellow);
                        } else {
                            dateAheadBg.setImageResource(R.drawable.bg_hourly_tab_date_blue);
                        }
                    }
                    int d = x - scrollX;
                    dateBehindView.setTranslationX(-d);
                    if (d < tabWidth) {
                        dateAheadView.setTranslationX(tabWidth - d);
                    } else {
                        dateAheadView.setTranslationX(0);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Cancels queued tab builds and clears the view lists, labels and header state, because the
     * adapter update below makes the mediator rebuild every tab through setupTab.
     */
    public final void loadHourlyData() {
        tabHandler.removeCallbacksAndMessages(null);
        curveViews.clear();
        tabViews.clear();
        dateLabels.clear();
        dateHeaderState = 0;
        ArrayList<HourlyWeatherEntity> entityArrayList = DailyForecastUtils.getHourlyList(cityWeather);
        // Takes the highest and lowest of all low and high temperatures: hours of (10, 18) and
        // (12, 25) give max 25 and min 10. With an empty list, the starting bounds of -1000 and
        // 1000 are kept and converted as they are.
        double maxV = -1000, minV = 1000;
        for (HourlyWeatherEntity entity : entityArrayList) {
            if (maxV < entity.getLowTemperature() || maxV < entity.getHighTemperature()) {
                maxV = (float) (Math.max(entity.getLowTemperature(), entity.getHighTemperature()));
            }
            if (minV > entity.getLowTemperature() || minV > entity.getHighTemperature()) {
                minV = (float) (Math.min(entity.getLowTemperature(), entity.getHighTemperature()));
            }
        }
        maxV = TemperatureUtils.convertTemperature(maxV);
        minV = TemperatureUtils.convertTemperature(minV);
        blueCurveHelper.setItemList(entityArrayList, (float) maxV, (float) minV);
        yellowCurveHelper.setItemList(entityArrayList, (float) maxV, (float) minV);

        // Selection order is the hour matching pendingHourlyId, then the first hour on first load,
        // and otherwise the current page clamped to the new list. For example, page 30 with 24
        // hours becomes 23, and an empty list gives -1.
        selectedIndex = -1;
        if (pendingHourlyId != -1) {
            for (int i = 0; i < entityArrayList.size(); i++) {
                if (entityArrayList.get(i).getId() == pendingHourlyId) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        if (selectedIndex == -1 && firstLoad) {
            selectedIndex = 0;
        }
        if (selectedIndex >= 0) {
            tabAdapter.setNewDataAndSelect(entityArrayList, selectedIndex);
            viewPager.setCurrentItem(selectedIndex, false);
        } else {
            int current = viewPager.getCurrentItem();
            if (current >= entityArrayList.size()) {
                current = entityArrayList.size() - 1;
            }
            selectedIndex = current;
            tabAdapter.setNewData(entityArrayList);
        }

        // The requested hour is applied only once, so later reloads keep the page the user is on.
        pendingHourlyId = -1;
    }

    /**
     * Runs the entrance animation only once; clearing firstLoad also stops later reloads from
     * falling back to the first hour.
     */
    public void startEntranceAnimation() {
        if (firstLoad && headerAnimator != null) {
            firstLoad = false;
            headerAnimator.start();
        }
    }
}
