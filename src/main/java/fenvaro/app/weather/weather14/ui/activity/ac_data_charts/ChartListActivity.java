/*
 * Shows a set of weather charts for one city, looked up by the id carried in the launching intent,
 * and closes at once if no city matches that id. Temperature, humidity, precipitation, pressure
 * and wind charts all draw into the same LinearLayout. Each chart is initialised once, then
 * refreshed right after creation and again whenever the city repository reports a change in
 * category bit 4 or 8. The change listener is registered in onCreate and removed in onDestroy.
 */
package fenvaro.app.weather.weather14.ui.activity.ac_data_charts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.app.weather.app_base.activity.WeatherActivityBase;

import weatherbase.app.core.data.city.CityRepository;

import weathershared.app.core.ui.main.pages.charts.ChartItem;
import weathershared.app.core.ui.main.pages.charts.HumidityChart;
import weathershared.app.core.ui.main.pages.charts.PrecipitationChart;
import weathershared.app.core.ui.main.pages.charts.PressureChart;
import weathershared.app.core.ui.main.pages.charts.TemperatureChart;
import weathershared.app.core.ui.main.pages.charts.WindChart;

import java.util.ArrayList;

import weather.radar.live.pro.R;

public class ChartListActivity extends WeatherActivityBase {
    /**
     * Filled once in onCreate. The insertion order is the order in which init and refresh are
     * called on the charts.
     */
    private final ArrayList<ChartItem> chartItems = new ArrayList<>();
    private LinearLayout contentLayout;

    /**
     * Only puts "cityId". onCreate reads it with a default of -1, which matches no city and makes
     * the activity finish.
     */
    public static Intent startActivityIntent(AppCompatActivity context, int cityId) {
        Intent intent = new Intent(context, ChartListActivity.class);
        intent.putExtra("cityId", cityId);
        return intent;
    }

    /**
     * The city weather specified with coming intent.
     */
    private CityRepository cityWeather;

    private final CityRepository.DataChangeListener dataListener = new CityRepository.DataChangeListener() {
        @Override
        public void onDataChanged(int category) {
            // Only categories with bit 4 or bit 8 set redraw the charts; every other change, and
            // every reset, is ignored.
            if ((4 & category) != 0 || (8 & category) != 0) {
                notifyChartsChanged();
            }
        }

        @Override
        public void onDataReset(int category) {
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int cityId = getIntent().getIntExtra("cityId", -1);
        // A null result means the city is unknown. The activity finishes before any view or
        // listener is set up.
        cityWeather = CityRepository.findByCityId(cityId);
        if (cityWeather == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_chart_list);
        getWindow().setBackgroundDrawable(null);

        AppCompatImageView ivBack = findViewById(R.id.toolbar_normal_iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AppCompatTextView tvTitle = findViewById(R.id.toolbar_normal_tv_title);
        tvTitle.setText(getString(R.string.w14_Trend_title) + "·" + cityWeather.getCityInfo().getCityName());

        this.contentLayout = findViewById(R.id.ac_chart_list_LinearLayout);
        this.chartItems.add(new TemperatureChart(cityWeather, contentLayout));
        this.chartItems.add(new HumidityChart(cityWeather, contentLayout));
        this.chartItems.add(new PrecipitationChart(cityWeather, contentLayout));
        this.chartItems.add(new PressureChart(cityWeather, contentLayout));
        this.chartItems.add(new WindChart(cityWeather, this, contentLayout));

        // Each chart must be initialised before its first refresh, which comes from
        // notifyChartsChanged at the end of onCreate.
        for (ChartItem item : this.chartItems) {
            item.init();
        }

        // The listener is added before the first refresh, so a change that arrives later still
        // redraws all five charts.
        cityWeather.addDataChangeListener(dataListener);
        notifyChartsChanged();
    }

    @Override
    public void onDestroy() {
        // cityWeather is null when onCreate finished early, and in that case no listener was ever
        // added.
        if (cityWeather != null) {
            cityWeather.removeDataChangeListener(dataListener);
        }
        super.onDestroy();
    }

    /**
     * Refreshes every chart in list order. It runs once from onCreate and then again from each
     * matching data change.
     */
    private void notifyChartsChanged() {
        for (ChartItem item : this.chartItems) {
            item.refresh();
        }
    }
}
