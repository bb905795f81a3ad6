/*
 * Holds the data for a single order view: the order id and record, its articles, an operator and a
 * truck, plus derived header text. Only setOperator and setTruck notify bindings, each with
 * several property changes, since more than one getter reads those fields. The order, id and
 * article setters keep plain state that code reads back. Truck text comes from TruckUtils, with
 * the application as the Context for string templates.
 */
package com.tornevik.foodtruckapp.viewmodels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.OrderArticle;
import com.tornevik.foodtruckapp.dao.Truck;
import com.tornevik.foodtruckapp.utils.OperatorUtils;
import com.tornevik.foodtruckapp.utils.TruckUtils;

import java.util.Collections;
import java.util.List;

public class OrderFragmentModel extends BaseObservable {

    private final MainApplication application;

    private long orderId;

    private Order order;

    /**
     * Empty by default, so getArticles returns a list even before setArticles runs.
     */
    private List<OrderArticle> articles = Collections.emptyList();

    private Operator operator;

    private Truck truck;

    public OrderFragmentModel(MainApplication application) {
        this.application = application;
    }

    @Bindable
    public String getDate() {
        return TruckUtils.getDate(truck);
    }
    
    @Bindable
    public String getName() {
        return OperatorUtils.getShortestName(operator);
    }
    
    @Bindable
    public String getOffer() {
        // Returns null when no operator is set, whereas MenuFragmentModel returns an empty string
        // in the same case.
        return operator != null ? operator.getOffer() : null;
    }
    
    @Bindable
    public String getTimes() {
        return TruckUtils.getTimes(application, truck);
    }

    @Bindable
    public String getAddress() {
        return TruckUtils.getFullAddress(application, truck);
    }

    @Bindable
    public String getLogoUrl() {
        return operator != null ? operator.getLogoUrl() : null;
    }

    /**
     * Returns the same operator value that MenuFragmentModel exposes as getLogoBackground, under a
     * different getter name.
     */
    @Bindable
    public String getLogoBackgroundColor() {
        return operator != null ? operator.getLogoBackground() : null;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Sends no notification; no getter here is derived from the order.
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    public List<OrderArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<OrderArticle> articles) {
        this.articles = articles;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
        notifyPropertyChanged(30);
        notifyPropertyChanged(6);
        notifyPropertyChanged(23);
        notifyPropertyChanged(24);
    }

    public Truck getTruck() {
        return truck;
    }

    public void setTruck(Truck truck) {
        this.truck = truck;
        notifyPropertyChanged(1);
        notifyPropertyChanged(46);
        notifyPropertyChanged(54);
    }
}
