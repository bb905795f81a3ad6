// Stand-in for Google Play services' LocationRequest. The stand-in device reports its position
// at the request's interval (see FusedLocationProviderApi); the other rates and accuracy change
// nothing.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;

    public LocationRequest setSmallestDisplacement(float meters) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
