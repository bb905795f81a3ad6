/*
 * Checks the syncs a start runs and how failures, position reports and the init screen reach the
 * user. Events counts SyncEvent and SyncFinishedEvent on the default bus, which AppTestBase clears
 * after each test. One test stops the server and the network to follow the error path: the toast
 * and a dialog after the intro on the first start, a toast only on later starts, and another toast
 * once online again. Others read what the local server recorded (positions) or switch what it
 * serves (the blocking init), restarting the activity to see the change.
 */
package com.tornevik.foodtruckapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.events.SyncEvent;
import com.tornevik.foodtruckapp.events.SyncFinishedEvent;
import com.tornevik.foodtruckapp.init.InitFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SyncJobsTest extends AppTestBase {

    /**
     * EventBus needs public subscriber methods; the counters are atomic because events may be
     * posted from other threads.
     */
    public static class Events {
        final AtomicInteger syncs = new AtomicInteger();
        final AtomicInteger finished = new AtomicInteger();

        @Subscribe
        public void onSync(SyncEvent event) {
            syncs.incrementAndGet();
        }

        @Subscribe
        public void onSyncFinished(SyncFinishedEvent event) {
            finished.incrementAndGet();
        }
    }

    @Test
    public void everyStartSyncsCountriesTrucksEventsAndCities() throws Exception {
        Events events = new Events();
        // Registered before startApp so that every event of the start is counted.
        EventBus.getDefault().register(events);
        MainActivity activity = startApp();
        Database database = ((MainApplication) activity.getApplication()).getDatabase();

        List<String> ids = new ArrayList<>();
        for (Country country : database.getCountries()) ids.add(country.getId());
        // Operators and cities are keyed with their country id, so a right id stored under the
        // wrong country would not match.
        for (Operator operator : database.getOperators()) ids.add(operator.getId() + "@" + operator.getCountryId());
        for (Truck truck : database.getTrucks()) ids.add(truck.getId());
        for (TruckEvent event : database.getTruckEvents()) ids.add(event.getId());
        for (HomeCity city : database.getHomeCities()) ids.add(city.getName() + "@" + city.getCountryId());
        assertTrue(ids.containsAll(List.of("se", "de", "3e37368532a310a72733f0ff058f7ee7@se",
                "se-t01", "se-t18", "de-t09", "se-e1", "se-e2", "de-e1", "Stockholm@se", "Hamburg@de")));
        assertEquals(13, database.getOperators().size());
        assertEquals(27, database.getTrucks().size());
        assertFalse(database.getMenus("3e37368532a310a72733f0ff058f7ee7").isEmpty());
        // One start gives exactly two finished events and at least six sync events.
        assertEquals(2, events.finished.get());
        assertTrue(events.syncs.get() >= 6);
    }

    @Test
    public void failingServerAndNoNetworkGiveDialogOnFirstStartAndToastsAfter() throws Exception {
        server.stop();
        // No active network and no server: the start sees both failures.
        setOnline(false);
        MainActivity activity = startApp();
        // The toast comes first; the MessageFragment present is the intro, since the connection
        // dialog's title is not yet shown.
        assertEquals(activity.getString(R.string.error_no_connection), toastText());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MessageFragment"));
        assertFalse(AppHost.texts(activity).contains(activity.getString(R.string.error_no_connection_title)));

        // The intro closes, location asks for its permission, and the answer lets the dialog show.
        message(activity).getDialog().findViewById(R.id.positive_button).performClick();
        AppHost.settle();
        // Closing the intro starts location, which asks for fine location; the denied answer is
        // passed back by calling onRequestPermissionsResult directly.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        // Pausing and resuming lets the pending connection dialog appear once the permission
        // question is answered.
        controller.pause().resume();
        AppHost.settle();
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.error_no_connection_title)));
        message(activity).getDialog().findViewById(R.id.positive_button).performClick();
        AppHost.settle();
        // The stored flag is what makes later starts fall back to a toast.
        assertTrue(((MainApplication) activity.getApplication()).getPreferences().hasShownConnectionErrorDialog(false));

        controller.pause().stop().destroy();
        // Resetting the toasts makes getLatestToast return only what the new start shows.
        ShadowToast.reset();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        assertNull(later.getSupportFragmentManager().findFragmentByTag("MessageFragment"));
        assertEquals(later.getString(R.string.error_no_connection), toastText());

        // Back online while resumed: the receiver syncs again, and the failing server gives the other toast.
        setOnline(true);
        // The connectivity broadcast reaches the resumed activity's receiver, which syncs against
        // the still stopped server.
        later.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        assertEquals(later.getString(R.string.error_could_not_load_data), toastText());
    }

    @Test
    public void startReportsStoredPositionAndLaterReturnsCall() throws Exception {
        Preferences preferences = ((MainApplication) RuntimeEnvironment.getApplication()).getPreferences();
        // A stored position must be sent on start with type start, then after a restart with type
        // call and the changed latitude; the longitude stays 11.97.
        preferences.setLatitude(57.7);
        preferences.setLongitude(11.97);
        startApp();
        assertEquals(1, server.getPositions().size());
        assertPosition(server.getPositions().get(0), "start", 57.7, 11.97);

        preferences.setLatitude(59.3);
        controller.pause().stop().restart().resume();
        AppHost.settle();
        assertEquals(2, server.getPositions().size());
        assertPosition(server.getPositions().get(1), "call", 59.3, 11.97);
    }

    @Test
    public void initJsonShowsUpdatesAndDismissesTheBlockingScreen() throws Exception {
        server.setInitBlocking(true);
        MainActivity activity = startApp();
        assertTrue(AppHost.texts(activity).containsAll(List.of("Maintenance", "The app will be back shortly.")));

        // Switching qualifiers to sv and restarting shows the init screen in Swedish, and it
        // cannot be cancelled.
        RuntimeEnvironment.setQualifiers("sv");
        restart(controller);
        DialogFragment init = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(InitFragment.TAG);
        assertTrue(AppHost.texts(activity).containsAll(List.of("Underhåll", "Appen är snart tillbaka.")));
        assertFalse(init.isCancelable());

        // Once the server stops blocking, the next restart must remove the init screen.
        server.setInitBlocking(false);
        restart(controller);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InitFragment.TAG));
        assertFalse(AppHost.texts(activity).contains("Underhåll"));
    }

    private static void restart(ActivityController<MainActivity> controller) throws Exception {
        controller.pause().stop().restart().resume();
        AppHost.settle();
    }

    private static void assertPosition(Map<String, String> position, String type, double latitude, double longitude) {
        assertEquals(type, position.get("type"));
        // The server records values as strings, so they are parsed and compared within 1e-4.
        assertEquals(latitude, Double.parseDouble(position.get("latitude")), 1e-4);
        assertEquals(longitude, Double.parseDouble(position.get("longitude")), 1e-4);
    }

    private static DialogFragment message(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageFragment");
    }

    private static String toastText() {
        // Error toasts use a custom view; its error_text_view holds the message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.error_text_view)).getText().toString();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi NetworkInfo counts as online; null means no active network at all.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
