package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;

/**
 * Settings screen with five CurveSwitchBinding rows, one each for air quality index, dew point,
 * feels-like, precipitation and UV index, plus the toolbar as appBar.
 */
public final class FiveItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CurveSwitchBinding fgFiveItemSettingsAirQualityIndex;

    @NonNull
    public final CurveSwitchBinding fgFiveItemSettingsDewpoint;

    @NonNull
    public final CurveSwitchBinding fgFiveItemSettingsFeelLike;

    @NonNull
    public final CurveSwitchBinding fgFiveItemSettingsPrecipitation;

    @NonNull
    public final CurveSwitchBinding fgFiveItemSettingsUvIndex;

    @NonNull
    public final ToolbarBinding appBar;

    /**
     * bannerAdsLayout is not kept. Each row binding is passed in ready-made, so
     * CurveSwitchBinding.bind must have succeeded for every row before this runs.
     */
    public FiveItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerAdsLayout bannerAdsLayout,
            @NonNull CurveSwitchBinding fgFiveItemSettingsAirQualityIndex,
            @NonNull CurveSwitchBinding fgFiveItemSettingsDewpoint,
            @NonNull CurveSwitchBinding fgFiveItemSettingsFeelLike,
            @NonNull CurveSwitchBinding fgFiveItemSettingsPrecipitation,
            @NonNull CurveSwitchBinding fgFiveItemSettingsUvIndex,
            @NonNull ToolbarBinding appBar) {
        this.rootView = rootView;
        this.fgFiveItemSettingsAirQualityIndex = fgFiveItemSettingsAirQualityIndex;
        this.fgFiveItemSettingsDewpoint = fgFiveItemSettingsDewpoint;
        this.fgFiveItemSettingsFeelLike = fgFiveItemSettingsFeelLike;
        this.fgFiveItemSettingsPrecipitation = fgFiveItemSettingsPrecipitation;
        this.fgFiveItemSettingsUvIndex = fgFiveItemSettingsUvIndex;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
