package app.weather.lib.res.citypager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import app.ui.adapter.ItemViewHolder;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import weather.location.LocatingHelper;
import weather.radar.live.pro.R;
import weather.ui.component.loading.BaseLoadingFragment;

/**
 * Base of the city management page (also known as BaseCityManagementFragment): keeps the city list
 * in step with CityManager's events, shows the locating state in the toolbar and deletes cities.
 * Subclasses build the content off the main thread in onCreateContentView and fill the fields.
 */
public abstract class ManagementFragment extends BaseLoadingFragment<WeatherActivityBase> {

    public TextView titleView;
    public View locateButton;
    public ImageView locateStateIcon;
    public int locateIdleRes;
    public int locateSucceedRes;
    public int locateFailedRes;
    public CityListAdapter<?> cityAdapter;
    public RecyclerView cityListView;
    public ObjectAnimator locateAnimator;

    /** Any city event other than "loading" (-1) reloads the list. */
    public final Observer<CityManager.CityEvent> cityEventObserver = new Observer<CityManager.CityEvent>() {
        @Override
        public void onChanged(CityManager.CityEvent event) {
            if (event != null && event.type != -1) {
                onCitiesChanged(CityManager.getCities());
            }
        }
    };

    /** States of LocatingHelper: 0 idle, 1 locating, 2 updating, 3 succeeded, 4 failed. */
    public final Observer<Integer> locateStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer state) {
            int value = state == null ? 0 : state;
            if (value == 1 || value == 2) {
                if (!locateAnimator.isStarted()) {
                    locateAnimator.start();
                }
                return;
            }
            locateAnimator.cancel();
            locateStateIcon.setRotation(0f);
            locateStateIcon.setImageResource(value == 3 ? locateSucceedRes : value == 4 ? locateFailedRes : locateIdleRes);
        }
    };

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = onCreateContentView(inflater, container);
        titleView.setText(R.string.w_Manager_LocationManagement);
        locateAnimator = ObjectAnimator.ofFloat(locateStateIcon, View.ROTATION, 0f, 360f);
        locateAnimator.setDuration(1000L);
        locateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        locateAnimator.setInterpolator(new LinearInterpolator());
        return view;
    }

    @Override
    public void onContentShown() {
        onPageStart();
    }

    @Override
    public void onContentHidden() {
        onPageStop();
    }

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void openSearchPage();

    /** Registers the observers; each delivers its current value at once. */
    public void onPageStart() {
        CityManager.statusLiveData.observeForever(cityEventObserver);
        LocatingHelper.state.observeForever(locateStateObserver);
    }

    public void onPageStop() {
        CityManager.statusLiveData.removeObserver(cityEventObserver);
        LocatingHelper.state.removeObserver(locateStateObserver);
        locateAnimator.cancel();
    }

    public void onCitiesChanged(ArrayList<WeatherData> list) {
        cityAdapter.setCities(list, true);
    }

    /**
     * Deletes the city: CityManager removes it from the database and the list and announces a
     * DELETE event, which reloads this page. The row hides its delete panel for the located city
     * and for the last city, so neither arrives here.
     */
    public void deleteCity(WeatherData data) {
        CityManager.deleteCity(data.cityData);
    }

    /**
     * Adapter over the saved cities; it remembers the holders currently bound so that subclasses
     * can refresh them in place.
     */
    public abstract static class CityListAdapter<VH extends ItemViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<WeatherData> dataList = new ArrayList<>();
        public final HashSet<VH> holders = new HashSet<>();

        /** With reload the rows are rebound even when the list keeps the same cities. */
        public void setCities(ArrayList<WeatherData> list, boolean reload) {
            boolean same = dataList.equals(list);
            dataList.clear();
            dataList.addAll(list);
            if (reload || !same) {
                notifyDataSetChanged();
            }
        }

        public abstract void bindHolder(ItemViewHolder holder, int position, boolean enableAnim);

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            holders.add((VH) holder);
            bindHolder((ItemViewHolder) holder, position, false);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            holders.remove(holder);
        }
    }
}
