/*
 * Shows a city's daily forecast as horizontally paged pages, with a scrollable tab strip above
 * them. Each tab is a custom view showing the weekday, date, day and night icons, precipitation
 * chances and one segment of a shared high and low temperature curve. The intent gives the city
 * id, the daily entry to open first and a night flag. The forecast list is loaded in onCreate and
 * reloaded whenever the repository reports category bit 8; each load feeds both the pager adapter
 * and the two curve helpers. The app bar's scroll offset sets collapseFraction, which fades and
 * shifts the tab contents and the annotation. A delayed runnable snaps a half-collapsed bar open
 * or shut once dragging stops, and the tab strip slides in one second after creation; onDestroy
 * cancels the handler work, the animator and the listener.
 */
package fenvaro.app.weather.weather14.ui.activity.ac_data_daily;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import atreides.app.weather.base.entities.DailyWeatherEntity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fenvaro.app.weather.app_base.activity.WeatherActivityBase;
import fenvaro.app.weather.app_base.cos_view.ScrollStateCoordinatorLayout;
import fenvaro.app.weather.app_base.cos_view.curve.CurveViewHelper;
import fenvaro.app.weather.weather14.ui.cos_view.curve.CurveViewForDuoCurve;

import weatherbase.app.core.data.city.CityRepository;

import weathershared.app.core.base.utils.DailyForecastUtils;
import weathershared.app.core.base.utils.TemperatureUtils;

import weathershared.app.core.ui.main.pages.daily.DailyWeatherAdapter;
import weathershared.app.core.ui.main.pages.daily.DailyPageData;
import weathershared.app.core.ui.main.icons.WeatherIconMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import weather.radar.live.pro.R;

public class DailyWeatherActivity extends WeatherActivityBase {
    private static final String TAG = DailyWeatherActivity.class.getSimpleName();
    private ScrollStateCoordinatorLayout scrollStateLayout;
    private NestedScrollView nestedScrollView;
    private AppBarLayout appBarLayout;

    /**
     * Same as the four-argument overload with isNight set to false.
     */
    public static Intent startActivityIntent(AppCompatActivity activity, int cityId, int dailyId) {
        return startActivityIntent(activity, cityId, dailyId, false);
    }

    /**
     * onCreate reads these extras with defaults of -1, -1 and false. A dailyId that matches no
     * entry opens the first day.
     */
    public static Intent startActivityIntent(AppCompatActivity activity, int cityId, int dailyId, boolean isNight) {
        Intent intent = new Intent(activity, DailyWeatherActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("dailyId", dailyId);
        intent.putExtra("isNight", isNight);
        return intent;
    }

    /**
     * The city weather specified with coming intent.
     */
    private CityRepository cityData;

    /**
     * Starts from the "isNight" extra. applyHeaderProgress clears it after scrolling to the night
     * section, so that jump happens at most once.
     */
    private boolean nightMode = false;

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private DailyWeatherAdapter dailyAdapter;
    private final ArrayList<DailyPageData.DailyAdapterItem> tabItems = new ArrayList<>();
    private final CityRepository.DataChangeListener dataListener = new CityRepository.DataChangeListener() {
        @Override
        public void onDataChanged(int category) {
            // Passes -1, so the reload picks a page only while firstLoad is still true, falling
            // back to index 0. After that it only replaces the data.
            if ((8 & category) != 0) {
                reloadDailyEntries(-1);
            }
        }

        @Override
        public void onDataReset(int category) {
        }
    };
    /**
     * Both helpers get the same list and the same high and low bounds from reloadDailyEntries, so
     * the two curves share one vertical scale across all tabs.
     */
    private CurveViewHelper<DailyWeatherEntity> highCurveHelper;
    private CurveViewHelper<DailyWeatherEntity> lowCurveHelper;

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekFormat;

    private View parentView;
    private View anchorEnd;
    private View annotationView;

    /**
     * 1 when the app bar is fully expanded and 0 at the collapsed limit. The offset listener
     * writes it, and settleRunnable and applyTabScrollEffect read it.
     */
    private float collapseFraction;
    /**
     * Stays true until playIntroAnimation starts the animator. While it is true,
     * reloadDailyEntries falls back to index 0 for an unknown id.
     */
    private boolean firstLoad = true;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load intent args.
        final long enterTime = getIntent().getLongExtra("startTime", System.nanoTime());
        nightMode = getIntent().getBooleanExtra("isNight", false);
        final int cityId = getIntent().getIntExtra("cityId", -1);
        cityData = CityRepository.findByCityId(cityId);
        // Finishing here skips setContentView, so the view fields stay null; onDestroy only relies
        // on cityData, the handler and the animator.
        if (cityData == null) {
            finish();
            return;
        }
        final int dailyId = getIntent().getIntExtra("dailyId", -1);

        setContentView(R.layout.activity_daily_weather);
        getWindow().setBackgroundDrawable(null);

        AppCompatImageView ivBack = findViewById(R.id.toolbar_normal_iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AppCompatTextView tvTitle = findViewById(R.id.toolbar_normal_tv_title);
        tvTitle.setText(getString(R.string.w14_Daily_DailyForecast) + "·" + cityData.getCityInfo().getCityName());

        this.tabLayout = findViewById(R.id.ac_daily_TabLayout);
        this.viewPager = findViewById(R.id.ac_daily_ViewPager);
        // In scrollable mode, tabs keep their own width instead of being squeezed to fit the
        // screen.
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        dailyAdapter = new DailyWeatherAdapter(this);
        viewPager.setAdapter(dailyAdapter);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // ViewPager2 pages through an internal RecyclerView, its first child. Turning off nested
        // scrolling there stops horizontal swipes from sending nested scroll events to the
        // coordinator layout.
        View childAt = viewPager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) childAt;
            recyclerView.setNestedScrollingEnabled(false);
        }
        //是否嵌套滚动
        viewPager.setNestedScrollingEnabled(false);

        // Bind the tabs of the TabLayout to the pages of the ViewPager2.
        new TabLayoutMediator(tabLayout, viewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // The mediator was attached with autoRefresh set to true, so tabs are rebuilt
                // through this callback whenever the adapter's data changes, including the load in
                // reloadDailyEntries further down.
                bindTabView(tab, position);
            }
        }).attach();
        // The default indicator is removed. Selection is shown instead by each tab's own highlight
        // view and yellow text, switched in the listener below.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }

                // The tag is the DailyTabHolder that bindTabView stored on the custom view.
                DailyTabHolder holder = (DailyTabHolder) view.getTag();
                holder.highlightView.setVisibility(View.VISIBLE);
                holder.weekText.setTextColor(getResources().getColor(R.color.text_color_main_yellow));
                holder.dateText.setTextColor(getResources().getColor(R.color.text_color_main_yellow));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }

                DailyTabHolder holder = (DailyTabHolder) view.getTag();
                holder.highlightView.setVisibility(View.INVISIBLE);
                holder.weekText.setTextColor(getResources().getColor(R.color.text_color_main));
                holder.dateText.setTextColor(getResources().getColor(R.color.text_color_main_dark));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Values are converted with TemperatureUtils.convertTemperature, the same conversion
        // reloadDailyEntries applies to the bounds, so points and scale use the same units.
        this.highCurveHelper = new CurveViewHelper<DailyWeatherEntity>() {
            @Override
            public float getItemValue(DailyWeatherEntity data) {
                return (float) TemperatureUtils.convertTemperature(data.getMaxTemperature());
            }
        };

        this.lowCurveHelper = new CurveViewHelper<DailyWeatherEntity>() {
            @Override
            public float getItemValue(DailyWeatherEntity data) {
                return (float) TemperatureUtils.convertTemperature(data.getMinTemperature());
            }
        };

        // init formats.
        this.dateFormat = DailyForecastUtils.createDateFormat(cityData.getCityInfo().getTimeZone());
        // "EE" gives the short weekday name in the device locale. Unlike dateFormat, it carries no
        // city time zone, so it formats in the default time zone.
        this.weekFormat = new SimpleDateFormat("EE", Locale.getDefault());

        // load daily entries.
        cityData.addDataChangeListener(dataListener);
        // Must run after the adapter, the helpers and both formats exist, because binding the tabs
        // uses all of them.
        reloadDailyEntries(dailyId);

        // anchorEnd is a tab-shaped reference view. With the four views below set to GONE, its
        // height is the cut-off used by the offset listener and applyTabScrollEffect.
        anchorEnd = findViewById(R.id.ac_daily_TabLayout_anchor_end);
        parentView = findViewById(R.id.ac_daily_TabLayout_parent);
        // Hide the curve and night views of anchorEnd.
        anchorEnd.findViewById(R.id.item_daily_ac_tab_CurveItemViewForMaxMin).setVisibility(View.GONE);
        anchorEnd.findViewById(R.id.item_daily_ac_tab_iv_umbrella_night).setVisibility(View.GONE);
        anchorEnd.findViewById(R.id.item_daily_ac_tab_tv_prec_night).setVisibility(View.GONE);
        anchorEnd.findViewById(R.id.item_daily_ac_tab_iv_icon_night).setVisibility(View.GONE);

        nestedScrollView = findViewById(R.id.ac_daily_NestedScrollView);
        annotationView = findViewById(R.id.ac_daily_annotation);

        appBarLayout = findViewById(R.id.ac_daily_AppBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The first offset callback comes after layout, so anchorEnd has a real height when it
            // is copied into parentView's minimum height.
            private boolean offsetFirstPending = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offsetFirstPending) {
                    offsetFirstPending = false;
                    // Keep the parent at least as tall as anchorEnd.
                    parentView.setMinimumHeight(anchorEnd.getHeight());
                }

                String msg = "onOffsetChanged: " + offset + " (" + anchorEnd.getHeight() + "/" + parentView.getHeight() + ")";
                // offset runs from 0 down to a negative value. For example, with anchorEnd 100 px
                // and parentView 300 px the divisor is -200, so offset -100 gives 1 - 0.5 = 0.5,
                // and offset -200 gives 0.
                collapseFraction = 1.0F - (offset + 0.0F) / (anchorEnd.getHeight() - parentView.getHeight());
                // Shifting the parent down by exactly the distance the bar has scrolled up keeps
                // it in place on screen, while the annotation below moves up with the bar.
                parentView.setTranslationY(-offset);
                applyTabScrollEffect(collapseFraction);
                annotationView.setAlpha(collapseFraction);
                annotationView.setTranslationY(offset);
            }
        });

        scrollStateLayout = findViewById(R.id.ac_daily_ScrollStateCoordinatorLayout);
        scrollStateLayout.setOnNestedScrollStateChangeListener(new ScrollStateCoordinatorLayout.OnNestedScrollStateChangeListener() {
            @Override
            public void onNestedScrollStateChanged(boolean isBeingDragged) {
                // we don't need the event happen when dragging screen.
                if (isBeingDragged) {
                    // do nothing.
                } else {
                    // Each release restarts a 250 ms timer, so snapping happens only after nested
                    // scrolling has been idle that long.
                    handler.removeCallbacks(settleRunnable);
                    handler.postDelayed(settleRunnable, 250);
                }
            }
        });

        // Runs from 0 to 1 over 750 ms with deceleration, and each frame's fraction goes to
        // applyHeaderProgress to slide the tab strip in.
        expandAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        expandAnimator.setDuration(750);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyHeaderProgress(animation.getAnimatedFraction());
            }
        });

        // Hide Tab at first.
        applyHeaderProgress(0F);

        // Just for the first load.
        firstLoad = true;
        // Starts the intro one second after creation. playIntroAnimation checks firstLoad, so
        // later calls do nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playIntroAnimation();
            }
        }, 1000);

        // After two seconds, up to two pages on each side of the current one are kept created.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setOffscreenPageLimit(2);
            }
        },2000);

        String msg = "onCreate:useTime=" + ((System.nanoTime() - enterTime) / 1.0e6F);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback on this handler: the intro, the
        // offscreen-limit change and settleRunnable.
        handler.removeCallbacksAndMessages(null);
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (cityData != null) {
            cityData.removeDataChangeListener(dataListener);
        }
        super.onDestroy();
    }

    /**
     * At fraction 0 the tab strip sits one tab height above its place and is transparent; at
     * fraction 1 it is in place and opaque. For example, a 120 px strip at 0.25 is shifted -90 px
     * with alpha 0.25. While nightMode is set, every call tries the night scroll until the divider
     * is found.
     */
    private final void applyHeaderProgress(float animationFraction) {
        if (tabLayout != null) {
            float tabOffsetY = -tabLayout.getHeight() * (1 - animationFraction);
            tabLayout.setTranslationY(tabOffsetY);
            tabLayout.setAlpha(animationFraction);
            annotationView.setTranslationY(tabOffsetY);
            annotationView.setAlpha(animationFraction);
            if (nightMode) {
                View divider = nestedScrollView.findViewById(R.id.fragment_daily_divider);
                if (divider != null) {
                    // Scrolls to the divider's top and collapses the bar together, so the night
                    // section opens just below the tabs.
                    nestedScrollView.smoothScrollTo(0, divider.getTop());
                    appBarLayout.setExpanded(false, true);
                    nightMode = false;
                }
            }
        }
    }

    /**
     * Binds one tab's custom view to one daily entity. It is stored as the view's tag so the
     * selection listener and applyTabScrollEffect can reach its views.
     */
    public static class DailyTabHolder {
        final AppCompatTextView weekText;
        final AppCompatTextView dateText;

        final AppCompatImageView umbrellaDayIcon;
        /*Precipitation*/
        final AppCompatTextView precipDayText;

        final AppCompatImageView umbrellaNightIcon;
        /*Precipitation*/
        final AppCompatTextView precipNightText;

        final AppCompatImageView iconDayImage;
        final AppCompatImageView iconNightImage;
        /*maximum and minimum*/
        final CurveViewForDuoCurve maxMinCurve;

        final View highlightView;

        @SuppressLint("SetTextI18n")
        private DailyTabHolder(View itemView, DailyWeatherEntity entity,
                               SimpleDateFormat weekFormat, SimpleDateFormat dateFormat, int listPosition,
                               CurveViewHelper<DailyWeatherEntity> highCurveHelper,
                               CurveViewHelper<DailyWeatherEntity> lowCurveHelper) {
            weekText = itemView.findViewById(R.id.item_daily_ac_tab_tv_week);
            weekText.setText(weekFormat.format(new Date(entity.getTimeMillis())));

            dateText = itemView.findViewById(R.id.item_daily_ac_tab_tv_date);
            dateText.setText(dateFormat.format(new Date(entity.getTimeMillis())));

            umbrellaDayIcon = itemView.findViewById(R.id.item_daily_ac_tab_iv_umbrella);
            precipDayText = itemView.findViewById(R.id.item_daily_ac_tab_tv_prec);

            int precipDay = TemperatureUtils.getDayPrecipitation(entity);
            // Chances under 10 are hidden with INVISIBLE, so the space is kept and rows line up
            // across tabs. For example, 35 shows "35%", while 9 hides both the text and the
            // umbrella.
            if (precipDay >= 10) {
                precipDayText.setText(precipDay + "%");
                precipDayText.setVisibility(View.VISIBLE);
                umbrellaDayIcon.setVisibility(View.VISIBLE);
            } else {
                precipDayText.setVisibility(View.INVISIBLE);
                umbrellaDayIcon.setVisibility(View.INVISIBLE);
            }

            umbrellaNightIcon = itemView.findViewById(R.id.item_daily_ac_tab_iv_umbrella_night);
            precipNightText = itemView.findViewById(R.id.item_daily_ac_tab_tv_prec_night);

            int precipNight = TemperatureUtils.getNightPrecipitation(entity);
            if (precipNight >= 10) {
                precipNightText.setText(precipNight + "%");
                precipNightText.setVisibility(View.VISIBLE);
                umbrellaNightIcon.setVisibility(View.VISIBLE);
            } else {
                precipNightText.setVisibility(View.INVISIBLE);
                umbrellaNightIcon.setVisibility(View.INVISIBLE);
            }

            iconDayImage = itemView.findViewById(R.id.item_daily_ac_tab_iv_icon_day);
            iconDayImage.setImageResource(WeatherIconMapper.getIconRes(entity.getDayWeatherCode()));

            iconNightImage = itemView.findViewById(R.id.item_daily_ac_tab_iv_icon_night);
            iconNightImage.setImageResource(WeatherIconMapper.getIconRes(entity.getNightWeatherCode()));

            maxMinCurve = itemView.findViewById(R.id.item_daily_ac_tab_CurveItemViewForMaxMin);
            maxMinCurve.setHelperYellow(highCurveHelper);
            maxMinCurve.setHelperBlue(lowCurveHelper);
            // The list position tells the curve view which entries in the helpers' shared list its
            // segment lies between.
            maxMinCurve.setPosition(listPosition,
                    TemperatureUtils.formatTemperature(entity.getMaxTemperature(), false),
                    TemperatureUtils.formatTemperature(entity.getMinTemperature(), false));

            highlightView = itemView.findViewById(R.id.item_rv_daily_ac_tab_bg_highlight);
        }
    }

    private final void bindTabView(TabLayout.Tab tab, int listPosition) {
        DailyWeatherEntity data = dailyAdapter.getEntity(listPosition);
        // Inflating against tabLayout without attaching makes it generate layout params, which
        // getLayoutParams below needs in order to set WRAP_CONTENT.
        View tabCustomView = getLayoutInflater().inflate(R.layout.item_rv_daily_ac_tab, tabLayout, false);
        DailyTabHolder tabHolder = new DailyTabHolder(tabCustomView,
                data, weekFormat, dateFormat, listPosition, highCurveHelper, lowCurveHelper);
        tabCustomView.setTag(tabHolder);
        tab.setCustomView(tabCustomView);

        ViewGroup.LayoutParams lp = tabCustomView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabCustomView.setLayoutParams(lp);

        // The selection listener only reacts to later changes, so a freshly bound tab sets its own
        // highlight from the pager's current item.
        if (listPosition == viewPager.getCurrentItem()) {
            tabHolder.highlightView.setVisibility(View.VISIBLE);
            tabHolder.weekText.setTextColor(getResources().getColor(R.color.text_color_main_yellow));
            tabHolder.dateText.setTextColor(getResources().getColor(R.color.text_color_main_yellow));
        } else {
            tabHolder.highlightView.setVisibility(View.INVISIBLE);
            tabHolder.weekText.setTextColor(getResources().getColor(R.color.text_color_main));
            tabHolder.dateText.setTextColor(getResources().getColor(R.color.text_color_main_dark));
        }
    }

    /**
     * For a tab child whose bottom lies below anchorEnd's height, the child fades with
     * collapseFraction and moves up by its overhang times (1 - fraction). For example, with a
     * cut-off of 120 and a bottom of 200, it moves -80 at fraction 0 and -40 at fraction 0.5.
     * Every other child only rises by up to 8 dp.
     */
    private final void applyTabScrollEffect(float collapseFraction) {
        // Half of 16 dp, negative, so children above the cut-off move up by at most 8 dp when the
        // bar is fully collapsed.
        float hideSpan = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()) / 2F;
        int cutOffHeight = anchorEnd.getHeight();

        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }

            ConstraintLayout tabLayout = (ConstraintLayout) tab.getCustomView();
            DailyTabHolder holder = (DailyTabHolder) tabLayout.getTag();
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                View childView = tabLayout.getChildAt(i);
                // The highlight background is left untouched, so the selected state stays in
                // place.
                if (childView == holder.highlightView) {
                    continue;
                }

                if (childView.getBottom() > cutOffHeight) {
                    float translationY = (cutOffHeight) - childView.getBottom();
                    childView.setAlpha(collapseFraction);
                    childView.setTranslationY(translationY * (1 - collapseFraction));
                } else {
                    childView.setTranslationY((1 - collapseFraction) * hideSpan);
                }
            }
        }
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * activity.
     */
    private Handler handler = new Handler();
    private Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // A fully expanded or fully collapsed bar needs no snapping.
            if (collapseFraction == 0F || collapseFraction == 1F) {
                return;
            }
            nestedScrollView.scrollBy(0, 0);
            // Snaps open when more than a third expanded. For example, 0.5 expands the bar and 0.2
            // collapses it.
            if (collapseFraction > 0.333F) {
                appBarLayout.setExpanded(true, true);
            } else {
                appBarLayout.setExpanded(false, true);
            }
        }
    };
    private ValueAnimator expandAnimator;

    /**
     * Finds the position of the entry with initDailyId. If one is found, or firstLoad forces index
     * 0, it selects that page without animation; otherwise it only swaps the data. It then
     * recomputes the shared curve bounds.
     */
    private void reloadDailyEntries(int initDailyId) {
        ArrayList<DailyWeatherEntity> entities = DailyForecastUtils.getDailyList(cityData);
        int initDailyIndex = -1;
        for (int index = 0; index < entities.size(); index++) {
            if (entities.get(index).getId() == initDailyId) {
                initDailyIndex = index;
                break;
            }
        }
        if (firstLoad && (initDailyIndex == -1)) {
            initDailyIndex = 0;
        }
        if (initDailyIndex >= 0) {
            dailyAdapter.setDataAndSelect(entities, initDailyIndex);
            viewPager.setCurrentItem(initDailyIndex, false);
        } else {
            dailyAdapter.setNewData(entities);
        }

        // Replaced by real values whenever the list is not empty.
        Double highLimit = Double.MIN_VALUE;
        Double lowLimit = Double.MAX_VALUE;

        if (!entities.isEmpty()) {
            highLimit = entities.get(0).getMaxTemperature();
            lowLimit = entities.get(0).getMinTemperature();
            // The highest daily maximum and the lowest daily minimum across all days set the
            // bounds. For example, maxima 20, 25 and 22 with minima 10, 8 and 12 give 25 and 8.
            for (DailyWeatherEntity entity : entities) {
                if (highLimit < entity.getMaxTemperature()) {
                    highLimit = entity.getMaxTemperature();
                }

                if (lowLimit > entity.getMinTemperature()) {
                    lowLimit = entity.getMinTemperature();
                }
            }

            // The bounds are compared in raw units, then passed through the same conversion the
            // helpers apply to each item.
            highLimit = TemperatureUtils.convertTemperature(highLimit);
            lowLimit = TemperatureUtils.convertTemperature(lowLimit);

            highCurveHelper.setItemList(entities, highLimit.floatValue(), lowLimit.floatValue());
            lowCurveHelper.setItemList(entities, highLimit.floatValue(), lowLimit.floatValue());
        } else {
            // With no entries there are no bounds, so the helpers only get the empty list.
            highCurveHelper.setItemList(entities);
            lowCurveHelper.setItemList(entities);
        }
    }

    /**
     * Play the intro animation.
     */
    public void playIntroAnimation() {
        // Runs only while firstLoad is set and the animator exists, and clears firstLoad first so
        // the intro starts at most once.
        if ((firstLoad) && (expandAnimator != null)) {
            firstLoad = false;
            expandAnimator.start();
        }
    }
}
