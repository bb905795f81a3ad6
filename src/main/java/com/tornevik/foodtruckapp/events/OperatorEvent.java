/*
 * Bundles a truck operator with its detail and status records, so a subscriber receives all three
 * in one message; each field is assigned once in the constructor and never changed.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;

/**
 * Truck operator with its detail and status
 */

@SuppressWarnings("unused")
public class OperatorEvent {
    public final Operator operator;
    public final OperatorDetail detail;
    public final OperatorStatus status;

    public OperatorEvent(Operator operator, OperatorDetail detail, OperatorStatus status) {
        this.operator = operator;
        this.detail = detail;
        this.status = status;
    }
}
