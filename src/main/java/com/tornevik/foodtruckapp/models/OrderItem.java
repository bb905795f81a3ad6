/*
 * Holder that pairs an order with its operator and truck, plus an amount and a price, all fixed at
 * construction.
 */
package com.tornevik.foodtruckapp.models;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.dao.Truck;

public class OrderItem {
    public final Operator operator;
    public final Truck truck;
    public final Order order;
    public final int amount;
    public final float price;


    /**
     * The planningOrder argument is stored as the order field.
     */
    public OrderItem(Operator operator, Truck truck, Order planningOrder, int amount, float price ) {
        this.operator = operator;
        this.truck = truck;
        this.order = planningOrder;
        this.amount = amount;
        this.price = price;
    }
}
