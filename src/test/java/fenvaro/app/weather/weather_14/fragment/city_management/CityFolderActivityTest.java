/*
 * Checks, under a Japanese locale on a 360 by 640 dp screen, that a city reached by opening rows
 * of CityFolderActivity gets saved and closes both that screen and the CitySearchActivity that
 * started it. setUp starts WeatherStandInServer on fresh settings, gives the active network the
 * internet capability and waits until CityManager stops loading; tearDown stops the server. The
 * test starts the folder screen from the intent the search screen fired. It opens folder rows down
 * the first branch until a CityInfo row appears, clicks it, and hands the folder's OK result back
 * to the search screen by hand.
 */
package fenvaro.app.weather.weather_14.fragment.city_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.weather.StandIn;
import app.weather.city.CityManager;
import app.weather.city.CityNode;
import app.weather.model.CityInfo;
import app.weather.standin.WeatherStandInServer;
import weather.radar.live.pro.R;

/** Folder browsing under the Japanese locale: prefecture / city tree, a city saved as from search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-w360dp-h640dp-xhdpi")
public class CityFolderActivityTest {
    WeatherStandInServer server;

    static void waitUntil(Callable<Boolean> done) throws Exception {
        StandIn.idleMainLooperUntil(done, 600, 20);
    }

    /**
     * Measures and lays the list out 720 px wide, which is 360 dp at xhdpi's 2x density, and
     * 100000 px tall, so a view holder can be bound for any row the loop reaches;
     * findViewHolderForAdapterPosition gives null for a row that was not laid out, and the click
     * would then throw.
     */
    static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 100000);
        // A second of looper time runs the layout and adapter work posted after measuring, before
        // the row is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs what the click posted, such as inserting an opened folder's children, so items
        // shows them before the next row is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithFreshSettings();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is given the internet capability, so a check of it through
        // ConnectivityManager sees a connection.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        waitUntil(() -> !CityManager.loading);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cityPickedInTheTreeIsSavedAndClosesTheSearch() throws Exception {
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        waitUntil(() -> search.currentCityView.getVisibility() == View.VISIBLE);
        // The click is expected to start CityFolderActivity, and its intent is taken next to build
        // that screen.
        search.currentCityView.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        CityFolderActivity folder = Robolectric.buildActivity(CityFolderActivity.class, started).setup().get();
        // The tree opens at level 1, the top folders.
        assertEquals(1, ((CityNode) folder.items.get(0)).level);

        RecyclerView list = folder.findViewById(R.id.rv_search_result);
        // position moves one row per opened folder, so it ends on the first city of the first
        // branch: a folder at 0 opens with its first child at 1, that one opens with its child at
        // 2, and so on.
        int position = 0;
        while (!(folder.items.get(position) instanceof CityInfo)) {
            clickRow(list, position++); // opens the folder; its first child follows it
        }
        CityInfo city = (CityInfo) folder.items.get(position);
        clickRow(list, position);
        // Picking a city finishes the folder screen with RESULT_OK.
        assertTrue(folder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());

        // Activities built separately by Robolectric pass no results to each other, so the OK
        // result is delivered to the search screen directly, as onActivityResult would receive it.
        shadowOf(search).receiveResult(started, Activity.RESULT_OK, null);
        waitUntil(search::isFinishing);
        assertTrue(search.isFinishing());
        // The saved city is expected first in CityManager's list, under the name of the row that
        // was picked.
        assertEquals(city.name, CityManager.getCities().get(0).cityData.name);
    }
}
