package com.tornevik.foodtruckapp.events;

/**
 * Icon sync finished
 */

@SuppressWarnings("unused")
public class IconSyncFinishedEvent {
}
