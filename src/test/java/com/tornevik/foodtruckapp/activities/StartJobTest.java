/*
 * On a first start without a finished tutorial, the map fills the container with the intro
 * MessageFragment over it and no position stored yet. Pressing the intro's positive button must
 * close it, store the tutorial as done and start location, so a latitude appears in the
 * preferences. A second activity built afterwards in the same application reads those preferences
 * and shows no intro.
 */
package com.tornevik.foodtruckapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;

import com.tornevik.foodtruckapp.AppHost;
import com.tornevik.foodtruckapp.AppTestBase;
import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.R;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.fragments.TrucksMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartJobTest extends AppTestBase {

    @Test
    public void firstStartOpensMapWithIntroAndStartsLocationOnceClosed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startApp();
        Preferences preferences = ((MainApplication) activity.getApplication()).getPreferences();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof TrucksMapFragment);
        DialogFragment intro = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageFragment");
        assertNotNull(intro);
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.intro_title)));
        // The default 0 comes back, so no position has been stored while the intro is open.
        assertEquals(0d, preferences.getLatitude(0), 0);

        intro.getDialog().findViewById(R.id.positive_button).performClick();
        AppHost.settle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MessageFragment"));
        assertTrue(preferences.hasFinishedTutorial(false));
        // Closing the intro starts location, so the reported latitude is now stored.
        assertEquals(59.3293, preferences.getLatitude(0), 1e-6);

        // A second activity in the same application shares its preferences, so the stored tutorial
        // flag keeps the intro away.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("MessageFragment"));
        assertFalse(AppHost.texts(again).contains(activity.getString(R.string.intro_title)));
    }
}
