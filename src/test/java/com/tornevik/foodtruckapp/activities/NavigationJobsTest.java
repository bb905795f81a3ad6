/*
 * Drives MainActivity under Robolectric through its bottom navigation bar, its back stack and the
 * news tab's load, refresh and article link. Every interaction goes through tab, back or clickRow,
 * and each of these ends with AppHost.settle, so posted work and syncs finish before the next
 * assertion. assertScreen joins shown, which demands exactly one visible fragment in the
 * container, with a check that only the expected bar entry is activated. The server that
 * AppTestBase starts supplies the data; the news test stops it first to see an empty list, then
 * starts one on the news URL's port.
 */
package com.tornevik.foodtruckapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.BuildConfig;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.fragments.CitiesFragment;
import com.tornevik.foodtruckapp.fragments.CountriesFragment;
import com.tornevik.foodtruckapp.fragments.NewsFragment;
import com.tornevik.foodtruckapp.fragments.OperatorFragment;
import com.tornevik.foodtruckapp.fragments.SearchFragment;
import com.tornevik.foodtruckapp.fragments.SettingsFragment;
import com.tornevik.foodtruckapp.fragments.ShoppingCartFragment;
import com.tornevik.foodtruckapp.fragments.TrucksMapFragment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

public class NavigationJobsTest extends AppTestBase {

    /**
     * assertScreen checks every entry here: the one equal to the expected tab must be activated
     * and all others not, so passing 0 demands that none is.
     */
    private static final int[] TABS = {R.id.news_layout, R.id.search_layout, R.id.trucks_layout, R.id.cart_layout, R.id.settings_layout};

    @Test
    public void barSwitchesTabsAndBackReturnsThroughDetailScreens() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // With the tutorial marked finished, the first start does not open the intro dialog that
        // StartJobTest expects, so the container's screen is the only one shown.
        app.getPreferences().setFinishedTutorial(true);
        MainActivity activity = startApp();
        // Each pair is a bar id and the fragment class that must then be the single shown screen;
        // the loop ends on search so that the operator row below opens over it.
        Object[][] tabs = {{R.id.news_layout, NewsFragment.class}, {R.id.search_layout, SearchFragment.class},
                {R.id.cart_layout, ShoppingCartFragment.class}, {R.id.settings_layout, SettingsFragment.class},
                {R.id.trucks_layout, TrucksMapFragment.class}, {R.id.search_layout, SearchFragment.class}};
        for (Object[] tab : tabs) {
            tab(activity, (Integer) tab[0]);
            assertScreen(activity, (Class<?>) tab[1], (Integer) tab[0]);
        }

        // A row of the search list opens the operator on top; back returns to the search.
        clickRow(shown(activity).getView().findViewById(R.id.search_recycle_view));
        // A detail screen passes 0 as its tab: while it is on top, no bar entry may be
        // highlighted.
        assertScreen(activity, OperatorFragment.class, 0);
        back(activity);
        assertScreen(activity, SearchFragment.class, R.id.search_layout);
        // Back from the search is the map again: an operator opened there returns to the map.
        back(activity);
        // The operator is opened over the map by posting OperatorSelectedEvent on the default bus
        // for the first stored operator and today's date; settle lets the handler swap the screen
        // before back is pressed.
        EventBus.getDefault().post(new OperatorSelectedEvent(app.getDatabase().getOperators().get(0), LocalDate.now()));
        AppHost.settle();
        back(activity);
        assertScreen(activity, TrucksMapFragment.class, R.id.trucks_layout);

        tab(activity, R.id.settings_layout);
        // The city row in settings opens the country list; countries and cities are detail
        // screens, so again no tab is highlighted.
        activity.findViewById(R.id.city_layout).performClick();
        AppHost.settle();
        assertScreen(activity, CountriesFragment.class, 0);
        clickRow(shown(activity).getView().findViewById(R.id.recycler_view));
        assertScreen(activity, CitiesFragment.class, 0);
        back(activity);
        assertScreen(activity, CountriesFragment.class, 0);
        back(activity);
        assertScreen(activity, SettingsFragment.class, R.id.settings_layout);
        // Back from settings lands on the map, and back on the map is the only step here that
        // finishes the activity.
        back(activity);
        assertScreen(activity, TrucksMapFragment.class, R.id.trucks_layout);
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsTabLoadsArticlesRefreshesAndOpensOne() throws Exception {
        MainActivity activity = startApp();
        // With the server stopped, the news tab's first load gets nothing, so its list starts with
        // no items.
        server.stop();
        tab(activity, R.id.news_layout);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());

        // The news server is started on the news URL's own port, which need not be the API port
        // used by AppTestBase.
        server = LocalServer.start(URI.create(BuildConfig.VENDOR_NEWS_URL).getPort());
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh starts the same reload a pull gesture would, without
        // simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        AppHost.settle();
        assertTrue(AppHost.texts(activity).contains("Nya trucks i Stockholm"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The read-more button of the first laid-out article must start an ACTION_VIEW whose data
        // is the article's link.
        list.getChildAt(0).findViewById(R.id.read_more_button).performClick();
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.vendor-news.example/artikel/sommarstart", intent.getDataString());
    }

    private static void tab(MainActivity activity, int id) throws Exception {
        activity.findViewById(R.id.navigation_bar).findViewById(id).performClick();
        AppHost.settle();
    }

    private static void back(MainActivity activity) throws Exception {
        activity.onBackPressed();
        AppHost.settle();
    }

    /**
     * Clicks the first laid-out child, so the list must already hold at least one row after
     * settling.
     */
    private static void clickRow(RecyclerView list) throws Exception {
        list.getChildAt(0).performClick();
        AppHost.settle();
    }

    /**
     * Collects the fragments hosted in container_layout that are visible; exactly one must be, so
     * a screen pushed on top has to hide the one beneath it.
     */
    private static Fragment shown(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container_layout && fragment.isVisible()) shown.add(fragment);
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** The one screen shown in the container is of this type, and only this tab (or none) is highlighted. */
    private static void assertScreen(MainActivity activity, Class<?> type, int tab) {
        // assertSame on the class demands the exact type, not a subclass.
        assertSame(type, shown(activity).getClass());
        ViewGroup bar = activity.findViewById(R.id.navigation_bar);
        for (int id : TABS) {
            assertEquals(id == tab, bar.findViewById(id).isActivated());
        }
    }
}
