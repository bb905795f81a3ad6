/*
 * Filters truck and event cluster items down to one calendar day, and finds the item nearest a map
 * position by great-circle distance. The class keeps no state: each method scans its input list
 * once and either builds a new list or returns one element of the input.
 */
package com.tornevik.foodtruckapp.managers;

import com.tornevik.foodtruckapp.models.EventClusterItem;
import com.tornevik.foodtruckapp.models.MainClusterItem;
import com.tornevik.foodtruckapp.models.TruckClusterItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class ClusterItemManager {
    private static final String TAG = "ClusterItemManager";

    /**
     * Keeps, in input order, every truck item whose date string contains the day written as an ISO
     * yyyy-MM-dd string. Because this is a substring test, a date that also carries a time after
     * the day still matches. Items with a null date are skipped.
     */
    public List<TruckClusterItem> getTruckClusterItemsForDate(List<TruckClusterItem> items, LocalDate date) {
        String dateString = date.format(DateTimeFormatter.ISO_LOCAL_DATE);
        List<TruckClusterItem> result = new ArrayList<>();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            TruckClusterItem item = items.get(i);
            String itemDate = item.getDate();

            if (itemDate != null && itemDate.contains(dateString)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Applies the same substring rule as the truck version to event items, and also skips null
     * dates.
     */
    public List<EventClusterItem> getEventClusterItemsForDate(List<EventClusterItem> items, LocalDate date) {
        String dateString = date.format(DateTimeFormatter.ISO_LOCAL_DATE);
        List<EventClusterItem> result = new ArrayList<>();

        int size = items.size();
        for (int i = 0; i < size; i++) {
            EventClusterItem item = items.get(i);
            String itemDate = item.getDate();

            if (itemDate != null && itemDate.contains(dateString)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns null when the position is null or the list is empty. The strict less-than keeps the
     * earliest item on ties: distances of 120, 80 and 80 m select the second item.
     */
    public MainClusterItem getClosestItem(List<MainClusterItem> items, LatLng position) {
        if (position == null) {
            return null;
        }

        // Starting at Double.MAX_VALUE lets the first measured distance win the first comparison.
        double currentDistance = Double.MAX_VALUE;
        MainClusterItem currentItem = null;

        int size = items.size();
        for (int i = 0; i < size; i++) {
            MainClusterItem item = items.get(i);
            double distance = SphericalUtil.computeDistanceBetween(position, item.getPosition());
            if (distance < currentDistance) {
                currentItem = item;
                currentDistance = distance;
            }
        }
        return currentItem;
    }
}
