/*
 * Holds one row of the city list and wires its swipe-to-reveal actions. The constructor finds the
 * row's views, builds a SwipeClockBinding and configures the swipe layout's expand distance,
 * direction and a listener that records expandProgress and clears the adapter's selectedItem when
 * the row closes. On a closed row, a tap on the bottom or middle panel opens it; on an opened row,
 * the bottom panel deletes the city and the middle panel makes it the notification city. The top
 * panel stores the city in LaunchCity and pops the back stack. The adapter sets cityData before
 * calling bindData, which writes name, clock and temperature, and updateViewState, which sets the
 * delete panel and notification icons.
 */
package app.raldatra;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.transition.ViewGroupUtilsApi14;

import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.swipe_expand_view.SwipeExpandConstraintLayout;
import fenvaro.lib.weather.ui_component.cos_view.text_view.ClockTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.ui.adapter.ItemViewHolder;
import app.ui.binding.SwipeClockBinding;
import app.ui.settings.NotificationCitySettings;
import app.ui.settings.WeatherSettings;
import app.util.ClickGuard;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.model.CityInfo;
import app.weather.model.DailyWeather;
import app.weather.lib.res.launch.LaunchCity;
import app.weather.state.CityPageState;

import java.util.Objects;

import weather.radar.live.pro.R;

/**
 * RecyclerView Item holder for presentation of each city Item
 * 展示city_item内容布局的ItemViewHolder
 */
public class CityManagementItemHolder extends ItemViewHolder {

    /**
     * Used to register this row as the expanded one and to clear selectedItem once the row closes.
     */
    public final CityManagementAdapter adapter;
    /**
     * Set by the adapter's bindHolder before bindData and updateViewState; both dereference it,
     * and so do the panel clicks, so it must be bound before any of them run.
     */
    public WeatherData cityData;
    public SwipeClockBinding binding;//itemView的binding
    /**
     * Set in onCreateViewHolder; each click handler casts it to CityManagementFragmentCallback to
     * reach the adapter and fragment, and does nothing when it is null.
     */
    public ItemActionListener callback;
    /**
     * 0 means fully closed; expandItem treats 1f as fully open. Any other value is a partly swiped
     * row.
     */
    public float expandProgress;//item滑动展开的进度值，代表expand item的状态

    public CityManagementItemHolder(View view, CityManagementAdapter adapter) {
        super(view);
        // The root view must be a SwipeExpandConstraintLayout, otherwise a ClassCastException is
        // thrown before any lookup.
        SwipeExpandConstraintLayout swipeLayout = (SwipeExpandConstraintLayout) view;
        // look up every view; the first missing id is reported below
        int missingId = R.id.fg_management_item_btn_delete;
        ConstraintLayout deleteButton = (ConstraintLayout) view.findViewById(R.id.fg_management_item_btn_delete);
        if (deleteButton != null) {
            missingId = R.id.fg_management_item_btn_notify;
            ConstraintLayout notifyButton = (ConstraintLayout) view.findViewById(R.id.fg_management_item_btn_notify);
            if (notifyButton != null) {
                missingId = R.id.fg_management_item_div_main;
                ConstraintLayout mainLayout = (ConstraintLayout) view.findViewById(R.id.fg_management_item_div_main);
                if (mainLayout != null) {
                    missingId = R.id.fg_management_item_div_main_ANCHOR;
                    View mainAnchor = view.findViewById(R.id.fg_management_item_div_main_ANCHOR);
                    if (mainAnchor != null) {
                        missingId = R.id.fg_management_item_iv_delete;
                        CachedImageView deleteIcon = (CachedImageView) view.findViewById(R.id.fg_management_item_iv_delete);
                        if (deleteIcon != null) {
                            missingId = R.id.fg_management_item_iv_location;
                            CachedImageView locationIcon = (CachedImageView) view.findViewById(R.id.fg_management_item_iv_location);
                            if (locationIcon != null) {
                                missingId = R.id.fg_management_item_iv_notify;
                                CachedImageView notifyIcon = (CachedImageView) view.findViewById(R.id.fg_management_item_iv_notify);
                                if (notifyIcon != null) {
                                    missingId = R.id.fg_management_item_iv_notify_dark;
                                    CachedImageView notifyDarkIcon = (CachedImageView) view.findViewById(R.id.fg_management_item_iv_notify_dark);
                                    if (notifyDarkIcon != null) {
                                        missingId = R.id.fg_management_item_iv_notify_light;
                                        CachedImageView notifyLightIcon = (CachedImageView) view.findViewById(R.id.fg_management_item_iv_notify_light);
                                        if (notifyLightIcon != null) {
                                            missingId = R.id.fg_management_item_tv_location;
                                            MarqueeTextView locationText = (MarqueeTextView) view.findViewById(R.id.fg_management_item_tv_location);
                                            if (locationText != null) {
                                                missingId = R.id.fg_management_item_tv_temp;
                                                FontScaleTextView tempText = (FontScaleTextView) view.findViewById(R.id.fg_management_item_tv_temp);
                                                if (tempText != null) {
                                                    missingId = R.id.fg_management_item_tv_time;
                                                    ClockTextView timeText = (ClockTextView) view.findViewById(R.id.fg_management_item_tv_time);
                                                    if (timeText != null) {
                                                        // The same root is passed twice, as the binding's
                                                        // root and as its swipe layout.
                                                        this.binding = new SwipeClockBinding((SwipeExpandConstraintLayout) view, swipeLayout, deleteButton,
                                                                notifyButton, mainLayout, mainAnchor, deleteIcon, locationIcon, notifyIcon, notifyDarkIcon,
                                                                notifyLightIcon, locationText, tempText, timeText);
                                                        // The final field is assigned only here, because
                                                        // every other path through the constructor ends in
                                                        // the throw.
                                                        this.adapter = adapter;
                                                        binding.backgroundLayout.setCalculateExpandDistanceCallback(new SwipeExpandConstraintLayout.CalculateExpandDistanceCallback() {
                                                            @Override
                                                            public float calculateExpandDistance() {

                                                                // The reveal distance is the foreground width less
                                                                // the divider width. Example: 1080 px minus 200 px
                                                                // lets the row slide 880 px.
                                                                return binding.foregroundLayout.getWidth() - binding.divider.getWidth();
                                                            }
                                                        });
                                                        binding.backgroundLayout.setExpandDirection(1);
                                                        binding.backgroundLayout.setOnExpandChangeListener(new SwipeExpandConstraintLayout.OnExpandChangeListener() {
                                                            @Override
                                                            public void onExpandChanged(float progress) {
                                                                // Recording progress lets the click handlers tell
                                                                // closed from open rows and lets a layout change
                                                                // restore the current position.
                                                                expandProgress = progress;
                                                                // A closed row is no longer the expanded one.
                                                                if (progress == 0f && CityManagementItemHolder.this.adapter.selectedItem == CityManagementItemHolder.this) {
                                                                    // Only the row that is itself selected clears the
                                                                    // field, so a closing neighbour cannot unset another
                                                                    // row's selection.
                                                                    CityManagementItemHolder.this.adapter.selectedItem = null;
                                                                }
                                                            }
                                                        });

                                                        binding.divider.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                                            @Override
                                                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                                                                // A width change alters the reveal distance, so the
                                                                // recorded progress is re-applied to keep the row's
                                                                // open state consistent with the new size.
                                                                binding.backgroundLayout.setExpandSch(expandProgress);
                                                            }
                                                        });

                                                        binding.bottomPanel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // ClickGuard drops a tap that follows the previous
                                                                // one too quickly, so a double tap cannot open and
                                                                // then delete in one gesture.
                                                                if (ClickGuard.isFastDoubleClick()) return;

                                                                // Only exactly 0 counts as closed; any other
                                                                // progress, even a partly swiped row, makes this tap
                                                                // delete the city.
                                                                if (expandProgress == 0f) {
                                                                    expandItem(CityManagementItemHolder.this);
                                                                } else {
                                                                    // Read once into a local so the null check and the
                                                                    // use see the same listener.
                                                                    ItemActionListener callback1 = callback;
                                                                    if (callback1 != null) {
                                                                        ((CityManagementAdapter.CityManagementFragmentCallback) callback1).adapter.fragment
                                                                                .deleteCity(cityData);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        binding.middlePanel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (ClickGuard.isFastDoubleClick()) return;

                                                                // Same closed-versus-open rule as the bottom panel:
                                                                // the first tap opens, a tap on an open row acts.
                                                                if (expandProgress == 0f) {
                                                                    expandItem(CityManagementItemHolder.this);
                                                                } else {
                                                                    ItemActionListener callback1 = callback;
                                                                    if (callback1 != null) {
                                                                        CityManagementAdapter.CityManagementFragmentCallback adt = (CityManagementAdapter.CityManagementFragmentCallback) callback1;
                                                                        CityInfo info = cityData.cityData;
                                                                        // Throws if the adapter has no fragment, before the
                                                                        // notification city is changed.
                                                                        Objects.requireNonNull(adt.adapter.fragment);
                                                                        // Stores this city's id, then re-runs
                                                                        // updateViewState on every held row so each row's
                                                                        // notification icons and background follow
                                                                        // CityPageState's current notification city.
                                                                        NotificationCitySettings.setNotificationCity(info.id);
                                                                        adt.adapter.updateAllItemStates();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        binding.topPanel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The top panel acts whatever the row's
                                                                // expandProgress, open or closed.
                                                                if (ClickGuard.isFastDoubleClick()) return;

                                                                ItemActionListener callback1 = callback;
                                                                if (callback1 != null) {
                                                                    CityManagementAdapter.CityManagementFragmentCallback adt = (CityManagementAdapter.CityManagementFragmentCallback) callback1;
                                                                    CityInfo info = cityData.cityData;
                                                                    Fragment fragment = adt.adapter.fragment;
                                                                    Objects.requireNonNull(fragment);

                                                                    // The home pager selects this city when it shows again
                                                                    // (HomeFragment.selectPendingCity reads LaunchCity).
                                                                    LaunchCity.selectedCityId = info.id;
                                                                    // Popping the back stack leaves this screen,
                                                                    // returning to the previous one.
                                                                    fragment.getParentFragmentManager().popBackStack();
                                                                }
                                                            }
                                                        });
                                                        // Leaves the constructor before the throw below,
                                                        // which only the failed lookups reach.
                                                        return;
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
        // getResourceName gives the full package:type/entry form, naming the first view that could
        // not be found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 展开itemView
     *
     * @param holder 触发展开操作的itemView的holder
     */
    public static void expandItem(CityManagementItemHolder holder) {
        // A fully open row is left as it is; otherwise the adapter first records it as selected
        // and starts collapsing other open rows, then this row animates open.
        if (holder.expandProgress != 1f) {
            holder.adapter.setExpandedItem(holder);
            holder.binding.backgroundLayout.setDoExpandOrCollapse(true);
        }
    }

    //控制删除按钮和通知图标的显示
    public void updateViewState() {
        CityInfo info = cityData.cityData;
        // Example: with one saved city the count is 1, so the delete panel is hidden; a located
        // city never shows it either, so neither can be deleted from its row.
        boolean locatedOrSoleCity = info.isLocation || CityManager.getCityCount() <= 1;
        binding.bottomPanel.setVisibility(locatedOrSoleCity ? View.GONE : View.VISIBLE);
        int selectedId = CityPageState.getNotificationCityId();
        // iconThree and iconFour use opposite tests, so exactly one of them is visible on every
        // row.
        binding.iconThree.setVisibility(selectedId == info.id ? View.VISIBLE : View.GONE);
        binding.iconFour.setVisibility(selectedId != info.id ? View.VISIBLE : View.GONE);
        if (selectedId == info.id) {
            // The flag makes the 350 ms orange-to-blue fade play once when the row becomes the
            // notification city, not again on each later updateViewState call.
            if (!notifyBgTransitioned) {
                Drawable background1 = getDrawable(R.drawable.shape_management_item_notify_bg_orange);
                Drawable background2 = getDrawable(R.drawable.shape_management_item_notify_bg_blue);
                TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{background1, background2});
                binding.middlePanel.setBackground(drawable);
                drawable.startTransition(350);
                notifyBgTransitioned = true;
            }
        } else {
            // Resets to the plain orange background and clears the flag, so the fade plays again
            // if this row is chosen later.
            if (notifyBgTransitioned) {
                notifyBgTransitioned = false;
                binding.middlePanel.setBackgroundResource(R.drawable.shape_management_item_notify_bg_orange);
            }
        }
        //控制其余icon显示
        binding.iconTwo.setVisibility(selectedId == info.id ? View.VISIBLE : View.GONE);
    }
    //将数据显示到item上
    public void bindData() {
        CityInfo cityInfo = cityData.cityData;
        // Null when the city has no daily forecast, which selects the placeholder text below.
        DailyWeather daily = cityData.dataQuery.getFirstDailyWeather();

        // The clock format is read on every bind, so the fragment's periodic rebind picks up a
        // changed format.
        String format = WeatherSettings.getClockFormat();
        final String emptyWeatherText = "--/--";

        binding.titleMarquee.setText(cityInfo.name);

        // the 'My Location' indicate icon
        binding.iconOne.setVisibility(cityInfo.isLocation ? View.VISIBLE : View.GONE);
        // the time
        binding.clockText.setTimeZone(cityData.cityData.timeZone);
        // The zone comes from the city itself, so each row shows that city's local time.
        binding.clockText.setFormat(format);

        // the temperature info
        if (daily == null) {
            binding.valueText.setText(emptyWeatherText);
        } else {
            // The first day's maximum is passed before the minimum to build the range text.
            binding.valueText.setText(ViewGroupUtilsApi14.formatTemperatureRange(daily.maxTemperature, daily.minTemperature, false));
        }
    }

    /**
     * Kept per holder, not per city: when a recycled row binds a different city, updateViewState's
     * else branch resets the background and the flag.
     */
    public boolean notifyBgTransitioned = false;

    /**
     * Declares no methods; the click handlers cast it to CityManagementFragmentCallback to reach
     * the adapter and its fragment.
     */
    public interface ItemActionListener {

    }
}
