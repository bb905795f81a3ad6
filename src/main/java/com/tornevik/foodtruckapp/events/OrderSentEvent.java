/*
 * Announces that an order has been sent and carries that order to subscribers.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Order;

/**
 * Order has been sent
 */

@SuppressWarnings("unused")
public class OrderSentEvent {
    public final Order order;

    public OrderSentEvent(Order order) {
        this.order = order;
    }
}
