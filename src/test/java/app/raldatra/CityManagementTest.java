/*
 * Drives the app from a start with no saved city. The path runs through the location wizard, into
 * the city search screen twice, then to the home pager, and then back to city management to jump
 * to a city and to delete one. A set of helpers shares the activity field: waitUntil, click, page,
 * find and row wait for fragments and lay out RecyclerView rows, and searchAndSave consumes the
 * search activity that the app started. Settings start fresh and no city is saved, so the wizard
 * is the first page. The saved cities are read back from CityManager's static list.
 */
package app.raldatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.weather.StandIn;
import app.weather.card.WeatherPagerFragment;
import app.weather.city.CityManager;
import app.weather.city.WeatherData;
import app.weather.standin.WeatherStandInServer;
import fenvaro.app.weather.weather_14.MainActivity;
import fenvaro.app.weather.weather_14.fragment.city_management.CitySearchActivity;
import weather.radar.live.pro.R;
import weather.ui.component.loading.BaseLoadingFragment;

/** From the app's start with no city: the wizard, the search and the city management page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CityManagementTest {
    WeatherStandInServer server;
    MainActivity activity;

    /**
     * Every wait in this class uses the same step count and interval passed to
     * StandIn.idleMainLooperUntil.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        StandIn.idleMainLooperUntil(done, 600, 20);
    }

    static void click(View v) {
        // First advances the main looper's clock by one second, then taps. The final idle runs
        // everything the tap posted, so the next line sees its effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends BaseLoadingFragment<?>> T page(Class<T> type) throws Exception {
        // A fragment found before its content is shown does not count. find runs once more after
        // the wait to return the instance.
        waitUntil(() -> find(type) != null && find(type).contentShown);
        return find(type);
    }

    <T extends Fragment> T find(Class<T> type) {
        // Returns the first fragment in the activity's fragment manager list that is an instance
        // of the type, or null if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The row at this position, after laying the list out. */
    static CityManagementItemHolder row(RecyclerView list, int position) throws Exception {
        // The adapter must hold more than position items before layout. Otherwise
        // findViewHolderForAdapterPosition would return null for a row that does not exist yet.
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        // RecyclerView creates view holders only when it is measured and laid out. The 720 by 1280
        // layout gives it room to bind the rows.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return (CityManagementItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<>();
        // Names are collected in CityManager's list order, so the later toString comparisons also
        // check the order of the cities.
        for (WeatherData city : CityManager.getCities()) names.add(city.cityData.name);
        return names;
    }

    /** Runs the search screen the app started: type, press search, tap the first result. */
    void searchAndSave(String word) throws Exception {
        // The app does not run the search screen itself. The test takes the next intent the
        // activity started, checks that it targets CitySearchActivity, and builds that activity
        // from the same intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CitySearchActivity.class.getName(), started.getComponent().getClassName());
        CitySearchActivity search = Robolectric.buildActivity(CitySearchActivity.class, started).setup().get();
        search.searchInput.setText(word);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.ac_search_RecyclerView);
        // pendingQuery turns null once the query has been handled. The result list is then filled
        // and can be laid out.
        waitUntil(() -> search.pendingQuery == null);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        click(list.getChildAt(0));
        // Tapping the first result saves that city and finishes the search activity.
        waitUntil(search::isFinishing);
        assertTrue(search.isFinishing());
    }

    @Before
    public void setUp() throws Exception {
        // Unlike the other test classes, no city is saved here. With fresh settings, the main
        // activity opens on LocationWizardFragment.
        server = StandIn.startWithFreshSettings();
        StandIn.agreeToPrivacyAndSkipWizard();
        waitUntil(() -> !CityManager.loading);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchTwoCitiesThenJumpToOneAndDeleteOne() throws Exception {
        LocationWizardFragment wizard = page(LocationWizardFragment.class);
        click(wizard.binding.titleText); // "Manual": management page with the search over it
        CityManagementFragment first = page(CityManagementFragment.class);
        searchAndSave("London");
        // Tapping the management page's container starts a second search activity, which
        // searchAndSave picks up as the next started intent.
        click(first.binding.container);
        searchAndSave("Paris");
        // The cities keep the order in which they were saved.
        assertEquals("[London, Paris]", names().toString());

        activity.onBackPressed(); // the wizard moves on to the home pager
        waitUntil(() -> activity.mainFragment instanceof WeatherPagerFragment);

        activity.scheduleFragment(activity.createManagementFragment()); // as the drawer does
        RecyclerView rows = page(CityManagementFragment.class).binding.listView;
        // Paris was saved second, so it is row 1.
        CityManagementItemHolder paris = row(rows, 1);
        assertEquals("Paris", paris.binding.titleMarquee.getText().toString());
        click(paris.binding.topPanel); // jump: home shows Paris
        // The jump replaces the management page with the home pager. The wait also requires the
        // pager's adapter and current item 1, which is Paris's index.
        waitUntil(() -> activity.mainFragment instanceof WeatherPagerFragment
                && ((WeatherPagerFragment) activity.mainFragment).pagerAdapter != null
                && ((WeatherPagerFragment) activity.mainFragment).viewPager.getCurrentItem() == 1);
        WeatherPagerFragment pager = (WeatherPagerFragment) activity.mainFragment;
        assertEquals("Paris", pager.pagerAdapter.getPageTitle(pager.viewPager.getCurrentItem()).toString());

        activity.scheduleFragment(activity.createManagementFragment());
        CityManagementFragment again = page(CityManagementFragment.class);
        RecyclerView list = again.binding.listView;
        CityManagementItemHolder row = row(list, 1);
        click(row.binding.bottomPanel); // the first tap only opens the row
        // expandProgress reaches 1f when the row is fully open. The city count is still 2
        // afterwards, which shows that the first tap deleted nothing.
        waitUntil(() -> row.expandProgress == 1f);
        assertEquals(2, CityManager.getCities().size());
        click(row.binding.bottomPanel);
        // The second tap on the open row deletes Paris from CityManager. The list adapter then
        // shrinks to one row.
        waitUntil(() -> CityManager.getCities().size() == 1);
        assertEquals("[London]", names().toString());
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        CityManagementItemHolder london = row(list, 0);
        assertEquals(View.GONE, london.binding.bottomPanel.getVisibility()); // the last city stays
    }
}
