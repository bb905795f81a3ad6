/*
 * Carries the IDs of a selected gathering together with the selected date; the array is stored as
 * given, not copied.
 */
package com.tornevik.foodtruckapp.events;

import org.threeten.bp.LocalDate;

/**
 * Gathering selected
 */

@SuppressWarnings("unused")
public class GatheringSelectedEvent {
    public final String[] ids;
    public final LocalDate selectedDate;

    public GatheringSelectedEvent(String[] ids, LocalDate selectedDate) {
        this.ids = ids;
        this.selectedDate = selectedDate;
    }
}
