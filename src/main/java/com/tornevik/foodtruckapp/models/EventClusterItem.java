/*
 * Wraps one event as a map cluster item. Its position is fixed from the event's coordinates at
 * construction, and it carries a prebuilt icon bitmap.
 */
package com.tornevik.foodtruckapp.models;

import android.graphics.Bitmap;

import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.utils.DateUtils;
import com.google.android.gms.maps.model.LatLng;

public class EventClusterItem implements MainClusterItem {
    private final TruckEvent event;
    private final LatLng position;
    private boolean active;
    private final Bitmap iconBitmap;

    public EventClusterItem(TruckEvent event, Bitmap iconBitmap) {
        this.event = event;
        this.iconBitmap = iconBitmap;
        position = new LatLng(event.getLatitude(), event.getLongitude());
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public TruckEvent getEvent() {
        return event;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    @Override
    public String getDate() {
        // Recomputed from the event's start date on every call.
        return DateUtils.parseDate(event.getStartDate());
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public int getAmount() {
        // An event always counts as a single item.
        return 1;
    }

}
