/*
 * Contract shared by cart list entries, each of which returns a title string.
 */
package com.tornevik.foodtruckapp.adapters.cart;

public interface CartItem {

    String getTitle();
}
