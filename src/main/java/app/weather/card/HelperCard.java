/*
 * Base for cards whose body is a helper view chosen by getHelperType(). The public constructor
 * inflates the layout and binds its views. The private constructor passes the binding up, attaches
 * the helper to the host lifecycle and applies text colors. bind forwards the city id to the
 * helper and keeps the data for subclass tap handlers, and hiding the card clears the helper.
 */
package app.weather.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.chart.math.MathUtils;
import weather.base.ui.cards.view.PageController;
import app.ui.binding.FrameRecyclerBinding;
import app.weather.city.WeatherData;
import app.weather.citypager.CityItemHolder;

import weather.radar.live.pro.R;

public abstract class HelperCard extends BaseCardHolder {
    /**
     * Set by bind; subclass click handlers read cityInfo.cityData.cityId at tap time.
     */
    public WeatherData cityInfo;
    public FrameRecyclerBinding binding;

    public HelperCard(LayoutInflater inflater, ViewGroup parent, MainActivity _activity, WeatherPagerFragment pagerFragment) {
        this(createBinding(inflater, parent), _activity, pagerFragment);
    }

    private HelperCard(FrameRecyclerBinding binding, MainActivity activity, WeatherPagerFragment pagerFragment) {
        super(binding, activity, pagerFragment);
        this.binding = binding;

        // getHelperType() runs here, before subclass field initializers. Overrides must therefore
        // return a value that needs no subclass instance state, as the static ViewTypes fields do.
        getHelperType().attachLifecycle(binding.frameLayout, host.getLifecycle());
        getHelperType().applyStyle(binding.frameLayout,
                this.activity.getResources().getColor(R.color.text_color_main_white),
                this.activity.getResources().getColor(R.color.text_color_sub),
                MathUtils.scale(0.1f), false);
    }

    /**
     * Checks the required views in order and keeps the id of the last lookup, so the exception
     * names the first missing view. The root is cast to ConstraintLayout, so a layout with another
     * root type throws ClassCastException instead.
     */
    private static FrameRecyclerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_weather_holder_helper, container, false);
        int id;
        id = R.id.holder_btn_more;
        View holderBtnMore = rootView.findViewById(id);
        if (holderBtnMore != null) {
            id = R.id.holder_helper_scene;
            FrameLayout holderHelperScene = rootView.findViewById(id);
            if (holderHelperScene != null) {
                id = R.id.holder_iv_more;
                CachedImageView holderIvMore = rootView.findViewById(id);
                if (holderIvMore != null) {
                    id = R.id.holder_tv_more;
                    FontScaleTextView holderTvMore = rootView.findViewById(id);
                    if (holderTvMore != null) {
                        id = R.id.holder_tv_title;
                        FontScaleTextView holderTvTitle = rootView.findViewById(id);
                        if (holderTvTitle != null) {
                            return new FrameRecyclerBinding((ConstraintLayout) rootView,
                                    holderBtnMore, holderHelperScene, holderIvMore, holderTvMore, holderTvTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public abstract PageController getHelperType();

    @Override
    public int getCityId() {
        // Helper cards report 0 here.
        return 0;
    }

    @Override
    public void bind(CityItemHolder.ItemInfo itemInfo, int position, WeatherData data) {
        getHelperType().bindCity(binding.frameLayout, data.cityData.cityId);
        this.cityInfo = data;
    }

    @Override
    public void setVisible(boolean visible) {
        // Only hiding does any work; becoming visible leaves the helper as it is, and the next
        // bind supplies the city.
        if (!visible) getHelperType().clear(binding.frameLayout);
    }

    @Override
    public void onDataUpdated(int changeFlag) {
    }
}
