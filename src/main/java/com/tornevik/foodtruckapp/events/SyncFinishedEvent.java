package com.tornevik.foodtruckapp.events;

/**
 * Sync finished
 */

@SuppressWarnings("unused")
public class SyncFinishedEvent {
}
