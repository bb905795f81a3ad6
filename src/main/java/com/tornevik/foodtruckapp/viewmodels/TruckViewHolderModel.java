package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.models.TruckItem;
import com.tornevik.foodtruckapp.utils.StringUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

/**
 * Row model for one truck. Apart from the status null check, every getter dereferences truckItem
 * and its truck or operator, so setTruck must run before binding.
 */
public class TruckViewHolderModel extends BaseObservable {
    private TruckItem truckItem;
    private MainApplication application;

    /**
     * Set the {@link TruckItem} this holder resembles, and the application context.
     * @param truckItem {@link TruckItem} that represents this holder
     * @param application application context
     */
    public void setTruck(TruckItem truckItem, MainApplication application) {
        // The application is stored with the item because getTime needs it for formatting.
        this.truckItem = truckItem;
        this.application = application;
        // generated data binding property ids
        notifyPropertyChanged(30);
        notifyPropertyChanged(6);
        notifyPropertyChanged(61);
        notifyPropertyChanged(39);
        notifyPropertyChanged(7);
        notifyPropertyChanged(25);
        notifyPropertyChanged(51);
    }

    /**
     * Return {@link TruckItem} operator ID
     * @return {@link TruckItem} operator ID
     */
    public String getOperatorID(){
        return truckItem.truck.getOperatorId();
    }

    /**
     * Return the {@link TruckItem}'s {@link Operator} 'nameShort'. Or the 'name', if 'nameShort' is empty.
     * @return {@link TruckItem}'s {@link Operator} 'nameShort'. Or the 'name', if 'nameShort' is empty.
     */
    @Bindable
    public String getName() {
        String nameShort = truckItem.operator != null ? truckItem.operator.getNameShort() : null;
        return nameShort == null || nameShort.isEmpty() ? truckItem.operator.getName() : nameShort;
    }

    /**
     * Return the {@link TruckItem}'s {@link Operator} offer.
     * @return the {@link TruckItem}'s {@link Operator} offer
     */
    @Bindable
    public String getOffer() {
        return truckItem.operator.getOffer();
    }

    /**
     * Return the formatted times of this {@link TruckItem}
     * @return the formatted times of this {@link TruckItem}
     */
    @Bindable
    public String getTime() {
        return TruckUtils.getTimes(this.application, this.truckItem.truck);
    }

    /**
     * Return the icon URL of this {@link TruckItem}'s {@link Operator}
     * @return icon URL of this {@link TruckItem}'s {@link Operator}
     */
    @Bindable
    public String getIcon() {
        return truckItem.operator.getLogoUrl();
    }

    /**
     * Return the visibility of the 'approved' status of this {@link TruckItem}'s {@link Operator}
     * @return View.VISIBLE when this {@link TruckItem}'s {@link Operator} is approved, otherwise View.INVISIBLE
     */
    @Bindable
    public int getApproved() {
        // INVISIBLE rather than GONE keeps the badge's space, so the layout stays the same whether
        // or not it shows.
        return truckItem.operator.getApproved() ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Return the visibility of the 'favorited' status of this {@link TruckItem}'s {@link Operator}
     * @return View.VISIBLE when this {@link TruckItem}'s {@link Operator} is favorited by the user, otherwise View.INVISIBLE
     */
    @Bindable
    public int getFavorited() {
        // A missing status counts as not favorited.
        return truckItem.status != null ? truckItem.status.getFavorited() ? View.VISIBLE : View.INVISIBLE : View.INVISIBLE;
    }

    /**
     * Return the distance of this {@link TruckItem} to the user, formatted as text
     * @return formatted distance of this {@link TruckItem} to the user
     */
    @Bindable
    public String getDistanceToUser() {
        return StringUtils.formatMeters(this.truckItem.getUserDistance());
    }

    /**
     * Return this {@link TruckItem}'s {@link Truck}
     * @return this {@link TruckItem}'s {@link Truck}
     */
    public Truck getTruck() {
        return this.truckItem.truck;
    }
}
