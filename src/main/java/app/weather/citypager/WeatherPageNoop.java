/*
 * Base page whose content-shown and content-hidden hooks do nothing, so subclasses inherit no
 * lifecycle work.
 */
package app.weather.citypager;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import weather.ui.component.loading.BaseLoadingFragment;

public abstract class WeatherPageNoop extends BaseLoadingFragment<WeatherActivityBase> {
    @Override
    public void onContentShown() {
    }

    @Override
    public void onContentHidden() {
    }
}
