/*
 * Carries the chosen home city, which may be null, from the cities list to EventBus subscribers.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.HomeCity;

/**
 * City selected
 */

@SuppressWarnings("unused")
public class CitySelectedEvent {
    public final HomeCity city;

    public CitySelectedEvent(HomeCity city) {
        this.city = city;
    }
}
