/*
 * Drives MainActivity and its map under Robolectric and checks what the map and the screens it
 * opens show. start() grants location permission when asked, launches the app, keeps the GoogleMap
 * from the async callback and lets time pass. The activity, mapView and map fields it sets are
 * shared by every helper. Taps are placed through the map's current projection, and drawn() reads
 * the marker images Robolectric records when the map surface draws. Every check therefore depends
 * on pass() having settled the camera and background work first.
 */
package com.tornevik.foodtruckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.activities.MainActivity;
import com.tornevik.foodtruckapp.dao.HomeCity;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.events.EventSelectedEvent;
import com.tornevik.foodtruckapp.events.SyncEvent;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.FragmentUtils;
import com.tornevik.foodtruckapp.widgets.DatesTabLayout;
import com.tornevik.foodtruckapp.widgets.GatheringItemsView;
import com.tornevik.foodtruckapp.widgets.TruckSnippetView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;

/** The map's jobs on the local server's Swedish data; the device is at POSITION. */
public class MapJobsTest extends AppTestBase {
    /**
     * The first test sets the home city to these same coordinates, so the located and unlocated
     * paths centre on one point.
     */
    private static final LatLng POSITION = new LatLng(59.3293, 18.0686);
    private static final LatLng BURGARE = new LatLng(59.3297, 18.0695);
    private static final LatLng BIG = new LatLng(59.331, 18.07165);
    private static final LatLng SMALL = new LatLng(59.3346, 18.06335);
    private static final LatLng EVENT = new LatLng(59.3143, 18.0735);
    private static final LatLng ODENPLAN = new LatLng(59.3428, 18.0496);
    /**
     * Matches a drive time with its distance, such as "7 Minuten (2,1 km)" or "12 Min (900 m)".
     * Screens show it only after computing it, so tests wait for it.
     */
    private static final Pattern DRIVE = Pattern.compile("\\d+ Min\\w* \\([\\d.,]+ k?m\\)");

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private MapView mapView;
    private GoogleMap map;

    @After
    public void closeApp() {
        // Takes a launched activity down in lifecycle order, so the next test starts fresh.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void mapShowsTheDaysTrucksEventsAndGatheringsAroundTheHomeCity() throws Exception {
        HomeCity city = new HomeCity();
        city.setName("Stockholm");
        city.setLatitude(59.3293);
        city.setLongitude(18.0686);
        app.getDatabase().insertOrReplaceHomeCities(Collections.singletonList(city));
        app.getPreferences().setHomeCity("Stockholm");
        // Without the location permission there is no position, so the camera must come from the
        // home city.
        start(false);

        // The stored latitude stays at the fallback of 0, showing no position was saved.
        assertEquals(0, app.getPreferences().getLatitude(0), 0);
        assertEquals(59.3293, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(18.0686, map.getCameraPosition().target.longitude, 1e-4);
        assertTrue(visible().contains(BURGARE));
        String drawn = drawn();
        assertTrue(drawn.contains("logo-burgare.png") && drawn.contains("event-se-e1.png"));
        assertTrue(drawn.contains("logo-doener.png") && drawn.contains("logo-currywurst.png"));
        assertFalse(drawn.contains("logo-tacos.png") || drawn.contains("logo-bullen.png"));
        // Six markers at this zoom. Zooming out to 10 around the same point merges them into two.
        assertEquals(6, markers(drawn));

        move(POSITION, 10);
        assertEquals(2, markers(drawn()));
    }

    @Test
    public void syncShowsTheIndicatorAndReloadsTheMap() throws Exception {
        app.getPreferences().setFinishedTutorial(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SyncProbe probe = new SyncProbe();
        // The activity is built but not yet set up, so the probe can be registered and given the
        // activity before the start-up sync posts its first event.
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = probe.activity = controller.get();
        EventBus.getDefault().register(probe);
        try {
            controller.setup();
            mapView = activity.findViewById(R.id.map_view);
            // Right after setup no marker is drawn yet.
            assertEquals(0, markers(drawn()));
            pass();
        } finally {
            // Unregistering in finally keeps a failed run from leaving the probe on the default
            // bus for later tests.
            EventBus.getDefault().unregister(probe);
        }
        assertFalse(probe.shown.isEmpty());
        // The indicator must show at every event seen while syncing, and be gone once the sync has
        // ended.
        assertFalse(probe.shown.contains(false));
        assertFalse(AppHost.texts(activity).contains(app.getString(R.string.trucksmap_label_syncing)));
        assertTrue(drawn().contains("logo-burgare.png"));
    }

    @Test
    public void anotherDayShowsItsTrucksAndTheOperatorScreenSharesIt() throws Exception {
        start(true);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Date tabs are tagged with their LocalDate.
        activity.findViewById(R.id.tab_layout).findViewWithTag(tomorrow).performClick();
        pass();

        assertEquals(tomorrow, app.getDatesManager().getSelectedDate());
        String drawn = drawn();
        assertTrue(drawn.contains("logo-bullen.png") && drawn.contains("logo-burgare.png"));
        assertFalse(drawn.contains("event-se-e1.png"));

        move(ODENPLAN, 17);
        tap(ODENPLAN, 36);
        // Opening the operator from the snippet must carry the map's selected day into the
        // operator screen's tabs.
        activity.findViewById(R.id.primary_truck_snippet_view).findViewById(R.id.expanded_layout).performClick();
        pass();
        View operator = activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG).getView();
        assertEquals(tomorrow, ((DatesTabLayout) operator.findViewById(R.id.tab_layout)).getSelectedDate());
        assertTrue(AppHost.texts(activity).toString().contains("Odenplan"));
    }

    @Test
    public void tappingAClusterZoomsToItsMembers() throws Exception {
        start(true);
        // At zoom 13 the truck near POSITION sits inside a cluster, so its logo is not drawn. The
        // cluster is tapped at its centre.
        move(POSITION, 13);
        assertFalse(drawn().contains("logo-burgare.png"));

        tap(BURGARE, 0);

        assertTrue(map.getCameraPosition().zoom > 15);
        assertTrue(visible().contains(BURGARE) && visible().contains(BIG));
        assertTrue(drawn().contains("logo-burgare.png"));
    }

    @Test
    public void truckMarkerOpensItsSnippetThatFollowsTheMapAndOpensTheOperator() throws Exception {
        OperatorStatus status = new OperatorStatus();
        status.setId("3e37368532a310a72733f0ff058f7ee7");
        status.setFavorited(true);
        // The operator is marked as a favourite beforehand, so the snippet must show the favourite
        // icon.
        app.getDatabase().insertOrReplaceAsync(status);
        start(true);

        tap(BURGARE, 36);
        TruckSnippetView snippet = activity.findViewById(R.id.primary_truck_snippet_view);
        assertEquals(View.VISIBLE, snippet.getVisibility());
        assertTrue(AppHost.texts(activity).containsAll(List.of("B&V", "Burgare, pommes & shakes", "11:00 AM – 2:00 PM")));
        assertEquals(View.VISIBLE, snippet.findViewById(R.id.snippet_favorite_image_view).getVisibility());

        // The snippet must move with its marker. If the marker's screen x goes from 500 to 460
        // after the camera pans east, translationX must drop by 40, within 1 px.
        float x = snippet.getTranslationX();
        Point before = map.getProjection().toScreenLocation(BURGARE);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(59.3297, 18.0705)));
        pass();
        assertEquals(x + map.getProjection().toScreenLocation(BURGARE).x - before.x, snippet.getTranslationX(), 1);

        // Tapping an empty corner must dismiss the snippet. The window counts as shown only for
        // that tap.
        windowShown(true);
        tapAt(5, 5);
        windowShown(false);
        assertNotEquals(View.VISIBLE, snippet.getVisibility());

        tap(BURGARE, 36);
        snippet.findViewById(R.id.expanded_layout).performClick();
        pass();
        assertTrue(visible(OperatorFragment.class));
        String texts = AppHost.texts(activity).toString();
        assertTrue(texts, texts.contains("Burgare, pommes & shakes") && texts.contains("Strömgatan"));
    }

    @Test
    public void smallGatheringFansOutAndBigOneOpensTheGatheringScreen() throws Exception {
        start(true);
        move(SMALL, 17);
        tap(SMALL, 0);

        GatheringItemsView fan = activity.findViewById(R.id.primary_expanded_cluster_view);
        assertEquals(View.VISIBLE, fan.getVisibility());
        List<String> names = new ArrayList<>();
        // A small gathering fans its members out around the tapped point: three positions are
        // filled and moved off the centre, and the fourth stays hidden.
        for (int id : new int[] {R.id.north_view, R.id.east_view, R.id.west_view}) {
            TruckSnippetView truck = fan.findViewById(id);
            assertEquals(View.VISIBLE, truck.getVisibility());
            assertTrue(truck.getTranslationX() != 0 || truck.getTranslationY() != 0);
            names.add(truck.getItem().getOperator().getName());
            // Sold-out members show the badge. The others keep its space as INVISIBLE.
            assertEquals(truck.getItem().getTruck().getSoldOut() ? View.VISIBLE : View.INVISIBLE,
                    truck.findViewById(R.id.sold_out_image_view).getVisibility());
        }
        assertTrue(names.containsAll(List.of("Korv & Mos", "Sushi på Hjul", "Glassbilen")));
        assertNotEquals(View.VISIBLE, fan.findViewById(R.id.south_view).getVisibility());

        move(BIG, 17);
        // A big gathering opens its own screen instead of fanning out.
        tap(BIG, 0);
        assertTrue(visible(GatheringFragment.class));
        waitForText(DRIVE);
        List<String> texts = AppHost.texts(activity);
        // The title is formatted with the member count, five here.
        assertTrue(texts.contains(app.getString(R.string.gathering_title, 5)));
        assertTrue(texts.containsAll(List.of("Tacos Nordica", "Kanelbullebilen", "Curry Express", "Pizza Rullen", "Falafel Kungen")));
    }

    @Test
    public void eventMarkerOpensTheEventScreenAndNavigates() throws Exception {
        start(true);
        move(EVENT, 17);
        tap(EVENT, 36);

        assertTrue(visible(TruckEventFragment.class));
        waitForText(DRIVE);
        assertTrue(AppHost.texts(activity).containsAll(List.of("Street Food Söder", "Varje kväll med musik & mat.",
                "Medborgarplatsen 3, 118 26 Stockholm", "5:00 PM – 10:00 PM", "Tacos Nordica", "Glassbilen")));

        // The started intent must open the maps app with the device position as the start and the
        // event as the destination. Digits of the start beyond the third decimal are left free.
        activity.findViewById(R.id.location_button).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.apps.maps", intent.getComponent().getPackageName());
        assertTrue(intent.getDataString().matches("http://maps\\.google\\.com/maps\\?saddr=59\\.329\\d*,18\\.068\\d*&daddr=59\\.3143,18\\.0735"));
    }

    @Test
    public void eventGoneFromTheDatabaseStillOpensItsScreen() throws Exception {
        start(true);
        TruckEvent gone = new TruckEvent();
        gone.setId("gone");
        // The bus's handler, called as the bus calls it, so that a failure is not swallowed by the bus.
        activity.onTruckEventSelected(new EventSelectedEvent(gone, LocalDate.now()));
        pass();
        assertTrue(visible(TruckEventFragment.class));
    }

    @Test
    public void geolocationAsksForThePermissionThenCentresOnThePosition() throws Exception {
        start(false);
        // The last request before the click, so the check below can tell that a new request was
        // made.
        Object asked = shadowOf(activity).getLastRequestedPermission();
        activity.findViewById(R.id.geolocation_image_view).performClick();
        pass();
        assertNotEquals(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Before any position is known, the zoom stays at 5.
        assertEquals(5, map.getCameraPosition().zoom, 0);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivers the grant as the system would after the user allows it.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        pass();
        assertEquals(59.3293, app.getPreferences().getLatitude(0), 1e-4);
        assertTrue(visible().contains(POSITION) && visible().contains(BURGARE));

        // After panning away, another click must come back to the position at street zoom.
        move(EVENT, 12);
        activity.findViewById(R.id.geolocation_image_view).performClick();
        pass();
        assertEquals(59.3293, map.getCameraPosition().target.latitude, 1e-4);
        assertTrue(visible().contains(BURGARE) && map.getCameraPosition().zoom > 15);
    }

    @Test
    public void holdingGeolocationChangesTheClusterDistance() throws Exception {
        start(true);
        assertEquals(6, markers(drawn()));
        EditText field = holdGeolocation();
        // The dialog opens with the current cluster distance, 55 here.
        assertEquals("55", field.getText().toString());

        field.setText("1000");
        ok();
        assertEquals(1000, app.getPreferences().getClusterDistance(0));
        // At 1000 the truck near POSITION joins a cluster, leaving five markers instead of six.
        assertEquals(5, markers(drawn()));
        assertFalse(drawn().contains("logo-burgare.png"));

        field = holdGeolocation();
        field.setText("");
        // The field refuses a letter, and confirming it empty leaves the stored 1000 unchanged.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("", field.getText().toString());
        ok();
        assertEquals(1000, app.getPreferences().getClusterDistance(0));
    }

    /**
     * Back must return to the screen that opened the current one. The path is event → operator →
     * back to event → back to map, and an operator opened from a gathering returns straight to the
     * map.
     */
    @Test
    public void backReturnsToTheScreenEachWasOpenedFrom() throws Exception {
        start(true);
        move(EVENT, 17);
        tap(EVENT, 36);
        ((ViewGroup) activity.findViewById(R.id.operators_layout)).getChildAt(0).performClick();
        pass();
        assertTrue(visible(OperatorFragment.class));

        back();
        assertTrue(visible(TruckEventFragment.class));
        back();
        assertTrue(visible(TrucksMapFragment.class));

        move(BIG, 17);
        tap(BIG, 0);
        assertTrue(visible(GatheringFragment.class));
        back();
        assertTrue(visible(TrucksMapFragment.class));

        // The camera is still on BIG, so the gathering opens again. Its first row holds its own
        // operators_layout, whose first child opens the operator.
        tap(BIG, 0);
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.operators_layout)).getChildAt(0)
                .findViewById(R.id.operators_layout)).getChildAt(0).performClick();
        pass();
        assertTrue(visible(OperatorFragment.class));
        back();
        assertTrue(visible(TrucksMapFragment.class));
    }

    /** At each SyncEvent while SyncService runs: does the map show its indicator? */
    public static class SyncProbe {
        final List<Boolean> shown = new ArrayList<>();
        MainActivity activity;

        /**
         * Priority -1 makes the probe run after the default-priority main-thread subscribers, so
         * it sees the screen after the app has handled the same event.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onSync(SyncEvent event) {
            if (SyncService.isSyncing()) {
                // Pending bindings are applied now, so the check sees the indicator state at this
                // moment instead of at the next frame.
                DataBindingUtil.findBinding(activity.findViewById(R.id.map_view)).executePendingBindings();
                shown.add(AppHost.texts(activity).contains(activity.getString(R.string.trucksmap_label_syncing)));
            }
        }
    }

    private void start(boolean located) throws Exception {
        app.getPreferences().setFinishedTutorial(true);
        // Permission is granted before launch, so the activity finds it at start.
        if (located) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = startApp();
        mapView = activity.findViewById(R.id.map_view);
        // The callback runs on the main looper, and pass() lets it deliver the map.
        mapView.getMapAsync(m -> map = m);
        pass();
    }

    /** Lets time pass as on a device, then lets background work settle. */
    private void pass() throws Exception {
        // Three rounds, so work that settled background tasks post back to the main thread gets
        // its own later pass.
        for (int i = 0; i < 3; i++) {
            idle(1000);
            AppHost.settle();
        }
    }

    /** Frame by frame; each frame draws the screen as a display would (scrolls move on drawing). */
    private void idle(int ms) {
        // Steps of 50 ms: idle(1000) gives 20 frames, and idle(5000) gives 100.
        for (int t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /** A device shows the window (layout transitions need it); Robolectric does not. Map only: scroll bars never stop fading here. */
    private void windowShown(boolean shown) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(shown);
        // A short idle lets the visibility change take effect before the next step.
        idle(100);
    }

    private EditText holdGeolocation() {
        // Only ACTION_DOWN is sent and five seconds of frames pass, so the press counts as a long
        // press. The dialog title proves the right dialog opened.
        activity.findViewById(R.id.geolocation_image_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clusterdistance_title), shadowOf(dialog).getTitle());
        return dialog.findViewById(R.id.distance_edit_text);
    }

    private void ok() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_button).performClick();
        pass();
        // Both a valid and an empty value must close the dialog.
        assertFalse(dialog.isShowing());
    }

    private void back() throws Exception {
        activity.onBackPressed();
        pass();
    }

    private boolean visible(Class<?> type) {
        // Checks the fragment FragmentUtils reports as visible, not merely one held by the
        // manager.
        return type.isInstance(FragmentUtils.getVisibileFragment(activity.getSupportFragmentManager()));
    }

    private LatLngBounds visible() {
        return map.getProjection().getVisibleRegion().latLngBounds;
    }

    private void move(LatLng target, float zoom) throws Exception {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        pass();
    }

    /** Truck and event markers stand on their position, clusters are centred on it. */
    private void tap(LatLng position, int above) throws Exception {
        // Screen coordinates come from the current projection, so the camera must have settled
        // before tapping.
        Point point = map.getProjection().toScreenLocation(position);
        tapAt(point.x, point.y - above);
    }

    private void tapAt(int x, int y) throws Exception {
        // A down and an up at the same point, with no time between them, reads as a tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        pass();
    }

    /** What the map draws (Robolectric's record): each marker's image and place. */
    private String drawn() {
        // The map view's first child is the surface the map draws on. Its shadow bitmap describes
        // each draw call as text.
        View surface = mapView.getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(bitmap));
        return shadowOf(bitmap).getDescription();
    }

    private static int markers(String drawn) {
        // Each drawn marker adds one " with height=" to the description. Limit -1 keeps trailing
        // empty pieces, so a match at the very end still counts: "a with height=1 b with height=2"
        // splits into 3 pieces, giving 2.
        return drawn.split(" with height=", -1).length - 1;
    }

    private void waitForText(Pattern pattern) throws Exception {
        // Waits up to 200 × 50 ms of real time, about ten seconds, since the text depends on work
        // outside the looper. The final assert shows every text on failure.
        for (int i = 0; i < 200 && !pattern.matcher(AppHost.texts(activity).toString()).find(); i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertTrue(AppHost.texts(activity).toString(), pattern.matcher(AppHost.texts(activity).toString()).find());
    }
}
