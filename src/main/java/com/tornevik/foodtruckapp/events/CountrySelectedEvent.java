/*
 * Carries the ID of the country the user picked in the countries list.
 */
package com.tornevik.foodtruckapp.events;

/**
 * Country selected
 */

@SuppressWarnings("unused")
public class CountrySelectedEvent {
    public final String countryId;

    public CountrySelectedEvent(String countryId) {
        this.countryId = countryId;
    }
}
