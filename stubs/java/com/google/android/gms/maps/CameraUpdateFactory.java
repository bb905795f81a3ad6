// Stand-in for Google Play services' maps CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /**
     * A fixed ceiling here; on Google Maps the maximum zoom depends on map type and place.
     */
    private static final double MAX_ZOOM = 21;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(projection -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(projection -> CameraPosition.fromLatLngZoom(target, projection.camera.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(projection -> CameraPosition.fromLatLngZoom(target, zoom));
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(projection -> {
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            double width = east >= west ? east - west : east + 1 - west;
            double top = Projection.y(bounds.northeast.latitude);
            double bottom = Projection.y(bounds.southwest.latitude);
            // Sizes floor at one pixel, so an unlaid-out map still gets a camera; Google Maps
            // throws IllegalStateException instead.
            double pixels = Math.min(Math.max(1, projection.width - 2 * padding) / width,
                    Math.max(1, projection.height - 2 * padding) / (bottom - top));
            double zoom = Math.min(MAX_ZOOM, Math.log(pixels / (Projection.TILE * projection.density)) / Math.log(2));
            LatLng center = new LatLng(Projection.latitude((top + bottom) / 2), bounds.getCenter().longitude);
            return CameraPosition.fromLatLngZoom(center, (float) Math.max(0, zoom));
        });
    }
}
