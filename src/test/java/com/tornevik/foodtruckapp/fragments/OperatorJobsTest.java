/*
 * Tests of the operator page and what it leads to. The setup starts the app with location
 * permission granted and the tutorial marked done, and open posts an OperatorSelectedEvent for
 * today. Each test then taps through the page and checks shown texts, started intents, database
 * rows or the reports the server received. Helpers cover starring, opening event se-e1 and finding
 * its rows, tapping the map at a coordinate, and drawing frames so that animations finish. All
 * database reads and writes use the db taken from the application in setup.
 */
package com.tornevik.foodtruckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.activities.MainActivity;
import com.tornevik.foodtruckapp.dao.Country;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.events.EventSelectedEvent;
import com.tornevik.foodtruckapp.events.OperatorSelectedEvent;
import com.tornevik.foodtruckapp.services.SyncService;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class OperatorJobsTest extends AppTestBase {
    /**
     * BURGARE's stop is se-t01 and its detail is not stored when a test starts; PIZZA's page shows
     * sold out and has a description longer than four lines.
     */
    private static final String BURGARE = "3e37368532a310a72733f0ff058f7ee7";
    private static final String PIZZA = "be18f4e1650b4411318cd326a79c6488";

    private MainApplication app;
    private Database db;
    private MainActivity activity;

    @Before
    public void startOnMap() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        db = app.getDatabase();
        // Permission and tutorial flag are set before startApp, so the activity finds them in
        // place when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.getPreferences().setFinishedTutorial(true);
        activity = startApp();
    }

    @Test
    public void operatorPageShowsSyncedDetailTrucksOfTheDayAndStartsContacts() throws Exception {
        // PIZZA's stop is sold out: the mark shows and the location button is disabled; back
        // closes the page before the next one opens.
        View page = open(PIZZA);
        assertTrue(page.findViewById(R.id.sold_out_image_view).isShown());
        assertFalse(page.findViewById(R.id.location_button).isEnabled());
        activity.onBackPressed();

        // No detail is stored yet, so the description, phone, mail and web texts asserted below
        // can only come from the detail fetched once the page opens.
        assertNull(db.getOperatorDetail(BURGARE));
        page = open(BURGARE);

        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("B&V", "Burgare, pommes & shakes",
                "Sedan 2014 & med kärlek.", "+46 8 123 456", "hej@burgare.example", "burgare.example",
                "Strömgatan", "Strömgatan 18, 111 52 Stockholm", "1 Min (68 m)")));
        // The hours text is built by TruckUtils from the same stored truck, so it matches whatever
        // date and times that truck has.
        assertTrue(texts.contains(TruckUtils.getTimes(activity, db.getTruck("se-t01"))));
        assertFalse(page.findViewById(R.id.sold_out_image_view).isShown());
        // A description of up to 4 lines opens by itself once laid out (the server's are short).
        TextView description = (TextView) ((ViewGroup) page.findViewById(R.id.description_layout)).getChildAt(0);
        assertEquals(100000, description.getMaxLines());

        // Each contact row starts one activity; getNextStartedActivity takes it off the queue, so
        // each intent read belongs to the row just clicked. The tel and mailto data come
        // percent-encoded: + as %2B, space as %20, @ as %40.
        String[] started = new String[5];
        int[] rows = {R.id.phone_info_view, R.id.email_info_view, R.id.website_info_view, R.id.facebook_info_view, R.id.twitter_info_view};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            started[i] = intent.getAction() + " " + intent.getData();
        }
        assertEquals(Arrays.asList(Intent.ACTION_DIAL + " tel:%2B46%208%20123%20456",
                Intent.ACTION_SENDTO + " mailto:hej%40burgare.example",
                Intent.ACTION_VIEW + " https://burgare.example/",
                Intent.ACTION_VIEW + " https://facebook.example/burgarevanner",
                Intent.ACTION_VIEW + " https://twitter.example/burgarevanner"), Arrays.asList(started));

        // Day chips are tagged with their LocalDate; tapping tomorrow's chip scrolls to that day,
        // and the drawn frames let the scroll end before settle, so only the Stureplan stop
        // remains in the texts.
        page.findViewWithTag(LocalDate.now().plusDays(1)).performClick();
        frames();
        AppHost.settle();
        assertTrue(AppHost.texts(activity).contains("Stureplan"));
        assertFalse(AppHost.texts(activity).contains("Strömgatan"));
        // Only the one row shown keeps a directions lookup: those of removed rows and pages are gone.
        StringWriter loaders = new StringWriter();
        activity.getSupportLoaderManager().dump("", null, new PrintWriter(loaders), null);
        // The pattern matches each DirectionsLoader entry in the dump; with limit -1 a match at
        // the very end still leaves a trailing piece, so pieces minus one is the count: two
        // entries give three pieces and 2.
        assertEquals(1, loaders.toString().split("#-?\\d+: LoaderInfo\\S* #-?\\d+ : DirectionsLoader", -1).length - 1);
    }

    @Test
    public void detailSyncFormatsTheCountryUrlAndSkipsAnOperatorNoLongerStored() throws Exception {
        Country country = db.getCountry(db.getOperator(BURGARE).getCountryId());
        // Strips one trailing slash from the country's URL and stores it, so the sync must build
        // the detail URL from a base without that slash.
        country.setUrl(country.getUrl().replaceAll("/$", ""));
        db.insertOrReplaceCountries(Collections.singletonList(country));
        SyncService.syncOperatorDetail(app, BURGARE);
        // This id is not stored; the test passes only if that call neither throws nor keeps
        // BURGARE's detail from being stored once settled.
        SyncService.syncOperatorDetail(app, "gone");
        AppHost.settle();
        assertNotNull(db.getOperatorDetail(BURGARE));
    }

    @Test
    public void longDescriptionStaysCollapsedUntilTapped() throws Exception {
        View page = open(PIZZA);
        // PIZZA's description runs past four lines, so it starts clamped at 4, and a tap on its
        // layout lifts the limit to the value a short description gets by itself.
        TextView description = (TextView) ((ViewGroup) page.findViewById(R.id.description_layout)).getChildAt(0);
        assertTrue(description.getLineCount() > 4);
        assertEquals(4, description.getMaxLines());

        page.findViewById(R.id.description_layout).performClick();
        AppHost.settle();
        assertEquals(100000, description.getMaxLines());
    }

    @Test
    public void favouriteStarIsStoredAndShownOnSnippetAndEventScreen() throws Exception {
        MapView mapView = activity.findViewById(R.id.map_view);
        // The tap selects BURGARE's truck, whose snippet first shows without the favourite badge.
        tap(mapView, new LatLng(59.3297, 18.0695));
        View snippet = activity.findViewById(R.id.primary_truck_snippet_view);
        View badge = snippet.findViewById(R.id.snippet_favorite_image_view);
        assertFalse(badge.isShown());

        // Expanding the snippet opens the operator page, where the star is set and read back from
        // the database; back returns to the map, and the same snippet now shows the badge.
        snippet.findViewById(R.id.expanded_layout).performClick();
        AppHost.settle();
        star();
        assertTrue(db.getOperatorStatus(BURGARE).getFavorited());
        activity.onBackPressed();
        AppHost.settle();
        assertTrue(badge.isShown());

        openEvent();
        // Glassbilen, a second operator on event se-e1, is not starred yet; its row opens its own
        // operator page, where it gets starred.
        assertFalse(eventRow("Glassbilen").findViewById(R.id.favorite_image_view).isShown());
        eventRow("Glassbilen").performClick();
        AppHost.settle();
        star();
        // The event screen's own reload may read before the status is written (Database writes it
        // later, on its executor), so the check is made on the screen opened anew.
        activity.onBackPressed();
        activity.onBackPressed();
        openEvent();
        assertTrue(eventRow("Glassbilen").findViewById(R.id.favorite_image_view).isShown());
    }

    @Test
    public void confirmedReportReachesServerWithOperatorAndPosition() throws Exception {
        // The report entry only shows while the stop is running, so se-t01 is stretched over all
        // of today first.
        runsAllDay(db, "se-t01");
        View page = open(BURGARE);
        assertTrue(page.findViewById(R.id.report_layout).isShown());

        page.findViewById(R.id.report_layout).performClick();
        AppHost.settle();
        OperatorFragment fragment = (OperatorFragment) activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG);
        // The confirm dialog is a child fragment of OperatorFragment under the tag
        // MessageFragment; its positive button sends the report.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("MessageFragment");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.positive_button).performClick();
        AppHost.settle();

        // Exactly one report reaches the server, carrying the operator id and a position that must
        // match within 1e-4 degrees.
        assertEquals(1, server.getReports().size());
        Map<String, String> report = server.getReports().get(0);
        assertEquals(BURGARE, report.get("operatorid"));
        assertEquals(59.3293, Double.parseDouble(report.get("latitude")), 1e-4);
        assertEquals(18.0686, Double.parseDouble(report.get("longitude")), 1e-4);
    }

    /** Lets the stop of today run all day, so that it counts as running at any hour the test runs. */
    private static void runsAllDay(Database db, String truckId) {
        Truck truck = db.getTruck(truckId);
        // Start is today's 00:00 and end is 23:59 in the system zone, both as ISO offset strings;
        // the truck is written back so later reads see the new span.
        ZonedDateTime day = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        truck.setStartDate(day.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        truck.setEndDate(day.plusDays(1).minusMinutes(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        db.insertOrReplaceTrucks(Collections.singletonList(truck));
    }

    /** Draws a second of frames, as the display would, so that scroll animations run to their end. */
    private void frames() {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the window must already be laid out: a zero width
        // or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 17 ms advance the main looper by 1020 ms, with one draw per step as at 60
        // frames a second.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            decor.draw(canvas);
        }
    }

    private View open(String operatorId) throws Exception {
        // Posts the same event the map posts, for today; settle runs before the tag lookup so that
        // the page exists when it is read.
        EventBus.getDefault().post(new OperatorSelectedEvent(db.getOperator(operatorId), LocalDate.now()));
        AppHost.settle();
        return activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG).getView();
    }

    private void star() throws Exception {
        // Taps the star on the operator page that is showing, then checks that the label has
        // turned to the unfavorite text, which shows the operator is now starred.
        activity.getSupportFragmentManager().findFragmentByTag(OperatorFragment.TAG).getView()
                .findViewById(R.id.favourite_image_view).performClick();
        AppHost.settle();
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.operator_label_unfavorite)));
    }

    private void openEvent() throws Exception {
        // Opens event se-e1 for today, as selecting it would.
        EventBus.getDefault().post(new EventSelectedEvent(db.getTruckEvent("se-e1"), LocalDate.now()));
        AppHost.settle();
    }

    private View eventRow(String name) {
        // Finds an event screen row by the exact text of its name field; a name with no row fails
        // the test with that name.
        ViewGroup rows = activity.getSupportFragmentManager().findFragmentByTag("TruckEventFragment").getView()
                .findViewById(R.id.operators_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.name_text_view)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** A finger on the map a little above the point, where a marker anchored at its foot is drawn. */
    private static void tap(MapView mapView, LatLng at) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync hands the map to a callback, so the map is stored in an array the lambda can
        // write to; idle runs before map[0] is read.
        mapView.getMapAsync(m -> map[0] = m);
        AppHost.idle();
        // The projection turns the coordinates into pixels on the map view; a down and an up at
        // the same instant and spot, 10 px above that point, make a tap rather than a drag.
        Point point = map[0].getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y - 10, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y - 10, 0));
        AppHost.settle();
    }
}
