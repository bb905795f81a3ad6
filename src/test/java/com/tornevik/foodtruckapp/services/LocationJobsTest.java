/*
 * Starts the whole app under Robolectric and checks its location work through what it leaves
 * behind: preferences, the event bus, the calls the base class's server records, notifications and
 * the icon cache. The device position comes from the gms.location system property. Leaving and
 * returning is played with pause, stop, restart and resume, and AppHost.settle lets the background
 * work finish before anything is checked.
 */
package com.tornevik.foodtruckapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.LocationEvent;
import com.tornevik.foodtruckapp.managers.IconCache;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class LocationJobsTest extends AppTestBase {
    /**
     * Id of the operator shown as "Burgare & Vänner", used for its favourite status and to look up
     * its logo.
     */
    private static final String BURGARE = "3e37368532a310a72733f0ff058f7ee7";

    private MainApplication app;
    private Database db;
    private Location posted;

    @Before
    public void prepare() {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        db = app.getDatabase();
        // Location permission is granted before any test starts the app, so reading the position
        // is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getPreferences().setFinishedTutorial(true);
    }

    @After
    public void forgetPosition() {
        // The property is process-wide, so it is removed after each test to keep one test's
        // position out of the next.
        System.clearProperty("gms.location");
    }

    @Subscribe
    public void onLocation(LocationEvent event) {
        // Only the first test registers this object, before startApp, so the event posted while
        // starting is caught.
        posted = event.location;
    }

    @Test
    public void devicePositionIsStoredPostedAndSentOnReturn() throws Exception {
        System.setProperty("gms.location", "59.3326,18.0649");
        EventBus.getDefault().register(this);
        startApp();

        assertEquals(59.3326, app.getPreferences().getLatitude(0), 1e-6);
        assertEquals(18.0649, app.getPreferences().getLongitude(0), 1e-6);
        assertEquals(59.3326, posted.getLatitude(), 1e-6);

        // After the return the latest recorded call must carry the stored position, compared after
        // parsing the sent text.
        controller.pause().stop().restart().resume();
        AppHost.settle();
        Map<String, String> sent = server.getPositions().get(server.getPositions().size() - 1);
        assertEquals("call", sent.get("type"));
        assertEquals(59.3326, Double.parseDouble(sent.get("latitude")), 1e-4);
        assertEquals(18.0649, Double.parseDouble(sent.get("longitude")), 1e-4);
    }

    @Test
    public void favouriteTruckNearbyIsNotifiedWhileTheAppIsAway() throws Exception {
        app.getPreferences().setTruckPushEnabled(true);
        startApp();
        OperatorStatus status = new OperatorStatus();
        status.setId(BURGARE);
        status.setFavorited(true);
        db.insertOrReplaceAsync(status);
        runsAllDay(db, "se-t01");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Burgare is now a favourite and truck se-t01 runs all day, yet while the app is in front
        // nothing is notified.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        controller.pause().stop();
        // The position near the truck is set only once the app is stopped, and the boot broadcast
        // starts the background check that reads it.
        System.setProperty("gms.location", "59.3299,18.0697");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.settle();

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.notification_nearby_text, "Burgare & Vänner"),
                shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void iconsAreDownloadedOnceAndDrawnOnTheMarkers() throws Exception {
        startApp();
        IconCache cache = app.getIconCache();
        for (Operator operator : db.getOperators()) {
            assertTrue(operator.getLogoUrl(), cache.hasIcon(operator.getLogoUrl()));
        }
        for (TruckEvent event : db.getTruckEvents()) {
            assertTrue(event.getIconUrl(), cache.hasIcon(event.getIconUrl()));
        }

        File logo = cache.getFile(db.getOperator(BURGARE).getLogoUrl());
        File icon = cache.getFile(db.getTruckEvent("se-e1").getIconUrl());
        // An old timestamp on the logo and a deleted icon show after the return whether files were
        // fetched again: the logo must still read 1000 and the icon must be back.
        assertTrue(logo.setLastModified(1000));
        assertTrue(icon.delete());
        controller.pause().stop().restart().resume();
        AppHost.settle();
        assertEquals(1000, logo.lastModified());
        assertTrue(icon.exists());

        // Robolectric paints no pixels; a bitmap's shadow description lists what was drawn into
        // it, and for a bitmap decoded from a file that names its path, so both paths show the
        // markers use the cached files.
        View surface = ((ViewGroup) controller.get().findViewById(R.id.map_view)).getChildAt(0);
        Bitmap drawn = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        surface.draw(new Canvas(drawn));
        String markers = shadowOf(drawn).getDescription();
        assertTrue(markers, markers.contains(logo.getPath()));
        assertTrue(markers, markers.contains(icon.getPath()));
    }

    /** Lets the stop of today run all day, so that it counts as running at any hour the test runs. */
    private static void runsAllDay(Database db, String truckId) {
        Truck truck = db.getTruck(truckId);
        ZonedDateTime day = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        // On 17 May 2024 at +02:00, for example, this gives 2024-05-17T00:00:00+02:00 to
        // 2024-05-17T23:59:00+02:00; ending a minute before midnight keeps the end on the same
        // date.
        truck.setStartDate(day.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        truck.setEndDate(day.plusDays(1).minusMinutes(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        db.insertOrReplaceTrucks(Collections.singletonList(truck));
    }
}
