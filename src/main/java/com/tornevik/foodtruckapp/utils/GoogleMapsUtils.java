package com.tornevik.foodtruckapp.utils;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapsUtils {

    private static final LatLng GERMANY_CENTER = new LatLng(51.1657, 10.4515);
    private static final float GERMANY_ZOOM = 5f;

    private GoogleMapsUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    public static CameraPosition getCameraPositionForGermany() {
        return CameraPosition.fromLatLngZoom(GERMANY_CENTER, GERMANY_ZOOM);
    }

    /**
     * Bounds centred on center that hold other too: other and its mirror image through center.
     * A null other gives the bounds of center alone.
     */
    public static LatLngBounds getCenteredBounds(LatLng center, LatLng other) {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(center);
        if (other != null) {
            builder.include(other);
            builder.include(new LatLng(2 * center.latitude - other.latitude, 2 * center.longitude - other.longitude));
        }

        return builder.build();
    }
}
