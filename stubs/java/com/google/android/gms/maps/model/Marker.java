// Stand-in for Google Play services' maps Marker: one marker on the stand-in GoogleMap, made from
// its MarkerOptions and kept in the map's list until removed. Equal only to itself.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

import com.google.android.gms.maps.Projection;

import java.util.List;

public final class Marker {
    private final List<Marker> markers;
    private final View surface;
    private final float anchorU;
    private final float anchorV;
    private LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options, List<Marker> markers, View surface) {
        this.markers = markers;
        this.surface = surface;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        surface.invalidate();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        surface.invalidate();
    }

    public void remove() {
        markers.remove(this);
        surface.invalidate();
    }

    /** Draws the icon at the marker's screen point; a marker without an icon shows nothing. */
    public void draw(Canvas canvas, Projection projection) {
        RectF frame = frame(projection);
        if (frame != null) {
            canvas.drawBitmap(icon.bitmap, null, frame, null);
        }
    }

    public boolean isHit(float x, float y, Projection projection) {
        RectF frame = frame(projection);
        return frame != null && frame.contains(x, y);
    }

    private RectF frame(Projection projection) {
        if (icon == null) {
            return null;
        }
        Point point = projection.toScreenLocation(position);
        float left = point.x - anchorU * icon.bitmap.getWidth();
        float top = point.y - anchorV * icon.bitmap.getHeight();
        return new RectF(left, top, left + icon.bitmap.getWidth(), top + icon.bitmap.getHeight());
    }
}
