package com.tornevik.foodtruckapp.events;

/**
 * Food truck drive from data sync
 */

@SuppressWarnings("unused")
public class DriveSyncEvent {
}
