package com.tornevik.foodtruckapp.events;

/**
 * Sync event
 */

@SuppressWarnings("unused")
public class SyncEvent {
}
