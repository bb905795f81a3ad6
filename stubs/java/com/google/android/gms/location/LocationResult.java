// Stand-in for Google Play services' LocationResult: the location an update Intent carries.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

public final class LocationResult {
    static final String EXTRA_LOCATION = "com.google.android.gms.location.LocationResult.location";

    private final Location location;

    private LocationResult(Location location) {
        this.location = location;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_LOCATION);
    }

    public static LocationResult extractResult(Intent intent) {
        return hasResult(intent) ? new LocationResult(intent.getParcelableExtra(EXTRA_LOCATION)) : null;
    }

    /**
     * Holds a single location here; Play services' LocationResult keeps a list (getLocations).
     */
    public Location getLastLocation() {
        return location;
    }
}
