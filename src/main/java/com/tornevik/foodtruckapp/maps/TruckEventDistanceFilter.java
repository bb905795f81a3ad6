/*
 * Removes from the truck list every truck that stands within 1000 m of any event whose operator
 * list contains that truck's operator id. The list passed in is changed in place and then
 * returned, so it must support removal through its iterator.
 */
package com.tornevik.foodtruckapp.maps;

import android.location.Location;

import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.dao.TruckEvent;
import com.tornevik.foodtruckapp.models.EventClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;

import java.util.Iterator;
import java.util.List;

public class TruckEventDistanceFilter {
    private static final float THRESHOLD_METERS = 1000;

    public List<TruckClusterItem> filter(List<TruckClusterItem> trucks, List<EventClusterItem> events) {
        // With no trucks or no events nothing can match, so the list comes back untouched.
        if (trucks.isEmpty() || events.isEmpty()) {
            return trucks;
        }
        // Reused output buffer. Location.distanceBetween writes the distance in meters into
        // element 0.
        float[] result = new float[1];
        Iterator<TruckClusterItem> iter = trucks.iterator();
        while (iter.hasNext()) {
            TruckClusterItem clusterItem = iter.next();
            Truck truck = clusterItem.getTruck();
            String operatorId = truck.getOperatorId();
            boolean eventMatch = false;
            double truckLatitude = truck.getLatitude();
            double truckLongitude = truck.getLongitude();
            int s = events.size();

            // Stops at the first matching event. An event counts only if its operators contain
            // this truck's operator id.
            for (int i = 0; i < s && !eventMatch; i++) {
                EventClusterItem eventClusterItem = events.get(i);
                TruckEvent event = eventClusterItem.getEvent();
                if (event.getOperators().contains(operatorId)) {
                    Location.distanceBetween(event.getLatitude(), event.getLongitude(), truckLatitude, truckLongitude, result);
                    // A truck 800 m away is removed and one 1200 m away is kept. Exactly 1000 m
                    // still removes it.
                    if (result[0] <= THRESHOLD_METERS) {
                        eventMatch = true;
                    }
                }
            }
            if (eventMatch) {
                iter.remove();
            }
        }
        return trucks;
    }

}
