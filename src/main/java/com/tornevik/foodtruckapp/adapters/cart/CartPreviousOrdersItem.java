/*
 * Cart entry holding a fixed title, set once in the constructor and returned unchanged by
 * getTitle.
 */
package com.tornevik.foodtruckapp.adapters.cart;

public class CartPreviousOrdersItem implements CartItem {
    public final String title;

    public CartPreviousOrdersItem(String title) {
        super();
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
