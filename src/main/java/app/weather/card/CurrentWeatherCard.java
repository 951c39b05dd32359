/*
 * Shows the top weather card for one city: the current temperature, description, wind and animated
 * background; today's high and low; the next two daily forecasts; a daily summary; an air-quality
 * strip; and an alert or earthquake tag. The constructor wires click targets that open detail
 * screens through the activity. bind() stores the city data, reads the holder's forced-refresh
 * flag and runs the three refresh methods in order. onDataUpdated() reruns only the sections whose
 * mask bit is set. Each section caches the value it last drew in a last* field and redraws only
 * when the fetched value differs or the refresh is forced.
 */
package app.weather.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.app.weather.weather_14.cos_view.WeatherAnimView;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import app.ui.binding.MainContentBinding;
import app.ui.binding.DailyTopBinding;
import app.ui.scene.AirQualityFragment;
import app.wind.ui.WindDirectionDialog;
import app.weather.citypager.CityItemHolder.ItemInfo;
import app.weather.city.WeatherData;
import weather.lib.base.data.settings.store.DateFormatUtil.DateFormats;
import app.util.ClickGuard;
import app.weather.model.AirQuality;
import app.weather.model.AlertData;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.Earthquake;
import app.weather.model.HourlyWeather;
import weather.ui.component.loading.BaseLoadingFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;

import weather.radar.live.pro.R;

public class CurrentWeatherCard extends BaseCardHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public boolean forceUpdate;
    public int currentVideoRes = R.raw.cloudy;
    public final MainContentBinding binding;
    public CurrentWeatherCard(MainContentBinding binding, MainActivity activity, WeatherPagerFragment cityHolder) {
        super(binding, activity, cityHolder);
        this.binding = binding;
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).topMargin = 0;
        // Keeps the animation visually centred above the wind row. When the animation view ends
        // above tvWind's top, it is pushed down by half the gap. For example, with bottom 400 and
        // tvWind top 500, translationY becomes 50. If the view already reaches or overlaps that
        // row, the offset goes back to 0.
        binding.animView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int dread = binding.tvWind.getTop();
                if (bottom >= dread) {
                    binding.animView.setTranslationY(0f);
                } else {
                    binding.animView.setTranslationY((dread - bottom) / 2f);
                }
            }
        });

        // The animation view gets its own single-thread executor and follows the page fragment's
        // lifecycle.
        binding.animView.onCreate(Executors.newSingleThreadExecutor(),
                cityHolder.getLifecycle());

        // tvWind and tvDay share one listener that opens the current-conditions screen. It reads
        // cityWeather when clicked, so it assumes bind() has already run.
        View.OnClickListener toCurrentFragmentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                activity.showFragmentWithAd(activity.createCurrentFragment(cityWeather.cityData.cityId));
            }
        };
        binding.tvWind.setOnClickListener(toCurrentFragmentListener);
        binding.tvDay.setOnClickListener(toCurrentFragmentListener);

        binding.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                WindDirectionDialog dialog = new WindDirectionDialog(activity, cityWeather);
                dialog.show();
            }
        });
        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                BaseLoadingFragment<WeatherActivityBase> f = new AirQualityFragment();
                Bundle args = new Bundle();
                args.putInt("cityId", cityWeather.cityData.cityId);
                f.initWithActivity(activity, args);
                activity.showFragmentWithAd(f);
            }
        });
        // lastNextDayForecast starts as a plain Object and becomes null when no forecast exists.
        // The instanceof check therefore ignores clicks until a real DailyWeather has been drawn.
        binding.topDaily.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                if (lastNextDayForecast instanceof DailyWeather) {
                    activity.showFragmentWithAd(activity.createDailyFragment(((DailyWeather) lastNextDayForecast).cityId, ((DailyWeather) lastNextDayForecast).timeMillis));
                }
            }
        });
        binding.bottomDaily.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                if (lastDayAfterForecast instanceof DailyWeather) {
                    activity.showFragmentWithAd(activity.createDailyFragment(((DailyWeather) lastDayAfterForecast).cityId, ((DailyWeather) lastDayAfterForecast).timeMillis));
                }
            }
        });

        // An alert and an earthquake tag both open the same alert screen. Any other tag value
        // opens nothing.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isRapidClick()) return;
                if (lastWarningTag instanceof AlertData) {
                    activity.showFragmentWithAd(activity.createAlertFragment(cityWeather.cityData.cityId));
                }
                if (lastWarningTag instanceof Earthquake) {
                    activity.showFragmentWithAd(activity.createAlertFragment(cityWeather.cityData.cityId));
                }
            }
        });
    }

    /**
     * Set by bind(). Every refresh method returns early while it is null.
     */
    public WeatherData cityWeather;
    /**
     * The cached last-drawn values start as fresh Objects. Where the cache is the receiver of
     * Objects.equals, identity comparison fails for any fetched value, including null. That
     * guarantees the first refresh draws.
     */
    public Object lastCurrentWeather = new Object();
    public Object lastTodayForecast = new Object();
    public Object lastNextDayForecast = new Object();
    public Object lastDayAfterForecast = new Object();
    public Object lastSummary = new Object();
    /**
     * Short weekday name in the locale from displayLocale().
     */
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE", ViewGroupUtilsApi14.displayLocale());
    /**
     * The pattern is read once here. It is reapplied in refreshCurrentWeather only on a forced
     * update, so a changed date setting shows up on the next bind after consumeChange() reports
     * it.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormats.getDatePattern(), Locale.US);

    @Override
    public int getCityId() {
        return 360;
    }

    @Override
    public void setVisible(boolean isSelected) {
        if (!isSelected) {
            binding.animView.stopPlay();
        }
    }

    @Override
    public void bind(ItemInfo value, int cursor, final WeatherData cityWeather) {
        // forceUpdate is true only for the duration of this bind. The refresh methods then redraw
        // cached sections, and the flag is cleared again so that later onDataUpdated calls redraw
        // changed sections only.
        forceUpdate = consumeChange();
        this.cityWeather = cityWeather;

        refreshCurrentWeather();
        refreshAlertBanner();
        refreshWarningTag();
        forceUpdate = false;
        // Restarts the last chosen video even when refreshCurrentWeather skipped its redraw.
        // Before any weather has been drawn, that is the default resource.
        binding.animView.startPlay(currentVideoRes);
    }

    @Override
    public void onDataUpdated(int updateMask) {
        // Bit 8 refreshes every section in refreshCurrentWeather, bit 0x40 the air-quality strip,
        // and bits 0x20 or 0x100 the alert/earthquake tag. Several bits in one mask run several
        // refreshes.
        if ((updateMask & 8) != 0) {
            refreshCurrentWeather();
        }
        if ((updateMask & 0x40) != 0) {
            refreshAlertBanner();
        }
        if ((updateMask & 0x20) != 0 || (updateMask & 0x100) != 0) {
            refreshWarningTag();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void refreshCurrentWeather() {
        if (cityWeather == null) return;
        // Both formatters take the city's time zone on every call, so forecast dates print in
        // local time for that city.
        weekdayFormat.setTimeZone(cityWeather.cityData.timeZone);
        dateFormat.setTimeZone(cityWeather.cityData.timeZone);
        if (forceUpdate) {
            dateFormat.applyPattern(DateFormats.getDatePattern());
        }
        // current
        HourlyWeather currentWeather = cityWeather.dataQuery.getFirstHourlyWeather();
        // Null weather shows placeholders and an updating message. Otherwise, weatherCode picks
        // the description colour from fixed ARGB values, with unlisted codes using the default
        // branch. It also picks the foreground video, which starts at once.
        if (!Objects.equals(currentWeather, lastCurrentWeather) || forceUpdate) {
            lastCurrentWeather = currentWeather;
            if (currentWeather == null) {
                binding.tvWind.setText("--");
                binding.tvDay.setText(R.string.w_common_updating_weather);
                binding.tvDay.setTextColor(activity.getResources().getColor(R.color.text_color_sub));
                binding.tvHumidity.setText("--");
            } else {
                binding.tvWind.setText(ViewGroupUtilsApi14.formatTemperature(currentWeather.temperature, false));
                binding.tvDay.setText(currentWeather.description);
                int color;
                switch (currentWeather.weatherCode) {
                    case 2:
                    case 4:
                        color = -9921811;
                        break;
                    case 5:
                    case 14:
                        color = -8421505;
                        break;
                    case 6:
                        color = -14574121;
                        break;
                    case 7:
                    case 9:
                        color = -9868605;
                        break;
                    case 8:
                    case 13:
                        color = -5971727;
                        break;
                    case 10:
                        color = -5057802;
                        break;
                    case 11:
                        color = -6980011;
                        break;
                    default:
                        color = -22528;
                        break;
                }
                binding.tvDay.setTextColor(color);
                // One line: the wind speed (13), a space, then the wind direction's name (15, else
                // 16) through formatFirstItem; the local names below do not match these codes.
                DailyPushItem windDir = currentWeather.getDetail(13);
                DailyPushItem windSpeed = currentWeather.getDetail(15);
                DailyPushItem windGust = currentWeather.getDetail(16);
                binding.tvHumidity.setText(ViewGroupUtilsApi14.formatItem(windDir) + " " + ViewGroupUtilsApi14.formatFirstItem(windSpeed, windGust));
                currentVideoRes = WeatherAnimView.getForegroundMp4(currentWeather.weatherCode);
                binding.animView.startPlay(currentVideoRes);
            }
        }

        // today
        DailyWeather todayForecast = cityWeather.dataQuery.getFirstDailyWeather();
        // Today's entry supplies tvSunset with the maximum and tvPrec with the minimum. Both show
        // "--" when there is no daily data.
        if (!Objects.equals(lastTodayForecast, todayForecast) || forceUpdate) {
            lastTodayForecast = todayForecast;
            if (todayForecast == null) {
                binding.tvPrec.setText("--");
                binding.tvSunset.setText("--");
            } else {
                binding.tvSunset.setText(ViewGroupUtilsApi14.formatTemperature(todayForecast.maxTemp, false));
                binding.tvPrec.setText(ViewGroupUtilsApi14.formatTemperature(todayForecast.minTemp, false));
            }
        }

        // tomorrow
        ArrayList<DailyWeather> dailyItemList1 = cityWeather.dataQuery.getDailyWeatherList(3);
        // Index 1 of the three-day list is the day after the first entry. With fewer than two
        // entries, the top row is hidden.
        DailyWeather nextForecast = dailyItemList1.size() >= 2 ? dailyItemList1.get(1) : null;
        DailyTopBinding topDaily = binding.topDaily;
        if (!Objects.equals(lastNextDayForecast, nextForecast) || forceUpdate) {
            lastNextDayForecast = nextForecast;
            if (nextForecast == null) {
                topDaily.root.setVisibility(View.GONE);
            } else {
                topDaily.root.setVisibility(View.VISIBLE);
                topDaily.weatherIcon.setImageResource(nextForecast.iconRes);
                topDaily.tvWeek.setText(weekdayFormat.format(nextForecast.date));
                topDaily.tvDate.setText("(" + dateFormat.format(nextForecast.date) + ")");
                topDaily.tvTemp.setText(ViewGroupUtilsApi14.formatTemperatureRange(nextForecast.maxTemp, nextForecast.minTemp, false));
                topDaily.tvPrec.setText(ViewGroupUtilsApi14.formatPercent(nextForecast.precipChance));
                // The precipitation group is shown only from 40 percent upward. For example, 40
                // shows it and 39 hides it.
                if (nextForecast.precipChance >= 40) {
                    topDaily.precGroup.setVisibility(View.VISIBLE);
                } else {
                    topDaily.precGroup.setVisibility(View.GONE);
                }
            }
        }

        // after tomorrow
        ArrayList<DailyWeather> dailyItemList2 = cityWeather.dataQuery.getDailyWeatherList(3);
        // Index 2 needs at least three entries. With one or two entries, the bottom row is hidden
        // while the top row may still show.
        DailyWeather tomorrowForecast = dailyItemList2.size() >= 3 ? dailyItemList2.get(2) : null;
        DailyTopBinding bottomDaily = binding.bottomDaily;
        if (!Objects.equals(lastDayAfterForecast, tomorrowForecast) || forceUpdate) {
            lastDayAfterForecast = tomorrowForecast;
            if (tomorrowForecast == null) {
                bottomDaily.root.setVisibility(View.GONE);
            } else {
                bottomDaily.root.setVisibility(View.VISIBLE);
                bottomDaily.weatherIcon.setImageResource(tomorrowForecast.iconRes);
                bottomDaily.tvWeek.setText(weekdayFormat.format(tomorrowForecast.date));
                bottomDaily.tvDate.setText("(" + dateFormat.format(tomorrowForecast.date) + ")");
                bottomDaily.tvTemp.setText(ViewGroupUtilsApi14.formatTemperatureRange(tomorrowForecast.maxTemp, tomorrowForecast.minTemp, false));
                bottomDaily.tvPrec.setText(ViewGroupUtilsApi14.formatPercent(tomorrowForecast.precipChance));
                if (tomorrowForecast.precipChance >= 40) {
                    bottomDaily.precGroup.setVisibility(View.VISIBLE);
                } else {
                    bottomDaily.precGroup.setVisibility(View.GONE);
                }
            }
        }

        // summary
        ArrayList<DailyWeather> dailySummaries = cityWeather.dataQuery.getValidDaily(1);
        String summary = dailySummaries.isEmpty() ? null : dailySummaries.get(0).summary;
        if (!Objects.equals(lastSummary, summary)) {
            lastSummary = summary;
            if (TextUtils.isEmpty(summary)) {
                binding.detailGroup.setVisibility(View.GONE);
            } else {
                binding.detailGroup.setVisibility(View.VISIBLE);
                binding.tvSunrise.setText(summary);
            }
        }
    }

    /**
     * Holds whatever getNearestEarthquake() last returned. An AlertData or an Earthquake shows its
     * title in tvTemp and makes contentLayout visible; anything else, including null, hides it.
     */
    public Object lastWarningTag = new Object();
    public final void refreshWarningTag() {
        if (cityWeather == null) return;
        // tag (weather alerts and earthquake)
        Object warningTag = cityWeather.dataQuery.getNearestEarthquake();
        if (!Objects.equals(lastWarningTag, warningTag)) {
            lastWarningTag = warningTag;
            if (lastWarningTag instanceof AlertData) {
                binding.tvTemp.setText(((AlertData) lastWarningTag).title);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else if (lastWarningTag instanceof Earthquake) {
                binding.tvTemp.setText(((Earthquake) lastWarningTag).title);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the last AirQuality drawn. Null hides the top strip. Otherwise the strip shows the
     * text and tints weatherIcon with the object's colour.
     */
    public Object lastAlert = new Object();

    public final void refreshAlertBanner() {
        if (cityWeather == null) return;
        // air quality
        AirQuality alert = cityWeather.getAirQuality();

        if (!Objects.equals(lastAlert, alert)) {
            lastAlert = alert;
            if (lastAlert == null) {
                binding.topLayout.setVisibility(View.GONE);
            } else {
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.tvDesc.setText(alert.text);
                binding.weatherIcon.setColorFilter(alert.color);
            }
        }
    }
}
