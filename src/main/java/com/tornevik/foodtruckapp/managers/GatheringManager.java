/*
 * Merges truck items into gatherings in one greedy pass. Each truck joins the first existing
 * gathering whose current center lies within 100 m, or else starts a new gathering. Each gathering
 * is then turned into one cluster item. The result depends on input order, because centers shift
 * as trucks join and earlier gatherings are tried first.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.models.MainClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

public class GatheringManager {
    private static final String TAG = "GatheringManager";
    private static final float[] RESULTS = new float[1];
    /**
     * The limit is inclusive: exactly 100 m still joins.
     */
    private static final double MAX_DISTANCE_METERS = 100;

    /**
     * Example: A at 0 m, B 90 m east and C 170 m east. B joins A (90 ≤ 100), which moves the
     * center to 45 m. C is then 125 m away, so it starts a new gathering, and the result has two
     * items.
     */
    public List<MainClusterItem> gather(List<TruckClusterItem> items) {
        List<Gathering> gatherings = new ArrayList<>();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            TruckClusterItem item = items.get(i);
            Gathering gathering = findGathering(item, gatherings);
            if (gathering != null) {
                gathering.addItem(item);
            } else {
                gatherings.add(new Gathering(item));
            }
        }
        return getClusterItems(gatherings);
    }

    /**
     * Returns the first gathering within range, not the nearest one, or null if none is within
     * range.
     */
    private Gathering findGathering(TruckClusterItem item, List<Gathering> gatherings) {
        LatLng position = item.getPosition();

        int size = gatherings.size();
        for (int i = 0; i < size; i++) {
            Gathering gathering = gatherings.get(i);
            double distance = SphericalUtil.computeDistanceBetween(position, gathering.getCenterPosition());
            if (distance <= MAX_DISTANCE_METERS) {
                return gathering;
            }
        }
        return null;
    }

    /**
     * Produces one cluster item per gathering, in the order the gatherings were created.
     */
    private List<MainClusterItem> getClusterItems(List<Gathering> gatherings) {
        int size = gatherings.size();
        List<MainClusterItem> result = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            MainClusterItem item = gatherings.get(i).getClusterItem();
            result.add(item);
        }
        return result;
    }
}
