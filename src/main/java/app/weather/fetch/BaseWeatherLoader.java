package app.weather.fetch;

import android.text.TextUtils;

import androidx.transition.ViewGroupUtilsApi14;

import app.weather.core.city.util.locale.LocaleProvider;
import app.weather.city.AirQualityConfig.ValueProvider;
import app.weather.model.CityInfo;

public abstract class BaseWeatherLoader<T> extends BaseCityKeyLoader<T> {

    public final ValueProvider keyProvider = new LocaleProvider();

    @Override
    public boolean lacksCityKey(CityInfo city) {
        // True for a null city or an empty accuKey. In that case addQueryParams looks up the key
        // and CloudMapLoader skips its download.
        return city == null || TextUtils.isEmpty(city.accuKey);
    }

    public String cacheDir(CityInfo city) {
        // Cache files for a city sit under the path providerCacheDir builds from its dirName and "AccuWeather".
        return ViewGroupUtilsApi14.providerCacheDir(city.dirName, "AccuWeather");
    }
}
