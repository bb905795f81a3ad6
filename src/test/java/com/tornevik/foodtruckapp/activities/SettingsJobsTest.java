/*
 * Checks the settings screen: choosing a home city (stored, shown, and centring the map on the
 * next start), push switches with location updates that go on in the background and after a boot
 * broadcast, Drive backup and restore, the licence dialog and the vendor login through a plain
 * view intent or a custom tab, and the tracker hits of a run through several screens. skipIntro
 * marks the tutorial finished before each test, so startApp lands on the map without the intro.
 * Lists are read through bound as in SearchJobsTest, but firstText gathers every text depth-first
 * and returns "" for a row with none. System parts are stubbed through Robolectric shadows:
 * permissions, package resolution, started services and activities, and ShadowLog.
 */
package com.tornevik.foodtruckapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.fragments.CitiesFragment;
import com.tornevik.foodtruckapp.fragments.CountriesFragment;
import com.tornevik.foodtruckapp.fragments.MessageFragment;
import com.tornevik.foodtruckapp.fragments.SettingsFragment;
import com.tornevik.foodtruckapp.fragments.TrucksMapFragment;
import com.tornevik.foodtruckapp.services.NearbyService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class SettingsJobsTest extends AppTestBase {

    /**
     * Set by skipIntro before each test and shared by the test methods.
     */
    private MainApplication app;
    private Preferences preferences;

    @Before
    public void skipIntro() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        preferences = app.getPreferences();
        preferences.setFinishedTutorial(true);
    }

    @Test
    public void chosenCityIsStoredShownAndCentresTheMap() throws Exception {
        MainActivity activity = startApp();
        openSettings(activity).findViewById(R.id.city_layout).performClick();
        AppHost.settle();
        RecyclerView countries = list(activity, CountriesFragment.TAG);
        assertEquals("[Sweden, Germany]", rows(countries).toString());

        click(countries, "Germany");
        AppHost.settle();
        RecyclerView cities = list(activity, CitiesFragment.TAG);
        // The city list begins with a row showing no text, which firstText reads as "", before
        // Berlin and Hamburg.
        assertEquals("[, Berlin, Hamburg]", rows(cities).toString());

        click(cities, "Berlin");
        AppHost.settle();
        // getHomeCity(null) gives null when nothing is stored, so this proves the click wrote the
        // city.
        assertEquals("Berlin", preferences.getHomeCity(null));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).isVisible());
        // Choosing a city removes the country and city screens entirely rather than hiding them,
        // so the countries fragment can no longer be found.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CountriesFragment.TAG));
        assertTrue(AppHost.texts(activity).contains("Berlin"));

        // Destroying and starting a new activity makes the map read the stored city at startup.
        controller.pause().stop().destroy();
        TrucksMapFragment map = (TrucksMapFragment) startApp().getSupportFragmentManager().findFragmentByTag(TrucksMapFragment.TAG);
        GoogleMap[] shown = new GoogleMap[1];
        ((MapView) map.getView().findViewById(R.id.map_view)).getMapAsync(googleMap -> shown[0] = googleMap);
        AppHost.settle();
        // The camera must sit within 0.05 degrees of Berlin's centre, about 52.52 north and 13.40
        // east.
        assertEquals(52.52, shown[0].getCameraPosition().target.latitude, 0.05);
        assertEquals(13.40, shown[0].getCameraPosition().target.longitude, 0.05);
    }

    @Test
    public void pushSwitchesAreStoredAndTruckPushKeepsLocationUpdates() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startApp();
        View settings = openSettings(activity);
        settings.findViewById(R.id.news_layout).performClick();
        settings.findViewById(R.id.nearby_trucks_layout).performClick();
        AppHost.settle();
        // Passing false as the default means true can only come from a stored value.
        assertTrue(preferences.isNewsPushEnabled(false));
        assertTrue(preferences.isTruckPushEnabled(false));
        assertTrue(((CompoundButton) settings.findViewById(R.id.nearby_trucks_switch)).isChecked());

        // Pausing and stopping sends the activity to the background; gms.location gives the
        // latitude,longitude pair that the following location update reports, as the assertions
        // show.
        controller.pause().stop();
        System.setProperty("gms.location", "59.3346,18.0632");
        try {
            // Running the main looper a simulated minute lets a pending location update fire while
            // the activity is stopped, showing that updates go on after the screen leaves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            assertNearbyScanAt(59.3346);

            System.setProperty("gms.location", "59.3297,18.0695");
            // A boot broadcast limited to the app's own package must start location updates again,
            // now reporting the second position.
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
            AppHost.idle();
            assertNearbyScanAt(59.3297);
        } finally {
            // Clearing the property in finally keeps later tests from reading a leftover position.
            System.clearProperty("gms.location");
        }
    }

    @Test
    public void driveSyncBacksUpTheCityAndRestoresItOnStart() throws Exception {
        MainActivity activity = startApp();
        openSettings(activity).findViewById(R.id.drive_sync_layout).performClick();
        AppHost.settle();
        // The Drive backup is written as this JSON file in the app's files directory, so the test
        // reads it back from disk.
        File file = new File(app.getFilesDir(), "drive-appfolder/settings_test.json");
        assertTrue(preferences.isDriveSyncEnabled(false));
        assertTrue(file.exists());

        activity.findViewById(R.id.city_layout).performClick();
        AppHost.settle();
        click(list(activity, CountriesFragment.TAG), "Sweden");
        AppHost.settle();
        click(list(activity, CitiesFragment.TAG), "Uppsala");
        AppHost.settle();
        // After a city is chosen with sync on, the backup must hold it under the key "city".
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("\"city\":\"Uppsala\""));

        // The local city is cleared before stop and start, so finding Uppsala afterwards shows the
        // start restored it from the backup.
        preferences.setHomeCity(null);
        controller.pause().stop().start().resume();
        AppHost.settle();
        assertEquals("Uppsala", preferences.getHomeCity(null));
        assertTrue(AppHost.texts(activity).contains("Uppsala"));
    }

    @Test
    public void licenceDialogAndVendorLogin() throws Exception {
        MainActivity activity = startApp();
        View settings = openSettings(activity);
        settings.findViewById(R.id.about_play_services_text_view).performClick();
        AppHost.settle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        // The licence dialog lives in the settings fragment's child fragment manager, not the
        // activity's.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(MessageFragment.TAG);
        List<String> texts = new ArrayList<>();
        // Reads every text in the dialog's window, since a dialog's views are not part of the
        // activity's view tree.
        texts(dialog.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.contains(activity.getString(R.string.about_google_play_services_title)));
        assertTrue(texts.contains(GoogleApiAvailability.getInstance().getOpenSourceSoftwareLicenseInfo(app)));
        dialog.dismiss();

        settings.findViewById(R.id.login_layout).performClick();
        // With no custom tabs provider installed, the login opens as a plain ACTION_VIEW of the
        // login page.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, login.getAction());
        assertEquals(Uri.parse("https://www.vendor.example/success-mobile/login.php"), login.getData());

        // The package manager is told that this package both handles a VIEW of http links and
        // offers the custom tabs service, so the second login click can open a custom tab.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.serviceInfo = new ServiceInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.example.browser"), browser);
        settings.findViewById(R.id.login_layout).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        // The custom tab must target that package, carry a session extra and open the same URL as
        // the plain intent.
        assertEquals("org.example.browser", tab.getPackage());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(login.getData(), tab.getData());
    }

    @Test
    public void pagesAndEventsReachTheTracker() throws Exception {
        MainActivity activity = startApp();
        View bar = activity.findViewById(R.id.navigation_bar);
        bar.findViewById(R.id.news_layout).performClick();
        AppHost.settle();
        bar.findViewById(R.id.search_layout).performClick();
        AppHost.settle();
        View search = activity.getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        search.findViewById(R.id.filter_layout).performClick();
        RecyclerView list = search.findViewById(R.id.search_recycle_view);
        // Turning the vegan filter on is logged as a filter event and lets the Falafel row be
        // found.
        click(otherList(search, list), activity.getString(R.string.filter_vegan));
        AppHost.settle();
        click(list, "Falafel");
        AppHost.settle();
        Fragment operator = activity.getSupportFragmentManager().findFragmentByTag("OperatorFragment");
        operator.getView().findViewById(R.id.favorite_info_view).performClick();
        // The report row shows only while a truck is out; its click is the same at any hour.
        operator.getView().findViewById(R.id.report_layout).performClick();
        AppHost.settle();
        ((DialogFragment) operator.getChildFragmentManager().findFragmentByTag("MessageFragment")).getDialog()
                .findViewById(R.id.positive_button).performClick();
        AppHost.settle();
        bar.findViewById(R.id.settings_layout).performClick();
        AppHost.settle();

        StringBuilder hits = new StringBuilder();
        // Joins every message logged under the Tracker tag, one per line, so the expected parts
        // can be searched in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) hits.append(item.msg).append('\n');
        int at = 0;
        for (String expected : new String[] {"Splashscreen {type=screenview", "Aktuelles {type=screenview",
                "Suche-Liste {type=screenview", "Suche-Liste_Filter {type=screenview, size=", "action=filterOptionOn, label=vegan",
                "Profil {type=screenview, details=Falafel Kungen", "action=setFav, label=e124e521f493871bf0e20b26e10922ec",
                "action=reportFoodtruckButton", "action=reportFoodtruckConfirm", "Einstellungen {type=screenview"}) {
            // Each search starts where the previous part matched, so the parts must occur in this
            // order; since at stays on the match's start, a later part may still match within the
            // same line.
            at = hits.indexOf(expected, at);
            assertTrue(expected + " in\n" + hits, at >= 0);
        }
        assertFalse(server.getReports().isEmpty());
    }

    private static View openSettings(MainActivity activity) throws Exception {
        activity.findViewById(R.id.navigation_bar).findViewById(R.id.settings_layout).performClick();
        AppHost.settle();
        return activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG).getView();
    }

    private static RecyclerView list(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
    }

    /**
     * The stored latitude must match to 1e-5, and the oldest started service not yet read must be
     * NearbyService with the same latitude as its extra; each call takes a newer start off the
     * queue.
     */
    private void assertNearbyScanAt(double latitude) {
        assertEquals(latitude, preferences.getLatitude(0), 1e-5);
        Intent scan = shadowOf(app).getNextStartedService();
        assertEquals(NearbyService.class.getName(), scan.getComponent().getClassName());
        assertEquals(latitude, scan.getDoubleExtra("LATITUDE", 0), 0);
    }

    /** Each row as the list's adapter binds it: its first text. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : bound(list)) rows.add(firstText(row));
        return rows;
    }

    private static void click(RecyclerView list, String text) {
        for (View row : bound(list)) {
            if (text.equals(firstText(row))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static List<View> bound(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static RecyclerView otherList(View view, RecyclerView list) {
        if (view instanceof RecyclerView && view != list) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = otherList(((ViewGroup) view).getChildAt(i), list);
            if (found != null) return found;
        }
        return null;
    }

    private static String firstText(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        // An empty string stands for a view with no text, so rows and click never see null.
        return texts.isEmpty() ? "" : texts.get(0);
    }

    private static void texts(View view, List<String> texts) {
        // A TextView adds its text before any children, giving depth-first document order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
