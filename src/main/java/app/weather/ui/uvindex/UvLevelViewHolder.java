/*
 * Wraps an inflated UV index view. It binds it through UvIndexBinding, opens the UV level info
 * dialog when the icon is tapped, and keeps the bar and description text in step with the current
 * index. The description starts at the level for index 0, and setUvIndex updates both the bar and
 * the text later.
 */
package app.weather.ui.uvindex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import app.res.AppStrings;
import app.weather.ui.binding.UvIndexBinding;
import app.util.ClickGuard;

public class UvLevelViewHolder {
    public final UvIndexBinding binding;
    public final Activity activity;

    @SuppressLint("SetTextI18n")
    public UvLevelViewHolder(Activity activity, View root) {
        // bind throws if any of the three required child views is absent, so a holder is never
        // built over an incomplete layout.
        binding = UvIndexBinding.bind(root);
        this.activity = activity;
        binding.infoIcon.setOnClickListener(view -> {
            // Taps that ClickGuard reports as a fast double click are dropped. Otherwise each
            // accepted tap builds and shows a new dialog instance.
            if (ClickGuard.isFastDoubleClick())
                return;
            new UvLevelInfoDialog(this.activity).show();
        });

        // Index 0 falls in the lowest band, so the text reads the low level until setUvIndex is
        // called.
        binding.descriptionText.setText(getString(AppStrings.w_UV_LEVEL_IS) + " " + uvLevelText(0));
    }

    public final String getString(int resId) {
        return binding.root.getContext().getString(resId);
    }

    /**
     * The bands are inclusive upper bounds: up to 2 low, 3–5 moderate, 6–7 high, 8–10 very high,
     * above 10 extreme. Negative values also give low. For example, 6 fails the first two checks
     * and returns the high string.
     */
    public final String uvLevelText(int i) {
        if (i <= 2)
            return getString(AppStrings.w_UV_Low);
        else if (i <= 5)
            return getString(AppStrings.w_UV_Moderate);
        else if (i <= 7)
            return getString(AppStrings.w_UV_High);
        else if (i <= 10)
            return getString(AppStrings.w_UV_VeryHigh);
        return getString(AppStrings.w_UV_Extreme);
    }

    @SuppressLint("SetTextI18n")
    public void setUvIndex(int uvIndex) {
        binding.uvIndexBar.setUvIndex(uvIndex);
        binding.descriptionText.setText(getString(AppStrings.w_UV_LEVEL_IS) + " " + uvLevelText(uvIndex));
    }
}
