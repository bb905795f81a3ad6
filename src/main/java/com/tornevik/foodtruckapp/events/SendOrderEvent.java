/*
 * Asks a subscriber to send the carried order, which is stored in a single final field.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Order;

/**
 * Order should be sent
 */

@SuppressWarnings("unused")
public class SendOrderEvent {
  public final Order order;

    public SendOrderEvent(Order order) {
        this.order = order;
    }
}
