/*
 * Turns an operator and one truck stop into bindable header text: logo, name, offer, date, times
 * and address. Getters based on the operator read the operator field. Getters based on the truck
 * go through TruckUtils, with the application as the Context for string resources. Each setter
 * fires several property changes because several getters read the same field.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.utils.OperatorUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

public class MenuFragmentModel extends BaseObservable {

    private final MainApplication application;

    private Operator operator;

    private Truck truck;

    public MenuFragmentModel(MainApplication application) {
        this.application = application;
    }

    @Bindable
    public String getDate() {
        return TruckUtils.getDate(truck);
    }

    @Bindable
    public String getLogoUrl() {
        return operator != null ? operator.getLogoUrl() : null;
    }

    @Bindable
    public String getLogoBackground() {
        return operator != null ? operator.getLogoBackground() : null;
    }

    @Bindable
    public String getName() {
        return OperatorUtils.getShortestName(operator);
    }

    /**
     * Falls back to an empty string, not null, when no operator is set, unlike the other operator
     * getters in this class.
     */
    @Bindable
    public String getOffer() {
        return operator != null ? operator.getOffer() : "";
    }

    @Bindable
    public String getTimes() {
        return TruckUtils.getTimes(application, truck);
    }

    @Bindable
    public String getAddress() {
        return TruckUtils.getFullAddress(application, truck);
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
        notifyPropertyChanged(30);
        notifyPropertyChanged(6);
        notifyPropertyChanged(23);
        notifyPropertyChanged(48);
    }

    public Truck getTruck() {
        return truck;
    }

    /**
     * Fires several changes because getDate, getTimes and getAddress all read this truck.
     */
    public void setTruck(Truck truck) {
        this.truck = truck;
        notifyPropertyChanged(1);
        notifyPropertyChanged(46);
        notifyPropertyChanged(54);
    }
}
