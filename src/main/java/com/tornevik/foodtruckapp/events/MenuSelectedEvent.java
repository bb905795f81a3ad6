/*
 * Carries the operator and truck whose menu was selected, plus the isFromEmptyOrder flag supplied
 * by whoever posts the event; all three are final.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Truck;

/**
 * Menu selected
 */

@SuppressWarnings("unused")
public class MenuSelectedEvent {
    public final Operator operator;
    public final Truck truck;
    public final boolean isFromEmptyOrder;

    public MenuSelectedEvent(
            Operator operator, Truck truck, boolean isFromEmptyOrder) {
        this.operator = operator;
        this.truck = truck;
        this.isFromEmptyOrder = isFromEmptyOrder;
    }
}
