/*
 * A holder that ties a truck to its operator, operator detail and status, plus the user's distance
 * to that truck.
 */
package com.tornevik.foodtruckapp.models;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;
import com.tornevik.foodtruckapp.dao.Truck;

public class TruckItem {
    public final Truck truck;
    public final Operator operator;
    public final OperatorDetail detail;
    public final OperatorStatus status;

    /**
     * Left at 0 by the four-argument constructor; only the five-argument constructor sets it, and
     * there is no setter.
     */
    private float userDistance;

    public TruckItem(Truck truck, Operator operator, OperatorDetail detail, OperatorStatus status) {
        this.truck = truck;
        this.operator = operator;
        this.detail = detail;
        this.status = status;
    }

    public TruckItem(Truck truck, Operator operator, OperatorDetail detail, OperatorStatus status, float userDistance) {
        this.truck = truck;
        this.operator = operator;
        this.detail = detail;
        this.status = status;
        this.userDistance = userDistance;
    }

    public float getUserDistance() {
        return userDistance;
    }
}
