package com.tornevik.foodtruckapp.events;

/**
 * User chooses country
 */

@SuppressWarnings("unused")
public class ChooseCountryEvent {
}
