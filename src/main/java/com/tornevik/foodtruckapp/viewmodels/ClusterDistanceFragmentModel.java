/*
 * Holds a single integer distance; each setDistance call fires a property change so bound views
 * pick up the new value.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ClusterDistanceFragmentModel extends BaseObservable {

    private int distance;

    @Bindable
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
        notifyPropertyChanged(35);
    }
}
