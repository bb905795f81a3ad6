package com.tornevik.foodtruckapp.events;

/**
 * City sync event
 */

@SuppressWarnings("unused")
public class CitiesSyncEvent {
}
