/*
 * Builds the alert and daily push dialog views and the intents that open MainActivity from
 * notifications and dialogs. Both view builders inflate a layout with no parent and look up each
 * required child view in turn. While doing so they keep the id of the view being checked in id, so
 * a missing view ends in a NullPointerException that names its resource. In both dialogs the close
 * button only dismisses dialogHandles[0], and the details button also starts MainActivity. All the
 * launches pass the same extras: startBy, cityId, launchTo and, for alerts, dataId. Each intent
 * targets MainActivity through appContext, or through an explicit ComponentName by package when
 * appContext is null.
 */
package fenvaro.app.weather.weather_14.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ViewGroupUtilsApi14;

import androidx.appcompat.app.AppCompatDialog;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_service.WeatherServiceBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.push.dialog.DailyPushAdapter;
import app.weather.city.WeatherData;
import app.weather.model.AlertData;
import app.weather.model.DailyPushItem;
import app.weather.model.DailyWeather;
import app.weather.model.HourlyWeather;
import app.util.ClickGuard;
import weather.lib.base.data.settings.store.DateFormatUtil;
import app.ui.adapter.DataListAdapter;
import app.ui.adapter.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import weather.radar.live.pro.R;

public class WeatherService extends WeatherServiceBase {
    /**
     * Returns the root CardView filled with city, alert text and times. The caller must put the
     * dialog into dialogHandles[0] before any button is tapped, because the click handlers read
     * that slot only at click time.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public  View createAlertPushView(final WeatherData weatherData, AlertData alertData, final AppCompatDialog[] dialogHandles) {
        // Inflated with no parent, so the root view is returned as is and later cast to CardView.
        View inflate = LayoutInflater.from(WeatherAppBase.appContext).inflate(R.layout.dialog_alert_push, null, false);
        // id always holds the view that is about to be checked, so the exception at the end can
        // name the first one missing.
        int id = R.id.barrier1;
        // barrier1 is only checked for existence and is never used afterwards.
        if (inflate.findViewById(R.id.barrier1) != null) {
            id = R.id.dialog_alert_push_btn_details;
            final FontScaleTextView textView = inflate.findViewById(R.id.dialog_alert_push_btn_details);
            if (textView != null) {
                id = R.id.dialog_alert_push_iv_bg;
                if (inflate.findViewById(R.id.dialog_alert_push_iv_bg) != null) {
                    id = R.id.dialog_alert_push_iv_close;
                    final ImageView imageView = inflate.findViewById(R.id.dialog_alert_push_iv_close);
                    if (imageView != null) {
                        id = R.id.dialog_alert_push_iv_icon;
                        final CachedImageView imageView2 = inflate.findViewById(R.id.dialog_alert_push_iv_icon);
                        if (imageView2 != null) {
                            id = R.id.dialog_alert_push_iv_location;
                            if (inflate.findViewById(R.id.dialog_alert_push_iv_location) != null) {
                                id = R.id.dialog_alert_push_tv_end;
                                final TextView textView2 = inflate.findViewById(R.id.dialog_alert_push_tv_end);
                                if (textView2 != null) {
                                    id = R.id.dialog_alert_push_tv_location;
                                    final TextView textView3 = inflate.findViewById(R.id.dialog_alert_push_tv_location);
                                    if (textView3 != null) {
                                        id = R.id.dialog_alert_push_tv_start;
                                        final TextView textView4 = inflate.findViewById(R.id.dialog_alert_push_tv_start);
                                        if (textView4 != null) {
                                            id = R.id.dialog_alert_push_tv_summary;
                                            final TextView textView5 = inflate.findViewById(R.id.dialog_alert_push_tv_summary);
                                            if (textView5 != null) {
                                                id = R.id.dialog_alert_push_tv_title;
                                                final TextView textView6 = inflate.findViewById(R.id.dialog_alert_push_tv_title);
                                                if (textView6 != null) {
                                                    // The root of dialog_alert_push must be a CardView,
                                                    // or this cast throws ClassCastException.
                                                    final CardView cardView = (CardView)inflate;
                                                    // Location reads as "cityName, regionName"; a null
                                                    // part is printed as the text null.
                                                    textView3.setText(weatherData.cityData.cityName + ", " + weatherData.cityData.regionName);
                                                    textView6.setText(alertData.title);
                                                    textView5.setText(alertData.summary);
                                                    // A colour of 0 means no tint, so the icon keeps its
                                                    // drawn colours.
                                                    if (alertData.color != 0) {
                                                        imageView2.setColorFilter(alertData.color);
                                                    }
                                                    // Two formats built from the user's date and time
                                                    // patterns in the display locale; each timestamp is
                                                    // shown as its date, then a space, then its time.
                                                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormatUtil.DateFormats.datePattern(), ViewGroupUtilsApi14.displayLocale());
                                                    final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(DateFormatUtil.DateFormats.timePattern(), ViewGroupUtilsApi14.displayLocale());
                                                    // A startTime of 0 means no start is known, so the
                                                    // start line is hidden rather than showing the epoch
                                                    // date.
                                                    if (alertData.startTime != 0L) {
                                                        final Date date = new Date(alertData.startTime);
                                                        // The label string is joined directly to the date,
                                                        // so any gap after it must be part of the string
                                                        // resource.
                                                        textView4.setText(this.getString(R.string.w_Alert_Start) + simpleDateFormat.format(date) + " " + simpleDateFormat2.format(date));
                                                    }
                                                    else {
                                                        textView4.setVisibility(View.GONE);
                                                    }
                                                    // The end line follows the same rule: 0 hides it,
                                                    // otherwise label, date, space and time.
                                                    if (alertData.endTime != 0L) {
                                                        final Date date2 = new Date(alertData.endTime);
                                                        textView2.setText(this.getString(R.string.w_Alert_End) + simpleDateFormat.format(date2) + " " + simpleDateFormat2.format(date2));
                                                    }
                                                    else {
                                                        textView2.setVisibility(View.GONE);
                                                    }
                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(final View view) {
                                                            // Ignores rapid repeat taps so dismiss is not called
                                                            // twice.
                                                            if (ClickGuard.isFastClick()) {
                                                                return;
                                                            }
                                                            // Closes the dialog held in the caller's one-element
                                                            // array; the array lets the dialog be created after
                                                            // this view.
                                                            dialogHandles[0].dismiss();
                                                        }
                                                    });
                                                    textView.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(final View view) {
                                                            if (ClickGuard.isFastClick()) {
                                                                return;
                                                            }
                                                            dialogHandles[0].dismiss();
                                                            Intent intent;
                                                            // With no appContext, the target is named by package
                                                            // and class name instead of by context.
                                                            if (WeatherAppBase.appContext != null) {
                                                                intent = new Intent(WeatherAppBase.appContext, MainActivity.class);
                                                            }
                                                            else {
                                                                intent = new Intent();
                                                                intent.setComponent(new ComponentName("weather.radar.live.pro", MainActivity.class.getName()));
                                                            }
                                                            intent.putExtra("startBy", "DialogAlertPush");
                                                            intent.putExtra("cityId", weatherData.cityData.cityId);
                                                            // alertData was already read above for the title, so
                                                            // by this point it is non-null in practice; dataId
                                                            // carries its alertId so MainActivity can open that
                                                            // alert.
                                                            final AlertData alert = alertData;
                                                            intent.putExtra("launchTo", "alert");
                                                            if (alert != null) {
                                                                intent.putExtra("dataId", alert.alertId);
                                                            }
                                                            intent.addFlags(268435456);
                                                            // Started from the application context rather than
                                                            // an activity.
                                                            WeatherAppBase.appContext.startActivity(intent);
                                                        }
                                                    });
                                                    return cardView;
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
        // Reached only when a lookup above returns null. For example, if dialog_alert_push_tv_end
        // is missing, id still holds that id and the message names its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Returns null, and inflates nothing, when today's daily entry or the current hourly entry is
     * missing. Otherwise it fills the daily summary card and its item grid in the same way as the
     * alert view.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View createDailyPushView(final WeatherData weatherData, final AppCompatDialog[] dialogHandles) {
        final DailyWeather daily = weatherData.dataQuery.getTodayDaily();
        final HourlyWeather hourly = weatherData.dataQuery.getCurrentHourly();
        if (daily != null && hourly != null) {
            // Copied into a final local so the details click handler can use it later.
            final int cityId = weatherData.cityData.cityId;
            final LayoutInflater inflater = LayoutInflater.from(WeatherAppBase.appContext);
            final View inflate = inflater.inflate(R.layout.dialog_daily_push, null, false);
            // Up to iv_location, id is set before each check; after that, the else branches set id
            // to the view whose lookup failed.
            int id = R.id.dialog_daily_push_btn_details;
            final FontScaleTextView textView = inflate.findViewById(R.id.dialog_daily_push_btn_details);
            if (textView != null) {
                id = R.id.dialog_daily_push_iv_bg;
                if (inflate.findViewById(R.id.dialog_daily_push_iv_bg) != null) {
                    id = R.id.dialog_daily_push_iv_close;
                    final ImageView imageView = inflate.findViewById(R.id.dialog_daily_push_iv_close);
                    if (imageView != null) {
                        id = R.id.dialog_daily_push_iv_location;
                        if (inflate.findViewById(R.id.dialog_daily_push_iv_location) != null) {
                            final CachedImageView imageView2 = inflate.findViewById(R.id.dialog_daily_push_iv_weather);
                            if (imageView2 != null) {
                                final RecyclerView recyclerView = inflate.findViewById(R.id.dialog_daily_push_RecyclerView);
                                if (recyclerView != null) {
                                    final TextView textView2 = inflate.findViewById(R.id.dialog_daily_push_tv_daily_temp);
                                    if (textView2 != null) {
                                        final TextView textView3 = inflate.findViewById(R.id.dialog_daily_push_tv_des);
                                        if (textView3 != null) {
                                            final TextView textView4 = inflate.findViewById(R.id.dialog_daily_push_tv_location);
                                            if (textView4 != null) {
                                                final TextView textView5 = inflate.findViewById(R.id.dialog_daily_push_tv_temp);
                                                if (textView5 != null) {
                                                    final CardView cardView = (CardView)inflate;
                                                    textView4.setText(weatherData.cityData.cityName + ", " + weatherData.cityData.regionName);
                                                    // The weather icon comes straight from the daily
                                                    // entry's resource id.
                                                    imageView2.setImageResource(daily.iconResId);
                                                    // Shows the current hourly temperature, with today's
                                                    // maximum and minimum on the next line.
                                                    textView5.setText(ViewGroupUtilsApi14.formatTemperature(hourly.temperature, false));
                                                    textView2.setText(ViewGroupUtilsApi14.formatTemperatureRange(daily.maxTemp, daily.minTemp, false));
                                                    textView3.setText(daily.description);
                                                    // No item animator, so setting the list does not
                                                    // animate.
                                                    recyclerView.setItemAnimator(null);
                                                    recyclerView.setHasFixedSize(true);
                                                    // Three columns, so six items fill two rows.
                                                    recyclerView.setLayoutManager(new GridLayoutManager(WeatherAppBase.appContext, 3, RecyclerView.VERTICAL, false));
                                                    // Uses the same inflater as the dialog so item views
                                                    // share its context.
                                                    final DataListAdapter<DailyPushItem, ItemViewHolder> adapter = new DailyPushAdapter(inflater);
                                                    recyclerView.setAdapter(adapter);
                                                    // Copies at most the first six daily items. For
                                                    // example, 8 items give 6 (two full rows) and 4
                                                    // items give 4; an empty list leaves the grid empty.
                                                    final ArrayList items = daily.getItems();
                                                    final ArrayList list = new ArrayList<DailyPushItem>(6);
                                                    for (int i = 0; i < items.size() && i < 6; ++i) {
                                                        list.add(items.get(i));
                                                    }
                                                    adapter.setItems(list);
                                                    imageView.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(final View view) {
                                                            // Same repeat-tap guard as the alert dialog's close
                                                            // button.
                                                            if (ClickGuard.isFastClick()) {
                                                                return;
                                                            }
                                                            dialogHandles[0].dismiss();
                                                        }
                                                    });
                                                    textView.setOnClickListener(new View.OnClickListener() {
                                                        public void onClick(final View view) {
                                                            if (ClickGuard.isFastClick()) {
                                                                return;
                                                            }
                                                            // Dismisses before launching so the dialog does not
                                                            // stay over MainActivity.
                                                            dialogHandles[0].dismiss();
                                                            Intent intent;
                                                            if (WeatherAppBase.appContext != null) {
                                                                intent = new Intent(WeatherAppBase.appContext, MainActivity.class);
                                                            }
                                                            else {
                                                                intent = new Intent();
                                                                intent.setComponent(new ComponentName("weather.radar.live.pro", MainActivity.class.getName()));
                                                            }
                                                            // No dataId here: launchTo is main, so the app opens
                                                            // the city's main page for cityId.
                                                            intent.putExtra("startBy", "DialogDailyPush");
                                                            intent.putExtra("cityId", cityId);
                                                            intent.putExtra("launchTo", "main");
                                                            intent.addFlags(268435456);
                                                            WeatherAppBase.appContext.startActivity(intent);
                                                        }
                                                    });
                                                    return cardView;
                                                }
                                                // Reached only when dialog_daily_push_tv_temp is
                                                // missing, since every other case has already
                                                // returned or set id.
                                                id = R.id.dialog_daily_push_tv_temp;
                                            }
                                            else {
                                                id = R.id.dialog_daily_push_tv_location;
                                            }
                                        }
                                        else {
                                            id = R.id.dialog_daily_push_tv_des;
                                        }
                                    }
                                    else {
                                        id = R.id.dialog_daily_push_tv_daily_temp;
                                    }
                                }
                                else {
                                    id = R.id.dialog_daily_push_RecyclerView;
                                }
                            }
                            else {
                                id = R.id.dialog_daily_push_iv_weather;
                            }
                        }
                    }
                }
            }
            // Thrown only when daily and hourly exist but the layout lacks a required view; id
            // names that view.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
        // Callers must treat null as "nothing to show" for this city.
        return null;
    }

    /**
     * A bare launch intent marked only with startBy; it carries no city or target page.
     */
    @Override
    public Intent createLoadingIntent() {
        Intent intent;
        if (WeatherAppBase.appContext != null) {
            intent = new Intent(WeatherAppBase.appContext, MainActivity.class);
        }
        else {
            intent = new Intent();
            intent.setComponent(new ComponentName("weather.radar.live.pro", MainActivity.class.getName()));
        }
        intent.putExtra("startBy", "NotificationLoading");
        return intent;
    }

    /**
     * Opens MainActivity on the main page for cityId, tagged as coming from the temperature
     * reminder.
     */
    @Override
    public Intent createTempRemindIntent(final int cityId) {
        Intent intent;
        if (WeatherAppBase.appContext != null) {
            intent = new Intent(WeatherAppBase.appContext, MainActivity.class);
        }
        else {
            intent = new Intent();
            intent.setComponent(new ComponentName("weather.radar.live.pro", MainActivity.class.getName()));
        }
        intent.putExtra("startBy", "NotificationTempRemind");
        intent.putExtra("cityId", cityId);
        intent.putExtra("launchTo", "main");
        return intent;
    }

    /**
     * alertData must be non-null, since its alertId is read with no check. The intent opens the
     * alert page for cityId with that id.
     */
    @Override
    public Intent createAlertIntent(final int cityId, final AlertData alertData) {
        Intent intent;
        if (WeatherAppBase.appContext != null) {
            intent = new Intent(WeatherAppBase.appContext, MainActivity.class);
        }
        else {
            intent = new Intent();
            intent.setComponent(new ComponentName("weather.radar.live.pro", MainActivity.class.getName()));
        }
        intent.putExtra("startBy", "NotificationAlert");
        intent.putExtra("cityId", cityId);
        intent.putExtra("launchTo", "alert");
        intent.putExtra("dataId", alertData.alertId);
        return intent;
    }
}
