/*
 * Asks for a menu item's ingredients to be shown, bundling the truck, the menu item and the chosen
 * size into final fields for the subscriber to read.
 */
package com.tornevik.foodtruckapp.events;

import com.tornevik.foodtruckapp.dao.MenuItem;
import com.tornevik.foodtruckapp.dao.Size;
import com.tornevik.foodtruckapp.dao.Truck;

/**
 * Show menu item ingredients
 */

@SuppressWarnings("unused")
public class IngredientsEvent {
    public final Truck truck;
    public final MenuItem menuItem;
    public final Size size;

    public IngredientsEvent(Truck truck, MenuItem menuItem, Size size) {
        this.truck = truck;
        this.menuItem = menuItem;
        this.size = size;
    }
}
