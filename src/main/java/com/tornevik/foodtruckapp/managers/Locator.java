/*
 * Runs location tracking through Google Play services. start connects a lazily built client. Once
 * connected, it stores the last known position in Preferences and checks the location settings for
 * a high-accuracy request. If the check succeeds, it registers a broadcast PendingIntent to
 * LocationReceiver for location updates. Failures at each stage (connection, settings, missing
 * fine-location permission) go to listeners. stop removes the updates unless truck push is
 * enabled, then disconnects.
 */
package com.tornevik.foodtruckapp.managers;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.receivers.LocationReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the client's connection callbacks and as the callback for the settings
 * check.
 */
public class Locator implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult> {

    private static final String TAG = "Locator";
    /**
     * 60 000 ms, used as both the normal and the fastest update interval.
     */
    private static final long DEFAULT_INTERVAL_MS = 60 * 1000;
    /**
     * An update is delivered only after the device moves at least 500 m.
     */
    private static final float DEFAULT_SMALLEST_DISPLACEMENT_METERS = 500;

    private final Context context;
    private final Preferences preferences;

    private List<Listener> listeners = new ArrayList<>();
    private GoogleApiClient client;
    private LocationRequest request;
    private Intent locationIntent;
    private PendingIntent pendingLocationIntent;

    public Locator(Context context, Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onConnected(Bundle bundle) {
        handleConnected();
    }

    /**
     * A suspended connection is ignored here; updates are requested again only through onConnected
     * or start.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        notifyPlayServicesFailure(connectionResult);
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();

        if (!status.isSuccess()) {
            notifyLocationRequestFailure(locationSettingsResult);
            return;
        }

        // Permission is checked again because this callback runs asynchronously, after the check
        // in handleConnected.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {

            LocationRequest request = getLocationRequest();
            PendingIntent intent = getPendingLocationIntent();

            // Uses the cached PendingIntent, so stop can remove updates with the same object.
            LocationServices.FusedLocationApi.requestLocationUpdates(client, request, intent);
        } else {
            notifyPermissionFailure();
        }
    }

    /**
     * If the client is already connected, the connected steps run straight away; otherwise
     * onConnected runs them after connect completes.
     */
    public void start() {
        GoogleApiClient client = getGoogleApiClient();
        if (client.isConnected()) {
            handleConnected();
        } else {
            client.connect();
        }
    }

    /**
     * When truck push is enabled, updates stay registered after the client disconnects. disconnect
     * is called in every case.
     */
    public void stop() {
        GoogleApiClient client = getGoogleApiClient();
        if (client.isConnected()) {
            if (!preferences.isTruckPushEnabled(false)) {
                PendingIntent intent = getPendingLocationIntent();
                LocationServices.FusedLocationApi.removeLocationUpdates(client, intent);
            }
        }
        client.disconnect();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The last known position is stored before the settings check and is skipped when it is null.
     */
    private void handleConnected() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(client);

            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Log.d(TAG, "Latest Location: " + latitude + "x" + longitude);

                preferences.setLatitude(latitude);
                preferences.setLongitude(longitude);
            }

            // Check the location settings before requesting updates
            LocationRequest locationRequest = getLocationRequest();
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest).build();
            PendingResult<LocationSettingsResult> locationSettingsResult =
                    LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest);
            // Sends the settings result to onResult on this object.
            locationSettingsResult.setResultCallback(this);
        } else {
            notifyPermissionFailure();
        }
    }

    private GoogleApiClient getGoogleApiClient() {
        if (client == null) {
            client = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        return client;
    }

    /**
     * Built once and shared by the settings check and the update request.
     */
    private LocationRequest getLocationRequest() {
        if (request == null) {
            request = new LocationRequest();
            request.setSmallestDisplacement(DEFAULT_SMALLEST_DISPLACEMENT_METERS);
            request.setInterval(DEFAULT_INTERVAL_MS);
            request.setFastestInterval(DEFAULT_INTERVAL_MS);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        return request;
    }

    private Intent getLocationIntent() {
        if (locationIntent == null) {
            locationIntent = new Intent(context, LocationReceiver.class);
        }

        return locationIntent;
    }

    /**
     * Created once with request code 0 and no flags, so requesting and removing updates use the
     * same PendingIntent.
     */
    private PendingIntent getPendingLocationIntent() {
        if (pendingLocationIntent == null) {
            Intent intent = getLocationIntent();
            pendingLocationIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }
        return pendingLocationIntent;
    }

    private void notifyPlayServicesFailure(ConnectionResult result) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onPlayServicesFailure(this, result);
        }
    }

    private void notifyLocationRequestFailure(LocationSettingsResult result) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onLocationRequestFailure(this, result);
        }
    }

    private void notifyPermissionFailure() {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onPermissionFailure(this);
        }
    }

    public interface Listener {
        void onPlayServicesFailure(Locator locator, ConnectionResult result);
        void onLocationRequestFailure(Locator locator, LocationSettingsResult result);
        void onPermissionFailure(Locator locator);
    }
}
