/*
 * Holds an operator list and a truck list together in public final fields. The lists are stored as
 * passed, not copied.
 */
package com.tornevik.foodtruckapp.api;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.Truck;

import java.util.List;

public class OperatorsJsonInfo {

    public final List<Operator> operators;
    public final List<Truck> trucks;

    public OperatorsJsonInfo(List<Operator> operators, List<Truck> trucks) {
        this.operators = operators;
        this.trucks = trucks;
    }

}
