/*
 * Binds one OrderItem to a list row. Each getter reads the operator, truck or order inside the
 * item and falls back to null, zero or false when the item or that part is missing. setItem
 * replaces the whole item and notifies eight generated ids, so rebinding a recycled row to another
 * item refreshes all of its bound fields at once.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.models.OrderItem;
import com.tornevik.foodtruckapp.utils.TruckUtils;

public class OrderViewHolderModel extends BaseObservable {
    private final MainApplication application;

    private OrderItem item;


    public OrderViewHolderModel(MainApplication application) {
        this.application = application;
    }


    @Bindable
    public String getTitle() {
        // Checks twice: a missing item and an item without an operator both give a null title
        // instead of throwing.
        Operator operator = item != null ? item.operator : null;
        return operator != null ? operator.getName() : null;
    }

    @Bindable
    public String getSubtitle() {
        Operator operator = item != null ? item.operator : null;
        return operator != null ? operator.getOffer() : null;
    }

    @Bindable
    public String getTimes() {
        // A null truck is passed to TruckUtils unchanged.
        Truck truck = item != null ? item.truck : null;
        return TruckUtils.getTimes(this.application, truck);
    }

    @Bindable
    public String getAddress() {
        Truck truck = item != null ? item.truck : null;
        return TruckUtils.getFullAddress(this.application, truck);
    }

    @Bindable
    public int getAmount() {
        return item != null ? item.amount : 0;
    }

    @Bindable
    public float getPrice() {
        // Returns the item's stored price without multiplying by amount, and 0 when no item is
        // set.
        return item != null ? item.price : 0;
    }

    @Bindable
    public String getImageUrl() {
        Operator operator = item != null ? item.operator : null;
        return operator != null ? operator.getLogoUrl() : null;
    }

    @Bindable
    public boolean isFinished() {
        Order order = item != null ? item.order : null;
        // getFinished is called only when an order exists, so a row without an order reads as not
        // finished.
        return order != null && order.getFinished();
    }


    public OrderItem getItem() {
        return item;
    }

    public void setItem(OrderItem item) {
        this.item = item;
        // generated data binding property ids
        notifyPropertyChanged(41);
        notifyPropertyChanged(29);
        notifyPropertyChanged(46);
        notifyPropertyChanged(54);
        notifyPropertyChanged(53);
        notifyPropertyChanged(8);
        notifyPropertyChanged(47);
        notifyPropertyChanged(21);
    }
}
