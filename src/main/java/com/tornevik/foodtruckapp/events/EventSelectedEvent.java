/*
 * Pairs a selected truck event with the calendar date it was selected for, holding both in final
 * fields for subscribers.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.TruckEvent;

import org.threeten.bp.LocalDate;

/**
 * Truck event selected
 */

@SuppressWarnings("unused")
public class EventSelectedEvent {
    public final TruckEvent event;
    public final LocalDate selectedDate;

    public EventSelectedEvent(TruckEvent event, LocalDate selectedDate) {
        this.event = event;
        this.selectedDate = selectedDate;
    }
}
