package com.tornevik.foodtruckapp.events;

/**
 * Geolocation permission event
 */

@SuppressWarnings("unused")
public class GeolocationPermissionEvent {
}
