/*
 * Merges a group of truck items into one map item. It is placed at the center of the group's
 * bounding box, reports the group size as its amount and uses the first truck's date as its date.
 */
package com.tornevik.foodtruckapp.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class GatheringClusterItem implements MainClusterItem {
    private final LatLng position;
    private final List<TruckClusterItem> items;
    private final String date;
    private boolean active;

    /**
     * Requires a non-empty list. Building bounds with no points throws, and the date is read from
     * element 0.
     */
    public GatheringClusterItem(List<TruckClusterItem> items) {
        this.items = items;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0, s = items.size(); i < s; i++) {
            builder.include(items.get(i).getPosition());
        }
        // Uses the center of the bounds, not the average. Trucks at latitudes 10, 10 and 20 give
        // latitude 15.
        this.position = builder.build().getCenter();
        date = items.get(0).getDate();

    }

    public List<TruckClusterItem> getItems() {
        return items;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public int getAmount() {
        return items.size();
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    /**
     * The only mutable state here; position and date are fixed at construction.
     */
    public void setActive(boolean isActive) {
        active = isActive;
    }
}
