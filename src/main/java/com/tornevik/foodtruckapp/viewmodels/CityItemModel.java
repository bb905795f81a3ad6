/*
 * Holds one HomeCity for binding, and notifies when the city is replaced so that a view bound to
 * it redraws.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.dao.HomeCity;

public class CityItemModel extends BaseObservable {

    private HomeCity city;

    @Bindable
    public HomeCity getCity() {
        return city;
    }

    public void setCity(HomeCity city) {
        this.city = city;
        notifyPropertyChanged(36);
    }
}
