/*
 * Carries the truck operator the user selected together with the date that was selected at that
 * moment, both held in final fields.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.Operator;

import org.threeten.bp.LocalDate;

/**
 * Truck operator selected
 */

@SuppressWarnings("unused")
public class OperatorSelectedEvent {
    public final Operator operator;
    public final LocalDate selectedDate;

    public OperatorSelectedEvent(Operator operator, LocalDate selectedDate) {
        this.operator = operator;
        this.selectedDate = selectedDate;
    }
}
