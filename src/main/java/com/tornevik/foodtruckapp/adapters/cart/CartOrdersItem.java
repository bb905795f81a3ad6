/*
 * Cart entry holding a fixed title, set once in the constructor and returned unchanged by
 * getTitle.
 */
package com.tornevik.foodtruckapp.adapters.cart;

public class CartOrdersItem implements CartItem {

    public final String title;

    public CartOrdersItem(String title) {
        super();
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
