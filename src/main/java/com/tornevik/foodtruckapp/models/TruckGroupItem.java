/*
 * A list of truck items treated as one group; the first item added supplies the primary truck.
 * getPrimaryTruck returns null only if the public list has been emptied.
 */
package com.tornevik.foodtruckapp.models;

import com.tornevik.foodtruckapp.dao.Truck;

import java.util.ArrayList;
import java.util.List;

public class TruckGroupItem {
    public final List<TruckItem> items = new ArrayList<>();

    public TruckGroupItem(TruckItem item) {
        addItem(item);
    }

    public void addItem(TruckItem item) {
        items.add(item);
    }

    public Truck getPrimaryTruck() {
        if(!items.isEmpty()) {
            return items.get(0).truck;
        }
        return null;
    }
}
