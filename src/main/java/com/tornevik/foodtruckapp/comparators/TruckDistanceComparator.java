package com.tornevik.foodtruckapp.comparators;

import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.models.TruckItem;

import java.util.Comparator;

/**
 * Nearest truck first, by the distance to the user each TruckItem carries.
 */
public class TruckDistanceComparator implements Comparator<TruckItem> {

    public TruckDistanceComparator(Preferences preferences) {
    }

    @Override
    public int compare(TruckItem a, TruckItem b) {
        return Float.compare(a.getUserDistance(), b.getUserDistance());
    }
}
