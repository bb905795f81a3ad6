/*
 * Holder whose final fields keep the operator, detail and status records passed in, so the three
 * travel together.
 */
package com.tornevik.foodtruckapp.models;

import com.tornevik.foodtruckapp.dao.Operator;
import com.tornevik.foodtruckapp.dao.OperatorDetail;
import com.tornevik.foodtruckapp.dao.OperatorStatus;

public class OperatorItem {
    public final Operator operator;
    public final OperatorDetail detail;
    public final OperatorStatus status;


    public OperatorItem(Operator operator, OperatorDetail detail, OperatorStatus status) {
        this.operator = operator;
        this.detail = detail;
        this.status = status;
    }
}
