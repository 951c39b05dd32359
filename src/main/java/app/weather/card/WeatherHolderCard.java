/*
 * Shared base for detail cards that show one current value, two key rows and a looping Lottie
 * animation. The constructor inflates the layout through createBinding and makes the whole card
 * open the curve screen through HolderClickListener. bind stores the WeatherData and calls
 * updateContent, which picks the first hourly and first daily forecasts. It calls the subclass
 * hooks only when the picked entry differs from the last one bound, or when bind forces it.
 * Subclasses write to the layout through playAnimation, setTitle, setTopValues, setKeyValue and
 * setSecondKeyValue.
 */
package app.weather.card;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.transition.ViewGroupUtilsApi14;

import com.airbnb.lottie.LottieAnimationView;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.ui.binding.LottieWeatherBinding;
import app.weather.city.WeatherData;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;

import java.util.ArrayList;
import java.util.Objects;

import weather.radar.live.pro.R;

public abstract class WeatherHolderCard extends BaseCardHolder {

    public WeatherData weatherData;

    public LottieWeatherBinding binding;

    /**
     * Looks up each required view in a fixed order, and id holds the id being looked up. When a
     * lookup returns null, control falls out of the nesting and the exception names that view's
     * resource. The root is cast to ConstraintLayout.
     */
    private static LottieWeatherBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached; the parent only supplies
        // layout params, which BaseCardHolder casts to MarginLayoutParams.
        View rootView = inflater.inflate(R.layout.fragment_weather_holder_card, parent, false);
        int id;
        {
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline != null) {
                id = R.id.holder_card_line_divider;
                View holderCardLineDivider = rootView.findViewById(id);
                if (holderCardLineDivider != null) {
                    id = R.id.holder_card_LottieAnimationView;
                    LottieAnimationView holderCardLottieAnimationView = rootView.findViewById(id);
                    if (holderCardLottieAnimationView != null) {
                        id = R.id.holder_card_tv_key_1;
                        MarqueeTextView holderCardTvKey1 = rootView.findViewById(id);
                        if (holderCardTvKey1 != null) {
                            id = R.id.holder_card_tv_key_2;
                            MarqueeTextView holderCardTvKey2 = rootView.findViewById(id);
                            if (holderCardTvKey2 != null) {
                                id = R.id.holder_card_tv_value;
                                FontScaleTextView holderCardTvValue = rootView.findViewById(id);
                                if (holderCardTvValue != null) {
                                    id = R.id.holder_card_tv_value_1;
                                    FontScaleTextView holderCardTvValue1 = rootView.findViewById(id);
                                    if (holderCardTvValue1 != null) {
                                        id = R.id.holder_card_tv_value_2;
                                        FontScaleTextView holderCardTvValue2 = rootView.findViewById(id);
                                        if (holderCardTvValue2 != null) {
                                            id = R.id.holder_card_tv_value_ANCHOR;
                                            FontScaleTextView holderCardTvValueANCHOR = rootView.findViewById(id);
                                            if (holderCardTvValueANCHOR != null) {
                                                id = R.id.holder_card_tv_value_unit;
                                                FontScaleTextView holderCardTvValueUnit = rootView.findViewById(id);
                                                if (holderCardTvValueUnit != null) {
                                                    id = R.id.holder_card_tv_value_unit_ANCHOR;
                                                    FontScaleTextView holderCardTvValueUnitANCHOR = rootView.findViewById(id);
                                                    if (holderCardTvValueUnitANCHOR != null) {
                                                        id = R.id.holder_tv_title;
                                                        FontScaleTextView holderTvTitle = rootView.findViewById(id);
                                                        if (holderTvTitle != null) {
                                                            return new LottieWeatherBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    guideline, holderCardLineDivider, holderCardLottieAnimationView,
                                                                    holderCardTvKey1, holderCardTvKey2, holderCardTvValue, holderCardTvValue1,
                                                                    holderCardTvValue2, holderCardTvValueANCHOR, holderCardTvValueUnit, holderCardTvValueUnitANCHOR,
                                                                    holderTvTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The binding is built first so the private constructor can pass the same object to
     * BaseCardHolder and also keep it in the binding field.
     */
    public WeatherHolderCard(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, MainActivity activity, WeatherPagerFragment host) {
        this(createBinding(inflater, parent), activity, host);
    }

    private WeatherHolderCard(LottieWeatherBinding binding, MainActivity activity, WeatherPagerFragment host) {
        super(binding, activity, host);
        this.binding = binding;
        // The listener reads weatherData at click time, so it always sees the latest bind.
        itemView.setOnClickListener(new HolderClickListener(this));
    }

    @Override
    public int getCityId() {
        return 8;
    }

    @Override
    public void onDataUpdated(int flags) {
        // Bit 8 triggers a re-check only. forceUpdate is false here, so updateContent rebinds only
        // entries that changed. Flags 12 (8|4) run it; flags 4 do nothing.
        boolean isForceUpdate = (flags & 8) != 0;
        if (isForceUpdate) {
            updateContent();
        }
    }

    /**
     * True only during bind, taken from consumeChange(), so bind can rebind both entries even when
     * they equal the cached ones.
     */
    public boolean forceUpdate = false;
    /**
     * Last entries passed to the hourly and daily hooks. They start as placeholder Objects, not
     * null, so a null forecast on the first update still counts as a change and is recorded.
     */
    public Object currentEntry = new Object();
    public Object dailyEntry = new Object();

    @Override
    public void bind(ItemInfo itemInfo, int position, WeatherData weatherData) {
        forceUpdate = consumeChange();
        this.weatherData = weatherData;
        updateContent();
        // Reset afterwards so the flag cannot carry into later onDataUpdated calls.
        forceUpdate = false;
    }

    public final void updateContent() {
        // There is no data before the first bind, so an earlier onDataUpdated does nothing.
        if (weatherData == null) {
            return;
        }

        // The current entry is the first hourly forecast, falling back to the first item of
        // getHourlyWeatherList(1); an empty list leaves it null.
        HourlyWeather currentForecast = weatherData.dataQuery.getFirstHourlyWeather();
        if (currentForecast == null) {
            ArrayList<HourlyWeather> list = weatherData.dataQuery.getHourlyWeatherList(1);
            currentForecast = list.isEmpty() ? null : list.get(0);
        }

        // A null entry is recorded but binds nothing, leaving the views as they were.
        if (!Objects.equals(currentForecast, currentEntry) || forceUpdate) {
            currentEntry = currentForecast;
            if (currentForecast != null) {
                bindCurrentConditions(weatherData, currentForecast);

                // Fill the anchor views with the widest candidate text
                float max = 0;
                // Each candidate's width is the number measured with tvSide's paint plus the unit
                // measured with tvVision's paint, and a candidate wins only if it is wider than
                // all before it. If visibility measures 60px and wind speed 75px, wind speed's
                // texts replace visibility's, and a later 70px candidate changes nothing.
                TextPaint windTextPaint = binding.tvSide.getPaint();
                TextPaint uvTextPaint = binding.tvVision.getPaint();

                DailyPushItem windItem;
                if ((windItem = currentForecast.getItem(ViewGroupUtilsApi14.VISIBILITY)) != null) {
                    String[] array = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(windItem));
                    float length = windTextPaint.measureText(array[0]) + uvTextPaint.measureText(array[1]);
                    if (max < length) {
                        max = length;
                        binding.tvSide.setText(array[0]);
                        binding.tvVision.setText(array[1]);
                    }
                }

                if ((windItem = currentForecast.getItem(ViewGroupUtilsApi14.WIND_SPEED)) != null) {
                    String[] array = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(windItem));
                    float length = windTextPaint.measureText(array[0]) + uvTextPaint.measureText(array[1]);
                    if (max < length) {
                        max = length;
                        binding.tvSide.setText(array[0]);
                        binding.tvVision.setText(array[1]);
                    }
                }

                if ((windItem = currentForecast.getItem(ViewGroupUtilsApi14.PRECIPITATION)) != null) {
                    String[] array = ViewGroupUtilsApi14.splitNumberUnit(ViewGroupUtilsApi14.formatItem(windItem));
                    float length = windTextPaint.measureText(array[0]) + uvTextPaint.measureText(array[1]);
                    if (max < length) {
                        max = length;
                        binding.tvSide.setText(array[0]);
                        binding.tvVision.setText(array[1]);
                    }
                } else {
                    String humidity = ViewGroupUtilsApi14.formatPercent(currentForecast.precipitationProbability);
                    float length = windTextPaint.measureText(humidity);
                    if (max < length) {
                        max = length;
                        binding.tvSide.setText(humidity);
                        binding.tvVision.setText("");
                    }
                }

                // Temperature is checked last, so max needs no update after it.
                String temperature = ViewGroupUtilsApi14.formatTemperature(currentForecast.temperature, false);
                float length = windTextPaint.measureText(temperature);
                if (max < length) {
                    binding.tvSide.setText(temperature);
                    binding.tvVision.setText("");
                }
            }
        }

        // The daily entry is chosen the same way and compared against dailyEntry separately from
        // the hourly entry.
        DailyWeather dailyForecast = weatherData.dataQuery.getFirstDailyWeather();
        if (dailyForecast == null) {
            ArrayList<DailyWeather> list = weatherData.dataQuery.getDailyWeatherList(1);
            dailyForecast = list.isEmpty() ? null : list.get(0);
        }

        if (!Objects.equals(dailyForecast, dailyEntry) || forceUpdate) {
            dailyEntry = dailyForecast;
            if (dailyForecast != null) {
                bindDailyForecast(weatherData, dailyForecast);
            }
        }
    }

    /**
     * Each hook gets a non-null forecast, and within one updateContent the current hook runs
     * before the daily one.
     */
    public abstract void bindDailyForecast(WeatherData data, DailyWeather forecast);

    public abstract void bindCurrentConditions(WeatherData data, HourlyWeather forecast);

    /**
     * Cards of this type ignore visibility changes.
     */
    @Override
    public void setVisible(boolean visible) {

    }

    /**
     * Loads the named animation asset and loops it; a repeat count of -1 is Lottie's infinite
     * setting.
     */
    public void playAnimation(String animation) {
        binding.lottieWeather.setAnimation(animation);
        binding.lottieWeather.setRepeatCount(-1);
        binding.lottieWeather.playAnimation();
    }

    /**
     * The title is written to tvWindSpeed.
     */
    public void setTitle(int resId) {
        binding.tvWindSpeed.setText(resId);
    }

    /**
     * The large value goes to tvDewpoint and its unit to tvTemperature; a null or empty unit
     * clears the unit view.
     */
    public void setTopValues(String temperature, String visibility) {
        binding.tvDewpoint.setText(temperature);
        binding.tvTemperature.setText(visibility);
    }

    /**
     * The key label comes from a string resource into tvTitle, and its value goes to tvHumidity.
     */
    public void setKeyValue(int keyResId, String value) {
        binding.tvTitle.setText(keyResId);
        binding.tvHumidity.setText(value);
    }

    /**
     * The second label goes to tvWeather and its value to tvPressure.
     */
    public void setSecondKeyValue(int keyResId, String value) {
        binding.tvWeather.setText(keyResId);
        binding.tvPressure.setText(value);
    }
}
