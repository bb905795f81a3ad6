/*
 * Carries a selected order plus a type string, which the constructor stores without checking it.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Order;

/**
 * User selects order
 */

@SuppressWarnings("unused")
public class OrderSelectedEvent {
    public final Order order;
    public final String type;

    public OrderSelectedEvent(Order order, String type) {
        this.order = order;
        this.type = type;
    }
}
