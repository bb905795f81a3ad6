/*
 * Delivers a current device location to subscribers through a single final field.
 */
package com.tornevik.foodtruckapp.events;

import android.location.Location;

/**
 * Current location
 */

@SuppressWarnings("unused")
public class LocationEvent {
    public final Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
