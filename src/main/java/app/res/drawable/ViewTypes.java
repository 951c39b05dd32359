/*
 * Builds a fixed set of PageController singletons, each tagged with a name string. Each overrides
 * create so that every call constructs a new view helper bound to the given parent ViewGroup and,
 * for all but two of them, the parent Lifecycle. The controllers are static final fields, so they
 * come into existence when the class is initialised, in textual order together with the
 * interleaved static blocks. Separately, dispatchUpdate forwards a page change to every listener
 * held in ListenerRegistry.listeners.
 */
package app.res.drawable;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import weather.base.ui.cards.view.MapCardHelper;
import weather.base.ui.cards.view.PageController;
import weather.base.ui.cards.view.airquality.AirQualityCardView;
import weather.base.ui.cards.view.airquality.AirQualityPageView;
import weather.base.ui.cards.view.earthquake.EarthquakeMapCardView;
import weather.base.ui.cards.view.earthquake.EarthquakeMapPageView;
import weather.base.ui.cards.view.earthquake.WeatherAlertEarthquakePageView;
import weather.base.ui.cards.view.jma.JmaReportCardView;
import weather.base.ui.cards.view.jma.JmaReportPageView;
import weather.base.ui.cards.view.jma.JmaTyphoonMapCardView;
import weather.base.ui.cards.view.jma.JmaVolcanoEarthquakeCardView;
import weather.base.ui.cards.view.jma.JmaVolcanoEarthquakePageView;
import app.lifeindex.scene.LifeIndexSceneHelper;
import app.radar.card.MsnRadarMapCard;
import app.radar.card.MsnRadarMapPage;
import app.radar.card.RadarMapCard;

import java.util.WeakHashMap;

/**
 * The class is not final and keeps an implicit public constructor, but every member shown is
 * static. Callers use it as a namespace, for example ViewTypes.airQualityPage.create(parent,
 * lifecycle).
 */
public class ViewTypes {
    public static final PageController airQualityPage = new PageController("AirQualityIndexPage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            // Hands both arguments to the page view, so the view receives the same Lifecycle the
            // caller supplies. Each call yields a fresh object, and nothing is cached in the
            // controller.
            return new AirQualityPageView(parent, parentLife);
        }
    };
    public static final PageController airQualityCard = new PageController("AirQualityIndexCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            // Only parent reaches the card view. parentLife is accepted to satisfy the create
            // signature but dropped, unlike in the page variant above.
            return new AirQualityCardView(parent);
        }
    };
    /**
     * 生活指数
     */
    public static final PageController lifeIndexPage = new PageController("LifeIndexPage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            // Like airQualityCard, this factory discards parentLife and builds its helper from the
            // parent alone.
            return new LifeIndexSceneHelper(parent);
        }
    };

    // Maps created during class initialisation and never kept.
    static {
        new WeakHashMap<>();
    }

    public static final PageController weatherAlertEarthquakePage = new PageController("WeatherAlertEarthquakePage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new WeatherAlertEarthquakePageView(parent, parentLife);
        }
    };
    public static final PageController goWeatherRadarMapCard = new PageController("GoWeatherRadarMapCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            // The name string passed to PageController and the class built here differ, and the
            // link between them exists only through this override.
            return new RadarMapCard(parent, parentLife);
        }
    };

    static {
        new WeakHashMap<>();
    }

    public static final PageController msnRadarMapCard = new PageController("MsnRadarMapCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new MsnRadarMapCard(parent, parentLife);
        }
    };
    public static final PageController msnRadarMapPage = new PageController("MsnRadarMapPage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new MsnRadarMapPage(parent, parentLife);
        }
    };

    static {
        new WeakHashMap<>();
        new WeakHashMap<>();
    }

    public static final PageController earthquakeMapCard = new PageController("EarthquakeMapCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new EarthquakeMapCardView(parent, parentLife);
        }
    };
    public static final PageController earthquakeMapPage = new PageController("EarthquakeMapPage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new EarthquakeMapPageView(parent, parentLife);
        }
    };

    static {
        new WeakHashMap<>();
    }

    /**
     * 日本气象厅火山爆发地震
     */
    public static final PageController jmaVolcanoEarthquakeCard = new PageController("JmaVolcanoEarthquakeCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            // Follows the same pattern as the earthquake map pair above, passing parent and
            // parentLife straight through to a new instance on every call.
            return new JmaVolcanoEarthquakeCardView(parent, parentLife);
        }
    };
    /**
     * 日本气象厅火山爆发地震
     */
    public static final PageController jmaVolcanoEarthquakePage = new PageController("JmaVolcanoEarthquakePage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new JmaVolcanoEarthquakePageView(parent, parentLife);
        }
    };
    /**
     * 日本气象厅台风
     */
    public static final PageController jmaTyphoonMapCard = new PageController("JmaTyphoonMapCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new JmaTyphoonMapCardView(parent, parentLife);
        }
    };
    /**
     * 日本气象厅报告
     */
    public static final PageController jmaReportCard = new PageController("JmaReportCard") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new JmaReportCardView(parent, parentLife);
        }
    };
    /**
     * 日本气象厅报告
     */
    public static final PageController jmaReportPage = new PageController("JmaReportPage") {
        @Override
        public MapCardHelper create(ViewGroup parent, Lifecycle parentLife) {
            return new JmaReportPageView(parent, parentLife);
        }
    };

    static {
        new WeakHashMap<>();
    }

    /**
     * Notifies listeners of a page switch from oldPosition to position, passing update through
     * unchanged. It neither compares the two positions nor filters listeners, so a call with equal
     * positions still reaches every listener.
     */
    public static void dispatchUpdate(int position, int oldPosition, boolean update) {
        // Listeners run one at a time, in the collection's iteration order, on the calling thread.
        // With an empty collection nothing happens. An exception thrown by one listener propagates
        // out and skips those after it.
        for (ListenerRegistry.Listener listener : ListenerRegistry.listeners) {
            listener.onPageChanged(position, oldPosition, update);
        }
    }
}
