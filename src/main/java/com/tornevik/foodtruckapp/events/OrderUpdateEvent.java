/*
 * Requests an update of the given order and carries it to whichever subscriber handles it.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Order;

/**
 * Order update requested
 */

@SuppressWarnings("unused")
public class OrderUpdateEvent {
    public final Order order;

    public OrderUpdateEvent(Order order) {
        this.order = order;
    }
}
