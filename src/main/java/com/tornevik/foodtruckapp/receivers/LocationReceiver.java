/*
 * Receives fused location broadcasts, saves the last reported latitude and longitude in the app
 * preferences, and posts the location on the default EventBus. When truck push is enabled, it also
 * hands the coordinates to NearbyService to scan for nearby trucks. The application is read from
 * the receiving context on every broadcast.
 */
package com.tornevik.foodtruckapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.events.LocationEvent;
import com.tornevik.foodtruckapp.services.NearbyService;
import com.google.android.gms.location.LocationResult;

import org.greenrobot.eventbus.EventBus;

public class LocationReceiver extends BroadcastReceiver {

    private static final String TAG = "LocationReceiver";

    private MainApplication application;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        application = (MainApplication) context.getApplicationContext();

        // Broadcasts without a LocationResult, or whose last location is null, are ignored, so
        // nothing is saved, posted or scanned.
        if (LocationResult.hasResult(intent)) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            Location location = locationResult.getLastLocation();

            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Preferences preferences = application.getPreferences();
                preferences.setLatitude(latitude);
                preferences.setLongitude(longitude);
                EventBus.getDefault().post(new LocationEvent(location));
                Log.d(TAG, "Lat: " + latitude + " Lng: " + longitude);

                // Saving and posting happen whether or not truck push is enabled; only the nearby
                // scan depends on it.
                if (preferences.isTruckPushEnabled(false)) {
                    NearbyService.scanNearbyTrucks(context, latitude, longitude);
                }
            }
        }
    }

}
