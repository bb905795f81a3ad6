/*
 * Adds an item count, a display date and an active flag to the map library's cluster item
 * contract.
 */
package com.tornevik.foodtruckapp.models;

import com.google.maps.android.clustering.ClusterItem;

public interface MainClusterItem extends ClusterItem {
    int getAmount();

    String getDate();

    boolean isActive();
}
