// Stand-in for Google Play services' FusedLocationProviderApi. The device's position is a setting
// on this machine: System property gms.location = "latitude,longitude" (default Stockholm),
// read at each call. Requesting updates delivers the current position at once, then again at the
// request's interval (on the main thread) until the updates are removed, through the PendingIntent
// as an Intent carrying a LocationResult.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private static final String POSITION_PROPERTY = "gms.location";
    private static final String DEFAULT_POSITION = "59.3293,18.0686";
    private static final int CANCELED = 16;

    private final Map<PendingIntent, Handler> updates = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return position();
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        PendingIntent intent) {
        removeLocationUpdates(client, intent);
        if (!send(client, intent)) {
            return new PendingResult<>(new Status(CANCELED));
        }
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable update = new Runnable() {
            @Override
            public void run() {
                if (send(client, intent)) {
                    handler.postDelayed(this, request.interval);
                }
            }
        };
        updates.put(intent, handler);
        handler.postDelayed(update, request.interval);
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent intent) {
        Handler handler = updates.remove(intent);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    private static boolean send(GoogleApiClient client, PendingIntent intent) {
        try {
            intent.send(client.getContext(), 0, new Intent().putExtra(LocationResult.EXTRA_LOCATION, position()));
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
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
