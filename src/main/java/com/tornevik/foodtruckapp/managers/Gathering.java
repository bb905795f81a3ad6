/*
 * Holds a group of truck items that stand close together. The group's center is the middle of the
 * bounding box around all members, recomputed on each call. A group of one turns back into that
 * truck; a larger group is wrapped in a GatheringClusterItem.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.models.GatheringClusterItem;
import com.tornevik.foodtruckapp.models.MainClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class Gathering {
    /**
     * Holds at least one item after construction, because the constructor adds the first one.
     */
    private final List<TruckClusterItem> items = new ArrayList<>(1);

    public Gathering(TruckClusterItem item) {
        items.add(item);
    }

    public void addItem(TruckClusterItem item) {
        items.add(item);
    }

    /**
     * Uses the center of the bounding box, not the mean: latitudes 0, 0 and 0.001 give a center of
     * 0.0005, not about 0.00033. The center moves as members are added.
     */
    public LatLng getCenterPosition() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            TruckClusterItem item = items.get(i);
            builder.include(item.getPosition());
        }
        return builder.build().getCenter();
    }

    /**
     * A single member is returned as itself; two or more are wrapped. The null branch covers an
     * empty list.
     */
    public MainClusterItem getClusterItem() {
        int size = items.size();

        if (size == 1) {
            return items.get(0);
        } else if (size > 1) {
            return new GatheringClusterItem(items);
        }
        return null;
    }
}
