// Stand-in for Google Play services' FusedLocationProviderApi. The device's position is a setting
// on this machine: System property gms.location = "latitude,longitude" (default Stockholm),
// read at each call. The stand-in device does not move by itself, so requesting updates delivers
// one update, the current position, through the PendingIntent as an Intent carrying a
// LocationResult; each new request delivers the then current position.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class FusedLocationProviderApi {
    private static final String POSITION_PROPERTY = "gms.location";
    private static final String DEFAULT_POSITION = "59.3293,18.0686";
    private static final int CANCELED = 16;

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return position();
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        PendingIntent intent) {
        Intent result = new Intent().putExtra(LocationResult.EXTRA_LOCATION, position());
        try {
            intent.send(client.getContext(), 0, result);
        } catch (PendingIntent.CanceledException e) {
            return new PendingResult<>(new Status(CANCELED));
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    /** Nothing is pending after the one update a request delivers. */
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent intent) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    private static Location position() {
        String[] latLng = System.getProperty(POSITION_PROPERTY, DEFAULT_POSITION).split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
