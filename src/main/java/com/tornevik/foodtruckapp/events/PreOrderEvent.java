package com.tornevik.foodtruckapp.events;

/**
 * User selected pre-order
 */

@SuppressWarnings("unused")
public class PreOrderEvent {
}
