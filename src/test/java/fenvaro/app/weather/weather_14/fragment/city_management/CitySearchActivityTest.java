/*
 * Exercises CitySearchActivity against WeatherStandInServer in four cases: the list shown before
 * any search, a search whose first result is saved and closes the screen, a search both sources
 * answer with nothing, and a save cancelled through its progress view. searchFor types a word,
 * fires the keyboard search action and waits until the activity clears pendingQuery.
 * tapFirstResult lays out the result list and clicks its first child. setUp waits for CityManager
 * to stop loading before building the activity, and tearDown stops the server.
 */
package fenvaro.app.weather.weather_14.fragment.city_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.weather.StandIn;
import app.weather.city.CityManager;
import app.weather.standin.WeatherStandInServer;
import weather.radar.live.pro.R;

/** The city search screen on the stand-in: top cities, search, save, no result, cancel. */
@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest {
    WeatherStandInServer server;
    CitySearchActivity search;

    static void waitUntil(Callable<Boolean> done) throws Exception {
        StandIn.idleMainLooperUntil(done, 600, 20);
    }

    void searchFor(String word) throws Exception {
        search.searchInput.setText(word);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.pendingQuery == null);
    }

    void tapFirstResult() {
        RecyclerView list = search.findViewById(R.id.ac_search_RecyclerView);
        // Without measure and layout the list has no children and getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).performClick();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.startWithFreshSettings();
        waitUntil(() -> !CityManager.loading);
        search = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void topCitiesFirstThenSearchedCityIsSavedAndScreenCloses() throws Exception {
        waitUntil(() -> search.adapter.getItemCount() > 0);
        // Before any search the adapter holds exactly the activity's results list.
        assertEquals(search.results.size(), search.adapter.getItemCount());
        searchFor("London");
        // The server names a searched place by its word with the first letter made upper case, so
        // London comes back as London.
        assertEquals("London", search.adapter.getItem(0).name);
        int before = CityManager.getCities().size();
        tapFirstResult();
        waitUntil(search::isFinishing);
        // The latest toast text is the failure message, so a save that failed shows what the
        // screen reported.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), search.isFinishing());
        assertEquals(before + 1, CityManager.getCities().size());
    }

    @Test
    public void noResultShowsToast() throws Exception {
        // Silenced prefixes make WeatherStandInServer answer 200 with no body, so both the proxy's
        // AccuWeather search and World Weather Online's search return nothing.
        server.silenced.add("/accuweather/search");
        server.silenced.add("/premium/v1/search.ashx");
        searchFor("Nowhereville");
        // startsWith lets the toast carry more text after the no-result message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(search.getString(R.string.w_Manager_search_no_result)));
    }

    @Test
    public void cancellingTheProgressCancelsTheSave() throws Exception {
        searchFor("Paris");
        int before = CityManager.getCities().size();
        CityManager.loading = true; // the save waits for the city list
        tapFirstResult();
        // Six seconds of looper time pass before the progress view's background is clicked to
        // cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        search.searchController.background.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // loading is cleared under CityManager.lock, and notifyAll wakes the waiting save, which
        // must then see the cancel and add nothing.
        synchronized (CityManager.lock) {
            CityManager.loading = false;
            CityManager.lock.notifyAll();
        }
        // The waiting save runs off the main looper, so real time is needed for it to resume
        // before the looper is idled.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A cancelled save leaves the screen open and the city count unchanged.
        assertFalse(search.isFinishing());
        assertEquals(before, CityManager.getCities().size());
    }
}
