package weather.base.ui.cards.view;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import weather.radar.live.pro.R;

/**
 * One kind of scene (card body or full page). It builds one MapCardHelper per container and passes
 * style, city and show/hide on to it. Cards use attachLifecycle / applyStyle / bindCity / clear;
 * pages use the same operations as bindLifecycle / init / show / hide.
 */
public abstract class PageController {
    public final String label;

    public PageController(String label) {
        this.label = label;
    }

    public abstract MapCardHelper create(ViewGroup parent, Lifecycle parentLife);

    /**
     * Builds the helper into the container at once (callers look up its views right after), only
     * the first time for that container. The container keeps its helper (as a tag), so both go
     * together.
     */
    public void attachLifecycle(ViewGroup container, Lifecycle lifecycle) {
        synchronized (container) {
            if (getHelper(container) == null) {
                container.setTag(R.id.scene_helper, create(container, lifecycle));
            }
        }
    }

    public void bindLifecycle(ViewGroup container, Lifecycle lifecycle) {
        attachLifecycle(container, lifecycle);
    }

    public MapCardHelper getHelper(ViewGroup container) {
        return (MapCardHelper) container.getTag(R.id.scene_helper);
    }

    public void applyStyle(ViewGroup container, int textColor, int subColor, float fontScale, boolean isDark) {
        MapCardHelper helper = getHelper(container);
        if (helper != null) {
            helper.applyStyle(textColor, subColor, fontScale, isDark);
        }
    }

    public void init(ViewGroup container, int textColor, int subColor, float fontScale, boolean isDark) {
        applyStyle(container, textColor, subColor, fontScale, isDark);
    }

    /**
     * Points the helper at the city, then makes it active.
     */
    public void bindCity(ViewGroup container, int cityId) {
        MapCardHelper helper = getHelper(container);
        if (helper != null) {
            helper.onLocationChanged(cityId);
            helper.enter();
        }
    }

    public void show(ViewGroup container, int cityId) {
        bindCity(container, cityId);
    }

    public void clear(ViewGroup container) {
        MapCardHelper helper = getHelper(container);
        if (helper != null) {
            helper.exit();
        }
    }

    public void hide(ViewGroup container) {
        clear(container);
    }

    @Override
    public String toString() {
        return label;
    }
}
