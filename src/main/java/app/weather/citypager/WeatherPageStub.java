/*
 * Base page that ignores both content lifecycle hooks, so nothing is started or stopped when
 * content is shown or hidden.
 */
package app.weather.citypager;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import weather.ui.component.loading.BaseLoadingFragment;

public abstract class WeatherPageStub extends BaseLoadingFragment<WeatherActivityBase> {
    @Override
    public void onContentShown() {
        // ignore
    }

    @Override
    public void onContentHidden() {
        // ignore
    }
}
